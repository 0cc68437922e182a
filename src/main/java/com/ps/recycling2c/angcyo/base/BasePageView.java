/*
 * Manages a page view laid over an activity: init inflates once and keeps the view and holder for
 * reuse, showIn adds the view to a parent and tracks whether it is showing, and dismiss takes it
 * out again. The showing flag makes a repeated show only re-run onShow and a repeated dismiss do
 * nothing, and the remembered parent lets reset put the page back where it was last shown.
 */
package com.ps.recycling2c.angcyo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * A page drawn over part of an activity: its layout is inflated once, added to a parent view when
 * shown and removed when dismissed.
 * <p>
 * Order of the hooks: {@link #onCreate}, {@link #onInitView} when the layout is first inflated;
 * {@link #onInitData}, {@link #onViewReady}, {@link #onShow} each time it is shown;
 * {@link #onDismiss}, {@link #onDetach} when it is removed.
 */
public abstract class BasePageView {

    /**
     * Set on every init; getActivity casts it, so it must be an Activity whenever that is called.
     */
    protected Context context;
    protected View rootView;
    protected RBaseViewHolder viewHolder;

    /**
     * The last parent the page was shown in; a null parent passed to init does not clear it.
     */
    private ViewGroup parent;
    /**
     * True from the add to the removal; it limits onInitData and onViewReady to once per showing.
     */
    private boolean showing;

    protected abstract int getLayoutId();

    /**
     * Inflates the layout (once) for parent, which may be null.
     */
    public void init(Context context, @Nullable ViewGroup parent, @Nullable Bundle args) {
        this.context = context;
        // A null parent keeps the earlier one, so calling init with null after a show leaves reset
        // working.
        if (parent != null) {
            this.parent = parent;
        }
        // Inflated only once: later inits with another context or args skip onCreate and
        // onInitView, and the holder keeps the first view.
        if (rootView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the view is
            // added later by showIn; with a null parent the root's XML layout params are not
            // applied.
            rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            viewHolder = new RBaseViewHolder(rootView);
            onCreate(args);
            onInitView(args);
        }
    }

    /**
     * Inflates the page into parent and shows it.
     */
    public void attach(Activity activity, ViewGroup parent, @Nullable Bundle args) {
        init(activity, parent, args);
        showIn(parent, args);
    }

    /**
     * Shows the page over the activity's content; enter runs on the content wrapper.
     */
    public void show(Activity activity, @Nullable Animation enter) {
        // android.R.id.content is the activity's content frame, so the page is laid over the
        // layout set with setContentView.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        init(activity, content, null);
        showIn(content, null);
        View wrapper = getContentWrapper();
        // The enter animation runs only when both it and a wrapper exist.
        if (enter != null && wrapper != null) {
            wrapper.startAnimation(enter);
        }
    }

    /**
     * Shows the page again in the parent it was last attached to.
     */
    public void reset() {
        // parent is set only by init or showIn, both of which leave rootView inflated, so this is
        // safe to call only after one of them; otherwise it does nothing.
        if (parent != null) {
            showIn(parent, null);
        }
    }

    /**
     * Precondition: init has run, since rootView is dereferenced.
     */
    private void showIn(ViewGroup parent, @Nullable Bundle args) {
        // Recorded even when the page is already showing, though the view is not moved then; a
        // later reset uses this new parent.
        this.parent = parent;
        if (!showing) {
            // Detached first, because addView throws IllegalStateException for a view that already
            // has a parent.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // Added as the last child, so it is drawn above the parent's other children.
            parent.addView(rootView);
            showing = true;
            onInitData(args);
            onViewReady(args);
        }
        // Runs on every call, including when the page is already showing.
        onShow(args);
    }

    /**
     * Runs exit on the content wrapper, then dismisses the page.
     */
    public void close(@Nullable Animation exit) {
        View wrapper = getContentWrapper();
        // With no animation or no wrapper the page is dismissed at once.
        if (exit == null || wrapper == null) {
            dismiss();
            return;
        }
        wrapper.startAnimation(exit);
        // The delay equals the exit duration, so the view is removed when the animation ends; if
        // the page was dismissed meanwhile, the showing check turns this late call into a no-op.
        wrapper.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, exit.getDuration());
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before the removal and the hooks, so a dismiss called from onDismiss or onDetach
        // returns at once.
        showing = false;
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        onDismiss();
        onDetach();
    }

    public boolean isShowing() {
        return showing;
    }

    public Activity getActivity() {
        // Throws ClassCastException when init was given a context that is not an Activity, and
        // returns null before any init.
        return (Activity) context;
    }

    /**
     * The part of the page that the enter and exit animations move.
     */
    protected View getContentWrapper() {
        // Defaults to the whole root; override to animate only an inner panel.
        return rootView;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onInitData(@Nullable Bundle bundle) {
    }

    public void onViewReady(@Nullable Bundle savedInstanceState) {
    }

    public void onShow(@Nullable Bundle args) {
    }

    /**
     * Closing asked by the page itself (close button, tap outside).
     */
    public void onClose() {
        // No animation is passed, so the page disappears immediately unless a subclass overrides
        // this.
        close(null);
    }

    public void onDismiss() {
    }

    public void onDetach() {
    }
}
