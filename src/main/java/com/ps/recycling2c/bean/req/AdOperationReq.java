/*
 * Request body holding a single position value, set only through the constructor.
 */
package com.ps.recycling2c.bean.req;

public class AdOperationReq {
    public AdOperationReq(String position) {
        this.position = position;
    }

    private String position;
}
