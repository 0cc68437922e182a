/*
 * Caches the views of one image cell for the adapter: the image, its delete button and two
 * enclosing frame layouts. Each lookup uses a fixed id from the item layout.
 */
package com.code.tool.utilsmodule.widget.imageedit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.code.tool.utilsmodule.R;

public class ImageListViewHolder extends RecyclerView.ViewHolder {

    ImageView image;

    ImageView deleteButton;

    FrameLayout parentView;

    FrameLayout rootView;

    public ImageListViewHolder(View itemView) {
        super(itemView);

        image = (ImageView) itemView.findViewById(R.id.iv_image);
        deleteButton = (ImageView) itemView.findViewById(R.id.iv_image_delete);
        parentView = (FrameLayout) itemView.findViewById(R.id.fl_image_parent_view);
        rootView = (FrameLayout) itemView.findViewById(R.id.fl_image_list_root_view);
    }
}
