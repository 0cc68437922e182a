/*
 * Callbacks reporting a deleted image, a tap on the add cell, or a tap on an image, each with its
 * adapter position.
 */
package com.code.tool.utilsmodule.widget.imageedit.listener;

import com.code.tool.utilsmodule.widget.imageedit.model.ImageItem;

import java.util.List;

/**
 * 监听器
 *
 */
public interface ImageEditListener {

    void onImageDelete(int position, ImageItem item);
    void onAddImageClick(int position);
    void onImageClick(int position, List<ImageItem> images, ImageItem item);

}
