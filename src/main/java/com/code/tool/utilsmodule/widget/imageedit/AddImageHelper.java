/*
 * Works out where the "add image" placeholder should sit in the adapter's list and moves it there,
 * and builds that placeholder item. Placement depends on the list size and on three values read
 * from the shared ImageEditConfig singleton: layout direction, column count and add position.
 * updateAddImage calls getMaxInsertCount for the target index, so both must see the same adapter
 * state.
 */
package com.code.tool.utilsmodule.widget.imageedit;

import com.code.tool.utilsmodule.widget.imageedit.model.ImageEditConfig;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageItem;

public class AddImageHelper {

    private ImageEditListAdapter adapter;

    public AddImageHelper(ImageEditListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the target index for the placeholder, computed from the number of real images. An
     * unknown direction gives 0.
     */
    public int getMaxInsertCount() {
        int size = adapter.getImages().size();
        boolean addAtStart = ImageEditConfig.getInstance().isAddAtStart();
        int columnsCount = ImageEditConfig.getInstance().getColumnsCount();
        int layoutDirection = ImageEditConfig.getInstance().getLayoutDirection();

        if (adapter.hasAddButton()) {
            // Leaves the placeholder out of the count, so size counts only real images.
            size = size - 1;
        }

        switch (layoutDirection) {
            case ImageEditConfig.DIRECTION_LTR:
                return addAtStart ? 0 : size;
            case ImageEditConfig.DIRECTION_RTL:
                if (addAtStart) {
                    // With 3 columns, 7 images give 7/3 = 2 > 0, so the result is 2. With 2
                    // images, 2/3 = 0, so the result is 2.
                    return size / columnsCount > 0 ? columnsCount - 1 : size;
                } else {
                    // Rounds down to a whole number of rows: 7 images in 3 columns give (7/3)*3 =
                    // 6.
                    return (size / columnsCount) * columnsCount;
                }
        }

        return 0;
    }

    public void updateAddImage(int index) {
        int addIndex = adapter.getAddButtonIndex();
        int count = adapter.getImages().size();
        boolean addAtStart = ImageEditConfig.getInstance().isAddAtStart();
        int columnsCount = ImageEditConfig.getInstance().getColumnsCount();

        if (addAtStart) {
            if (index < columnsCount && count >= columnsCount) {
                int toIndex = getMaxInsertCount();
                adapter.moveImage(addIndex, toIndex);
            }
        } else {
            // Moves the placeholder when the changed index is at or before it, or when it has
            // drifted from its computed slot.
            if (index <= addIndex || getMaxInsertCount() != addIndex) {
                int toIndex = getMaxInsertCount();
                adapter.moveImage(addIndex, toIndex);
            }
        }
    }

    public ImageItem createAddImageItem() {
        ImageItem addImage = new ImageItem();
        addImage.setAddImage(true);
        addImage.setPath(ImageEditConfig.ADD_IMAGE_TAG);
        return addImage;
    }
}
