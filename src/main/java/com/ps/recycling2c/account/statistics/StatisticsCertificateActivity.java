/*
 * Shows a donation certificate screen built from the UserStatisticsBean passed in the launching
 * intent, and lets the user save it as an image or share it. onCreate reads the bean, fills in the
 * name and the coloured body text, and renders a QR bitmap. The saved image is built from those
 * same three values in an off-screen ShareCertificateView. Sharing needs a saved file first: the
 * first share click saves and then shares from the save callback, while later clicks reuse
 * savedImagePath. Share outcomes come back through the ShareResultListener callbacks as toasts,
 * and the QR bitmap is recycled in onDestroy.
 */
package com.ps.recycling2c.account.statistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.AnalyticsTracker;
import com.code.analytics.share.ShareBuilder;
import com.code.analytics.share.ShareHelper;
import com.code.analytics.share.ShareResultListener;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.statistics.bean.UserStatisticsBean;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.sensors.bean.ShareSensorsBean;
import com.ps.recycling2c.util.QrCodeGenerator;
import com.ps.recycling2c.util.ShareUtils;

public class StatisticsCertificateActivity extends BaseActivity implements ShareResultListener {
	
	@BindView(R.id.frame_certificate_lay)
	RelativeLayout mCertificateLay;
	@BindView(R.id.title_tv)
	TextView mNameTv;
	@BindView(R.id.content_tv)
	TextView mContentTv;
	@BindView(R.id.qr_code)
	ImageView mQrcodeIv;
	
	/**
	 * Read once in onCreate from the "INTENT_EXTRA_DATA" extra; the name and the counts used later
	 * all come from it.
	 */
	private UserStatisticsBean statisticsBean;
	/**
	 * Kept so the saved image can embed the same QR code as the screen; recycled and set to null
	 * in onDestroy.
	 */
	private Bitmap qrBitmap;
	/**
	 * Built once in bindCertificateText and reused for the saved image, so the screen and the file
	 * show the same styled text.
	 */
	private SpannableStringBuilder certificateText;
	/**
	 * Empty until the first successful save; shareCertificate checks it to decide whether a save
	 * must run before sharing.
	 */
	private String savedImagePath;
	
	@Override
	protected String getTitleContent() {
		return "爱心证书";
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.activity_statistics_certificate;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setImmersiveStatusBar(true, Color.TRANSPARENT, false);
		// The title bar is hidden, so the only way back shown here is the close_iv button handled
		// in onEventClick.
		setTitleBarVisible(false);
		// UserInfoItem puts the bean under this same key, so both sides must keep the key and the
		// UserStatisticsBean type in step.
		statisticsBean = (UserStatisticsBean) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
		mNameTv.setText(statisticsBean.getNickName());
		// Must run after statisticsBean is set, because the body text includes the donation count.
		bindCertificateText();
		loadQrCode(statisticsBean.getQrLoveCertificate());
	}
	
	/**
	 * 爱心证书正文描述文本
	 */
	private void bindCertificateText() {
		// Each appended piece is paired with a colour: dark grey for plain wording, amber for the
		// project name and the count. For example, a welfare count of "5" reads "您已累计捐赠5次" with
		// the 5 in amber.
		certificateText = SpanBuilder.from("")
				.append("感谢您参与").setForegroundColor(Color.parseColor("#333333"))
				.append("示例公益项目").setForegroundColor(Color.parseColor("#FFBF00"))
				.append(" ，开启物与爱的循环。您已累计捐赠").setForegroundColor(Color.parseColor("#333333"))
				.append(statisticsBean.getWelfareNum()).setForegroundColor(Color.parseColor("#FFBF00"))
				.append("次，您所捐赠的爱心资金，将会按照公正、透明的原则支持公益项目。").setForegroundColor(Color.parseColor("#333333"))
				.create();
		mContentTv.setText(certificateText);
	}
	
	/**
	 * 生成二维码
	 */
	private void loadQrCode(String url) {
		// A null or empty URL falls back to a fixed address, so the QR code is never built from
		// empty content; the bitmap is 200 by 200.
		qrBitmap = QrCodeGenerator.createQrCodeWithoutLogo(this, StringUtils.isEmpty(url) ? "https://www.company.example/static/discovery" : url, 200, 200);
		mQrcodeIv.setImageBitmap(qrBitmap);
	}
	
	@OnClick({R.id.share_wx_button, R.id.share_wx_circle_button, R.id.share_save_button, R.id.close_iv})
	void onEventClick(View view) {
		// Both share buttons pass their own id, which shareToWeChat later uses to pick the
		// platform. The save button also passes its id, so the save callback shows a toast instead
		// of sharing.
		switch (view.getId()) {
			case R.id.share_wx_button:
			case R.id.share_wx_circle_button:
				shareCertificate(view.getId());
				break;
			case R.id.share_save_button:
				saveCertificateImage(view.getId());
				break;
			case R.id.close_iv:
				finish();
				break;
			default:
		}
	}
	
