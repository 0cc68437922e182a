package com.ps.recycling2c.account.face;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ps.recycling2c.R;

class PreviewShadeDelegate {

    @BindView(R.id.v_shade_out)
    ImageView v_shade_out;
    @BindView(R.id.v_shade_out2)
    ImageView v_shade_out2;
    @BindView(R.id.v_shade_out3)
    ImageView v_shade_out3;
    @BindView(R.id.v_gate_top)
    View v_gate_top;
    @BindView(R.id.v_gate_bottom)
    View v_gate_bottom;
    @BindView(R.id.vg_gate)
    View vg_gate;

    @BindView(R.id.v_scanLine)
    View v_scanLine;

    @BindView(R.id.vg_tip)
    View vg_tip;
    @BindView(R.id.tv_tip_top)
    TextView tv_tip_top;
    @BindView(R.id.tv_tip_bottom)
    TextView tv_tip_bottom;

    @BindView(R.id.iv_track_frame)
    ImageView iv_track_frame;

    @BindView(R.id.vg_start)
    View vg_start;
    @BindView(R.id.btn_start)
    TextView btn_start;

    /**
     * Cached set of the three shade animators played together; null until first built and after a
     * stop.
     */
    AnimatorSet shadeAnimator;
    private AnimatorSet gateAnimator;
    private Animator scanLineAnimator;
    private Animator leftoverAnimator;
    /**
     * Non-null only while the views are bound; release nulls it so unbind runs once.
     */
    Unbinder unbinder;

    Context context;

    PreviewShadeDelegate(View root) {
        // root must contain every bound id, or binding throws here.
        unbinder = ButterKnife.bind(this, root);
        context = root.getContext();
    }

