/*
 * Carries a progress value for a ProgressItem row and reports TYPE_PROGRESS as its data type,
 * matching that item's type.
 */
package com.ps.recycling2c.phone.recovery.item;

import com.ps.recycling2c.angcyo.base.AdapterItem;

public class ProgressData implements AdapterItem {
    private int progress;

    public ProgressData(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int getItemDataType() {
        return ProgressItem.TYPE_PROGRESS;
    }
}
