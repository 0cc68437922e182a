/*
 * Searches phone brands by keyword and passes the brand list to showSearchResults, or null on
 * failure or empty input. searchBrands sends no request for an empty keyword. Otherwise it runs
 * PhoneRecyclingSearchTask and converts the response to a brand list with PhoneBrandMapper.
 * onDestroy2 cancels the current search task.
 */
package com.ps.recycling2c.presenter;

import android.text.TextUtils;

import com.ps.recycling2c.api.PhoneRecyclingSearchTask;
import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.bean.resp.PhoneRecyclingSearchResp;
import com.ps.recycling2c.contract.BrandListContract;
import com.ps.recycling2c.converter.PhoneBrandMapper;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.List;

/**
 * PhoneSearchPresenter — 品牌搜索 Presenter
 */
public class PhoneSearchPresenter extends BaseViewPresenter<BrandListContract.BrandListViewCallback, PhoneBrandMapper> implements BrandListContract {
    private PhoneRecyclingSearchTask searchTask;

    public PhoneSearchPresenter(BrandListContract.BrandListViewCallback view) {
        super(view, new PhoneBrandMapper());
    }

    @Override public void onStart2() { }
    @Override public void onPause2() { }
    @Override public void onStop() { }

    @Override
    public void onDestroy2() {
        if (searchTask != null) {
            searchTask.cancel();
        }
    }

    @Override
    public void searchBrands(String keyword) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither starts a task.
        if (TextUtils.isEmpty(keyword)) {
            // 空关键字：显示无数据
            view.showSearchResults(null, true);
            return;
        }

        // Each search replaces searchTask without cancelling the previous one, so only the latest
        // is cancelled in onDestroy2.
        searchTask = new PhoneRecyclingSearchTask(keyword);
        searchTask.execute(new ConvertingCallback<PhoneRecyclingSearchResp, List<PhoneBrandBean>>() {
            @Override
            public boolean shouldProcess(String msg, String code, Object resp) {
                // A failure also sends null but with the flag false, which is how it differs from
                // the empty-keyword case.
                view.showSearchResults(null, false);
                // The returned flag is whatever ErrorCodes.isNoRetryCode reports for the code.
                return ErrorCodes.isNoRetryCode(code);
            }

            @Override
            public List<PhoneBrandBean> convert(PhoneRecyclingSearchResp resp) {
                return model.convert(resp);
            }

            @Override
            public void onConverted(List<PhoneBrandBean> brands) {
                view.showSearchResults(brands, true);
            }
        });
    }
}
