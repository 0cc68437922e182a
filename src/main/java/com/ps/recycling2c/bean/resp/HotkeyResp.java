/*
 * One search hot word, delivered as a single read-only string.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class HotkeyResp implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }
}
