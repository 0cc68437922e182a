/*
 * Single list entry: an image path plus a flag marking the "add" placeholder, which also carries
 * ADD_IMAGE_TAG as its path.
 */
package com.code.tool.utilsmodule.widget.imageedit.model;

public class ImageItem {

    private String path;

    private boolean addImage = false;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAddImage() {
        return addImage;
    }

    public void setAddImage(boolean addImage) {
        this.addImage = addImage;
    }

}
