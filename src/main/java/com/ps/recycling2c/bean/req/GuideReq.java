/*
 * Serializable guide query whose constructors fill different groups of fields. They take a name
 * alone, an id with a name, or a classifier id, classifier name and suggestion.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class GuideReq implements Serializable {
    /**
     * Integer rather than int, so ids that a constructor skips stay null.
     */
    public Integer classifierId;

    public String classifierName;

    public Integer id;

    public String name;

    public String suggest;

    public GuideReq(String name) {
        this.name = name;
    }

    public GuideReq(int id, String classifyName) {
        this.id = id;
        this.name = classifyName;
    }

    public GuideReq(int classifierId, String classifierName, String suggestStr) {
        this.classifierId = classifierId;
        this.classifierName = classifierName;
        this.suggest = suggestStr;
    }
}
