/*
 * Item decoration that pads every grid cell by the same spacing on all four sides; instances come
 * only from create.
 */
package com.code.tool.utilsmodule.widget.imageedit.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分隔符
 *
 */
public class ImageGridDivider extends RecyclerView.ItemDecoration {

    /**
     * 分隔符尺寸
     */
    private int spacing;

    /**
     * 私有构造器
     *
     * @param spacing 间距
     */
    private ImageGridDivider(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 实例化本类
     *
     * @param spacing 间距
     * @return 本类实例
     */
    public static ImageGridDivider create(int spacing) {
        return new ImageGridDivider(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 相对于itemView的偏移
        outRect.left = spacing;
        // Neighbouring cells each add their own offset, so spacing 8 leaves 16 between two cells
        // but only 8 at the grid's outer border.
        outRect.right = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
