/*
 * Shows a share panel and turns a button tap into one share action. Either constructor stores the
 * share data in fields. onClick copies those fields into a fresh ShareTask, and the social buttons
 * hand that task to billDetailTask.share with this panel as the listener. The listener callbacks
 * toast the outcome and, inside a BaseWebActivity, report 1 or 0 to the page's callShareFunc
 * script. The QR button opens a separate activity, and the save button copies mImageFilePath into
 * the system gallery. The constructors use mContentView right after super(context), so the view
 * built by onCreateContentView must already exist by then.
 */
package com.ps.recycling2c.frameworkmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.code.analytics.AnalyticsTracker;
import com.code.analytics.share.ShareListener;
import com.code.analytics.share.ShareTask;
import com.code.analytics.share.billDetailTask;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.base.BaseWebActivity;
import com.ps.recycling2c.frameworkmodule.bean.ShareParam;
import com.ps.recycling2c.frameworkmodule.sensors.bean.ShareSensorsBean;

import java.io.FileNotFoundException;

public class SharePanel extends BasePanel implements View.OnClickListener, ShareListener {
    /**
     * Starts as an empty string rather than null, and the ShareParam constructor replaces it only
     * with non-empty text; mShareTitle below works the same way.
     */
    private String mContent = "";
    private String mShareUrl;
    private String mIconUrl;
    private String mWXMiniUrl; //微信小程序分享地址
    private String mWXMiniUserName; //分享微信小程序userName
    private String mWXMiniPath; //分享微信小程序页面路径
    private String mWXMiniHDImage; //微信小程序分享高清图地址
    private String mSourcePage; //分享来自哪个页面
    private String mImageFilePath; //分享本地图片路径地址
    private String mImageUrl; //分享网络图片地址
    private String mSmsContent;  //短信分享内容
    private String mQRUrl;  //二维码url
    private String mShareTitle = "";

    /**
     * Image-only constructor: it stores the local file path and shows the save-to-gallery button
     * when that path is non-empty, while url, icon, mini-program and QR fields stay null.
     */
    public SharePanel(Context context, String path) {
        super(context);

        mImageFilePath = path;

        if (TextUtils.isEmpty(mQRUrl)) {
            //隐藏二维码
            mContentView.findViewById(R.id.share_qr_button).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mImageFilePath)) {
            mContentView.findViewById(R.id.share_save_button).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies every ShareParam field, so param must be non-null; title and content keep their empty
     * defaults when the param value is empty, and the QR and SMS buttons show only when their own
     * field has text.
     */
    public SharePanel(Context context, ShareParam param, String sourcePage) {
        super(context);

        mShareUrl = param.getShareUrl();
        if (!TextUtils.isEmpty(param.getShareTitle())) {
            mShareTitle = param.getShareTitle();
        }

        if (!TextUtils.isEmpty(param.getShareContent())) {
            mContent = param.getShareContent();
        }

        mSourcePage = sourcePage;
        mIconUrl = param.getShareIconUrl();

        mWXMiniUrl = param.getShareWXMiniUrl();
        mWXMiniUserName = param.getShareWXMiniUserName();
        mWXMiniPath = param.getShareWXMiniPath();
        mWXMiniHDImage = param.getShareWxMiniHdImageUrl();

        mImageUrl = param.getShareImageUrl();

        mSmsContent = param.getShareSmsContent();

        mQRUrl = param.getShareQRUrl();
        if (TextUtils.isEmpty(mQRUrl)) {
            //隐藏二维码
            mContentView.findViewById(R.id.share_qr_button).setVisibility(View.GONE);
        } else {
            mContentView.findViewById(R.id.share_qr_button).setVisibility(View.VISIBLE);
            // The QR button gets its click listener here rather than in onCreateContentView.
            mContentView.findViewById(R.id.share_qr_button).setOnClickListener(this);
        }

        mContentView.findViewById(R.id.share_sms_button).setVisibility(TextUtils.isEmpty(mSmsContent) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View onCreateContentView() {
        // Called by BasePanel to build the panel view; every share button routes to this class's
        // onClick, while cancel only hides the panel.
        View contentView = View.inflate(mContext, R.layout.panel_share_layout, null);
        View cancelBtn = contentView.findViewById(R.id.share_cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        contentView.findViewById(R.id.share_wx_button).setOnClickListener(this);
        contentView.findViewById(R.id.share_wx_circle_button).setOnClickListener(this);
        contentView.findViewById(R.id.share_sina_button).setOnClickListener(this);
        contentView.findViewById(R.id.share_save_button).setOnClickListener(this);
        contentView.findViewById(R.id.share_qq_button).setOnClickListener(this);
        contentView.findViewById(R.id.share_qzone_button).setOnClickListener(this);
        contentView.findViewById(R.id.share_sms_button).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // The panel closes before any branch runs, so it is gone even when an install check below
        // fails and only a toast appears.
        hidePanel();
        // A new task is built on every tap, and the cast throws ClassCastException unless the
        // panel was created with an Activity context.
        ShareTask shareTask = new ShareTask((Activity) mContext);
        shareTask.setTitle(mShareTitle);
        shareTask.setUrl(mShareUrl);
        shareTask.setIconUrl(mIconUrl);
        shareTask.setContent(mContent);

        shareTask.setWXMiniUrl(mWXMiniUrl);
        shareTask.setWXMiniUserName(mWXMiniUserName);
        shareTask.setWXMiniPath(mWXMiniPath);
        shareTask.setImageUrl(mImageUrl);
        // Only a non-empty path is passed on, so an empty one leaves the task's own image path
        // untouched.
        if (!TextUtils.isEmpty(mImageFilePath)) {
            shareTask.setImageFilePath(mImageFilePath);
        }

        shareTask.setWXMiniHDImage(mWXMiniHDImage);

        if (v.getId() == R.id.share_wx_button) {
            // Each social branch keeps the same order: check that the app for the paired platform
            // code is installed, otherwise toast and stop; then set that code and share with this
            // panel as callback. Only the two wx buttons and the sina button record an analytics
            // event afterwards.
            if (!billDetailTask.isPlatformInstalled(mContext, 3)) {
                ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_wx));
                return;
            }
            shareTask.setPlatform(3);
            billDetailTask.share(shareTask, this);

            setupSensorsStats(ShareSensorsBean.CHANNEL_WX);

        } else if (v.getId() == R.id.share_wx_circle_button) {
            if (!billDetailTask.isPlatformInstalled(mContext, 4)) {
                ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_wx));
                return;
            }

            shareTask.setPlatform(4);
            billDetailTask.share(shareTask, this);

            setupSensorsStats(ShareSensorsBean.CHANNEL_WX_CIRCLE);

        } else if (v.getId() == R.id.share_sina_button) {
            if (!billDetailTask.isPlatformInstalled(mContext, 5)) {
                ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_sina));
                return;
            }

