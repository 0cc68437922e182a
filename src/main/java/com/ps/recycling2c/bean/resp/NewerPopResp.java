/*
 * Serializable response holding two URLs, read through getters, and a public flag.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

/**
 * FileName: NewerPopResp
 */
public class NewerPopResp implements Serializable{

    private String receiveUrl;
    private String imgUrl;

    /**
     * Public and false by default, with no accessor of its own.
     */
    public boolean  flag = false;

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
