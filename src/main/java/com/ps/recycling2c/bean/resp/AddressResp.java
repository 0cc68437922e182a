/*
 * Recursive area node: each entry holds a code, a name and a list of child nodes of the same type,
 * so a region tree nests to any depth. A walk over it must stop where data is null or empty.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class AddressResp implements Serializable {
    private String area_code;
    private String area_name;
    private List<AddressResp> data;

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public List<AddressResp> getData() {
        return data;
    }
}
