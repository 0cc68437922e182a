/*
 * Multi-type list adapter built on BaseQuickAdapter: each AdapterItem's data type picks a
 * BaseFormItem from a registry, and that item both names the row's layout and binds it. Subclasses
 * fill the registry through ItemManager inside the hooks run by init(), which must happen before
 * rows are created and, for items to get a context, before the adapter is attached. Data methods
 * take data indexes and add the header count to reach adapter positions. onBindViewHolder stores
 * the row's data index in a field so convert, which receives no position, can pass it on.
 */
package com.ps.recycling2c.angcyo.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of {@link AdapterItem}s where each row type is drawn by its registered
 * {@link BaseFormItem}. Subclasses register their items in one of the registration hooks
 * (registerItems, registerItemProviders, registerItemTypes or registerProviders), which
 * {@link #init()} calls once; itemManager, accountTask and providerDelegate all name the same
 * registry.
 */
public class RMultipleItemAdapter extends BaseQuickAdapter<AdapterItem, RBaseViewHolder> {

    protected final ItemManager itemManager = new ItemManager();
    protected final ItemManager accountTask = itemManager;
    protected final ItemManager providerDelegate = itemManager;

    /**
     * Row type to the form item that draws it; a second registration with the same type replaces
     * the first.
     */
    private final SparseArray<BaseFormItem> formItems = new SparseArray<>();
    /**
     * Set before the hooks run, so a hook that calls init() again returns at once instead of
     * recursing; the constructor does not call init().
     */
    private boolean initialized;
    /**
     * Data index of the row being bound, valid only during the super.onBindViewHolder call in
     * onBindViewHolder.
     */
    private int bindingIndex;

    public RMultipleItemAdapter() {
        super(new ArrayList<AdapterItem>());
    }

    /**
     * Registers the items (once).
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // The hooks run in this fixed order and all do nothing here, so a subclass may register in
        // any of them.
        registerItems();
        registerItemProviders();
        registerItemTypes();
        registerProviders();
    }

    public void initialize() {
        init();
    }

    public void finishInitialize() {
        init();
    }

    public void registerItems() {
    }

    public void registerItemProviders() {
    }

    public void registerItemTypes() {
    }

    public void registerProviders() {
    }

    /**
     * Returns null when no item is registered for the type.
     */
    public BaseFormItem getFormItem(int itemType) {
        return formItems.get(itemType);
    }

    // ---- data ----

    public void setItems(List<? extends AdapterItem> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; null
        // becomes an empty list.
        setNewData(new ArrayList<AdapterItem>(items == null ? new ArrayList<AdapterItem>() : items));
    }

    public void resetData(List<? extends AdapterItem> items) {
        setItems(items);
    }

    public void resetItems(List<? extends AdapterItem> items) {
        setItems(items);
    }

    public void appendData(List<? extends AdapterItem> items) {
        // null is ignored; otherwise the rows go after the existing ones.
        if (items != null) {
            addData(items);
        }
    }

    public void appendItems(List<? extends AdapterItem> items) {
        appendData(items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshNotifyItemChanged(int position) {
        // position is a data index and headers come first, so with one header data index 2 is
        // adapter position 3.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * Rebinds every row of itemType; rows on screen are rebound in place.
     */
    public void notifyItemType(RecyclerView recyclerView, int itemType, Object payload) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemDataType() != itemType) {
                continue;
            }
            int position = i + getHeaderLayoutCount();
            // A holder exists only for rows laid out on screen; off-screen rows, or any row when
            // recyclerView is null, fall back to notifyItemChanged, which rebinds them when next
            // shown.
            RecyclerView.ViewHolder holder = recyclerView == null ? null
                    : recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof RBaseViewHolder) {
                // Binding in place skips the change animation and goes through onBindViewHolder,
                // so bindingIndex is set for this row.
                onBindViewHolder((RBaseViewHolder) holder, position);
            } else {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Hands each row of itemType that is on screen to updater.
     */
    public void updateItemByType(int itemType, RecyclerView recyclerView, OnItemUpdate updater) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemDataType() != itemType) {
                continue;
            }
            // recyclerView must not be null here, and rows that are not on screen are skipped
            // rather than rebound later.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i + getHeaderLayoutCount());
            if (holder instanceof RBaseViewHolder) {
                // The updater receives the data index, not the adapter position.
                updater.onUpdate((RBaseViewHolder) holder, i);
            }
        }
    }

    // ---- rows ----

    @Override
    protected int getDefItemViewType(int position) {
        // The data type doubles as the view type, so it is also the key into formItems.
        return mData.get(position).getItemDataType();
    }

    @Override
    protected RBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseFormItem formItem = formItems.get(viewType);
        // A missing item or a layout id of 0 or less yields an empty full-width view of height 0,
        // so unknown types take no space and convert binds nothing.
        int layoutId = formItem == null ? 0 : formItem.getLayoutId();
        View view;
        if (layoutId > 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return new RBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RBaseViewHolder holder, int position) {
        // Adapter position minus headers, e.g. position 3 with one header gives data index 2; set
        // before super because BaseQuickAdapter calls convert from there without a position.
        bindingIndex = position - getHeaderLayoutCount();
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(RBaseViewHolder holder, AdapterItem item) {
        BaseFormItem formItem = formItems.get(item.getItemDataType());
        if (formItem != null) {
            formItem.bindRow(holder, item, bindingIndex);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only items registered by now receive the context, so registration has to come before the
        // adapter is attached.
        for (int i = 0; i < formItems.size(); i++) {
            formItems.valueAt(i).context = recyclerView.getContext();
        }
    }

    /**
     * Receives a row found by {@link #updateItemByType}.
     */
    public interface OnItemUpdate {
        void onUpdate(RBaseViewHolder holder, int position);
    }

    /**
     * The registry of form items, keyed by their row type.
     */
    public class ItemManager {

        public void register(BaseFormItem item) {
            // The item keeps a back reference to this adapter; its row type is read once here, so
            // it must not change after registration.
            item.adapter = RMultipleItemAdapter.this;
            formItems.put(item.getItemType(), item);
        }

        public void addItem(BaseFormItem item) {
            register(item);
        }

        public void add(BaseFormItem item) {
            register(item);
        }

        public void registerProvider(BaseFormItem item) {
            register(item);
        }
    }
}
