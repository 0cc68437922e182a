package com.ps.recycling2c.presenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.code.tool.utilsmodule.image.ImageCallbacks;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.contract.ShareView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;
import com.ps.recycling2c.frameworkmodule.update.UpdateManager;
import com.ps.recycling2c.frameworkmodule.helper.ApkInstaller;
import com.ps.recycling2c.splash.GuideActivity;
import com.ps.recycling2c.util.HostConfigDialogUtil;
import com.ps.recycling2c.util.SystemConfigManager;

import java.io.File;

/**
 * Presenter for splash screen: update check, ad display, navigation logic.
 */
public class SplashPresenter extends BasePresenter<ShareView.SharePresenter> implements ShareView {

    /**
     * Message codes for the handler: MSG_FINISH leaves the splash, MSG_JUMP chooses between
     * navigating and showing the ad, and MSG_COUNTDOWN ticks the ad timer once per second.
     */
    private static final int MSG_FINISH = 0;
    private static final int MSG_JUMP = 1;
    private static final int MSG_COUNTDOWN = 2;

    private boolean adLoaded = false;
    //强制更新标志
    private boolean forceUpdate = false;
    private boolean adClicked = false;
    private boolean skipClicked = false;
    private boolean finished = false;

    /**
     * MSG_FINISH acts only when both timeUp and canNavigate are true. timeUp is set once system
     * config has loaded, and canNavigate once there is nothing more to show.
     */
    private boolean timeUp = false;
    private boolean canNavigate = false;
    private boolean imageCached = false;
    /**
     * Seconds left on the ad countdown. It stays -1 until an ad sets it from its ratio field.
     */
    private float countdownSeconds = -1;