            shareTask.setPlatform(5);
            billDetailTask.share(shareTask, this);

            setupSensorsStats(ShareSensorsBean.CHANNEL_WB);

        } else if (v.getId() == R.id.share_qq_button) {
            if (!billDetailTask.isPlatformInstalled(mContext, 1)) {
                ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_qq));
                return;
            }

            shareTask.setPlatform(1);
            billDetailTask.share(shareTask, this);

        } else if (v.getId() == R.id.share_qzone_button) {
            if (!billDetailTask.isPlatformInstalled(mContext, 1)) {
                ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_qq));
                return;
            }

            shareTask.setPlatform(2);
            billDetailTask.share(shareTask, this);

        } else if (v.getId() == R.id.share_sms_button) {
            // SMS replaces the body with mSmsContent and skips any install check.
            shareTask.setContent(mSmsContent);
            shareTask.setPlatform(6);
            billDetailTask.share(shareTask, this);

        } else if (v.getId() == R.id.share_qr_button) {
            try {
                // The QR screen is looked up by class name at run time; if that class is absent,
                // the exception is printed and nothing opens.
                Intent intent = new Intent(mContext, Class.forName("com.ps.recycling2c.share.ShareQRActivity"));
                intent.putExtra("extra_qr_code_url", mQRUrl);
                mContext.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.share_save_button) {
            try {

                // Skips saving once the activity is finishing. insertImage copies the file into
                // the gallery under the title share_image, the broadcast asks the media scanner to
                // index the path, and the success toast appears only if insertImage did not throw
                // FileNotFoundException.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), mImageFilePath, "share_image", "statistics");

                    // 最后通知图库更新
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(mImageFilePath)));

                    ToastUtils.show(mContext, ResourceUtils.getString2(R.string.share_save_image_success_tip));

                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private void setupSensorsStats(String channel) {
        // Reports the title, the channel constant, the share url and the source page given to the
        // constructor.
        AnalyticsTracker.trackShare(mShareTitle, channel, mShareUrl, mSourcePage);
    }

    @Override
    public void handleOnCancelShare(int sharePlat) {
        // Cancel and failure both report 0 to the page; only success reports 1.
        ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_cancel));
        callJSShareResult(0);
    }

    @Override
    public void handleOnShareSuccess(int sharePlat) {
        ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_success));
        callJSShareResult(1);
    }

    @Override
    public void handleOnShareFailed(int sharePlat) {
        ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_failed));
        callJSShareResult(0);
    }

    @Override
    public void handleOnShareStart(int sharePlat) {

    }

    /**
     * Builds a call such as callShareFunc(1) and runs it only when the context is a
     * BaseWebActivity that is not finishing; in any other context the result goes no further than
     * the toast.
     */
    private void callJSShareResult(int result) {
        if (mContext instanceof BaseWebActivity) {
            BaseWebActivity baseWebActivity = (BaseWebActivity) mContext;
            if (!baseWebActivity.isFinishing()) {
                baseWebActivity.evaluateJs("callShareFunc(" + result + ")");
            }
        }
    }

    public void destroy() {
        // Releases billDetailTask for this context and clears mContent, so a later onClick would
        // give the task null content.
        billDetailTask.release(mContext);
        mContent = null;
    }
}
