/*
 * Shows a full-screen pop-up that celebrates either a level upgrade or a newly earned medal, then
 * offers ways to share it. The launch intent supplies the data: the level extra is read first, and
 * the medal extra is read only when there is no level. The page animates the badge, ring light and
 * particle GIF, then fades and slides in the title, close button and share controls. A share tap
 * stores the chosen platform in shareHandler. Then one Glide target loads the badge and the avatar
 * in turn, a card is drawn off the main thread and saved as a PNG, and the image is either shared
 * or added to the gallery.
 */
package com.ps.recycling2c.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.code.share.core.ShareAction;
import com.code.share.core.ShareListener;
import com.code.share.core.ShareManager;
import com.code.tool.utilsmodule.image.transform.CircleTransform;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.anim.ElasticOutInterpolator;
import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.ShareUtils;
import com.ps.recycling2c.view.MedalShareView;
import com.ps.recycling2c.view.ShiningImageView;
import com.ps.recycling2c.webview.MedalWebActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.FileNotFoundException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Besides driving the pop-up, the activity is the ShareListener passed to ShareManager.share, so
 * the handle* callbacks below report the outcome of a share it started.
 */
public class HomePopActivity extends BaseActivity implements ShareListener
{
    /**
     * Intent keys read in onCreate. A caller sends the level extra or the medal extra, and the
     * medal one is ignored whenever a level is present.
     */
    public static final String LEVEL_INFO_EXTRA = "levelInfo";
    public static final String MEDAL_INFO_EXTRA = "medalInfo";
    public static final String USER_EXTRA = "user";
    public static final String MULTI_MEDAL_EXTRA = "multiMedal";

    /**
     * Platform value that means save the card to the gallery instead of sharing it. The download
     * button sets it and saveAndShare checks for it.
     */
    private static final int NO_SHARE_TYPE = -1;

    private LevelInfo levelInfo;
    private MedalInfo medalInfo;
    private UserProfile userProfile;

    private ShareAction shareHandler;

    /**
     * Filled in order by imageTarget: the badge drawable first, then the avatar. A null value
     * means that step has not finished. loadShareImage resets both to null before each share.
     */
    private Drawable shareBackground;
    private Drawable shareAvatar;
    /**
     * When true and a medal is shown, the page shows the see-more link instead of the divider and
     * hides the share buttons.
     */
    private boolean isMultiMedal = false;
    @BindView(R.id.page_close_btn)
    ImageView shareCloseBtn;
    @BindView(R.id.background_blur)
    FrameLayout backgroundBlur;
    @BindView(R.id.img_bg_ring_light_level)
    ImageView ringLightLevel;
    @BindView(R.id.icon_bg_big_level)
    ShiningImageView iconLevel;
    @BindView(R.id.img_bg_ring_light_medal)
    ImageView ringLightMedal;
    @BindView(R.id.icon_bg_big_medal)
    ShiningImageView iconMedal;
    @BindView(R.id.particle_medal)
    GifImageView particleMedal;
    @BindView(R.id.particle_level)
    GifImageView particleLevel;
    @BindView(R.id.medal_frame_view)
    FrameLayout medalFrameView;
    @BindView(R.id.tv_share_title)
    TextView shareTitle;
    @BindView(R.id.tv_share_sub_title)
    TextView shareSubTitle;
    @BindView(R.id.share_divider)
    LinearLayout shareDivider;
    @BindView(R.id.ll_btn_cat_more)
    LinearLayout llBtnCatMore;
    @BindView(R.id.share_date)
    TextView shareDate;
    @BindView(R.id.share_btn_wechat)
    ImageView shareWechat;
    @BindView(R.id.share_btn_pengyq)
    ImageView sharePengyq;
    @BindView(R.id.share_btn_weibo)
    ImageView shareWeibo;
    @BindView(R.id.share_btn_download)
    ImageView shareDownload;
    @BindView(R.id.share_panel)
    LinearLayout sharePanel;

