/*
 * Holds a store's name, exposed read-only through getName.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class StoreInfoResp implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
