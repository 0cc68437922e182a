/*
 * Exchange configuration: a url and a list of city codes, both read-only; the list may be null.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class IntegralMallExchangeConfig implements Serializable {
    private List<String> cityCode;
    private String url;

    public List<String> getCityCode() {
        return cityCode;
    }

    public String getUrl() {
        return url;
    }
}
