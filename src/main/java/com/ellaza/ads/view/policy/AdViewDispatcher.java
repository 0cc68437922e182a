/*
 * A process-wide singleton that hands out policies for responses. forEntity returns the response's
 * own shared policy. dispatch and createPolicy make a fresh AdPolicyController per ad that copies
 * only the on/off flag. Lifecycle handlers are always the no-op NONE.
 */
package com.ellaza.ads.view.policy;

import android.app.Activity;

import com.ellaza.ads.base.lifecycle.Lifecycle;
import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * Hands out the policies of shown ads, and the handlers of ad pages' lifecycle steps.
 */
public final class AdViewDispatcher {
    private static final AdViewDispatcher INSTANCE = new AdViewDispatcher();

    /** Runs for an activity at one lifecycle step. */
    public interface Handler {
        void handle(Activity activity);
    }

    private static final Handler NONE = new Handler() {
        @Override
        public void handle(Activity activity) {
        }
    };

    public static AdViewDispatcher getInstance() {
        return INSTANCE;
    }

    /** The policy of the response, shared by its ads. */
    public AdPolicy2 forEntity(AdResponse entity) {
        // Throws on a null entity; every ad of the response gets this same object.
        return entity.getPolicy();
    }

    /** A policy of its own for one native ad, on when the response's policy is. */
    public AdPolicyController dispatch(AdResponse entity, Activity activity) {
        // Throws on a null entity and does not read the activity; only the flag is copied, not the
        // attached strategy or layout.
        return new AdPolicyController(entity.getPolicy().isEnabled());
    }

    public AdPolicy2 createPolicy(AdResponse entity, Activity activity) {
        return dispatch(entity, activity);
    }

    /** Ad pages are left as they are: no step has a handler. */
    public Handler getHandler(Activity activity, Lifecycle.Event event, Lifecycle.Intercept intercept) {
        // Callers can invoke the result without a null check, since NONE does nothing.
        return NONE;
    }
}
