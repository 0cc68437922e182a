/*
 * Lets the user pick a phone brand and then a model to value. onCreate asks PhoneBrandPresenter
 * for the brand list, then builds both lists and their listeners. The presenter answers through
 * showBrands, which also requests models for the first brand, and through appendBrands, which
 * fills the model list. Tapping a brand marks only that brand as selected and reloads models.
 * Tapping a model opens PhoneEvaluateActivity with the brand and model ids and names. The search
 * bar opens the search screen with a shared-element transition. Tapping an error view reloads the
 * brands.
 */
package com.ps.recycling2c.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.RecyclerViewDivider;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.PhoneRecyclingBrandListAdapter;
import com.ps.recycling2c.adapter.PhoneRecyclingVersionListAdapter;
import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.contract.BrandContract;
import com.ps.recycling2c.presenter.PhoneBrandPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.phone.recovery.PhoneEvaluateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 手机回收品牌和版本
 */
public class PhoneRecyclingActivity extends BaseActivity implements BrandContract
    .BrandViewCallback {

  @BindView(R.id.iv_search_icon)
  ImageView ivSearchIcon;
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  @BindView(R.id.rv_phone_brand)
  RecyclerView rvPhoneBrand;
  @BindView(R.id.rv_phone_model)
  RecyclerView rvPhoneVersion;

  private PhoneRecyclingBrandListAdapter brandAdapter;
  private PhoneRecyclingVersionListAdapter versionAdapter;

  BrandContract presenter;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_phone_recycling;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupCommonStatusBar();
    // Brands are requested before the adapters exist. showBrands uses brandAdapter, so results
    // must arrive after onCreate has finished.
    presenter = new PhoneBrandPresenter(this);
    presenter.loadBrands();
    // Starts the loading display while the brand request is pending.
    startBackgroundLoading();
    initRecyclerViews();
    setupListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guarded because presenter is only assigned in onCreate.
    if (presenter != null) {
      presenter.onDestroy2();
    }
  }

  private void initRecyclerViews() {
    // Both lists scroll vertically, and each gets a divider built from its own colour resource.
    rvPhoneBrand.setLayoutManager(new LinearLayoutManager(this));
    rvPhoneBrand.addItemDecoration(
        new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1,
            getResources().getColor(R.color.common_color_F2F2F2)));
    brandAdapter = new PhoneRecyclingBrandListAdapter();

    rvPhoneVersion.setLayoutManager(new LinearLayoutManager(this));
    rvPhoneVersion.addItemDecoration(
        new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1,
            getResources().getColor(R.color.common_color_F1F1F1)));
    rvPhoneVersion.setItemAnimator(new DefaultItemAnimator());

    versionAdapter = new PhoneRecyclingVersionListAdapter();

    // Adapters are attached only after both are built; setupListeners uses both fields, so it must
    // run after this method.
    rvPhoneBrand.setAdapter(brandAdapter);
    rvPhoneVersion.setAdapter(versionAdapter);
  }

  private void setupListeners() {
    brandAdapter.setOnBrandClickListener(new PhoneRecyclingBrandListAdapter.OnBrandClickListener() {
      @Override
      public void onBrandClick(PhoneBrandBean phoneBrandBean) {
        // The adapter's data is cast to ArrayList; a null list means nothing has loaded yet, so
        // the tap is ignored.
        ArrayList<PhoneBrandBean> list = (ArrayList) brandAdapter.getData();
        if (list == null) {
          return;
        }
        // Clears every flag and then sets the tapped one, so at most one brand is marked; for
        // example, tapping the third of five brands leaves only index 2 selected, and
        // notifyDataSetChanged redraws all rows.
        for (PhoneBrandBean t : list) {
          t.select = false;
        }
        phoneBrandBean.select = true;
        brandAdapter.notifyDataSetChanged();
        // Requests the model list for the tapped brand; results come back through appendBrands.
        presenter.showBrandsByInitial(phoneBrandBean.brandId);
      }
    });

    versionAdapter.setOnVersionClickListener(
        new PhoneRecyclingVersionListAdapter.OnVersionClickListener() {
          @Override
          public void onVersionClick(PhoneBrandBean bean) {
            // StringUtils.toInt turns the string brand and model ids into ints for
            // PhoneValuationReq, while the names pass through unchanged.
            PhoneEvaluateActivity.startEvaluate(PhoneRecyclingActivity.this,
                new PhoneValuationReq(StringUtils.toInt(bean.brandId),
                    StringUtils.toInt(bean.id), bean.brandName, bean.name));
          }
        });

    llSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes ivSearchIcon under the name searchView as the shared element for the transition
        // to the search screen.
        ActivityUtils.startActivityWithTransition(PhoneRecyclingActivity.this,
            PhoneRecyclingSearchActivity.class, ivSearchIcon,
            "searchView", false);
      }
    });
  }

  /**
   * Left empty; this screen shows loading through startBackgroundLoading and the status views.
   */
  @Override
  public void showLoading() {

  }

  @Override
  public void stopLoading() {

  }

  @Override
  public void showBrands(List<PhoneBrandBean> data, boolean success) {
    // A null or empty brand list shows the no-data status and leaves the model list untouched.
    if (data == null || data.size() == 0) {
      showNoDataStatus(null, 0);
    } else {
      showContentView();
      // Models for the first brand are requested as soon as brands arrive, so the model list fills
      // without a tap; that brand's select flag is not set here.
      presenter.showBrandsByInitial(data.get(0).brandId);
      brandAdapter.setNewData(data);
    }
  }

  @Override
  public void appendBrands(List<PhoneBrandBean> data, boolean success) {
    // Null or empty results still replace the adapter data before the empty layout is attached, so
    // models from the previous brand do not stay on screen.
    if (data == null || data.size() == 0) {
      versionAdapter.setNewData(data);
      versionAdapter.setEmptyView(R.layout.activity_phone_recycling_search_empty_view,
          rvPhoneVersion);
    } else {
      versionAdapter.setNewData(data);
      // Scrolls back to the top so a newly chosen brand's models start from the first item.
      rvPhoneVersion.scrollToPosition(0);
    }
  }

  @Override
  public void showError(String errorMsg, String errorCode) {
    // Only the NATIVE_RESPONSE_E23000 code gets the network status view; every other code shows
    // the generic load-failed message and icon.
    if (errorCode.equals("NATIVE_RESPONSE_E23000")) {
      showWifiErrorStatus();
    } else {
      showErrorStatus(getString(R.string.string_load_wifi_error), R.drawable.icon_load_failed);
    }
  }

  @Override
  protected String getTitleContent() {
    return ResourceUtils.getString2(R.string.recycling_phone_main_title);
  }

  @Override
  public void onExceptionAllViewClick() {
    super.onExceptionAllViewClick();
    // A retry reloads the brands, and the model list refreshes when showBrands requests the first
    // brand's models again.
    if (null != presenter) {
      startBackgroundLoading();
      presenter.loadBrands();
    }
  }

  @Override
  public Context getContext() {
    // Supplies the activity itself as the Context that the contract callback asks for.
    return this;
  }
}
