/*
 * A FrameLayout that remembers the response bound to it. It can add a single plain View as an
 * overlay, placed relative to the ad view's offset.
 */
package com.ellaza.ads.view.policy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * The layout the SDK puts an ad into, inside the client's container; with the response's policy
 * on, it lays an overlay over the ad.
 */
public final class PolicyRootLayout extends FrameLayout {
    private AdResponse response;
    private View overlay;

    public PolicyRootLayout(Context context) {
        super(context);
    }

    /** The response whose ad is shown here now. */
    public void bind(AdResponse response) {
        this.response = response;
    }

    /** Lays a width x height overlay at (left, top) over adView, when the policy is on. */
    public void attachOverlay(ViewGroup adView, AdResponse entity, int left, int top, int width, int height) {
        // Returns early when the policy is off or an overlay already exists, so repeated calls add
        // at most one overlay during this layout's life.
        if (!entity.getPolicy().isEnabled() || overlay != null) {
            return;
        }
        overlay = new View(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // The margins are the ad view's own left and top plus the given offsets; e.g. an ad at
        // (20, 100) with left 5 and top 10 puts the overlay at (25, 110).
        params.leftMargin = adView.getLeft() + left;
        params.topMargin = adView.getTop() + top;
        addView(overlay, params);
    }
}
