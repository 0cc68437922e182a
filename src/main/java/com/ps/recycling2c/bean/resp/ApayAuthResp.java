/*
 * Serializable response holding one info string, exposed only through its getter.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

/**
 * FileName: ApayAuthResp
 */
public class ApayAuthResp implements Serializable {

    private String infoStr;

    public String getInfoStr() {
        return infoStr;
    }
}
