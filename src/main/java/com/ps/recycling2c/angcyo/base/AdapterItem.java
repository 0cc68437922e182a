/*
 * Contract for a row's data: one int that groups rows drawn the same way.
 */
package com.ps.recycling2c.angcyo.base;

/**
 * One row of data in an {@link RMultipleItemAdapter}; its type picks the {@link BaseFormItem}
 * that draws it.
 */
public interface AdapterItem {

    int getItemDataType();
}
