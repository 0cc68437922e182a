/*
 * Data for a tip row: holds the text and reports TipItem.TIP_TYPE as its data type.
 */
package com.ps.recycling2c.auth.item;

import com.ps.recycling2c.angcyo.base.AdapterItem;

public class TipItemData  implements AdapterItem {

    public String text;

    public TipItemData(String text) {
        this.text = text;
    }

    @Override
    public int getItemDataType() {
        return TipItem.TIP_TYPE;
    }
}
