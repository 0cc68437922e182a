/*
 * Reply to a head-image request carrying the image url.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class HeadImageResp implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
