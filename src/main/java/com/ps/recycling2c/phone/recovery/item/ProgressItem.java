/*
 * Shows a ProgressData value in a progress bar, with a percentage label beside it.
 */
package com.ps.recycling2c.phone.recovery.item;

import android.widget.ProgressBar;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class ProgressItem extends BaseFormItem {

    public static final int TYPE_PROGRESS = 1;


    @Override
    public int getItemType() {
        return TYPE_PROGRESS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_phone_facade_progress_bar;
    }

    @Override
    public void bindData(RBaseViewHolder holder, AdapterItem item, int position) {
        if (item instanceof ProgressData) {
            ProgressBar view = (ProgressBar) holder.findView(R.id.progress_bar);
            view.setProgress(((ProgressData) item).getProgress());
            // The label reads the value back from the bar rather than using the raw value, so it
            // shows what the bar accepted after clamping to its range; for example, 130 with a max
            // of 100 reads "100%".
            holder.textView(R.id.text_view).setText(view.getProgress() + "%");

        }
    }
}