    void release() {
        if (iv_track_frame != null) {
            // Clears the drawable before unbinding, while the view field is still set.
            iv_track_frame.setBackground(null);
        }
        cancelAllAnimations();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    void startShadeAnimation() {
        if (shadeAnimator == null) {
            shadeAnimator = new AnimatorSet();
            Animator shadeAnimator1 = AnimatorInflater.loadAnimator(context, R.animator.face_shade_out);
            shadeAnimator1.setTarget(v_shade_out);
            Animator shadeAnimator2 = AnimatorInflater.loadAnimator(context, R.animator.face_shade_out2);
            shadeAnimator2.setTarget(v_shade_out2);
            Animator shadeAnimator3 = AnimatorInflater.loadAnimator(context, R.animator.face_shade_out3);
            shadeAnimator3.setTarget(v_shade_out3);
            // play(...).with(...) starts all three animators together.
            shadeAnimator.play(shadeAnimator1).with(shadeAnimator2).with(shadeAnimator3);
        }
        // Skips the start if the set is already running, so repeated calls do not restart it.
        if (!shadeAnimator.isStarted()) {
            shadeAnimator.start();
        }
    }

    void stopShadeAnimation() {
        if (shadeAnimator != null) {
            shadeAnimator.cancel();
            shadeAnimator = null;
        }
    }

    void openGate() {
        if (gateAnimator == null) {
            gateAnimator = new AnimatorSet();
            Animator gateAnimator1 = AnimatorInflater.loadAnimator(context, R.animator.face_open_gate_top);
            gateAnimator1.setTarget(v_gate_top);
            Animator gateAnimator2 = AnimatorInflater.loadAnimator(context, R.animator.face_open_gate_bottom);
            gateAnimator2.setTarget(v_gate_bottom);
            gateAnimator.play(gateAnimator1).with(gateAnimator2);
        }

        // The gate is made visible before its animation starts, since closeGate may have hidden
        // it.
        if (vg_gate.getVisibility() != View.VISIBLE) {
            vg_gate.setVisibility(View.VISIBLE);
        }

        if (!gateAnimator.isStarted()) {
            gateAnimator.start();
        }
    }

    /**
     * 重置闸门位置
     */
    void resetGate() {
        if (gateAnimator != null) {
            gateAnimator.cancel();
            gateAnimator = null;
        }
        // Cancelling leaves the halves wherever the animation stopped, so their offsets are set
        // back to zero and the halves return to their layout positions.
        v_gate_top.setTranslationY(0);
        v_gate_bottom.setTranslationY(0);
        if (vg_gate.getVisibility() != View.VISIBLE) {
            vg_gate.setVisibility(View.VISIBLE);
        }
    }

    void closeGate() {
        if (gateAnimator != null) {
            gateAnimator.cancel();
            gateAnimator = null;
        }
        if (vg_gate.getVisibility() != View.GONE) {
            vg_gate.setVisibility(View.GONE);
        }
    }

    /**
     * 开始扫描
     */
    void startScanLine() {
        if (scanLineAnimator == null) {
            scanLineAnimator = AnimatorInflater.loadAnimator(context, R.animator.face_scan_line);
            scanLineAnimator.setTarget(v_scanLine);
        }
        if (v_scanLine.getVisibility() != View.VISIBLE) {
            v_scanLine.setVisibility(View.VISIBLE);
        }
        if (!scanLineAnimator.isStarted()) {
            scanLineAnimator.start();
        }
    }

    void stopScanLine() {
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
        if (v_scanLine.getVisibility() != View.GONE) {
            v_scanLine.setVisibility(View.GONE);
        }
    }

    void setTopTip(CharSequence tip) {
        tv_tip_top.setText(tip);
        // A null or empty tip hides the view; the text is set either way.
        if (TextUtils.isEmpty(tip)) {
            tv_tip_top.setVisibility(View.GONE);
        } else {
            tv_tip_top.setVisibility(View.VISIBLE);
        }
    }

    void showRetryTipInBottom(View.OnClickListener onClickListener) {
        // A null listener only hides the tip.
        if (onClickListener == null) {
            tv_tip_bottom.setVisibility(View.GONE);
        } else {
            tv_tip_bottom.setVisibility(View.VISIBLE);
            tv_tip_bottom.setOnClickListener(onClickListener);
        }
    }

    void setTrackFrame(Drawable drawable) {
        iv_track_frame.setBackground(drawable);
        if (drawable == null) {
            iv_track_frame.setVisibility(View.GONE);
        } else {
            iv_track_frame.setVisibility(View.VISIBLE);
        }
    }

    void setBtnStart(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            vg_start.setVisibility(View.GONE);
            // Clearing the listener too means a hidden button cannot trigger an old action.
            btn_start.setOnClickListener(null);
        } else {
            vg_start.setVisibility(View.VISIBLE);
            btn_start.setOnClickListener(onClickListener);
        }
    }

    void reset(View.OnClickListener onStartClick) {
        // Shows the start button with the given listener and clears the frame, the tips and the
        // gate offsets; the gate stays visible.
        setBtnStart(onStartClick);
        setTrackFrame(null);
        resetGate();
        setTopTip(null);
        showRetryTipInBottom(null);
    }

    void startCapture() {
        setTrackFrame(null);
        setTopTip(null);
        showRetryTipInBottom(null);
        setBtnStart(null);
        // The scan line starts 1000 ms after the gate begins opening.
        openGate();
        v_scanLine.postDelayed(new Runnable() {
            @Override
            public void run() {
                // release may have unbound the views before the delay ends, leaving v_scanLine
                // null.
                if (v_scanLine == null) {
                    return;
                }
                startScanLine();
            }
        }, 1000L);
    }

    void hideScanLine() {
        stopScanLine();
    }

    void cancelAllAnimations() {
        // Cancels and drops every cached animator, so a later start call inflates fresh ones.
        if (shadeAnimator != null) {
            shadeAnimator.cancel();
            shadeAnimator = null;
        }
        if (gateAnimator != null) {
            gateAnimator.cancel();
            gateAnimator = null;
        }
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
        if (leftoverAnimator != null) {
            leftoverAnimator.cancel();
            leftoverAnimator = null;
        }
    }
}
