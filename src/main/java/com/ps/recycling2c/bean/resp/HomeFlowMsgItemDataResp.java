/*
 * One item of the home feed: title, remark, tag, type, image path and target url, all read-only
 * strings. Because the type is text, callers compare it with equals rather than ==.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class HomeFlowMsgItemDataResp implements Serializable {
    private String imagePath;
    private String remark;
    private String tag;
    private String title;
    private String type;
    private String url;

    public String getImagePath() {
        return imagePath;
    }

    public String getRemark() {
        return remark;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
