/*
 * Drives the home-screen popups. loadMedalAndLevel fetches the medal, level and user info, loads
 * the badge image with Glide, and then offers the level, or else the medal, to the view. Whichever
 * the view accepts is cleared. showNewerPop shows a one-time newcomer gift popup to logged-in
 * users when the server flags it, and otherwise falls through to loadAdvertise. The advertisement
 * is shown unless a cached copy with the same updateTime is still inside its frequency window.
 */
package com.ps.recycling2c.home.presenter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.code.tool.networkmodule.callback.NetCallback;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.api.AdvertiseRequest;
import com.ps.recycling2c.api.MedalAndLevelRequest;
import com.ps.recycling2c.api.NewerPopRequest;
import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.bean.resp.MedalAndLevelResp;
import com.ps.recycling2c.bean.resp.NewerPopResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.contract.HomeView;

/**
 * 首页勋章和等级弹窗 Presenter
 */
public class HomePopPresenter {
    /**
     * Supplies the Glide context and decides, through canShowLevel, canShowMedal and
     * canShowAdvertise, whether each popup is actually displayed.
     */
    private HomeView.HomePresenter view;
    private MedalAndLevelRequest medalRequest;
    private AdvertiseRequest advertiseRequest;
    private MedalInfo medal;
    private LevelInfo level;
    /**
     * True when the server reports more than one medal; passed to canShowMedal and reset once a
     * medal is accepted.
     */
    private boolean hasMultipleMedals = false;
    private UserProfile userProfile;
    private NewerPopRequest newerPopRequest;

    public HomePopPresenter(HomeView.HomePresenter view) {
        this.view = view;
        medalRequest = new MedalAndLevelRequest();
        advertiseRequest = new AdvertiseRequest();
        newerPopRequest = new NewerPopRequest();
    }

    public void loadMedalAndLevel() {
        medalRequest.execute(new MedalCallback());
    }

    /**
     * A level set here wins over any medal when loadBadgeImage next runs.
     */
    public void setLevel(LevelInfo level) {
        this.level = level;
    }

    public void loadBadgeImage() {
        if (view == null) {
            return;
        }
        // Level has priority; if both level and medal are null, nothing is loaded and no popup is
        // offered.
        if (this.level != null) {
            Glide.with(view.getContext())
                    .load(level.getImageUrl())
                    .into(imageTarget);
        } else if (this.medal != null) {
            Glide.with(view.getContext())
                    .load(medal.getImageUrl())
                    .into(imageTarget);
        }
    }

