/*
 * Request holding a face URL and an image string, both set by the constructor.
 */
package com.ps.recycling2c.bean.req;

public class FaceCollectionReq {

    public FaceCollectionReq(String faceUrl, String imgStr) {
        this.faceUrl = faceUrl;
        this.imgStr = imgStr;
    }

    public String faceUrl;
    public String imgStr;
}
