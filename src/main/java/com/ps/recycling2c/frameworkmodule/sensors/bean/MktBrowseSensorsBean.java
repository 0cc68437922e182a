/*
 * Serializable holder of an entry's source name and its position, so it can be put into an Intent
 * or Bundle.
 */
package com.ps.recycling2c.frameworkmodule.sensors.bean;

import java.io.Serializable;

/**
 * 营销位浏览统计：入口名称和入口位置，随 H5 页面传递
 */
public class MktBrowseSensorsBean implements Serializable {

    private String source;
    private int position;

    /**
     * With this constructor, position stays 0.
     */
    public MktBrowseSensorsBean(String source) {
        this.source = source;
    }

    public MktBrowseSensorsBean(String source, int position) {
        this.source = source;
        this.position = position;
    }
}
