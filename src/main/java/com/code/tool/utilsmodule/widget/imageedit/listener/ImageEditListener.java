package com.code.tool.utilsmodule.widget.imageedit.listener;

import com.code.tool.utilsmodule.widget.imageedit.model.ImageItem;

import java.util.List;

/**
 * 监听器
 *
 */
public interface ImageEditListener {

    void onDelete(int position);
    void onPreview(int position, ImageItem item);
    /**
     * Gives the tapped position, the current image list and the item.
     */
    void onAdd(int position, List<ImageItem> images, ImageItem item);

}
