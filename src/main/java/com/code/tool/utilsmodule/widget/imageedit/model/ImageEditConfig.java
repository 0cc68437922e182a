/*
 * Lazily created singleton holding every setting for the image edit widget: placement, size, grid,
 * sorting and placeholder. Setters return the instance, except setAutoVisible, so calls can be
 * chained. Values are global: every view and helper that calls getInstance reads and writes the
 * same object.
 */
package com.code.tool.utilsmodule.widget.imageedit.model;

import android.support.annotation.IntRange;

import com.code.tool.utilsmodule.R;

public class ImageEditConfig {

    /**
     * Path value that marks the placeholder item; getUrlList filters on it.
     */
    public static final String ADD_IMAGE_TAG = "SHOW_ADD_IMAGE";

    public static final int DIRECTION_LTR = 0;

    public static final int DIRECTION_RTL = 1;

    /**
     * Also used as the default image height.
     */
    public static final int DEFAULT_IMAGE_WIDTH = 42;

    public static final int DEFAULT_COLUMNS_COUNT = 3;

    public static final int DEFAULT_MAX_COUNT = 3;

    public static final int SHOW_TYPE_SINGLE = 1;

    public static final int SHOW_TYPE_GRID = 2;

    public static final int ADD_POSITION_START = 1;

    public static final int ADD_POSITION_END = 2;

    /**
     * Created on the first getInstance call and never replaced.
     */
    private static ImageEditConfig instance;

    /**
     * Defaults to START here, while ImageEditListView's XML default is END.
     */
    private int addPosition = ADD_POSITION_START;

    private int imageWidth = DEFAULT_IMAGE_WIDTH;

    private int imageHeight = DEFAULT_IMAGE_WIDTH;

    private int showType = SHOW_TYPE_GRID;

    private int layoutDirection = DIRECTION_LTR;

    private int maxCount = DEFAULT_MAX_COUNT;

    private int columnsCount = DEFAULT_COLUMNS_COUNT;

    private boolean sortable = false;

    /**
     * Also passed to image loading as a size argument in GlideImageLoader.
     */
    private int imageSpace = 2;

    private boolean autoVisible = true;

    private int placeholderRes = R.drawable.selector_add_photo;

    private ImageEditConfig() {}

    public static ImageEditConfig getInstance() {
        if (instance == null) {
            instance = new ImageEditConfig();
        }
        return instance;
    }

    /**
     * Valid values are ADD_POSITION_START and ADD_POSITION_END, the only two the annotation range
     * allows.
     */
    public ImageEditConfig setAddPosition(@IntRange(from = ADD_POSITION_START, to = ADD_POSITION_END) int position) {
        this.addPosition = position;
        return this;
    }

    public ImageEditConfig setImageWidth(@IntRange(from = 0) int width) {
        this.imageWidth = width;
        return this;
    }

    public ImageEditConfig setImageHeight(@IntRange(from = 0) int height) {
        this.imageHeight = height;
        return this;
    }

    public ImageEditConfig setShowType(@IntRange(from = SHOW_TYPE_SINGLE, to = SHOW_TYPE_GRID) int type) {
        this.showType = type;
        return this;
    }

    public ImageEditConfig setLayoutDirection(@IntRange(from = DIRECTION_LTR, to = DIRECTION_RTL) int direction) {
        this.layoutDirection = direction;
        return this;
    }

    public ImageEditConfig setMaxCount(@IntRange(from = 1) int count) {
        this.maxCount = count;
        return this;
    }

    /**
     * Used as a divisor in AddImageHelper, hence the lower bound of 1.
     */
    public ImageEditConfig setColumnsCount(@IntRange(from = 1) int count) {
        this.columnsCount = count;
        return this;
    }

    public ImageEditConfig setSortable(boolean sortable) {
        this.sortable = sortable;
        return this;
    }

    public ImageEditConfig setImageSpace(@IntRange(from = 0) int space) {
        this.imageSpace = space;
        return this;
    }

    public ImageEditConfig setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public int getAddPosition() {
        return addPosition;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getShowType() {
        return showType;
    }

    public int getLayoutDirection() {
        return layoutDirection;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getColumnsCount() {
        return columnsCount;
    }

    public boolean isSortable() {
        return sortable;
    }

    public int getImageSpace() {
        return imageSpace;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public boolean isAutoVisible() {
        return autoVisible;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setAutoVisible(boolean autoVisible) {
        this.autoVisible = autoVisible;
    }

    public boolean isShowTypeSingle() {
        return showType == SHOW_TYPE_SINGLE;
    }

    public boolean isRightToLeft() {
        return layoutDirection == DIRECTION_RTL;
    }

    /**
     * Any value other than ADD_POSITION_START counts as not at start.
     */
    public boolean isAddAtStart() {
        return addPosition == ADD_POSITION_START;
    }
}
