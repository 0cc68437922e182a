/*
 * Serializable holder for a public list of machine locations.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;
import java.util.List;

public class MachineLocationAreaBean implements Serializable {

    /**
     * 机柜位置列表
     */
    public List<MachineLocationBean> items;
}
