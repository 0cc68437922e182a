/*
 * Grid RecyclerView for editing a list of images, configured from XML attributes. init writes
 * every attribute into the process-wide ImageEditConfig singleton, so all instances share one
 * configuration and the last one built wins. init then wires an RTL-aware grid layout manager, a
 * spacing decoration, the adapter and an ItemTouchHelper for drag. The public methods mostly
 * forward to the adapter or to that singleton.
 */
package com.code.tool.utilsmodule.widget.imageedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.widget.imageedit.listener.ImageEditListener;
import com.code.tool.utilsmodule.widget.imageedit.listener.ItemTouchHelperCallback;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageEditConfig;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageItem;
import com.code.tool.utilsmodule.widget.imageedit.widget.ImageGridDivider;
import com.code.tool.utilsmodule.widget.imageedit.widget.RtlGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ImageEditListView extends RecyclerView {

    private RtlGridLayoutManager layoutManager;

    private ImageEditListAdapter adapter;

    public ImageEditListView(Context context) {
        this(context, null);
    }

    public ImageEditListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageEditListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOverScrollMode(OVER_SCROLL_NEVER);

        // Attributes that are not set fall back to ImageEditConfig defaults. Height also defaults
        // to DEFAULT_IMAGE_WIDTH, and the add position defaults to END here although the config's
        // own default is START.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageEditListView);
        int space = typedArray.getDimensionPixelSize(R.styleable.ImageEditListView_image_space, 0);
        int imageWidth = typedArray.getDimensionPixelSize(R.styleable.ImageEditListView_image_width, ImageEditConfig.DEFAULT_IMAGE_WIDTH);
        int imageHeight = typedArray.getDimensionPixelSize(R.styleable.ImageEditListView_image_height, ImageEditConfig.DEFAULT_IMAGE_WIDTH);
        int imageRound = typedArray.getDimensionPixelSize(R.styleable.ImageEditListView_image_round, 0);
        int layoutDirection = typedArray.getInt(R.styleable.ImageEditListView_image_layout_direction, ImageEditConfig.DIRECTION_LTR);
        int columnsCount = typedArray.getInt(R.styleable.ImageEditListView_image_columns_count, ImageEditConfig.DEFAULT_COLUMNS_COUNT);
        int maxCount = typedArray.getInt(R.styleable.ImageEditListView_image_max_count, ImageEditConfig.DEFAULT_MAX_COUNT);
        int showType = typedArray.getInt(R.styleable.ImageEditListView_image_show_type, ImageEditConfig.SHOW_TYPE_GRID);
        int addPosition = typedArray.getInt(R.styleable.ImageEditListView_image_add_position, ImageEditConfig.ADD_POSITION_END);
        boolean sortable = typedArray.getBoolean(R.styleable.ImageEditListView_image_sortable, false);
        int placeholderRes = typedArray.getResourceId(R.styleable.ImageEditListView_image_add_placeholder_src, R.drawable.selector_add_photo);
        boolean autoVisible = typedArray.getBoolean(R.styleable.ImageEditListView_image_add_placeholder_auto_visible, true);
        typedArray.recycle();

        // Must run before the adapter is created, since other code reads these values from the
        // singleton. setAutoVisible returns void, so it has to stay last in the chain.
        ImageEditConfig.getInstance()
                .setImageWidth(imageWidth)
                .setImageHeight(imageHeight)
                .setLayoutDirection(layoutDirection)
                .setShowType(showType)
                .setMaxCount(maxCount)
                .setAddPosition(addPosition)
                .setColumnsCount(columnsCount)
                .setSortable(sortable)
                .setImageSpace(space)
                .setPlaceholderRes(placeholderRes)
                .setAutoVisible(autoVisible);

        layoutManager = new RtlGridLayoutManager(context, columnsCount);
        layoutManager.setForcedLayoutDirection(layoutDirection);
        // The decoration gets half the configured space, e.g. 10 px becomes 5.
        addItemDecoration(ImageGridDivider.create(space / 2));

        setLayoutManager(layoutManager);
        setItemAnimator(new DefaultItemAnimator());

        ImageEditListAdapter adapter = new ImageEditListAdapter(context);
        this.adapter = adapter;
        setAdapter(adapter);

        // The drag callback wraps the same adapter instance that is set on this view, so moves are
        // applied to the displayed list.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(this);
    }

    public void addImage(ImageItem item) {
        adapter.addImage(item);
    }

    public void addImage(int index, ImageItem item) {
        adapter.insertImage(index, item);
    }

    public void addImages(List<ImageItem> items) {
        adapter.addImages(items);
    }

    public void setNewData(List<ImageItem> items) {
        adapter.setImages(items);
    }

    /**
     * Only changes the shared config. Nothing here refreshes the adapter.
     */
    public void setMaxPhotoCount(int count) {
        ImageEditConfig.getInstance().setMaxCount(count);
    }

    public void setShowType(int type) {
        adapter.setSelectMode(type);
    }

    /**
     * Order matters: the config is updated before the current placeholder is removed by its index,
     * and setSelectMode is then called with single mode.
     */
    public void setAddImagePosition(int position) {
        ImageEditConfig.getInstance().setAddPosition(position);
        int index = adapter.getAddButtonIndex();
        adapter.removeImage(index);
        adapter.setSelectMode(ImageEditConfig.SHOW_TYPE_SINGLE);
    }

    /**
     * Adds a decoration using half the value, e.g. 8 becomes 4.
     */
    public void setImageSpace(@IntRange(from = 0) int space) {
        addItemDecoration(ImageGridDivider.create(space / 2));
    }

    /**
     * Keeps the layout manager and the shared config in step, so placement math in AddImageHelper
     * matches what is drawn.
     */
    public void setDirection(int direction) {
        layoutManager.setForcedLayoutDirection(direction);
        ImageEditConfig.getInstance().setLayoutDirection(direction);
    }

    public void setOnImageClickListener(ImageEditListener listener) {
        adapter.setImageClickListener(listener);
    }

    public List<ImageItem> getImageListData() {
        return adapter.getImages();
    }

    /**
     * Returns null for a null or empty input. Empty strings are skipped, so the result can be an
     * empty list.
     */
    public List<ImageItem> createImageItems(List<String> urlList) {
        if (urlList != null && urlList.size() > 0) {
            List<ImageItem> items = new ArrayList<>();
            for (String url : urlList) {
                if (!TextUtils.isEmpty(url)) {
                    ImageItem item = new ImageItem();
                    item.setPath(url);
                    items.add(item);
                }
            }
            return items;
        }
        return null;
    }

    /**
     * Collects real image paths, skipping null paths and the placeholder, which is recognised by
     * ADD_IMAGE_TAG.
     */
    public List<String> getUrlList() {
        List<String> selectedPhotos = new ArrayList<>();
        List<ImageItem> images = getImageListData();
        for (ImageItem image : images) {
            if (image.getPath() != null && !ImageEditConfig.ADD_IMAGE_TAG.equals(image.getPath())) {
                selectedPhotos.add(image.getPath());
            }
        }
        return selectedPhotos;
    }

    /**
     * Forwards to the adapter's getMaxCount.
     */
    public int getMaxInsertCount() {
        return adapter.getMaxCount();
    }

    /**
     * Rebinds every item, e.g. after config values change.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
