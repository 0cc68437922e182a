/*
 * Serializable entry for one address level, holding a name, value and parent string.
 */
package com.code.tool.utilsmodule.widget.address;

import java.io.Serializable;

/**
 * 区
 */
public class AddressBean implements Serializable {

    public String name;
    public String value;
    public String parent;
}
