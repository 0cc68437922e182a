/*
 * Binds HomeFragment's layout to its fields and click handlers. The constructor finds each
 * required view in the source tree by id, casts it to the field's type and stores it on the
 * target. For clickable views it also keeps a private reference and attaches a listener that
 * forwards to a handler method on the fragment. unbind undoes this: it nulls every injected field,
 * then detaches the listeners from the kept views and drops those references. The constructor runs
 * once per inflated layout, and unbind may run only once per binding; a second call throws.
 */
package com.ps.recycling2c.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.code.tool.utilsmodule.widget.ExceptionView;
import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.home.fragment.view.ItemHomeRubbishView;
import com.ps.recycling2c.home.panel.MachinePanel;
import com.ps.recycling2c.home.panel.UserInfoPanel;
import com.ps.recycling2c.widget.verticalNotification.AutoScrollNoticeView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and a null here is how a second
   * unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Each View field below keeps a view that got a listener, so unbind can detach it later. Views
   * bound only to a method, such as the user coin row, have no field on the fragment, so this is
   * the only reference to them.
   */
  private View msgButtonView;

  private View serverButtonView;

  private View machineView;

  private View dogParadiseView;

  private View dropInRecyclingView;

  private View dogHeadView;

  private View scanView;

  private View qrcodeView;

  private View searchView;

  private View voiceView;

  private View photoView;

  private View userCoinView;

  private View userRecycleCountView;

  private View userRecycleAmountView;

  private View loginButtonView;

  private View clothesDoorView;

  private View phoneDoorView;

  private View electricDoorView;

  private View papersDoorView;

  private View bedDoorView;

  /**
   * Runs on the UI thread with source as the fragment's inflated root. Every id looked up here
   * must exist in that layout. A missing id, or a view of the wrong class, makes the Butterknife
   * lookup throw, so a layout change has to keep all of these ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message when the lookup or cast
    // fails, so it names both the field and the handler tied to this id.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'handleOnMsgButton'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    msgButtonView = view;
    // Butterknife's debouncing listener shares one enabled flag across all its instances. After
    // one click, any other debounced click that comes before the flag is re-enabled on the main
    // thread is dropped, so a fast double tap cannot fire two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnMsgButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_server, "field 'ivServer' and method 'handleOnHelpButton'");
    target.ivServer = Utils.castView(view, R.id.iv_server, "field 'ivServer'", ImageView.class);
    serverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnHelpButton(v);
      }
    });
    // Views with no handler use findRequiredViewAsType, which does the lookup and the cast in one
    // call and keeps no private reference.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'mBannerView'", BGABanner.class);
    target.mSubBannerView = Utils.findRequiredViewAsType(source, R.id.bv_sub_banner, "field 'mSubBannerView'", BannerView.class);
    target.gvHomeIconContent = Utils.findRequiredViewAsType(source, R.id.gv_home_icon_content, "field 'gvHomeIconContent'", GridView.class);
    target.panelUserInfo = Utils.findRequiredViewAsType(source, R.id.panel_user_info, "field 'panelUserInfo'", UserInfoPanel.class);
    view = Utils.findRequiredView(source, R.id.panel_machine, "field 'panelMachine' and method 'handleOnClickMachineButton'");
    target.panelMachine = Utils.castView(view, R.id.panel_machine, "field 'panelMachine'", MachinePanel.class);
    machineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickMachineButton(v);
      }
    });
    target.homeContentLayout = Utils.findRequiredViewAsType(source, R.id.home_content_layout, "field 'homeContentLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mExceptionView = Utils.findRequiredViewAsType(source, R.id.exception_view, "field 'mExceptionView'", ExceptionView.class);
    target.mTitleLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mTitleLinearLayout'", LinearLayout.class);
    target.mNoNetTips = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_tips, "field 'mNoNetTips'", LinearLayout.class);
    target.mPublishLayout = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'mPublishLayout'", LinearLayout.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", AutoScrollNoticeView.class);
    target.mCheckLogin = Utils.findRequiredViewAsType(source, R.id.cl_check_login, "field 'mCheckLogin'", ConstraintLayout.class);
    // The dog paradise image, the drop-in recycling image and the login button all forward to the
    // same click(v), so that method has to tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_dog_paradise, "field 'mDogParadise' and method 'click'");
    target.mDogParadise = Utils.castView(view, R.id.iv_dog_paradise, "field 'mDogParadise'", ImageView.class);
    dogParadiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drop_in_recycling, "field 'mDropInRecycling' and method 'click'");
    target.mDropInRecycling = Utils.castView(view, R.id.iv_drop_in_recycling, "field 'mDropInRecycling'", ImageView.class);
    dropInRecyclingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mClDogParadise = Utils.findRequiredViewAsType(source, R.id.cl_dog_paradise, "field 'mClDogParadise'", FrameLayout.class);
    target.mClDropInRecycling = Utils.findRequiredViewAsType(source, R.id.cl_drop_in_recycling, "field 'mClDropInRecycling'", FrameLayout.class);
    // This view gets both a click and a long-click listener. It is stored on the target as a
    // TextView, so the layout element behind this id must be a TextView or the cast fails.
    view = Utils.findRequiredView(source, R.id.iv_home_dog_head, "field 'mHomeDogLocationTv', method 'handleOnClickButton', and method 'handleOnLongDogButton'");
    target.mHomeDogLocationTv = Utils.castView(view, R.id.iv_home_dog_head, "field 'mHomeDogLocationTv'", TextView.class);
    dogHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickButton(v);
      }
    });
    // The long-click listener is a plain one, not debounced. Its return value comes from
    // handleOnLongDogButton: true consumes the press, while false lets Android also run the click
    // handler when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.handleOnLongDogButton();
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.mIvHead = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    // The scan, QR code, search text, voice and photo views all route to OnSearchClickEvent, which
    // receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.index_scan_iv, "field 'mScanIv' and method 'OnSearchClickEvent'");
    target.mScanIv = Utils.castView(view, R.id.index_scan_iv, "field 'mScanIv'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSearchClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_qrcode_iv, "field 'mQrcodeIv' and method 'OnSearchClickEvent'");
    target.mQrcodeIv = Utils.castView(view, R.id.index_qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSearchClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_search_et, "field 'mSearchTv' and method 'OnSearchClickEvent'");
    target.mSearchTv = Utils.castView(view, R.id.index_search_et, "field 'mSearchTv'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSearchClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_voice_iv, "field 'mRecordIv' and method 'OnSearchClickEvent'");
    target.mRecordIv = Utils.castView(view, R.id.search_voice_iv, "field 'mRecordIv'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSearchClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_photo_iv, "field 'mPhotoIv' and method 'OnSearchClickEvent'");
    target.mPhotoIv = Utils.castView(view, R.id.search_photo_iv, "field 'mPhotoIv'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSearchClickEvent(v);
      }
    });
    target.mRubbishView = Utils.findRequiredViewAsType(source, R.id.rubbish_view, "field 'mRubbishView'", ItemHomeRubbishView.class);
    // The five door tip TextViews are bound here as fields. The door containers they sit with are
    // bound further down, only to OnDoorClickEvent.
    target.mClothesTipTv = Utils.findRequiredViewAsType(source, R.id.door_recycling_clothes_tips, "field 'mClothesTipTv'", TextView.class);
    target.mPhoneTipTv = Utils.findRequiredViewAsType(source, R.id.door_recycling_phone_tips, "field 'mPhoneTipTv'", TextView.class);
    target.mElectricTipTv = Utils.findRequiredViewAsType(source, R.id.door_recycling_electric_tips, "field 'mElectricTipTv'", TextView.class);
    target.mPapersTipTv = Utils.findRequiredViewAsType(source, R.id.door_recycling_papers_tips, "field 'mPapersTipTv'", TextView.class);
    target.mBedTipTv = Utils.findRequiredViewAsType(source, R.id.door_recycling_bed_tips, "field 'mBedTipTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TextView.class);
    // The views from here to the end are bound only to a method, so the fragment holds no field
    // for them. The private references are what let unbind clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_user_recycle_coin, "method 'handleOnUserCoinButton'");
    userCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnUserCoinButton(v);
      }
    });
    // The recycle count row and the recycle amount row share handleOnUserRecycleButton.
    view = Utils.findRequiredView(source, R.id.ll_user_recycle_count, "method 'handleOnUserRecycleButton'");
    userRecycleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnUserRecycleButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_recycle_amount, "method 'handleOnUserRecycleButton'");
    userRecycleAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnUserRecycleButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "method 'click'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The clothes, phone, electric, papers and bed door views all forward to OnDoorClickEvent,
    // which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.door_recycling_clothes, "method 'OnDoorClickEvent'");
    clothesDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDoorClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_recycling_phone, "method 'OnDoorClickEvent'");
    phoneDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDoorClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_recycling_electric, "method 'OnDoorClickEvent'");
    electricDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDoorClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_recycling_papers, "method 'OnDoorClickEvent'");
    papersDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDoorClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_recycling_bed, "method 'OnDoorClickEvent'");
    bedDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDoorClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then cleared before any work. If unbind is called again,
    // it throws at once instead of going over already-nulled references.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the fragment's references to the old view tree, so that
    // tree can be collected while the fragment instance lives on.
    target.ivMsg = null;
    target.ivServer = null;
    target.mBannerView = null;
    target.mSubBannerView = null;
    target.gvHomeIconContent = null;
    target.panelUserInfo = null;
    target.panelMachine = null;
    target.homeContentLayout = null;
    target.mRefreshLayout = null;
    target.mExceptionView = null;
    target.mTitleLinearLayout = null;
    target.mNoNetTips = null;
    target.mPublishLayout = null;
    target.mContentTv = null;
    target.mCheckLogin = null;
    target.mDogParadise = null;
    target.mDropInRecycling = null;
    target.mClDogParadise = null;
    target.mClDropInRecycling = null;
    target.mHomeDogLocationTv = null;
    target.mIvHead = null;
    target.mScanIv = null;
    target.mQrcodeIv = null;
    target.mSearchTv = null;
    target.mRecordIv = null;
    target.mPhotoIv = null;
    target.mRubbishView = null;
    target.mClothesTipTv = null;
    target.mPhoneTipTv = null;
    target.mElectricTipTv = null;
    target.mPapersTipTv = null;
    target.mBedTipTv = null;
    target.topView = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // fragment reachable from that view. This is why listeners are cleared before the references
    // are dropped.
    msgButtonView.setOnClickListener(null);
    msgButtonView = null;
    serverButtonView.setOnClickListener(null);
    serverButtonView = null;
    machineView.setOnClickListener(null);
    machineView = null;
    dogParadiseView.setOnClickListener(null);
    dogParadiseView = null;
    dropInRecyclingView.setOnClickListener(null);
    dropInRecyclingView = null;
    dogHeadView.setOnClickListener(null);
    // The dog head view is the only one with two listeners, so both are removed.
    dogHeadView.setOnLongClickListener(null);
    dogHeadView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    userCoinView.setOnClickListener(null);
    userCoinView = null;
    userRecycleCountView.setOnClickListener(null);
    userRecycleCountView = null;
    userRecycleAmountView.setOnClickListener(null);
    userRecycleAmountView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    clothesDoorView.setOnClickListener(null);
    clothesDoorView = null;
    phoneDoorView.setOnClickListener(null);
    phoneDoorView = null;
    electricDoorView.setOnClickListener(null);
    electricDoorView = null;
    papersDoorView.setOnClickListener(null);
    papersDoorView = null;
    bedDoorView.setOnClickListener(null);
    bedDoorView = null;
  }
}
