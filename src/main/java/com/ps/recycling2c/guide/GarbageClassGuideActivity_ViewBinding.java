/*
 * Looks up the search screen's views under a root view, stores them in the activity's fields, and
 * routes their clicks and the search box's text changes to the activity; unbind reverses all of
 * it. Every lookup is required: if a view id is missing from the layout or the view has the wrong
 * type, ButterKnife throws and names the field or method given in the description string. The
 * private View fields keep each view that got a listener, so unbind can detach that listener after
 * nulling the activity's fields. Bind once per layout and call unbind once, on the UI thread.
 */
package com.ps.recycling2c.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class GarbageClassGuideActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GarbageClassGuideActivity target;

  private View cancelBtnView;

  private View recordBtnView;

  private View locationTvView;

  private View deleteBtnView;

  private View searchEtView;

  private TextWatcher searchEtTextWatcher;

  private View historyTypeView;

  private View deleteHistoryTvView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found;
   * the layout must already be set, or the required lookups below throw.
   */
  @UiThread
  public GarbageClassGuideActivity_ViewBinding(GarbageClassGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarbageClassGuideActivity_ViewBinding(final GarbageClassGuideActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'onClickEvent'");
    target.mCancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    // Each listener is debouncing, so a click that comes too soon after the previous one is
    // ignored. All of them forward to the same onClickEvent, which has to tell the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_voice_iv, "field 'mRecordBtn' and method 'onClickEvent'");
    target.mRecordBtn = Utils.castView(view, R.id.search_voice_iv, "field 'mRecordBtn'", ImageView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_photo_iv, "field 'mLocationTv' and method 'onClickEvent'");
    target.mLocationTv = Utils.castView(view, R.id.search_photo_iv, "field 'mLocationTv'", ImageView.class);
    locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete_iv, "field 'mDeleteBtn' and method 'onClickEvent'");
    target.mDeleteBtn = Utils.castView(view, R.id.search_delete_iv, "field 'mDeleteBtn'", ImageView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_search_et, "field 'mSearchEt' and method 'onTextChanged'");
    target.mSearchEt = Utils.castView(view, R.id.index_search_et, "field 'mSearchEt'", EditText.class);
    searchEtView = view;
    // Only onTextChanged is forwarded to the activity. The watcher is kept in a field because
    // removeTextChangedListener in unbind needs this same instance.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    // Views that get no listener are looked up and cast in one step, and unbind only has to null
    // their fields.
    target.mHotSearchView = Utils.findRequiredViewAsType(source, R.id.hot_search_list, "field 'mHotSearchView'", RecyclerView.class);
    target.mSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mSearchHistoryView'", RecyclerView.class);
    target.mKeywordSearchListView = Utils.findRequiredViewAsType(source, R.id.keyword_list_view, "field 'mKeywordSearchListView'", RecyclerView.class);
    target.mDefaultLay = Utils.findRequiredViewAsType(source, R.id.default_lay, "field 'mDefaultLay'", NestedScrollView.class);
    target.mSearchLay = Utils.findRequiredViewAsType(source, R.id.keyword_list_lay, "field 'mSearchLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_type, "field 'mHistoryType' and method 'onClickEvent'");
    target.mHistoryType = Utils.castView(view, R.id.history_type, "field 'mHistoryType'", TextView.class);
    historyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history_data, "field 'mDeleteHistoryTv' and method 'onClickEvent'");
    target.mDeleteHistoryTv = Utils.castView(view, R.id.delete_history_data, "field 'mDeleteHistoryTv'", TextView.class);
    deleteHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mEmptyListTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_tips, "field 'mEmptyListTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GarbageClassGuideActivity target = this.target;
    // Clearing target before anything else makes a second call fail here, instead of failing later
    // on the View fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the views after unbinding; any code that
    // reads these fields afterwards gets null.
    target.mCancelBtn = null;
    target.mRecordBtn = null;
    target.mLocationTv = null;
    target.mDeleteBtn = null;
    target.mSearchEt = null;
    target.mHotSearchView = null;
    target.mSearchHistoryView = null;
    target.mKeywordSearchListView = null;
    target.mDefaultLay = null;
    target.mSearchLay = null;
    target.mHistoryType = null;
    target.mDeleteHistoryTv = null;
    target.mEmptyListTipsTv = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity through target.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    historyTypeView.setOnClickListener(null);
    historyTypeView = null;
    deleteHistoryTvView.setOnClickListener(null);
    deleteHistoryTvView = null;
  }
}
