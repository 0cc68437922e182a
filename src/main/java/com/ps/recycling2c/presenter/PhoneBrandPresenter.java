/*
 * Loads the phone brand list for recycling and keeps it grouped by initial, so the view can later
 * be given one group at a time. loadBrands runs PhoneRecyclingTask and converts the response into
 * a map from initial to brand list. It stores that map in brandsByInitial and tells the view to
 * show the full list. showBrandsByInitial later reads single groups from the stored map.
 */
package com.ps.recycling2c.presenter;

import android.text.TextUtils;

import com.ps.recycling2c.api.PhoneRecyclingTask;
import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.bean.resp.PhoneRecyclingResp;
import com.ps.recycling2c.contract.BrandContract;
import com.ps.recycling2c.converter.PhoneRecyclingConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * PhoneBrandPresenter — 品牌列表 Presenter
 */
public class PhoneBrandPresenter extends BaseViewPresenter<BrandContract.BrandViewCallback, PhoneRecyclingConverter> implements BrandContract {
    private PhoneRecyclingTask brandTask;
    /** 按首字母分组的品牌 */
    Map<String, ArrayList<PhoneBrandBean>> brandsByInitial;

    public PhoneBrandPresenter(BrandContract.BrandViewCallback view) {
        super(view, new PhoneRecyclingConverter());
        // Starts as an empty map so showBrandsByInitial can run before any load finishes; until
        // then every lookup gives null.
        brandsByInitial = new HashMap<>();
    }

    @Override public void onStart2() { }
    @Override public void onPause2() { }
    @Override public void onStop() { }

    @Override
    public void onDestroy2() {
        if (brandTask != null) {
            brandTask.cancel();
            brandTask = null;
        }
    }

    @Override
    public void loadBrands() {
        brandTask = new PhoneRecyclingTask();
        brandTask.execute(new ConvertingCallback<PhoneRecyclingResp, Map<String, ArrayList<PhoneBrandBean>>>() {
            @Override
            public boolean shouldProcess(String msg, String code, Object resp) {
                // Every failure is shown to the view with msg and code, and the returned flag is
                // whatever ErrorCodes.isNoRetryCode reports for that code.
                view.showError(msg, code);
                return ErrorCodes.isNoRetryCode(code);
            }

            @Override
            public Map<String, ArrayList<PhoneBrandBean>> convert(PhoneRecyclingResp resp) {
                return model.convert(resp);
            }

            @Override
            public void onConverted(Map<String, ArrayList<PhoneBrandBean>> brands) {
                // Replaces the whole map, so groups from an earlier load do not survive a reload.
                brandsByInitial = brands;
                // The full list shown here comes from the converter's brands field, not from the
                // map just stored.
                view.showBrands(model.brands, true);
            }
        });
    }

    @Override
    public void showBrandsByInitial(String initial) {
        if (TextUtils.isEmpty(initial)) return;
        // An initial missing from the map gives null, which is passed to appendBrands as is.
        view.appendBrands(brandsByInitial.get(initial), true);
    }
}
