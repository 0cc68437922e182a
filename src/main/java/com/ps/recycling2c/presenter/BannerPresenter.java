/*
 * Loads banner data, converts it through the BannerConverter given to the base class, and tells
 * the view either to show the image list or to hide banners. In convert, the task callback casts
 * the raw response to BannerResp and turns it into a BannerDataBean with model.convert.
 * onConverted then passes that bean to handleBanners. Errors and missing or empty image lists all
 * end in view.hideBanners, and the task field lets onDestroy2 cancel the request.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.BannerTask;
import com.ps.recycling2c.bean.BannerDataBean;
import com.ps.recycling2c.bean.resp.BannerResp;
import com.ps.recycling2c.contract.BannerDisplayView;
import com.ps.recycling2c.converter.BannerConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;

public class BannerPresenter extends BaseViewPresenter<BannerDisplayView.BannerDisplayPresenter, BannerConverter> implements BannerDisplayView {

    private BannerTask request;

    public BannerPresenter(BannerDisplayView.BannerDisplayPresenter model) {
        super(model, new BannerConverter());
    }

    @Override
    public void onDestroy2() {

        if (request == null) {
            return;
        }
        request.cancel();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void loadBanners() {

        request = new BannerTask();

        // The convert and onConverted steps hand values over as Object, so the casts below rely on
        // the task delivering a BannerResp and the converter returning a BannerDataBean.
        request.execute( new ConvertingCallback() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {

                view.hideBanners();
                return false;
            }

            @Override
            public Object convert(Object srcObj) {
                BannerResp bannerResp = (BannerResp) srcObj;

                return convertResp(bannerResp);
            }


            @Override
            public void onConverted(Object destObj) {
                BannerDataBean bannerDataBean = (BannerDataBean) destObj;

                onBannerData(bannerDataBean);
            }


            public void onBannerData(BannerDataBean bannerDataBeans) {

                handleBanners(bannerDataBeans);
            }

            public BannerDataBean convertResp(BannerResp bannerDataBean) {

                return model.convert(bannerDataBean);
            }
        } );
    }

    /**
     * Hides banners for a null bean, a null list or an empty list, and otherwise passes the list
     * straight to the view.
     */
    private void handleBanners(BannerDataBean bannerDataBeans) {

        if (bannerDataBeans == null) {
            view.hideBanners();
            return;
        }

        if (bannerDataBeans.getImageInfoList() == null || bannerDataBeans.getImageInfoList().size() == 0) {
            view.hideBanners();
            return;
        }

        view.showBanners(bannerDataBeans.getImageInfoList());
    }
}
