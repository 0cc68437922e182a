/*
 * Searches phone models by typed text and opens the valuation screen for a chosen result. Typing
 * toggles the clear icon and whether the search button is clickable. The search button and the
 * keyboard's search action both run performSearch, which sends non-empty text to
 * PhoneSearchPresenter and hides the keyboard. Results come back through showSearchResults into
 * one list, with an empty-state layout when nothing matches. Tapping a row starts
 * PhoneEvaluateActivity with that model's brand and model ids and names.
 */
package com.ps.recycling2c.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.RecyclerViewDivider;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.PhoneRecyclingSearchListAdapter;
import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.contract.BrandListContract;
import com.ps.recycling2c.presenter.PhoneSearchPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.phone.recovery.PhoneEvaluateActivity;

import java.util.List;

/**
 * description: 手机搜索页面
 */
public class PhoneRecyclingSearchActivity extends BaseActivity implements BrandListContract
    .BrandListViewCallback {

  @BindView(R.id.iv_search_icon)
  ImageView ivSearchIcon;
  @BindView(R.id.ll_search)
  RelativeLayout llSearch;
  @BindView(R.id.rv_phone_model)
  RecyclerView rvPhoneModel;
  @BindView(R.id.iv_clear)
  ImageView ivClear;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.et_input)
  EditText et_input;

  private PhoneRecyclingSearchListAdapter resultAdapter;

  PhoneSearchPresenter presenter;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_phone_recycling_search;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupCommonStatusBar();
    presenter = new PhoneSearchPresenter(this);
    initViews();
    setupListeners();
  }

  private void initViews() {
    RippleLayouts.createRippleLayout(tvSearch);
    rvPhoneModel.setLayoutManager(new LinearLayoutManager(this));
    rvPhoneModel.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, R
        .drawable.divider_recyclerview_mar_left_15));
    rvPhoneModel.setItemAnimator(new DefaultItemAnimator());

    resultAdapter = new PhoneRecyclingSearchListAdapter();
    rvPhoneModel.setAdapter(resultAdapter);
    // Gives the keyboard a search key, which the editor-action listener maps to performSearch.
    et_input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    // Raises the soft keyboard for the input, passing a delay argument of 300.
    KeyboardUtils.showSoftInput(et_input, 300);
  }

  private void setupListeners() {
    resultAdapter.setOnSearchItemClickListener(
        new PhoneRecyclingSearchListAdapter.OnSearchItemClickListener() {
          @Override
          public void onSearchItemClick(PhoneBrandBean bean) {
            // Converts the string ids to ints the same way the brand screen does, so both entry
            // points build the same request.
            PhoneEvaluateActivity.startEvaluate(PhoneRecyclingSearchActivity.this,
                new PhoneValuationReq(StringUtils.toInt(bean.brandId),
                    StringUtils.toInt(bean.id), bean.brandName, bean.name));
          }
        });

    ivClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text fires onTextChanged with length 0, which hides this icon and makes the
        // search button non-clickable.
        et_input.setText("");
      }
    });

    tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        performSearch();
      }
    });

    et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

          performSearch();

          return true;
        }
        return false;
      }
    });

    // Initial state matches empty input, with no clear icon and a non-clickable search button
    // until text is typed.
    tvSearch.setClickable(false);
    ivClear.setVisibility(View.INVISIBLE);
    et_input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length decides; a single space counts as text, so the button becomes clickable,
        // and performSearch will search for it because TextUtils.isEmpty is false for a space.
        if (s.length() < 1) {
          ivClear.setVisibility(View.INVISIBLE);
          tvSearch.setClickable(false);
        } else {
          ivClear.setVisibility(View.VISIBLE);
          tvSearch.setClickable(true);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * 搜索
   */
  private void performSearch() {
    // Reads the text at call time, so both the button and the keyboard key search what is
    // currently shown.
    String content = et_input.getText().toString();
    // Empty text is ignored and the keyboard stays up; this also covers the keyboard search key,
    // which stays active for empty input.
    if (!TextUtils.isEmpty(content)) {
      presenter.searchBrands(content);
      KeyboardUtils.hideSoftInput(et_input);
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void stopLoading() {

  }

  @Override
  public void showSearchResults(List<PhoneBrandBean> data, boolean success) {
    // A failed search leaves the current list and empty view as they were.
    if (success) {
      if (data == null || data.size() == 0) {
        // Setting the null or empty data first clears the old results before the empty layout is
        // attached.
        resultAdapter.setNewData(data);
        resultAdapter.setEmptyView(R.layout.activity_phone_recycling_search_empty_view,
            rvPhoneModel);
      } else {
        resultAdapter.setNewData(data);
      }
    }
  }

  @Override
  protected String getTitleContent() {
    return ResourceUtils.getString2(R.string.recycling_phone_main_title);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Hides the keyboard so it does not stay open after the screen closes.
    KeyboardUtils.hideSoftInput(et_input);
    if (presenter != null) {
      presenter.onDestroy2();
    }
  }

  @Override
  public Context getContext() {
    return this;
  }
}
