/*
 * RecyclerView adapter over a list of beans: onCreateViewHolder inflates the layout the subclass
 * names for each view type. Binding runs onBindViewHolder(holder, position), then
 * onBindViewHolder(holder, position, bean), then convert, so a subclass overrides whichever level
 * it needs. The list reference can be swapped later through resetData.
 */
package com.ps.recycling2c.angcyo.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list adapter: one layout per view type, each row bound in
 * {@link #onBindViewHolder(RBaseViewHolder, int, Object)} (by default {@link #convert}).
 */
public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RBaseViewHolder> {

    protected Context context;
    protected List<T> items;

    public RBaseAdapter(Context context, List<T> items) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it show after a notify call; null
        // becomes an empty list.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /**
     * getItemViewType is not overridden here, so unless a subclass does so every row has view type
     * 0 and gets one layout.
     */
    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    public RBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RBaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
    }

    protected void onBindViewHolder(@NonNull RBaseViewHolder holder, int position, T bean) {
        convert(holder, position, bean);
    }

    protected void convert(@NonNull RBaseViewHolder holder, int position, T bean) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows.
     */
    public void resetData(List<T> data) {
        // Same reference rule as the constructor; notifyDataSetChanged rebinds every row with no
        // change animation.
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }
}
