/*
 * Makes a LinearLayout's child count match a list's size and binds each child to one item. Extra
 * children are removed and missing ones are built by reflection from the given BaseSubItemView
 * class. Each child then gets its index, the listener and its item.
 */
package com.code.tool.utilsmodule.widget.subitem;

import android.content.Context;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SubItemBinder {

    /**
     * Same as the four-argument fill with no listener, so children keep any listener set earlier.
     */
    public <E extends BaseSubItemView<T>, T> void fill(LinearLayout linearLayout, List<T> list, Class<E> cls) {
        fill(linearLayout, list, cls, null);
    }

    /**
     * 填充子View的布局
     */
    public <E extends BaseSubItemView<T>, T> void fill(LinearLayout linearLayout, List<T> list, Class<E> cls, ItemBindListener listener) {
        //子item的数量
        int size = linearLayout.getChildCount();

        //item原始数据的数量
        int subSize = list.size();

        //如果item的数量往下走减少之后小于原来的数量，那么需要删除多的View。
        if (size > subSize) {
            // Removes from the front, not the end. For example, 5 children and 3 items removes
            // children 0 and 1, and the last three are reused and rebound to items 0 to 2.
            linearLayout.removeViews(0, size - subSize);
        } else if (size < subSize) {
            //要添加几个子View
            int num = subSize - size;
            for (int i = 0; i < num; i++) {
                try {
                    // Needs a public constructor taking only a Context. If creation fails, the
                    // exception is printed and that child is skipped, leaving fewer children than
                    // items.
                    Constructor<E> constructor = cls.getConstructor(Context.class);
                    BaseSubItemView subItem = constructor.newInstance(linearLayout.getContext());
                    linearLayout.addView(subItem);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        bindChildren(linearLayout, list, listener);
    }

    /**
     * 给SubItem的子View绑定数据
     */
    private <T> void bindChildren(LinearLayout linearLayout, List<T> list, ItemBindListener listener) {
        //View绑定的数量
        int bindCount = linearLayout.getChildCount();
        int dataCount = list.size();
        // Limits binding to whichever count is smaller, which covers children that failed to be
        // created.
        if (bindCount > dataCount) {
            bindCount = dataCount;
        }
        for (int i = 0; i < bindCount; i++) {
            // Assumes every child of the layout is a BaseSubItemView. Any other child type throws
            // ClassCastException here.
            BaseSubItemView subItem = (BaseSubItemView) linearLayout.getChildAt(i);
            subItem.setPosition(i);
            if (listener != null) {
                subItem.setListener(listener);
            }
            subItem.setData(list.get(i));
        }

    }

}
