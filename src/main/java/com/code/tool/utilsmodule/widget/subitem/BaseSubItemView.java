/*
 * Base FrameLayout for one child row. It keeps the item bound to it, its index in the parent and
 * an optional bind listener. SubItemBinder sets the index, then the listener, then the data,
 * through the setters.
 */
package com.code.tool.utilsmodule.widget.subitem;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 子View 基类
 */
public class BaseSubItemView<T> extends FrameLayout {

    /**
     * 绑定的数据
     */
    protected T data;

    /**
     * 当前View所在的位置。
     */
    protected int position;


    protected View view;

    protected ItemBindListener<T> listener;

    public BaseSubItemView(@NonNull Context context) {
        super(context);
    }

    public BaseSubItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Only stores the item. SubItemBinder calls it after setting the position and listener, so an
     * override can use both.
     */
    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * SubItemBinder calls this only with a non-null listener, so a null listener there keeps
     * whatever was set before.
     */
    public void setListener(ItemBindListener<T> listener) {
        this.listener = listener;
    }
}
