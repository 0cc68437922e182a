/*
 * Turns a banner response into a BannerDataBean whose list holds one item per server banner, with
 * image URL and target URL. A null response or a null banner list still yields a bean with an
 * empty list rather than null, so callers can read the list without a check.
 */
package com.ps.recycling2c.converter;

import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.bean.BannerDataBean;
import com.ps.recycling2c.bean.resp.BannerResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;

/**
 * @description Banner数据转换
 */
public class BannerConverter implements Converter<BannerResp, BannerDataBean> {

    @Override
    public BannerDataBean convert(BannerResp data) {
        BannerDataBean bannerDataBean = new BannerDataBean();
        ArrayList<BannerView.BannerItem> list = new ArrayList<>();
        if (data == null || data.getBannerList() == null) {
            bannerDataBean.setImageInfoList(list);
            return bannerDataBean;
        }
        for (BannerResp.BannerItemResp bannerItemResp : data.getBannerList()) {
            BannerView.BannerItem bannerBean = new BannerView.BannerItem();
            bannerBean.url = bannerItemResp.getUrl();
            bannerBean.forwardUrl = bannerItemResp.getForwardUrl();
            // The title is always blank here, whatever the server sends, unlike the home page
            // carousel, which copies titles.
            bannerBean.title = "";
            list.add(bannerBean);
        }
        bannerDataBean.setImageInfoList(list);
        return bannerDataBean;
    }
}
