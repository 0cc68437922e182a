/*
 * Connects an ImageEditListView to a PreviewHelper that handles preview and picking. Tapping the
 * placeholder snapshots the current paths into selectedPaths and then notifies the PickerCallback.
 * Tapping an image opens a preview at that position. bindListView must run before openPicker or
 * parseResult, because both use the picker it creates, and release drops the picker, view and
 * context.
 */
package com.code.tool.utilsmodule.widget.imageedit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.imageedit.listener.ImageEditListener;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageEditConfig;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageItem;
import com.code.tool.utilsmodule.widget.imageedit.preview.PickerCallback;
import com.code.tool.utilsmodule.widget.imageedit.preview.PreviewHelper;

import java.util.ArrayList;
import java.util.List;

public class PictureHelper {

    public static final String EXTRA_IMAGE_PATH = "imagePath";

    /**
     * Limit used only by isFull, which compares it with the snapshot in selectedPaths, not with
     * the live list.
     */
    private int maxCount = 5;
    private Context context;
    private List<String> selectedPaths = new ArrayList<>();

    private PreviewHelper picker;
    private ImageEditListView listView;
    private PickerCallback listener;
    /**
     * Selects how parseResult reads a result: 0 uses the picker, 1 reads a single path extra,
     * anything else yields null.
     */
    private int sourceType = 0;

    public PictureHelper(Context context) {
        this.context = context;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public PickerCallback getOnPicSelectedListener() {
        return listener;
    }

    public void setOnPicSelectedListener(PickerCallback listener) {
        this.listener = listener;
    }

    public boolean isFull() {
        return selectedPaths.size() >= maxCount;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void bindListView(final ImageEditListView listView, int showType, final boolean disabled) {
        picker = new PreviewHelper();
        this.listView = listView;
        listView.setShowType(showType);
        // Right padding comes from a dimension resource; the other three sides are set to zero.
        listView.setPadding(0, 0, ResourceUtils.getDimensionPixelSize2(R.dimen.sx15), 0);

        listView.setOnImageClickListener(new ImageEditListener() {
            @Override
            public void onAddImageClick(int position) {
                // Read-only binding ignores placeholder taps, but image previews stay enabled.
                if (disabled) {
                    return;
                }
                // The snapshot is taken before the callback, so isFull and getSelectedPaths
                // reflect the list at the moment of the tap.
                selectedPaths.clear();
                selectedPaths.addAll(PictureHelper.this.listView.getUrlList());
                if (listener != null) {
                    listener.onAddPicture();
                }
            }

            @Override
            public void onImageClick(int position, List<ImageItem> images, ImageItem imageItem) {
                // Builds the preview list from the item paths in list order, so position indexes
                // the same entry.
                ArrayList<String> urls = new ArrayList<>();
                for (ImageItem item : images) {
                    urls.add(item.getPath());
                }
                picker.preview(context, urls, position);
            }

            @Override
            public void onImageDelete(int position, ImageItem imageItem) {

            }
        });
    }

    public void bindSingleListView(ImageEditListView listView) {
        bindListView(listView, ImageEditConfig.SHOW_TYPE_SINGLE, false);
    }

    public void bindReadOnlyListView(ImageEditListView listView) {
        bindListView(listView, ImageEditConfig.SHOW_TYPE_SINGLE, true);
    }

    public void bindGridListView(ImageEditListView listView) {
        bindListView(listView, ImageEditConfig.SHOW_TYPE_GRID, false);
    }

    public void openPicker() {
        if (picker != null) {
            picker.openPicker(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Returns null when there is no usable result; with sourceType 1 the result is always a
     * one-element list.
     */
    private List<String> parseResult(int requestCode, Intent data) {
        if (sourceType == 0) {
            return picker.getResult(requestCode, data);
        } else if (sourceType == 1) {
            if (data == null) {
                return null;
            }

            // The literal key has the same value as EXTRA_IMAGE_PATH.
            String path = data.getStringExtra("imagePath");
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            List<String> paths = new ArrayList<>();
            paths.add(path);
            return paths;
        }
        return null;
    }

    /**
     * Resets the picker before dropping it; the other references are set to null.
     */
    public void release() {
        if (picker != null) {
            picker.reset();
            picker = null;
        }

        if (listView != null) {
            listView = null;
        }

        if (context != null) {
            context = null;
        }
    }
}
