/*
 * One province entry paired with the cities under it; many of these make up CountyBean's province
 * list.
 */
package com.code.tool.utilsmodule.widget.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省
 */
public class ProvinceBean implements Serializable {

    /**
     * cityList starts empty rather than null, because the picker calls addAll on it directly.
     */
    public AddressBean province;
    public ArrayList<CityBean> cityList = new ArrayList<>();
}
