/*
 * Describes one payment method for display: icon resource, title, name, number, type, and open,
 * bound and valid flags.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class PaymentMethod implements Serializable {
    /**
     * Only iconRes, title and bind have setters. name, number, type, isOpen and valid are
     * read-only here.
     */
    private int iconRes;
    /**
     * isOpen is a String, while bind and valid are booleans, so the open state cannot be tested as
     * a flag without comparing text.
     */
    private String isOpen;
    private String name;
    private String number;
    private String title;
    private int type;
    private boolean bind;
    private boolean valid;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isValid() {
        return valid;
    }
}
