/*
 * Callback receiving parent view, child view, item and its index.
 */
package com.code.tool.utilsmodule.widget.subitem;

import android.view.View;
import android.view.ViewGroup;

public interface ItemBindListener<T> {
    void onItemBind(ViewGroup itemView, View view, T t, int position);
}
