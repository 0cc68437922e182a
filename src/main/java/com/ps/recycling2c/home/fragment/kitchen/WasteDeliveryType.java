/*
 * Source-only annotation holding the string delivery-type codes 1 and 2 as plain constants.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WasteDeliveryType {
    String DELIVERY_1 = "1";

    String DELIVERY_2 = "2";
}
