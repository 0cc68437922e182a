/*
 * Holds province, city and area names, each with a matching code string.
 */
package com.code.tool.utilsmodule.widget.address;

public class AddressParam {

    public String province;
    public String city;
    public String area;

    public String provinceCode;
    public String cityCode;
    public String areaCode;

}
