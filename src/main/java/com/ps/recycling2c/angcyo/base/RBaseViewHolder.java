/*
 * View holder that adds short look-ups and null-tolerant helpers over the row's views. Each call
 * searches itemView by id, and the click, visibility and image helpers do nothing when the id is
 * not in the row. bind fills TextViews from a bean's public fields by matching field names to view
 * id names.
 */
package com.ps.recycling2c.angcyo.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * View holder with short look-ups of the views of its row.
 */
public class RBaseViewHolder extends BaseViewHolder {

    public RBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * No caching: every call searches the view tree again and returns null for an id that is not
     * in this row.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public View view(int id) {
        return findView(id);
    }

    /**
     * The typed look-ups cast without checking, so an id of another view type throws
     * ClassCastException, while a missing id yields null.
     */
    public TextView textView(int id) {
        return (TextView) findView(id);
    }

    public TextView getTextView(int id) {
        return textView(id);
    }

    public ImageView imageView(int id) {
        return (ImageView) findView(id);
    }

    public CompoundButton compoundButton(int id) {
        return (CompoundButton) findView(id);
    }

    public RecyclerView recyclerView(int id) {
        return (RecyclerView) findView(id);
    }

    public void click(int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        click(id, listener);
    }

    /**
     * Click on the whole row.
     */
    public void clickItem(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void performClick(int id) {
        View view = findView(id);
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * visible and show both set VISIBLE, gone and hide both set GONE; all four go through
     * setVisibility and skip missing ids.
     */
    public void visible(int id) {
        setVisibility(id, View.VISIBLE);
    }

    public void show(int id) {
        setVisibility(id, View.VISIBLE);
    }

    public void gone(int id) {
        setVisibility(id, View.GONE);
    }

    public void hide(int id) {
        setVisibility(id, View.GONE);
    }

    private void setVisibility(int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Loads the image at url into the ImageView id.
     */
    public void loadImage(int id, String url) {
        ImageView imageView = imageView(id);
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    /**
     * Shows the public fields of bean in the row: each field goes into the TextView whose id has
     * the field's name (e.g. field behaviorName into R.id.behaviorName). Fields without such a view
     * are skipped.
     */
    public void bind(Object bean) {
        if (bean == null) {
            return;
        }
        // Ids are resolved at run time by name in the app's package, so a renamed view or field
        // silently stops being filled.
        String pkg = itemView.getContext().getPackageName();
        // getFields returns public fields only, inherited ones included; static fields are skipped
        // because they do not belong to this bean.
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            int id = itemView.getResources().getIdentifier(field.getName(), "id", pkg);
            // getIdentifier returns 0 when no id has that name, and then no look-up is made.
            View view = id == 0 ? null : findView(id);
            // Any TextView subclass, such as a Button or an EditText, also receives text; views of
            // other types are skipped.
            if (view instanceof TextView) {
                try {
                    // null shows as empty text, other values go through String.valueOf, e.g. an
                    // int field holding 5 becomes "5".
                    Object value = field.get(bean);
                    ((TextView) view).setText(value == null ? "" : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
