/*
 * Presenter that loads a recycle bill detail, maps the response with the RecycleDetailMapper held
 * as model, and fills the bill screen through the view callback. A null mapping result is turned
 * into an error and sent down the same failure path as a request error, so fetchBill handles both
 * cases.
 */
package com.ps.recycling2c.presenter;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.RecycleBillDetailTask;
import com.ps.recycling2c.bean.RecycleDetailBean;
import com.ps.recycling2c.bean.resp.RecycleBillDetailResp;
import com.ps.recycling2c.contract.RecycleBillView;
import com.ps.recycling2c.converter.RecycleDetailMapper;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class RecycleBillDetailPresenter extends BaseViewPresenter<RecycleBillView.RecycleBillPresenter, RecycleDetailMapper>
        implements RecycleBillView {

    private RecycleBillDetailTask billDetailTask;

    public RecycleBillDetailPresenter(RecycleBillView.RecycleBillPresenter presenter) {
        super(presenter, new RecycleDetailMapper());
    }

    @Override
    public void onDestroy2() {
        if (billDetailTask == null) {
            return;
        }
        billDetailTask.cancel();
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
    public void loadBill() {
        billDetailTask = new RecycleBillDetailTask();
        billDetailTask.execute(new ConvertingCallback<RecycleBillDetailResp, RecycleDetailBean>() {

            @Override
            public RecycleDetailBean convert(RecycleBillDetailResp billResp) {
                // The mapper's result may be null; handleBill checks for that.
                return model.convert(billResp);
            }

            @Override
            public boolean shouldProcess(String errMsg, String errCode, Object replaceData) {
                // No loading indicator is started or stopped in this presenter; the error goes
                // straight to fetchBill.
                view.fetchBill(errCode, errMsg);
                return ErrorCodes.isNoRetryCode(errCode);
            }

            @Override
            public void onConverted(RecycleDetailBean recycleBean) {
                handleBill(recycleBean);
            }

            public void handleBill(RecycleDetailBean recycleBean) {
                if (recycleBean == null) {
                    // Reuses shouldProcess with a localized generic message and the code
                    // "resp_body_is_null", so the view sees the empty body as an ordinary fetch
                    // error; the returned flag is ignored.
                    shouldProcess(ResourceUtils.getString2(R.string.string_error), "resp_body_is_null", null);
                    return;
                }
                showBill(recycleBean);
            }
        });
    }

    private void showBill(RecycleDetailBean recycleBean) {
        // Sets the tab from the delivery type first, then the banners, the items with their award,
        // the totals and the tip, and calls refreshBill only after every part is set.
        view.selectTab(recycleBean.getOrderDeliverType());
        view.showBanner(recycleBean.getBannerList());
        view.showBillItems(recycleBean.getRecycleItemList(), recycleBean.getOrderAward());
        view.submitBill(recycleBean.getMoneyCount(), recycleBean.getContributionScore());
        view.showBillError(recycleBean.getTip());
        view.refreshBill();
    }
}
