/*
 * Root of the address tree: a list of provinces, each carrying its own cities.
 */
package com.code.tool.utilsmodule.widget.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 全国地址数据: every province with its cities and streets.
 */
public class CountyBean implements Serializable {

    public ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
}