	/**
	 * 分享图片
	 */
	private void shareCertificate(int viewId) {
		// On the first share click no file exists yet, so the image is saved first and onSuccess
		// continues to shareToWeChat with the same id.
		if (StringUtils.isEmpty(savedImagePath)) {
			saveCertificateImage(viewId);
		} else {
			shareToWeChat(viewId);
		}
	}
	
	/**
	 * 保存到相册
	 */
	private void saveCertificateImage(final int viewId) {
		// Does nothing once the screen is finishing, so no save starts whose callback would reach
		// a closing activity.
		if (mContext == null || ((Activity) mContext).isFinishing()) {
			return;
		}
		// The image is drawn from a separate off-screen view built from the same name, text and QR
		// bitmap, not from the visible layout.
		ShareCertificateView containerLayout = new ShareCertificateView(this, statisticsBean.getNickName(), certificateText, qrBitmap);
		ShareUtils.saveViewImage(this, containerLayout, "statistics_data_1.png", -1.0F, new ShareUtils.ShareCallback() {
			@Override
			public void onSuccess(String filePath) {
				try {
					savedImagePath = filePath;
					// Inserts the file into the media store and then broadcasts a scan request so
					// the gallery lists the new image.
					MediaStore.Images.Media.insertImage(mContext.getContentResolver(), savedImagePath, "share_image", "statistics");
					mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(savedImagePath)));
					// The id chooses the follow-up: a share button goes straight on to sharing,
					// and the save button only confirms with a toast.
					if (viewId == R.id.share_wx_button || viewId == R.id.share_wx_circle_button) {
						shareToWeChat(viewId);
					} else {
						ToastUtils.show(mContext, ResourceUtils.getString2(R.string.share_save_image_success_tip));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure() {
			}
		});
	}
	
	/**
	 * Every text and URL field is set to an empty string so the share carries only the image; the
	 * image path is set only when it is non-empty.
	 */
	private ShareBuilder createShareBuilder(String imagePath) {
		ShareBuilder shareBuilder = new ShareBuilder((Activity) mContext);
		shareBuilder.setTitle("");
		shareBuilder.setUrl("");
		shareBuilder.setText("");
		shareBuilder.setTitleUrl("");
		shareBuilder.setSiteUrl("");
		shareBuilder.setSite("");
		shareBuilder.setComment("");
		shareBuilder.setImageUrl("");
		if (!TextUtils.isEmpty(imagePath)) {
			shareBuilder.setImagePath(imagePath);
		}
		shareBuilder.setMusicUrl("");
		return shareBuilder;
	}
	
	private void shareToWeChat(int clickViewId) {
		// Each button checks installation with the same platform code it then passes to
		// setPlatform: 3 for share_wx_button and 4 for share_wx_circle_button. The analytics event
		// is reported as soon as the share starts, before any result callback.
		if (clickViewId == R.id.share_wx_button) {
			if (ShareHelper.isInstalled(mContext, 3)) {
				ShareBuilder shareBuilder = createShareBuilder(savedImagePath);
				shareBuilder.setPlatform(3);
				ShareHelper.share(shareBuilder, this);
				reportShareEvent(ShareSensorsBean.CHANNEL_WX);
			} else {
				ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_wx));
			}
		} else if (clickViewId == R.id.share_wx_circle_button) {
			if (ShareHelper.isInstalled(mContext, 4)) {
				ShareBuilder shareBuilder = createShareBuilder(savedImagePath);
				shareBuilder.setPlatform(4);
				ShareHelper.share(shareBuilder, this);
				reportShareEvent(ShareSensorsBean.CHANNEL_WX_CIRCLE);
			} else {
				ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_wx));
			}
		}
	}
	
	/**
	 * 上报分享事件
	 */
	private void reportShareEvent(String channel) {
		// The event name is fixed; only the channel argument changes between the two share
		// buttons.
		AnalyticsTracker.track("爱心证书分享", channel, "", "");
	}
	
	/**
	 * The type argument is not used, so each result shows the same toast whichever platform was
	 * chosen.
	 */
	@Override
	public void handleOnCancelShare(int type) {
		ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_cancel));
	}
	
	@Override
	public void handleOnShareSuccess(int type) {
		ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_success));
	}
	
	@Override
	public void handleOnShareFailed(int type) {
		ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_failed));
	}
	
	@Override
	public void handleOnShareStart(int type) {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check guards against a bitmap that was never created; clearing the field stops
		// anything from drawing a recycled bitmap.
		if (qrBitmap != null) {
			qrBitmap.recycle();
			qrBitmap = null;
		}
	}
}
