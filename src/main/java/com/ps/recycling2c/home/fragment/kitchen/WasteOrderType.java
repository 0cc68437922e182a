/*
 * Source-only annotation holding the string order-type codes 1, 2 and 3 as plain constants.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WasteOrderType {
    String TYPE_1 = "1";

    String TYPE_2 = "2";

    String TYPE_3 = "3";
}
