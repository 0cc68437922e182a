/*
 * Base for list and grid adapters that inflate one layout per row and let subclasses fill it in
 * convert. getView gets a ViewHolder, either the one stored in a recycled row's tag or a newly
 * inflated one, and then calls convert with the item at that position. Every mutator changes the
 * backing list and then calls notifyDataSetChanged, so the view redraws after each change.
 */
package com.ps.recycling2c.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CommonListAdapter<E> extends BaseAdapter {

    /**
     * Guards changes to the list. notifyDataSetChanged runs after the block, outside the lock.
     */
    private final Object lock = new Object();
    private List<E> items;
    private Context context;
    private int layoutId;

    public CommonListAdapter(Context context, int layoutId, List<E> items) {
        this.context = context;
        this.layoutId = layoutId;
        setItems(items);
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made through the caller's reference
     * also reach the adapter. A null argument is replaced by a new empty ArrayList, so items is
     * non-null from construction on, which getCount and getItem rely on.
     */
    public void setItems(List<E> items) {
        synchronized (lock) {
            if (items == null) {
                items = new ArrayList<E>();
            }
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(E item) {
        synchronized (lock) {
            if (this.items != null) {
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void addAllFirst(Collection<? extends E> items) {
        synchronized (lock) {
            if (this.items != null) {
                // Inserts the whole collection at index 0 in its own order: adding [a, b] to [c]
                // gives [a, b, c].
                this.items.addAll(0, items);
            }
        }
        notifyDataSetChanged();
    }

    public void addAllItems(Collection<? extends E> items) {
        synchronized (lock) {
            if (this.items != null) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(E item) {
        synchronized (lock) {
            if (this.items != null) {
                // Removes only the first element that equals the item. If the item is missing, the
                // list is unchanged but the adapter still notifies.
                this.items.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        synchronized (lock) {
            if (this.items != null) {
                this.items.clear();
            }
        }
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public List<E> getItems() {
        return items;
    }

    public int indexOfItem(E item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    public abstract void convert(ViewHolder holder, E item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(this.context, this.layoutId, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views;

        private ViewHolder(Context context, int layoutId, ViewGroup parent) {
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            itemView.setTag(this);
            views = new SparseArray<View>();
        }

        public static ViewHolder obtain(Context context, int layoutId, View itemView, ViewGroup parent) {
            // The constructor stores each holder in its row's tag, so the cast holds for any
            // convertView that this adapter produced.
            return itemView == null ? new ViewHolder(context, layoutId, parent) : (ViewHolder) itemView.getTag();
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Looks up each id once with findViewById and caches the result. A null result is cached
         * too, but because get then returns null, the lookup repeats on the next call.
         */
        public View findView(int resId) {
            View view = views.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                views.append(resId, view);
            }
            return view;
        }
    }
}
