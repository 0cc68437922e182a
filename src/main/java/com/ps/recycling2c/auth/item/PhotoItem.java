/*
 * Form item showing the two ID card photos, hand-held and front, from a shared AuthApplyReq. On
 * each bind it reads the request's paths and upload progress. It loads each photo that has a path,
 * shows or hides each progress bar, and wires clicks to an optional listener. Other code changes
 * the request and rebinds the item to update the display.
 */
package com.ps.recycling2c.auth.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.req.AuthApplyReq;

public class PhotoItem extends BaseFormItem {

    public static final int PHOTO_TYPE = 2007;

    /**
     * Shared with the rest of the form; this item only reads it and never writes back.
     */
    AuthApplyReq apply;
    OnPhotoClickListener listener;

    public void setOnSelectorPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public PhotoItem(AuthApplyReq apply) {
        this.apply = apply;
    }

    @Override
    public void onBind(final RBaseViewHolder holder, AdapterItem adapterItem, int adapterPosition) {
        // Tests the stored path but loads the image returned by the getter.
        if (!TextUtils.isEmpty(apply.cardHandPath)) {
            holder.loadImage(R.id.image_card_hand_show, apply.getIdCardHand());
        }

        if (!TextUtils.isEmpty(apply.cardFrontPath)) {
            holder.loadImage(R.id.image_card_front_show, apply.getIdCardFront());
        }

        int progressMin = ResourceUtils.getInteger2(R.integer.auth_min_progress_inclusive),
            progressMax = ResourceUtils.getInteger2(R.integer.auth_max_progress_inclusive);
        // A progress below the configured minimum, or equal to the maximum, hides the bar. A value
        // equal to the minimum, or between the bounds, shows the bar with that value.
        if (apply.cardHandProgress < progressMin || apply.cardHandProgress == progressMax) {
            holder.gone(R.id.card_hand_progress_layout);
        } else {
            holder.visible(R.id.card_hand_progress_layout);
            ((ProgressBar) holder.view(R.id.card_hand_progress_bar)).setProgress(apply.cardHandProgress);
        }

        if (apply.cardFrontProgress < progressMin || apply.cardFrontProgress == progressMax) {
            holder.gone(R.id.card_front_progress_layout);
        } else {
            holder.visible(R.id.card_front_progress_layout);
            ((ProgressBar) holder.view(R.id.card_front_progress_bar)).setProgress(apply.cardFrontProgress);
        }

        // Only the shown hand photo is clickable; the listener gets this item and the clicked
        // view, which must be an ImageView for the cast to work.
        holder.click(R.id.image_card_hand_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(PhotoItem.this, (ImageView)v);
                }
            }
        });

        View.OnClickListener frontClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(PhotoItem.this, (ImageView)v);
                }
            }
        };
        // The front placeholder and the front photo share one listener, so either opens the same
        // selection.
        holder.click(R.id.image_card_front, frontClick);
        holder.click(R.id.image_card_front_show, frontClick);
    }

    @Override
    public int getViewType() {
        return PHOTO_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_photo_layout;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(PhotoItem itemData, ImageView photoView);
    }
}
