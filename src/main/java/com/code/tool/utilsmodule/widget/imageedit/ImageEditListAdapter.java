package com.code.tool.utilsmodule.widget.imageedit;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ViewUtils;
import com.code.tool.utilsmodule.widget.imageedit.listener.ImageEditListener;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageEditConfig;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 传入 ImageItem 集合, 显示图片选择支持拖拽操作.
 */
public class ImageEditListAdapter extends RecyclerView.Adapter {

    /**
     * May contain addButtonItem, the add-image cell. Sizes and positions include it, so limit
     * checks account for that one extra slot.
     */
    private List<ImageItem> images = new ArrayList<>();
    private AddImageHelper helper;
    private ImageEditConfig config;
    private Context context;
    private ImageEditListener imageListener;
    /**
     * One shared placeholder instance. Its presence and position are found by list lookup
     * (contains/indexOf).
     */
    private ImageItem addButtonItem;
    /**
     * Top and right padding used in single mode. It equals half the delete icon width minus half
     * the image spacing, e.g. a 40 px icon and 10 px spacing give 15. It is recomputed on each
     * view creation.
     */
    private int deleteOffset;

    public ImageEditListAdapter(Context context) {
        this.context = context;
        config = ImageEditConfig.getInstance();
        helper = new AddImageHelper(this);
        addButtonItem = helper.createAddImageItem();

    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageListViewHolder) holder, position);
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different
     * items in the data set, it is a good idea to cache references to sub views of the View to
     * avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageListViewHolder viewHolder = inflateItemHolder(parent, viewType);
        return viewHolder;
    }

    /**
     * 更新全部图片.
     *
     * @param allImages 全部图片
     */
    public void setImages(List<ImageItem> allImages) {
        // The caller's list is kept, not copied, and the add cell may be inserted into it.
        images = allImages == null ? new ArrayList<ImageItem>() : allImages;
        // The add cell appears only in single mode with auto-visible on, while under the maximum
        // count.
        if (config.isShowTypeSingle()
                && images.size() < config.getMaxCount()
                && !hasAddButton()
                && config.isAutoVisible()) {
            images.add(helper.getMaxInsertCount(), addButtonItem);
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return images == null ? new ArrayList<ImageItem>() : images;
    }

    /**
     * 添加单张图片
     *
     * @param imageItem imageItem
     */
    public void addImage(@NonNull ImageItem imageItem) {
        // Items with an empty path are ignored.
        if (TextUtils.isEmpty(imageItem.getPath())) {
            return;
        }
        int itemCount = getImages().size();
        // Without the auto add cell, items are appended while under the limit. Extra items are
        // dropped silently.
        if (!config.isAutoVisible()) {
            //未达到最大允许选择图片数量
            if (itemCount < config.getMaxCount()) {
                insertImage(itemCount, imageItem);
            }
        } else if (config.isAutoVisible()) {
            if (!hasAddButton()) {
                return;
            }
            int addIndex = getAddButtonIndex();
            // The count includes the add cell. So when it equals the max, the add cell is the last
            // free slot and the image replaces it. For example, with max 9, 8 images plus the add
            // cell makes 9.
            if (itemCount == config.getMaxCount()) {
                //已达到最大数量, 用图片替换加号按钮
                images.set(addIndex, imageItem);
                notifyItemChanged(addIndex);
            } else {
                // The image is appended after the add cell, then the add cell is moved to the
                // helper's insert index.
                insertImage(itemCount, imageItem);
                moveImage(getAddButtonIndex(), helper.getMaxInsertCount());
            }
        }
    }


    /**
     * 插入单个图片
     *
     * @param position 插入位置
     * @param item     image item
     */
    public void insertImage(@IntRange(from = 0) int position, @NonNull ImageItem item) {
        getImages().add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 插入多张图片到尾部
     *
     * @param items 图片数据
     */
    public void addImages(@NonNull List<ImageItem> items) {
        insertImages(getImages().size(), items);
    }

    /**
     * 插入多个图片
     *
     * @param position 插入位置
     * @param items    image items
     */
    private void insertImages(@IntRange(from = 0) int position, @NonNull List<ImageItem> items) {
        int count = items.size();
        if (count == 0) {
            return;
        }

        // All or nothing: a batch larger than the free slots adds no items and shows a toast.
        if (count > getMaxCount()) {
            //选择的图片已经大于最大数量, 不做处理
            Toast.makeText(context, "图片数量超出最大值", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!config.isAutoVisible()) {
            getImages().addAll(getImages().size(), items);
            notifyItemRangeInserted(position, items.size());
        } else if (config.isAutoVisible()) {
            if (!hasAddButton()) {
                return;
            }
            // While free slots remain after the insert, the add cell stays and is moved back to
            // the helper's index.
            if (count < getMaxCount()) {
                //插入数量未达到最大数
                getImages().addAll(position, items);
                notifyItemRangeInserted(position, items.size());
                moveImage(getAddButtonIndex(), helper.getMaxInsertCount());
            } else if (count == getMaxCount()) {
                // The batch fills every slot, so the add cell is replaced or removed.
                if (count == 1) {
                    //当可选数量只有一个时
                    int addIndex = getAddButtonIndex();
                    getImages().set(addIndex, items.get(0));
                    notifyItemChanged(addIndex);
                } else {
                    //选择的数量等于需要插入的数量
                    // 移除addButton
                    getImages().remove(getAddButtonIndex());
                    getImages().addAll(getImages().size(), items);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 获取能继续添加的图片最大数量.
     */
    public int getMaxCount() {
        if (config.isAutoVisible()) {
            // In auto mode the add cell's slot can take an image, hence +1. For example, max 9
            // with 4 images plus the add cell gives 9 - 5 + 1 = 5.
            return config.getMaxCount() - getImages().size() + 1;
        } else {
            return config.getMaxCount() - getImages().size();
        }
    }

    /**
     * Later rows are rebound because bindItem reads layout positions.
     */
    public void removeImage(@IntRange(from = 0) int position) {
        getImages().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getImages().size() - position);
    }

    /**
     * Adjacent swaps shift the items in between by one instead of exchanging the two ends. For
     * example, moving 0 to 3 turns [A,B,C,D] into [B,C,D,A].
     */
    public void moveImage(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getImages(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getImages(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void insertAddButton(@IntRange(from = 0) int index) {
        if (!hasAddButton()) {
            insertImage(index, addButtonItem);
        }
    }

    /**
     * True only when sorting is enabled and the position holds the add cell.
     */
    public boolean isAddButtonPosition(int position) {
        return hasAddButton() && config.isSortable() && position == getAddButtonIndex();
    }

    public void restoreAddButton() {
        if (config.isRightToLeft() && hasAddButton()) {
            moveImage(getAddButtonIndex(), helper.getMaxInsertCount());
        }
    }

    public int getAddButtonIndex() {
        return getImages().indexOf(addButtonItem);
    }

    /**
     * 当前是否有添加按钮
     *
     * @return 是否有
     */
    public boolean hasAddButton() {
        return getImages().contains(addButtonItem);
    }

    /**
     * Only changes the add cell when auto-visible is on. It sends no notify, so the caller must
     * refresh the list.
     */
    public void setSelectMode(int selectType) {
        config.setShowType(selectType);
        if (!config.isAutoVisible()) {
            return;
        }
        if (config.isShowTypeSingle()) {
            if (!hasAddButton() && getImages().size() < config.getMaxCount()) {
                getImages().add(helper.getMaxInsertCount(), addButtonItem);
            }
        } else {
            getImages().remove(addButtonItem);
        }
    }

    @NonNull
    public ImageListViewHolder inflateItemHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_select_list_view, parent, false);
        ImageView imageView = layout.findViewById(R.id.iv_image);
        ImageView deleteButton = layout.findViewById(R.id.iv_image_delete);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = config.getImageHeight();
        params.width = config.getImageWidth();
        int[] deleteButtonSize = ViewUtils.measureView(deleteButton);
        // Every created holder overwrites this value. The last computed value is used for all
        // rows.
        deleteOffset = deleteButtonSize[0] / 2 - ImageEditConfig.getInstance().getImageSpace() / 2;
        return new ImageListViewHolder(layout);
    }


    public void bindItem(final ImageListViewHolder holder, int position) {
        // The holder's layout position replaces the passed position.
        position = holder.getLayoutPosition();
        boolean isAddButton = getImages().get(position).isAddImage();
        if (config.isShowTypeSingle()) {
            holder.parentView.setPadding(0, deleteOffset, deleteOffset, 0);
        } else {
            holder.parentView.setPadding(0, 0, 0, 0);
        }
        // Outside single mode, images only preview and never show delete. The add cell falls
        // through to the branch below.
        if (!config.isShowTypeSingle() && !isAddButton) {
            holder.deleteButton.setVisibility(View.GONE);
            bindPreviewClick(holder.image, holder);
            return;
        }

        if (isAddButton) {
            holder.deleteButton.setVisibility(View.GONE);
            bindAddClick(holder.image);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            final ImageItem itemCache = getImages().get(position);
            bindDeleteClick(holder.deleteButton, holder, itemCache);
            bindPreviewClick(holder.image, holder);
        }
    }


    @Override
    public int getItemCount() {
        return getImages().size();
    }

    private void bindDeleteClick(ImageView deleteBtn, final ImageListViewHolder holder, final ImageItem item) {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                removeImage(position);
                if (imageListener != null) {
                    imageListener.onImageDelete(position, item);
                }
                if (!config.isAutoVisible()) {
                    return;
                }

                //不含有addImage时，添加
                if (!hasAddButton()) {
                    // In auto mode, a delete from a full list brings the add cell back.
                    insertImage(helper.getMaxInsertCount(), addButtonItem);
                } else if (config.isRightToLeft()) {
                    helper.updateAddImage(position);
                }
            }
        });
    }

    private void bindAddClick(ImageView addIv) {
        addIv.setImageResource(config.getPlaceholderRes());
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored unless the login check passes.
                if (!LoginChecker.getInstance().check()) {
                    return;
                }
                if (imageListener != null) {
                    // Passes the number of free slots still available.
                    imageListener.onAddImageClick(getMaxCount());
                }
            }
        });
    }

    private void bindPreviewClick(ImageView previewIv, final ImageListViewHolder holder) {
        com.code.tool.utilsmodule.image.ImageLoader.getInstance().loadImage(context, previewIv, getImages().get(holder.getLayoutPosition()).getPath());
        previewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginChecker.getInstance().check()) {
                    return;
                }
                // The add cell is removed from a copy, so the index given to the listener counts
                // real images only.
                List<ImageItem> tempList = (new ArrayList<>(getImages()));
                if (hasAddButton()) {
                    tempList.remove(addButtonItem);
                }
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ImageItem item = getImages().get(position);
                int index = tempList.indexOf(item);
                if (imageListener != null) {
                    imageListener.onImageClick(index, tempList, item);
                }
            }
        });
    }

    public void setImageClickListener(ImageEditListener imageListener) {
        this.imageListener = imageListener;
    }
}
