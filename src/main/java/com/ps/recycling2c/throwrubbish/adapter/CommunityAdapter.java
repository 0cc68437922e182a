/*
 * Shows a list of communities, each row with its name and a right arrow that is visible only on
 * the row whose site code matches the stored selection. Callers set the selection and then rebind
 * the rows so the arrows update.
 */
package com.ps.recycling2c.throwrubbish.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.CommunityResp;

import java.util.List;

/**
 * 小区列表
 */
public class CommunityAdapter extends BaseQuickAdapter {

    /**
     * 当前选中的站点编码
     */
    private String selectedSiteCode = "";

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to CommunityBean, so the data list must hold only that type.
        convertCommunity(helper, (CommunityResp.CommunityBean) item);
    }

    public CommunityAdapter(List data) {
        super(R.layout.item_community, data);
    }

    protected void convertCommunity(BaseViewHolder helper, CommunityResp.CommunityBean item) {
        helper.setText(R.id.title_view, item.getCommunity());
        ImageView arrowView = helper.getView(R.id.iv_right_arrow);
        String siteCode = item.getSiteCode();
        // The comparison starts from the stored code, so a row whose site code is null does not
        // throw; its arrow is simply hidden.
        if(selectedSiteCode.equals(siteCode)){
            arrowView.setVisibility(View.VISIBLE);
        }else {
            arrowView.setVisibility(View.GONE);
        }
    }

    public void setSelectedSiteCode(String siteCode) {
        this.selectedSiteCode = siteCode;
    }

    public String getSelectedSiteCode(){
        return selectedSiteCode;
    }
}
