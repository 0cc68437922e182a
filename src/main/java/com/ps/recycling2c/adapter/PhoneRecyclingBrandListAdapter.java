/*
 * Brand list for phone recycling: each row shows the brand name, the selected brand is
 * highlighted, and tapping a row passes its PhoneBrandBean to the brand listener. convert
 * delegates to bindBrand.
 */
package com.ps.recycling2c.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneBrandBean;

public class PhoneRecyclingBrandListAdapter extends BaseQuickAdapter<PhoneBrandBean, BaseViewHolder> {

    private OnBrandClickListener listener;

    public PhoneRecyclingBrandListAdapter() {
        super(R.layout.item_phone_brand_layout);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PhoneBrandBean phoneBrandBean) {
        bindBrand(viewHolder, phoneBrandBean);
    }

    protected void bindBrand(BaseViewHolder viewHolder, final PhoneBrandBean phoneBrandBean) {
        final LinearLayout layoutView = viewHolder.getView(R.id.ll_item_view);
        final View lineView = viewHolder.getView(R.id.v_line);
        final TextView nameView = viewHolder.getView(R.id.tv_brand);
        // An empty or null name is shown as empty text, so a recycled row never keeps the previous
        // brand's name.
        if (!TextUtils.isEmpty(phoneBrandBean.name)) {
            nameView.setText(phoneBrandBean.name);
        } else {
            nameView.setText("");
        }
        // The bean's select flag decides the look. A selected row gets the common_color_FFCC00
        // line and text on a white background. Other rows get the common_color_F2F2F2 line and
        // background with common_color_333333 text. The adapter never changes select itself, so
        // callers must update the beans and refresh.
        if (phoneBrandBean.select) {
            lineView.setBackgroundResource(R.color.common_color_FFCC00);
            layoutView.setBackgroundResource(R.color.white);
            nameView.setTextColor(ResourceUtils.getColor(R.color.common_color_FFCC00));
        } else {
            lineView.setBackgroundResource(R.color.common_color_F2F2F2);
            layoutView.setBackgroundResource(R.color.common_color_F2F2F2);
            nameView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        }
        // listener is read when the row is tapped; a null listener makes the tap a no-op.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onBrandClick(phoneBrandBean);
            }
        });
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public interface OnBrandClickListener {
        void onBrandClick(PhoneBrandBean phoneBrandBean);
    }
}