    /**
     * One target is reused for every badge load, so a new load into it replaces a pending one.
     */
    private SimpleTarget<Drawable> imageTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // The drawable itself is not passed on; only the fact that loading finished triggers
            // the popup decision.
            AsyncExecutor.execute(2, () -> showPendingPopup());
        }

        private void showPendingPopup() {
            // The medal is tried only when there is no level or the view rejects it. An accepted
            // item is cleared so that a later load does not offer it again.
            if (level != null && view.canShowLevel(level, userProfile)) {
                level = null;
            } else if (medal != null && view.canShowMedal(medal, userProfile, hasMultipleMedals)) { // 尝试显示勋章，如果成功则清空
                medal = null;
                hasMultipleMedals = false;
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // A failed image load offers no popup, and level and medal stay set for a later
            // loadBadgeImage.
            super.onLoadFailed(errorDrawable);
        }
    };

    private class MedalCallback implements NetCallback<FTBaseResp<MedalAndLevelResp>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onFail(String resCode, String resMsg) {
        }

        @Override
        public void onError(String resCode, String resMsg, Object data) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(FTBaseResp<MedalAndLevelResp> response) {
            // A missing payload leaves the previously stored medal, level and profile untouched.
            if (response == null || response.getTData() == null) {
                return;
            }
            medal = response.getTData().getMedal();
            level = response.getTData().getLevel();
            userProfile = response.getTData().getUserInfo();
            // Example: a medal count of 3 gives true, and a count of 1 gives false.
            hasMultipleMedals = response.getTData().getMedalNum() > 1;
            loadBadgeImage();
        }
    }

    public void showNewerPop() {
        // The preference defaults to false and is set only after the popup is offered, so the
        // newcomer popup is requested until it has been shown once.
        if(UserSession.getInstance().isLoggedIn() && !SpUtil.getBoolean("PREF_SHOWED_NEWER_POP",false)){
            newerPopRequest.execute(new ResponseCallback<NewerPopResp>() {
                @Override
                public void onSuccess(NewerPopResp resp) {
                    // When the flag is set, the newcomer popup replaces the advertisement for this
                    // call; otherwise the advertisement is loaded.
                    if(resp !=null && resp.flag){
                        AdvertiseResp advertiseResp = new AdvertiseResp(resp.getReceiveUrl(),resp.getImgUrl(),"");
                        advertiseResp.setTypeName("新手礼包弹窗");
                        view.canShowAdvertise(advertiseResp);
                        SpUtil.put("PREF_SHOWED_NEWER_POP",true);
                        return;
                    }
                    loadAdvertise();
                }

                @Override
                public boolean shouldProcess(String code, String msg, Object data) {
                    // A server error on the newcomer request still falls back to the
                    // advertisement.
                    loadAdvertise();
                    return false;
                }
            });
        }else{
            loadAdvertise();
        }
    }

    private void loadAdvertise() {
        advertiseRequest.execute(new AdvertiseCallback());
    }

    private class AdvertiseCallback implements NetCallback<FTBaseResp<AdvertiseResp>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(String resCode, String resMsg, Object data) {
            // Clearing the cache on failure means the next successful advertisement is not held
            // back by the frequency check.
            clearAdvertiseCache();
        }

        @Override
        public void onFail(String resCode, String resMsg) {
            clearAdvertiseCache();
        }


        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(FTBaseResp<AdvertiseResp> response) {
            if (response == null || response.getTData() == null) {
                clearAdvertiseCache();
                return;
            }
            AdvertiseResp advertisePop = response.getTData();
            // If the cached JSON yields no object, the frequency check is skipped and the
            // advertisement is shown.
            String cache = SpUtil.getString("PREF_ADVERTISE_POP");
            AdvertiseResp cacheAdvertise = GsonHelper.getInstance().fromJson(cache, AdvertiseResp.class);
            if (cacheAdvertise != null) { // 和updateTime不同，或不在频率期内，全屏广告可显示
                String updateTime = cacheAdvertise.getUpdateTime();
                // A different or empty updateTime counts as a new advertisement and is shown at
                // once; only a matching one is rate-limited.
                if (!TextUtils.isEmpty(updateTime) && updateTime.equals(advertisePop.getUpdateTime())) {
                    int duration = cacheAdvertise.getDuration();//展现频率，每多少个小时展示一次
                    long lastTime = cacheAdvertise.getLastTime();
                    // Example: duration 4 gives 4*60*60*1000 = 14,400,000 ms, so it reappears 4
                    // hours after lastTime. With duration 0 it never reappears while updateTime is
                    // unchanged.
                    if (System.currentTimeMillis() - lastTime < duration * 60 * 60 * 1000
                            || 0 == duration) {
                        return;
                    }
                }
            }
            // With no view, nothing is cached, so the advertisement is not counted as shown.
            if (view == null) {
                return;
            }
            // Stamping lastTime before saving starts the frequency window now. The type name is
            // blanked only after serializing, so only the object shown is changed.
            advertisePop.setLastTime(System.currentTimeMillis());
            SpUtil.put("PREF_ADVERTISE_POP", GsonHelper.getInstance().toJson(advertisePop));
            advertisePop.setTypeName("");
            view.canShowAdvertise(advertisePop);
        }

        private void clearAdvertiseCache() {
            SpUtil.put("PREF_ADVERTISE_POP", "");
        }
    }

    /**
     * Only the medal and advertisement requests are cancelled; a newcomer request already running
     * still calls back.
     */
    public void cancelRequests() {
        if (advertiseRequest != null) {
            advertiseRequest.cancel();
        }
        if (medalRequest != null) {
            medalRequest.cancel();
        }
    }
}
