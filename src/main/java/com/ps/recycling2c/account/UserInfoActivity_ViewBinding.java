/*
 * Wires UserInfoActivity's annotated fields and click handlers to the views in its layout. The
 * constructor finds each view id under the given root, casts it into the matching field, and gives
 * each of the six clickable views a DebouncingOnClickListener that forwards to the activity's
 * handler. It also keeps each of those views so that unbind can later null every field and remove
 * the six listeners, which may happen only once.
 */
package com.ps.recycling2c.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private UserInfoActivity target;

  /**
   * These six View fields exist only so that unbind can detach the click listeners after the
   * target's fields are gone.
   */
  private View headView;

  private View nickNameButton;

  private View userAuthButton;

  private View paymentMethodButton;

  private View qrcodeLayout;

  private View faceLayout;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binding from the activity alone uses its window's decor view as the root, so the ids are
    // searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent, so
    // every listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.setting_user_head_view, "field 'mHeadView' and method 'handleOnClickHeadView'");
    target.mHeadView = Utils.castView(view, R.id.setting_user_head_view, "field 'mHeadView'", ImageView.class);
    headView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickHeadView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_nickname_button, "field 'mNickNameButton' and method 'handleOnClickUserInfoButton'");
    target.mNickNameButton = Utils.castView(view, R.id.user_nickname_button, "field 'mNickNameButton'", LinearLayout.class);
    nickNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickUserInfoButton(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, since
    // they have no listener to remove.
    target.mNickNameText = Utils.findRequiredViewAsType(source, R.id.user_nickname_text, "field 'mNickNameText'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.user_info_phone_text, "field 'mUserPhoneTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_auth_button, "field 'mUserAuthInfoButton' and method 'handleOnClickUserAuthButton'");
    target.mUserAuthInfoButton = Utils.castView(view, R.id.user_auth_button, "field 'mUserAuthInfoButton'", LinearLayout.class);
    userAuthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickUserAuthButton(v);
      }
    });
    target.mUserAuthTip = Utils.findRequiredViewAsType(source, R.id.user_auth_tip, "field 'mUserAuthTip'", TextView.class);
    target.userAuthNoLayout = Utils.findRequiredViewAsType(source, R.id.user_auth_no_layout, "field 'userAuthNoLayout'", LinearLayout.class);
    target.userSecurityRealNameText = Utils.findRequiredViewAsType(source, R.id.user_security_real_name_text, "field 'userSecurityRealNameText'", TextView.class);
    target.userIdentiNoText = Utils.findRequiredViewAsType(source, R.id.user_identi_no_text, "field 'userIdentiNoText'", TextView.class);
    target.userAuthCompleteLayout = Utils.findRequiredViewAsType(source, R.id.user_auth_complete_layout, "field 'userAuthCompleteLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_payment_method_btn, "field 'userPaymentMethodBtn' and method 'onPaymentManagementClicked'");
    target.userPaymentMethodBtn = Utils.castView(view, R.id.user_payment_method_btn, "field 'userPaymentMethodBtn'", TextView.class);
    paymentMethodButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentManagementClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_qrcode, "field 'mUserQrcodeLay' and method 'handleOnClickQrcodeView'");
    target.mUserQrcodeLay = Utils.castView(view, R.id.user_qrcode, "field 'mUserQrcodeLay'", RelativeLayout.class);
    qrcodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickQrcodeView(v);
      }
    });
    target.mQrcodeInfoTv = Utils.findRequiredViewAsType(source, R.id.user_qrcode_info, "field 'mQrcodeInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_face, "field 'mUserFaceLay' and method 'handleOnClickFaceView'");
    target.mUserFaceLay = Utils.castView(view, R.id.user_face, "field 'mUserFaceLay'", RelativeLayout.class);
    faceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClickFaceView(v);
      }
    });
    target.mFaceTipsTv = Utils.findRequiredViewAsType(source, R.id.user_face_tips, "field 'mFaceTipsTv'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mNickNameButton = null;
    target.mNickNameText = null;
    target.mUserPhoneTextView = null;
    target.mUserAuthInfoButton = null;
    target.mUserAuthTip = null;
    target.userAuthNoLayout = null;
    target.userSecurityRealNameText = null;
    target.userIdentiNoText = null;
    target.userAuthCompleteLayout = null;
    target.userPaymentMethodBtn = null;
    target.mUserQrcodeLay = null;
    target.mQrcodeInfoTv = null;
    target.mUserFaceLay = null;
    target.mFaceTipsTv = null;

    // The listeners are removed after the fields are nulled; this still works because the local
    // View references still point at the same views.
    headView.setOnClickListener(null);
    headView = null;
    nickNameButton.setOnClickListener(null);
    nickNameButton = null;
    userAuthButton.setOnClickListener(null);
    userAuthButton = null;
    paymentMethodButton.setOnClickListener(null);
    paymentMethodButton = null;
    qrcodeLayout.setOnClickListener(null);
    qrcodeLayout = null;
    faceLayout.setOnClickListener(null);
    faceLayout = null;
  }
}
