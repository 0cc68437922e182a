/*
 * Carries a splash ad's image path, target page URL, display time and title as public fields.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class SplashAdResp implements Serializable {
    public String imagePath;
    public String pageUrl;
    public float splashTime;
    public String title;
}
