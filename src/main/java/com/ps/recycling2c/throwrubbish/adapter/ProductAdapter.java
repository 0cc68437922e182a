/*
 * Shows purchasable products as cards with a name, a one-time badge and a price or duration line.
 * The card at the stored selected position is highlighted. Callers change the selection with
 * setSelectedPosition and then rebind the rows so the backgrounds update.
 */
package com.ps.recycling2c.throwrubbish.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.bean.ProductBean;

import java.util.List;

/**
 * 商品列表
 */
public class ProductAdapter extends BaseQuickAdapter {

    /**
     * 当前选中位置
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertProduct(helper, (ProductBean) item);
    }

    public ProductAdapter(List data) {
        super(R.layout.item_product_view, data);
    }

    protected void convertProduct(BaseViewHolder helper, final ProductBean item) {
        helper.setText(R.id.product_name_tv, item.getProdName());
        // The badge shows only when getOnce() is 1, and every other value hides it. Both branches
        // are needed because recycled rows keep their previous visibility.
        if(1 == item.getOnce()){
            helper.setVisible(R.id.is_only_flag_tv,true);
        } else {
            helper.setVisible(R.id.is_only_flag_tv,false);
        }
        CharSequence priceStr = "";
        TextView priceView = helper.getView(R.id.product_desc_tv);
        // A positive price shows a leading character followed by the price in enlarged coloured
        // text; a price of 30 shows 30 at font size 64. A zero or negative price falls back to the
        // duration followed by 日; a duration of 7 shows 7日.
        if(item.getPrice()>0){
            priceStr = SpanBuilder.with("\uffe5")
                    .append(""+item.getPrice()).setFontSize(64).setForegroundColor(Color.parseColor("#84683F")).create();
            priceView.setText(priceStr);
        } else {
            priceStr = SpanBuilder.with("")
                    .append(""+item.getDuration()).setFontSize(64).setForegroundColor(Color.parseColor("#84683F"))
                    .append("日").create();
            priceView.setText(priceStr);
        }
        // The selection starts at 0, so the first card is highlighted until the selection changes.
        if(selectedPosition==helper.getAdapterPosition()){
            helper.getView(R.id.item_lay).setBackground(ResourceUtils.getDrawable(R.drawable.icon_vip_order_bg));
        } else {
            helper.getView(R.id.item_lay).setBackground(ResourceUtils.getDrawable(R.drawable.icon_vip_order_bg_default));
        }
    }

    /**
     * Only stores the index and triggers no redraw. Rows change background only when the adapter
     * rebinds them.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
