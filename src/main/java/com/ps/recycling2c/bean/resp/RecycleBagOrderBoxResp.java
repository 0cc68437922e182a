/*
 * One box in a bag order: name, amount and weight as strings, plus a list of picture strings that
 * may be null.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RecycleBagOrderBoxResp implements Serializable {
    private String amount;
    private String boxName;
    private List<String> picList;
    private String weight;

    public String getAmount() {
        return amount;
    }

    public String getBoxName() {
        return boxName;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getWeight() {
        return weight;
    }
}