    @Override
    protected String getTitleContent()
    {
        return getString(R.string.home_pop_title);
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_home_pop_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupTranslucentStatusBar();
        setupHideTitleBar();
        // Leaves levelInfo and medalInfo both null when the intent lacks these extras, and the
        // page then closes at the end of onCreate.
        Intent intent = getIntent();
        if (null != intent)
        {
            levelInfo = (LevelInfo) intent.getSerializableExtra(LEVEL_INFO_EXTRA);
            if (null == levelInfo)
            {
                medalInfo = (MedalInfo) intent.getSerializableExtra(MEDAL_INFO_EXTRA);
            }
            userProfile = (UserProfile) intent.getSerializableExtra(USER_EXTRA);
            isMultiMedal = intent.getBooleanExtra(MULTI_MEDAL_EXTRA, false);
        }
        if (null != levelInfo)
        {
            shareDate.setText(levelInfo.getDate());
            shareTitle.setText(getResources().getString(R.string.string_pop_upgrade, levelInfo.getName()));
            // A level upgrade has no explanation text, so the subtitle starts hidden here. Only
            // the medal branch sets subtitle text.
            shareSubTitle.setVisibility(View.INVISIBLE);
            Glide.with(HomePopActivity.this).load(levelInfo.getImageUrl()).into(iconLevel);
        } else if (null != medalInfo)
        {
            shareDate.setText(medalInfo.getDate());
            shareTitle.setText(medalInfo.getName());
            shareSubTitle.setText(medalInfo.getExplain());
            Glide.with(HomePopActivity.this).load(medalInfo.getImageUrl()).into(iconMedal);
        }
        // Runs before either animation so every label and button starts invisible.
        // animateShareViewsIn makes them visible again one by one.
        hideShareViews();
        if (null != levelInfo)
        {
            playLevelAnimation();
        } else if (null != medalInfo)
        {
            playMedalAnimation();
        } else
        {
            // Neither a level nor a medal arrived, so there is nothing to show and the page closes
            // at once.
            finish();
        }
    }

