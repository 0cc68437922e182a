/*
 * Data item carrying only a caller-chosen type, such as PhotoItem.PHOTO_TYPE, with no other
 * payload.
 */
package com.ps.recycling2c.auth.item;

import com.ps.recycling2c.angcyo.base.AdapterItem;

public class TypedItemData implements AdapterItem {

    int itemType;

    public TypedItemData(int type) {
        itemType = type;
    }

    @Override
    public int getItemDataType() {
        return itemType;
    }
}
