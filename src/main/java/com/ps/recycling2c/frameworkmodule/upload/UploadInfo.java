/*
 * Upload result holding key, path, weight and type. Each setter returns this so calls can chain,
 * e.g. new UploadInfo().setKey(k).setPath(p). Weight starts at 0 until set.
 */
package com.ps.recycling2c.frameworkmodule.upload;

public class UploadInfo {
    private String key;
    private String path;
    private float weight;
    private String type;

    public String getKey() {
        return key;
    }

    public UploadInfo setKey(String key) {
        this.key = key;
        return this;
    }

    public String getPath() {
        return path;
    }

    public UploadInfo setPath(String path) {
        this.path = path;
        return this;
    }

    public float getWeight() {
        return weight;
    }

    public UploadInfo setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public String getType() {
        return type;
    }

    public UploadInfo setType(String type) {
        this.type = type;
        return this;
    }
}