    /**
     * Left empty on purpose so the back key does nothing. The page can close only through the
     * close button or the see-more link.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        adjustLayoutForScreen();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses any loading indicator left open by an unfinished share, and releases the share
        // manager's hold on this activity before teardown.
        LoadingUtils.dismissLoading();
        ShareManager.release(this);
        super.onDestroy();
        if (null != iconMedal)
        {
            iconMedal = null;
        }
        if (null != iconLevel)
        {
            iconLevel = null;
        }
    }

    /**
     * Pushes the medal frame and both badge icons down on tall screens and up on short ones, with
     * 592dp as the height where no shift happens. For a 740dp screen: 2 × (740 − 592) / 3 = 98.67,
     * truncated to 98dp, then converted to pixels. For a 560dp screen the result is −21.33, which
     * truncates toward zero to −21dp. The offset is added to the current top margin rather than
     * replacing it. It is called from onAttachedToWindow, after the views are laid out with their
     * XML margins.
     */
    private void adjustLayoutForScreen()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float dpHeight = DensityUtil.px2dp(this, dm.heightPixels);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) medalFrameView.getLayoutParams();
        int height = (int) (2.0F * (float) (dpHeight - 592) / 3L);
        height = DensityUtil.dp2px(this, height);
        layoutParams.topMargin += height;
        medalFrameView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) iconMedal.getLayoutParams();
        layoutParams1.topMargin += height;
        iconMedal.setLayoutParams(layoutParams1);
        layoutParams1 = (FrameLayout.LayoutParams) iconLevel.getLayoutParams();
        layoutParams1.topMargin += height;
        iconLevel.setLayoutParams(layoutParams1);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        LoadingUtils.dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, which needs it to finish shares that return
        // through another app.
        UMShareAPI.get(HomePopActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    private void hideShareViews()
    {
        ringLightLevel.setVisibility(View.INVISIBLE);
        ringLightMedal.setVisibility(View.INVISIBLE);
        shareWechat.setVisibility(View.INVISIBLE);
        sharePengyq.setVisibility(View.INVISIBLE);
        shareWeibo.setVisibility(View.INVISIBLE);
        shareDownload.setVisibility(View.INVISIBLE);
        // The see-more row is GONE, not INVISIBLE, so it takes no space unless animateShareViewsIn
        // fades it in for the multi-medal case.
        llBtnCatMore.setVisibility(View.GONE);
        shareTitle.setVisibility(View.INVISIBLE);
        shareSubTitle.setVisibility(View.INVISIBLE);
        shareDivider.setVisibility(View.INVISIBLE);
        shareCloseBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Timeline: the medal shrinks from 3.5× to 0.9× over 300ms, rebounds to 1.0× over 100ms, then
     * wobbles 1dp around its position for 200ms. The follow-up effects are tied to the end of the
     * rebound, at about 400ms, so they begin while the wobble is still running.
     */
    private void playMedalAnimation()
    {
        particleLevel.setVisibility(View.GONE);
        particleMedal.setVisibility(View.VISIBLE);
        iconLevel.setVisibility(View.GONE);
        iconMedal.setVisibility(View.VISIBLE);
        // The ring light runs its own AnimatorSet in parallel with the badge animation below.
        playRingLight(true);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(iconMedal, "scaleX", 3.5f, 0.9f).setDuration(300);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(iconMedal, "scaleY", 3.5f, 0.9f).setDuration(300);
        ObjectAnimator animatorX_r = ObjectAnimator.ofFloat(iconMedal, "scaleX", 0.9f, 1.0f).setDuration(100);
        ObjectAnimator animatorY_r = ObjectAnimator.ofFloat(iconMedal, "scaleY", 0.9f, 1.0f).setDuration(100);
        animatorX.setInterpolator(new AccelerateInterpolator());
        animatorY.setInterpolator(new AccelerateInterpolator());
        animatorX_r.setInterpolator(new AccelerateInterpolator());
        animatorY_r.setInterpolator(new AccelerateInterpolator());
        int px1 = DensityUtil.dp2px(this, 1.0f);
        // Both axes go 0 → +1dp → 0 → −1dp → 0 over the same 200ms. X and Y have opposite signs,
        // so the icon jitters diagonally.
        ObjectAnimator objectAnimator_e = ObjectAnimator.ofFloat(iconMedal,"translationX",0.0f,px1,0.0f,-px1,0.0f).setDuration(200);
        ObjectAnimator objectAnimator_e1 = ObjectAnimator.ofFloat(iconMedal,"translationY",0.0f,-px1,0.0f,px1,0.0f).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.play(animatorX_r).with(animatorY_r).after(animatorX);
        animatorSet.play(objectAnimator_e).with(objectAnimator_e1).after(animatorX_r);
        animatorX_r.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The cast needs the particle view's drawable to be a GifDrawable, as supplied by
                // the layout. A loop count of 1 plays the burst once.
                GifDrawable gifDrawable = (GifDrawable) particleMedal.getDrawable();
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
                iconMedal.startShining();
                animateShareViewsIn();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animatorSet.start();
    }

    /**
     * Timeline, all on the level icon: a 170ms pop from 0.1× to 1.2× while rising 1dp, a 25ms
     * settle to 1.0×, a 25ms squash to 0.9× with a 1dp shift, a 50ms return to 1.0×, and two final
     * 25ms translationY steps that end at 0. That is about 295ms in total. Each group is chained
     * with after() on the first animator of the group before it.
     */
    private void playLevelAnimation()
    {
        particleMedal.setVisibility(View.GONE);
        particleLevel.setVisibility(View.VISIBLE);
        iconMedal.setVisibility(View.GONE);
        iconLevel.setVisibility(View.VISIBLE);
        int px = DensityUtil.dp2px(this, 1.0f);
        this.playRingLight(false);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(iconLevel, "scaleX", 0.1f, 1.2f).setDuration(170);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(iconLevel, "scaleY", 0.1f, 1.2f).setDuration(170);
        oa1.setInterpolator(new AccelerateInterpolator());
        oa2.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(iconLevel,"translationY",0.0f,-px).setDuration(170);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(iconLevel, "scaleX", 1.2f, 1.0f).setDuration(25);
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(iconLevel, "scaleY", 1.2f, 1.0f).setDuration(25);
        ObjectAnimator oa6 = ObjectAnimator.ofFloat(iconLevel,"translationY",-px,px).setDuration(25);
        ObjectAnimator oa7 = ObjectAnimator.ofFloat(iconLevel, "scaleX", 1.0f, 0.9f).setDuration(25);
        ObjectAnimator oa8 =ObjectAnimator.ofFloat(iconLevel,"scaleY",1.0f, 0.9f).setDuration(25);
        ObjectAnimator oa9 = ObjectAnimator.ofFloat(iconLevel,"translationX",0.0f,-px).setDuration(25);
        ObjectAnimator oa10 =ObjectAnimator.ofFloat(iconLevel,"translationY",px,-px).setDuration(25);
        ObjectAnimator oa11 =  ObjectAnimator.ofFloat(iconLevel, "scaleX", 0.9f, 1.0f).setDuration(50);
        ObjectAnimator oa12 = ObjectAnimator.ofFloat(iconLevel, "scaleY", 0.9f, 1.0f).setDuration(50);
        ObjectAnimator oa13 = ObjectAnimator.ofFloat(iconLevel, "translationY", 0.0f, px).setDuration(50);
        ObjectAnimator oa14 = ObjectAnimator.ofFloat(iconLevel, "translationY", -px, 0.0f).setDuration(25);
        ObjectAnimator oa15 = ObjectAnimator.ofFloat(iconLevel, "translationY",px,0.0f).setDuration(25);
        AnimatorSet set = new AnimatorSet();
        set.play(oa1).with(oa2).with(oa3);
        // The particle GIF and the share views start when the first 170ms pop ends, not when the
        // whole sequence ends. This GIF keeps its own loop count, unlike the medal one, which is
        // set to 1.
        oa1.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                GifDrawable gifDrawable = (GifDrawable) particleLevel.getDrawable();
                gifDrawable.start();
                animateShareViewsIn();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        set.play(oa4).with(oa5).with(oa6).after(oa1);
        set.play(oa7).with(oa8).with(oa9).with(oa10).after(oa4);
        set.play(oa11).with(oa12).with(oa13).after(oa7);
        set.play(oa14).with(oa15).after(oa11);
        set.start();
    }

    /**
     * The ring grows from 0.1× to full size over 200ms, then turns to −50° over 70ms. When the set
     * ends, it hands the ring to the view animation in R.anim.anim_round_rotate, played with a
     * linear interpolator.
     */
    private void playRingLight(boolean isMedal)
    {
        View ringLight;
        if(isMedal) {
            ringLight = ringLightMedal;
        }else{
            ringLight = ringLightLevel;
        }
        ObjectAnimator ringLightX = ObjectAnimator.ofFloat(ringLight, "scaleX", 0.1f, 1.0f).setDuration(200);
        ObjectAnimator ringLightY = ObjectAnimator.ofFloat(ringLight, "scaleY", 0.1f, 1.0f).setDuration(200);
        ObjectAnimator ringLightRotate = ObjectAnimator.ofFloat(ringLight, "rotation",0f,-50f).setDuration(70);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(ringLightX).with(ringLightY);
        animationSet.play(ringLightRotate).after(ringLightX);
        animationSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // The ring was hidden by hideShareViews. Showing it only when the set starts keeps
                // it from appearing at full size before the scale-up.
                ringLight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                Animation animation1 = AnimationUtils.loadAnimation(HomePopActivity.this, R.anim.anim_round_rotate);
                animation1.setInterpolator(new LinearInterpolator());
                if (null != animation1)
                    ringLight.startAnimation(animation1);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animationSet.start();
    }

    /**
     * Stagger: the title starts at once; the subtitle, the divider or see-more link, and the close
     * button start at 100ms; the share buttons rise at 200, 300, 400 and 500ms. The multi-medal
     * check appears twice so that one medal-and-multi case gets the link and no buttons, and every
     * other case gets the divider and buttons.
     */
    private void animateShareViewsIn()
    {
        fadeInView(shareTitle, 0);
        fadeInView(shareSubTitle, 100);
        if (isMultiMedal && medalInfo != null)
        {
            fadeInView(llBtnCatMore, 100);
        } else
        {
            fadeInView(shareDivider, 100);
        }
        fadeInView(shareCloseBtn, 100);
        // share buttons are not shown when several medals were gained at once
        if(!(isMultiMedal&& medalInfo != null)) {
            slideUpView(shareWechat, 200);
            slideUpView(sharePengyq, 300);
            slideUpView(shareWeibo, 400);
            slideUpView(shareDownload, 500);
        }
    }

    /**
     * The view is made VISIBLE only from the update listener, once the animator has started. It
     * stays hidden for the whole start delay and then fades from alpha 0 to 1 over
     * ObjectAnimator's default duration.
     */
    private void fadeInView(final View view, int startDelay)
    {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.addUpdateListener(animation -> {
            if (animation.isStarted())
            {
                view.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    /**
     * The view rises from 200px below its place to 0. The elastic interpolator makes it overshoot
     * and settle. Visibility is switched on the same way as in fadeInView, so delayed buttons stay
     * hidden until their turn.
     */
    private void slideUpView(final View view, int startDelay)
    {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationY", 200, 0.0f);
        translationAnim.setInterpolator(new ElasticOutInterpolator(0.7f));
        translationAnim.setStartDelay(startDelay);
        translationAnim.addUpdateListener(animation -> {
            if (animation.isStarted())
            {
                view.setVisibility(View.VISIBLE);
            }
        });
        translationAnim.start();
    }

    @OnClick(R.id.page_close_btn)
    public void onViewCloseButtonClicked()
    {
        ActivityUtils.finishActivity(HomePopActivity.this);
        // Passing 0 for both transitions closes the pop-up with no exit animation.
        overridePendingTransition(0, 0);
    }

    @OnClick({R.id.share_btn_wechat, R.id.share_btn_pengyq, R.id.share_btn_weibo, R.id.share_btn_download})
    public void onViewShareClicked(View view)
    {
        // Without a login the tap is ignored and no share flow starts.
        if (!LoginChecker.getInstance().isLoggedIn())
        {
            return;
        }
        // A fresh ShareAction replaces the previous one on every tap, even when an install check
        // below then returns early. Each branch passes the same code to isInstalled and
        // setPlatform.
        shareHandler = new ShareAction(HomePopActivity.this);
        switch (view.getId())
        {
            case R.id.share_btn_wechat:
                if (!ShareManager.isInstalled(mContext, 3))
                {
                    ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_wx));
                    return;
                }
                shareHandler.setPlatform(3);
                break;
            case R.id.share_btn_pengyq:
                if (!ShareManager.isInstalled(mContext, 4))
                {
                    ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_wx));
                    return;
                }
                shareHandler.setPlatform(4);
                break;
            case R.id.share_btn_weibo:
                if (!ShareManager.isInstalled(mContext, 1))
                {
                    ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_install_qq));
                    return;
                }
                shareHandler.setPlatform(1);
                break;
            // Saving to the gallery needs no installed app, so this branch skips the install
            // check.
            case R.id.share_btn_download:
                shareHandler.setPlatform(NO_SHARE_TYPE);
                break;
            default:
                break;
        }
        // Starts the asynchronous chain: badge image, then avatar, then card composition, then
        // share or save.
        loadShareImage();
    }

    @OnClick(R.id.ll_btn_cat_more)
    public void onViewCatMoreClicked()
    {
        // Like the share buttons, the see-more link does nothing for a logged-out user. With an
        // empty configured URL, the tap does nothing and the page stays open.
        if (!LoginChecker.getInstance().isLoggedIn())
        {
            return;
        }
        String url = AppConfig.getInstance().getMedalUrl();
        if (!TextUtils.isEmpty(url))
        {
            MedalWebActivity.start(this, url);
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    public void handleOnCancelShare(int shareType)
    {
        // The share SDK callbacks only show a toast. None of them closes the page or changes its
        // state.
        ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_cancel));
    }

    @Override
    public void handleOnShareSuccess(int shareType)
    {
        ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_success));
    }

    @Override
    public void handleOnShareFailed(int shareType)
    {
        showShareFailed();
    }

    @Override
    public void handleOnShareStart(int shareType)
    {
    }

    /**
     * Shows the loading indicator for the whole chain. Every failure path ends in showShareFailed,
     * which dismisses it. The medal is checked first, but onCreate fills only one of the two
     * fields. Resetting both drawables makes imageTarget treat the next delivery as the badge.
     */
    private void loadShareImage()
    {
        LoadingUtils.showLoading(this);
        String iconUrl;
        if (null != medalInfo)
        {
            iconUrl = medalInfo.getImageUrl();
        } else if (null != levelInfo)
        {
            iconUrl = levelInfo.getImageUrl();
        } else
        {
            showShareFailed();
            return;
        }
        shareBackground = null;
        shareAvatar = null;
        if (!TextUtils.isEmpty(iconUrl))
        {
            Glide.with(HomePopActivity.this).load(iconUrl).into(imageTarget);
        } else
        {
            showShareFailed();
        }
    }

    /**
     * The second load goes into the same imageTarget. Because shareBackground is already set, the
     * drawable is stored as the avatar. A user with no head image URL gets a bundled placeholder,
     * circle-cropped like a real avatar.
     */
    private void loadAvatarImage()
    {
        if (null != userProfile)
        {
            if (TextUtils.isEmpty(userProfile.getHeadImageUrl()))
            {
                RequestOptions options = new RequestOptions()
                        .transforms(new CircleTransform());
                Glide.with(HomePopActivity.this).load(R.drawable.icon_avatar_hold).apply(options).into(imageTarget);
            } else
            {
                RequestOptions options = new RequestOptions()
                        .transforms(new CircleTransform());
                Glide.with(HomePopActivity.this).load(userProfile.getHeadImageUrl()).apply(options).into(imageTarget);
            }
        } else
        {
            showShareFailed();
        }
    }

    /**
     * Runs on the background executor started by imageTarget. userProfile is non-null here,
     * because loadAvatarImage only loads when it is set. A level card gets an empty subtitle and
     * isMedal false. The file name carries the current time in milliseconds, so each share writes
     * a new PNG, for example achievement_<millis>.png.
     */
    private void shareMedalCard()
    {
        String title = "";
        String subTitle = "";
        boolean isMedal = false;
        if (null != medalInfo)
        {
            title = medalInfo.getName();
            subTitle = medalInfo.getExplain();
            isMedal = true;
        } else if (null != levelInfo)
        {
            title = levelInfo.getName();
        }
        MedalShareView medalView = new MedalShareView(this, userProfile.getNickName(), shareAvatar, shareBackground, title, subTitle, isMedal);
        String fileName = "achievement_" + System.currentTimeMillis() + ".png";
        ShareUtils.saveScreenImage(this, medalView, fileName, 0.0f, new ShareUtils.ShareCallback()
        {
            @Override
            public void onSuccess(String realSavePath)
            {
                // Skips the share if the user has already left the page. runOnUiThread moves the
                // toast and share work to the main thread, whichever thread saveScreenImage calls
                // back on.
                if (!HomePopActivity.this.isFinishing())
                {
                    runOnUiThread(() -> saveAndShare(realSavePath));
                }
            }

            private void saveAndShare(String path)
            {
                endBackgroundLoading();
                if (!TextUtils.isEmpty(path) && shareHandler != null)
                {
                    // In the save-to-gallery branch, the path is shown in a toast and the loading
                    // indicator is dismissed. The file is then inserted into the media store and a
                    // scan broadcast is sent so gallery apps find it. A missing file is only
                    // logged.
                    if (shareHandler.getPlatform() == NO_SHARE_TYPE)
                    {
                        ToastUtils.show(getApplicationContext(), getString(R.string.save_in_path, path));
                        LoadingUtils.dismissLoading();
                        try
                        {
                            MediaStore.Images.Media.insertImage(getContentResolver(), path, "share_image", "achievement");
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));
                        } catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        // In the other branches, the saved PNG becomes the share image and
                        // ShareManager.share sends it to the platform chosen at click time. The
                        // result comes back through the handle* callbacks above.
                        shareHandler.setImagePath(path);
                        ShareManager.share(shareHandler,HomePopActivity.this);
                    }
                }
            }

            @Override
            public void onFailure()
            {
                showShareFailed();
            }
        });
    }

    /**
     * Guarded by isFinishing so a late failure from an async load does not show a toast over a
     * closing activity.
     */
    private void showShareFailed()
    {
        if (!isFinishing())
        {
            LoadingUtils.dismissLoading();
            ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_failed));
        }
    }

    // the first loaded image is the badge, the second one the user's avatar
    private SimpleTarget<Drawable> imageTarget = new SimpleTarget<Drawable>()
    {
        // Two calls are expected per share: the first fills shareBackground and starts the avatar
        // load, and the second fills shareAvatar and queues the card build. A delivery that finds
        // both already set is reported as a failure.
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
        {
            if (resource != null && shareBackground == null)
            {
                shareBackground = resource;
                loadAvatarImage();
            } else
            {
                if (resource != null && shareAvatar == null)
                {
                    shareAvatar = resource;
                    AsyncTasks.AsyncExecutor.execute(2, () -> shareMedalCard());
                } else
                {
                    showShareFailed();
                }
            }
        }

        // A failure of either the badge or the avatar load ends the share with the failure toast
        // and closes the loading indicator.
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable)
        {
            super.onLoadFailed(errorDrawable);
            showShareFailed();
        }
    };
}
