/*
 * One city paired with its third-level AddressBean entries, which CharacterPickerView shows on its
 * third wheel.
 */
package com.code.tool.utilsmodule.widget.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 市
 */
public class CityBean implements Serializable {

    public AddressBean city;
    /**
     * Starts as an empty list, so a city without entries gives an empty third wheel. The getter
     * returns this same list, not a copy.
     */
    public ArrayList<AddressBean> streetList = new ArrayList<>();

    public AddressBean getCity() {
        return city;
    }

    public void setCity(AddressBean city) {
        this.city = city;
    }

    public List<AddressBean> getStreetList() {
        return streetList;
    }

    public void setStreetList(ArrayList<AddressBean> streetList) {
        this.streetList = streetList;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "city=" + city +
                ", streetList=" + streetList +
                '}';
    }
}
