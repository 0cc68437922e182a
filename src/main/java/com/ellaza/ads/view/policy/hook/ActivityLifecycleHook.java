package com.ellaza.ads.view.policy.hook;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Build;

import com.ellaza.ads.base.lifecycle.Lifecycle;
import com.ellaza.ads.base.rt.activity.ActivityTaskManager;
import com.ellaza.ads.base.rt.timing.ActivityTimings;
import com.ellaza.ads.service.ServiceManager;
import com.ellaza.ads.s.summary.SummaryService;
import com.ellaza.ads.view.policy.AdViewDispatcher;
import com.ellaza.ads.view.policy.intercept.callback.PolicyCallback;
import com.ellaza.ads.view.policy.intercept.callback.PolicyHandler;

/**
 * @ClassName: ActivityLifecycleHook
 * @Description: Activity生命周期过程中，不同事件、阶段的回调处理
 */

public final class ActivityLifecycleHook extends PolicyHandler {

    private static ActivityTimings timings = new ActivityTimings();

    public static final String[] proxyActivityNames = new String[]{
            "com.qq.e.ads.PortraitADActivity",
            "com.qq.e.ads.RewardvideoLandscapeADActivity",//广点通激励视频 横屏
            "com.qq.e.ads.RewardvideoPortraitADActivity"};//广点通激励视频 竖屏


    public static Activity findActivity(String... activityNames) throws ActivityTaskManager.ActivityNotFoundFromTaskException {
        if ((activityNames == null) || (activityNames != null && activityNames.length == 0)) {
            throw new ActivityTaskManager.ActivityNotFoundFromTaskException("illegal argument");
        }
        for (int i = 0; i < activityNames.length; i++) {
            String activityName = activityNames[i];
            try {
                Activity activity = ActivityTaskManager.getInstance().getActivity(activityName);
                if (activity != null) {
                    return activity;
                }
            } catch (ActivityTaskManager.ActivityNotFoundFromTaskException ae) {
            }
        }
        throw new ActivityTaskManager.ActivityNotFoundFromTaskException("not found");
    }

    public static boolean isTimingRecorded() {
        if (timings != null) {
            return timings.createStartTime != -1 && timings.destroyEndTime != -1;
        }
        return false;
    }

    public static ActivityTimings getTimings() {
        return timings;
    }

    @Override
    public final void onPolicyCallback(PolicyCallback callback) {
        super.onPolicyCallback(callback);     
        Activity activity = (Activity) callback.target;
        Lifecycle lifecycle = (Lifecycle) callback.extra;

        new StringBuilder("callback enter , activity = ").append(activity).append(" , lifecycle = ").append(lifecycle);

        Lifecycle.Event event = lifecycle.getEvent();
        Lifecycle.Intercept intercept = lifecycle.getIntercept();

        if (Lifecycle.Event.ON_CREATE == event) {
            ActivityTaskManager.getInstance().addActivity(activity);
            if (intercept == Lifecycle.Intercept.BEFORE) {
                if (ActivityTaskManager.isAdActivity(activity)) {
                    timings.createStartTime = System.currentTimeMillis();
                }
                AdViewDispatcher.getInstance().getHandler(activity, event, intercept).handle(activity);
            } else if (intercept == Lifecycle.Intercept.AFTER) {
                if (ActivityTaskManager.isAdActivity(activity)) {
                    timings.createEndTime = System.currentTimeMillis();
                }
            }
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            ActivityTaskManager.getInstance().removeActivity(activity);
            if (intercept == Lifecycle.Intercept.BEFORE) {
                if (ActivityTaskManager.isAdActivity(activity)) {
                    long current = System.currentTimeMillis();
                }
            } else if (intercept == Lifecycle.Intercept.AFTER) {
                if (ActivityTaskManager.isAdActivity(activity)) {
                    timings.destroyEndTime = System.currentTimeMillis();
                }
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            if (intercept == Lifecycle.Intercept.AFTER) {
                SummaryService summaryService = (SummaryService) ServiceManager.getService(SummaryService.class);
                summaryService.flush();
            }
        } else if (Lifecycle.Event.ON_RESUME == event) {
            if (intercept == Lifecycle.Intercept.BEFORE) {

                if (ActivityTaskManager.isAdActivity(activity)) {
                    timings.resumeStartTime = System.currentTimeMillis();
                }
            } else if (intercept == Lifecycle.Intercept.AFTER) {

                if (ActivityTaskManager.isAdActivity(activity)) {
                    timings.resumeEndTime = System.currentTimeMillis();
                }
                if ("com.baidu.mobads.AppActivity".equals(activity.getClass().getName())) {
                    String callingPackage = activity.getCallingPackage();
                    ComponentName callingActivity = activity.getCallingActivity();
                    Uri referrer = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        referrer = activity.getReferrer();
                    }
                    new StringBuilder("callingPackage = ").append(callingPackage).append(",callingActivity = ").append(callingActivity).append(", referrer = ").append(referrer).append(" , activity = ").append(activity.getPackageName());
                }
                AdViewDispatcher.getInstance().getHandler(activity, event, intercept).handle(activity);
            }
        }
    }
}
