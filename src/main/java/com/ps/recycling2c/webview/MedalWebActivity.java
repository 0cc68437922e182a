/*
 * Web page activity that reacts to native requests from the page. Request 102 carries a
 * medal-and-level JSON payload: it is parsed, the medal image is loaded through Glide, and then a
 * blurred snapshot of the page is faded in over it and HomePopActivity is opened with the medal
 * and user. Other request numbers go to PageRouter. The `loading` flag is shared between initPage
 * and the Glide target's callbacks so that only one image load runs at a time. onResume hides the
 * overlay and the spinner again when the user comes back.
 */
package com.ps.recycling2c.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;
import com.ps.recycling2c.bean.resp.MedalAndLevelResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.helper.PageRouter;
import com.ps.recycling2c.home.HomePopActivity;
import com.ps.recycling2c.util.BlurUtil;
import com.ps.recycling2c.util.ShareUtils;

public class MedalWebActivity extends AgreementWebActivity {


	public static void start(Activity from, String webPageUrl) {
		Intent intent = new Intent(from, MedalWebActivity.class);
		intent.putExtra("Web_Title", "");
		intent.putExtra("Web_Url", webPageUrl);
		ActivityUtils.startActivity(from, intent, false);
	}

	private MedalAndLevelResp medalResp;
	private MedalInfo medal;
	private UserProfile userProfile;


	private View overlayView;

	@Override
	public void initWebView() {
		super.initWebView();
		overlayView = new View(this);
		// Both sizes of -1 are MATCH_PARENT, so the overlay covers the whole root layout. Added
		// last to the FrameLayout, it draws above the views already there.
		rootLayout.addView(overlayView, new FrameLayout.LayoutParams(-1,-1));
		overlayView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoadingUtils.dismissLoading();
		// Clears the blurred overlay that showMedal left visible before opening the pop-up.
		overlayView.setVisibility(View.GONE);
	}


	@Override
	protected void onDestroy() {
		LoadingUtils.dismissLoading();
		super.onDestroy();
	}

	@Override
	public void onNativeRequest(int requestNo, String params, String extra) {
		// Every request is dropped while logged out, including 102 and routed ones.
		if(!LoginChecker.getInstance().isLoggedIn()) return;
		// Requests 3 and 5 set showCloseButton and still fall through to PageRouter below.
		if(requestNo==3||requestNo==5){
			showCloseButton = true;
		}
		if (requestNo == 102) {
			medalResp = GsonHelper.getInstance().fromJson(params, MedalAndLevelResp.class);
			initPage();
		} else {
			PageRouter.navigate(this, requestNo, params);
		}
	}

	private boolean loading = false;
	private void initPage(){
		// The flag stops a second 102 from starting another load while an image request is in
		// flight. It is cleared, and the spinner closed, when the image loads or fails, or at once
		// when there is no medal to load.
		if(medalResp!=null && !loading){
			loading = true;
			LoadingUtils.showLoading(MedalWebActivity.this);
			medal = medalResp.getMedal();
			userProfile = medalResp.getUserInfo();
			if(medal!=null && imageTarget!=null){
				// When the image arrives, imageTarget runs showMedal on the background executor.
				// The page snapshot is only taken after the medal image is ready.
				Glide.with(this).load(medal.getImageUrl()).into(imageTarget);
			} else {
				loading = false;
				LoadingUtils.dismissLoading();
			}
		}
	}


	private SimpleTarget<Drawable> imageTarget = new SimpleTarget<Drawable>() {
		@Override
		public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
			AsyncTasks.AsyncExecutor.execute(2,new AsyncTasks.IDoInOtherThread(){

				@Override
				public void doInOtherThread() {
					if(medal!=null && userProfile!=null){
						showMedal(medal, userProfile);
					}
					// The success path here and onLoadFailed both close the spinner and clear
					// `loading`, so a later 102 can load again.
					LoadingUtils.dismissLoading();
					loading = false;
				}
			});
		}

		@Override
		public void onLoadFailed(@Nullable Drawable errorDrawable) {
			super.onLoadFailed(errorDrawable);
			LoadingUtils.dismissLoading();
			loading = false;
		}
	};

	private void showMedal(MedalInfo medalInfo, UserProfile userProfile){
		// Nothing is shown if the activity is already finishing.
		if(!isFinishing()){
			LoadingUtils.dismissLoading();
			Bitmap bitmap = ShareUtils.drawViewToBitmap(rootLayout);
			// If no snapshot can be drawn, neither the overlay nor the pop-up appears.
			if(bitmap==null) return;
			overlayView.setBackgroundDrawable(BlurUtil.blur(bitmap,this));
			AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
			// Fades the blurred overlay from transparent to opaque over 500 ms. The pop-up then
			// opens with no window transition, so the blur stays behind it.
			alphaAnimation.setDuration(500);
			overlayView.setAnimation(alphaAnimation);
			overlayView.setVisibility(View.VISIBLE);
			Intent intent = new Intent(this, HomePopActivity.class);
			intent.putExtra("medalInfo", medalInfo);
			intent.putExtra("user",userProfile);
			ActivityUtils.startActivity(this, intent, false);
			overridePendingTransition(0,0);
		}
	}
}
