/*
 * Item of the home message flow, filled write-only. The constructor fixes the type, and setters
 * add content, link, image, label and title; nothing here reads them back.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class HomeMessageFlowItemBean implements Serializable {
    private String type;
    private String content;
    private String htmlUrl;
    private String imagePath;
    private String label;
    private String title;

    /**
     * type is assigned only here; no setter changes it afterwards.
     */
    public HomeMessageFlowItemBean(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
