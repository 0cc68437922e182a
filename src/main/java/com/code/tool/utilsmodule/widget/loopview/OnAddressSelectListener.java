/*
 * Declares one callback that receives three AddressBean values together, for a three-level address
 * picker.
 */
package com.code.tool.utilsmodule.widget.loopview;

import com.code.tool.utilsmodule.widget.address.AddressBean;

/**
 * Told the province, city and street currently selected on the three linked wheels.
 */
public interface OnAddressSelectListener {

    void onAddressSelected(AddressBean province, AddressBean city, AddressBean street);
}
