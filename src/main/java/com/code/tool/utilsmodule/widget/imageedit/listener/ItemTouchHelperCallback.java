/*
 * Drives drag-to-reorder for the image list's RecyclerView. ItemTouchHelper asks this callback
 * whether long-press drag is on and which items may move, then reports each hover over a new
 * target through onMove, which reorders the adapter's images. Swiping is off, and the add-button
 * cell can be neither dragged nor dropped on. A held item is drawn at 1.2× size until clearView
 * sets it back to 1.0.
 */
package com.code.tool.utilsmodule.widget.imageedit.listener;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.code.tool.utilsmodule.widget.imageedit.ImageEditListAdapter;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageEditConfig;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 适配器
     *
     */
    private ImageEditListAdapter adapter;

    /**
     * 构造器
     *
     * @param adapter
     */
    public ItemTouchHelperCallback(ImageEditListAdapter adapter) {

        this.adapter = adapter;
    }

    /**
     * Drag needs all three conditions: the single show type, a sortable config and at least two
     * images, since one image has nothing to reorder.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // 是否启动拖拽
        return ImageEditConfig.getInstance().isShowTypeSingle()
                && ImageEditConfig.getInstance().isSortable()
                && adapter.getImages().size() > 1;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 是否启动滑动删除
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Grid cells may move in all four directions; swipe flags stay 0 to match
        // isItemViewSwipeEnabled.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // 添加按钮位置，不可拖动
        if (adapter.isAddButtonPosition(viewHolder.getAdapterPosition())) {
            dragFlags = 0;
        }

        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 不同Type之间不可移动
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // 添加按钮位置，不可拖动
        if (adapter.isAddButtonPosition(target.getAdapterPosition())) {
            return false;
        }
        //更新数据源
        adapter.moveImage(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        adapter.restoreAddButton();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ACTION_STATE_IDLE also arrives here when the drag ends, so only non-idle states enlarge;
        // shrinking back is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //item开始拖动时放大
            ViewCompat.setScaleX(viewHolder.itemView, 1.2f);
            ViewCompat.setScaleY(viewHolder.itemView, 1.2f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ViewCompat.setScaleX(viewHolder.itemView, 1.0f);
        ViewCompat.setScaleY(viewHolder.itemView, 1.0f);
        super.clearView(recyclerView, viewHolder);
    }
}