    private ShareView.ShareInfo adModel;
    private File imageFile;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message message) {
            super.handleMessage(message);
            if (message.what == MSG_FINISH) {
                // Once the splash has finished after an ad click, later finish messages are
                // ignored.
                if (finished && adClicked) {
                    return;
                }
                // Finishing waits for both flags, so whichever of config loading and ad or guide
                // handling ends last is the one that leaves the screen.
                if (!timeUp || !canNavigate) {
                    return;
                }
                model.shareToFriends();
                finished = true;
                // Drop every pending message so that a queued tick or jump cannot act after the
                // screen has been left.
                if (handler != null) {
                    handler.removeMessages(MSG_FINISH);
                    handler.removeMessages(MSG_JUMP);
                    handler.removeMessages(MSG_COUNTDOWN);
                }
            } else if (message.what == MSG_JUMP) {
                removeMessages(MSG_JUMP);
                navigateOrShowAd();
            } else if (message.what == MSG_COUNTDOWN) {
                if (model.getTitleView() == null || model.getContext() == null) {
                    return;
                }
                // With a start of 3, the label shows 3, 2 and 1 one second apart, and the fourth
                // tick takes the else branch. A fractional start is truncated for display: 2.5
                // shows 2, 1, 0.
                if (countdownSeconds > 0) {
                    model.getTitleView().setText(model.getContext().getString(R.string.string_splash_countdown, String.valueOf((int) countdownSeconds)));
                    countdownSeconds--;
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                    // After an ad click, the automatic exit is skipped and leaving is handled by
                    // onReturn.
                    if (!adClicked) {
                        model.shareToFriends();
                    }
                    removeMessages(MSG_COUNTDOWN);
                }
            }
        }
    };

    private UpdateManager updateManager;
    private SystemConfigManager systemConfigManager;

    public SplashPresenter(final ShareView.SharePresenter view) {
        super(view);
        updateManager = new UpdateManager(model.getContext());
        systemConfigManager = new SystemConfigManager(model.getContext());
    }

    @Override
    public void start() {
        checkForUpdate();
    }

    /**
     * If the splash finished or the ad was opened, leave now. Otherwise, if a downloaded file was
     * installed before, install it again and keep whether that succeeded.
     */
    @Override
    public void onReturn() {
        if (finished || adClicked) {
            model.shareToFriends();
            finished = true;
        } else {
            if (imageCached) {
                imageCached = ApkInstaller.install(model.getContext(), imageFile);
            }
        }
    }

    public void checkForUpdate() {
        // The update check starts only from the host config callback.
        HostConfigDialogUtil.checkHostConfig(model.getContext(), this::runUpdateCheck);
    }

    private void runUpdateCheck() {
        updateManager.addStatusListener(new UpdateManager.UpdateStatusListener() {
            @Override
            public void onCheckStart() {
                UpdateHelper.apkReady = true;
            }

            @Override
            public void onLoading(boolean changed) {
                onUpdateDone();
            }

            @Override
            public void onMustUpdate(boolean isForceUpdate) {
                // A new version cancels any pending finish, so the splash does not leave while the
                // update is offered.
                forceUpdate = isForceUpdate;
                if (handler != null) {
                    handler.removeMessages(MSG_FINISH);
                }
            }
        });

        updateManager.addCallback(new UpdateManager.UpdateCallback() {
            @Override
            public void onDismissed() {
                // Under a forced update, dismissing the dialog calls shareToWechat instead of
                // continuing the splash flow.
                if (forceUpdate) {
                    model.shareToWechat();
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_JUMP);
                    }
                }
            }

            @Override
            public void onExit() {
                model.shareToWechat();
            }

            @Override
            public void onDownloaded(File file) {
                // Kept so that onReturn can install the same file again.
                imageFile = file;
                imageCached = ApkInstaller.install(model.getContext(), file);
            }
        });

        updateManager.checkUpdate(true, false);
    }

    private void onUpdateDone() {
        // System config loads only after the update check; its completion sets timeUp.
        systemConfigManager.load(this::onTimeUp);
    }

    private void onTimeUp() {
        timeUp = true;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_FINISH);
        }
    }

    private void navigateOrShowAd() {
        // When the guide must be shown, no ad is considered and navigation is allowed at once.
        if (GuideActivity.needShowGuide() && handler != null) {
            canNavigate = true;
            handler.sendEmptyMessage(MSG_FINISH);
            return;
        }

        if (handler != null) {
            // Drop any pending finish while the ad decision is made.
            handler.removeMessages(MSG_FINISH);
        }

        String adJson = SpUtil.getString("PREF_SPLASH_AD");
        // The ad is shown at most once, only while the splash is not finished, and only when
        // stored ad JSON exists. In every other case navigation is allowed.
        if (finished || adLoaded || !StringUtils.isNotEmpty(adJson)) {
            canNavigate = true;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_FINISH);
            }
        } else {
                adLoaded = true;
                adModel = GsonHelper.getInstance().fromJson(adJson, ShareView.ShareInfo.class);
                // The countdown length comes from the ad's ratio field.
                countdownSeconds = adModel.ratio;
                model.bindAd(adModel);
                showAd();
        }
    }

    private void showAd() {
        // The method returns without loading the image if either view is missing.
        if (model.getQrImageView() == null || model.getTitleView() == null) {
            return;
        }
        ImageLoader.getInstance().load(model.getContext(), adModel.content, 0, new ImageCallbacks.ImageLoadCallback() {
            @Override
            public void onLoaded(Drawable drawable) {
                // The image may arrive after finishing or after onDestroy has nulled the handler;
                // in either case it is ignored.
                if (adModel == null || handler == null || finished) {
                    return;
                }
                model.loadShare();
                model.getQrImageView().setImageDrawable(drawable);
                model.getQrImageView().setOnClickListener(view -> onAdClick(view));
                model.getTitleView().setOnClickListener(view -> onSkipClick(view));
                startCountdown();
            }

            private void onAdClick(final View view) {
                // A click counts only when the login check passes, and only the first click
                // counts. Ads without an imageUrl ignore clicks.
                if (!LoginChecker.getInstance().check() || adClicked) {
                    return;
                }
                if (adModel == null || TextUtils.isEmpty(adModel.imageUrl)) {
                    return;
                }
                adClicked = true;
                model.fetchShare(adModel.title, adModel.imageUrl);
            }

            private void onSkipClick(final View view) {
                // Skip stops the countdown and allows an immediate finish. Only the first skip
                // counts.
                if (!LoginChecker.getInstance().check() || skipClicked) {
                    return;
                }
                handler.removeMessages(MSG_COUNTDOWN);
                skipClicked = true;
                canNavigate = true;
                handler.sendEmptyMessage(MSG_FINISH);
            }

            @Override
            public void onFailed() {
                // A failed image load falls back to plain navigation.
                canNavigate = true;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_FINISH);
                }
            }
        });
    }

    private void startCountdown() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Nulling the handler makes the null checks in late callbacks skip posting.
        if (handler != null) {
            handler.removeMessages(MSG_FINISH);
            handler.removeMessages(MSG_JUMP);
            handler.removeMessages(MSG_COUNTDOWN);
            handler = null;
        }
        if (systemConfigManager != null) {
            systemConfigManager.release();
        }
        if (updateManager != null) {
            updateManager.release();
        }
    }
}
