/*
 * Lists search results, showing each one's waste-category label and its name, with the current
 * search keywords highlighted in the name when any are set.
 */
package com.ps.recycling2c.guide.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.guide.utils.TextHighLight;

public class SearchKeyAdapter extends BaseQuickAdapter<SearchKeyResp, BaseViewHolder> {
    /**
     * While this is null, names are shown as plain text without highlighting.
     */
    private String[] keywords;

    public SearchKeyAdapter() {
        super(R.layout.item_my_address);

    }

    /**
     * The array allocated on the first call is replaced straight away by the argument, so only the
     * passed keywords are kept.
     */
    public void setKeywords(String... keywords) {
        if (this.keywords == null) {
            this.keywords = new String[keywords.length];
        }
        this.keywords = keywords;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchKeyResp item) {
        // The category label goes into the view with id tv_distance, because this adapter reuses
        // the address row layout.
        helper.setText(R.id.tv_distance, getCategoryName(item.getCategroy()))
                .setText(R.id.tv_name, keywords == null ? item.getName() : TextHighLight.matcherSearchContent(item.getName(), keywords))
                .setGone(R.id.tv_desc, false);
    }

    /**
     * The known codes are single bits 1, 2, 4, 8 and 16. Any other value, including a combination
     * such as 3, yields an empty label.
     */
    private String getCategoryName(int categroy) {
        switch (categroy) {
            case 1:
                return "可回收垃圾";
            case 2:
                return "有害垃圾";
            case 4:
                return "厨余垃圾";
            case 8:
                return "其它垃圾";
            case 16:
                return "大件垃圾";
            default:
                return "";
        }
    }
}
