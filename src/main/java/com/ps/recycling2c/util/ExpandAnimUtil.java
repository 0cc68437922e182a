/*
 * Animates a content view between hidden and its natural height, fading it and rotating an
 * optional arrow with the same progress. expand and collapse each build a ValueAnimator through
 * createHeightAnimator, whose update listener writes the height, alpha and arrow angle on every
 * frame. An end listener then restores a wrap-content height and full alpha so the view can resize
 * freely afterwards. No duration is set, so the ValueAnimator default applies.
 */
package com.ps.recycling2c.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.code.tool.utilsmodule.util.ViewUtils;

/**
 * 折叠展开动画
 */
public class ExpandAnimUtil {

    /**
     * 展开动画
     */
    public static void expand(View content, View arrow) {
        // The height is measured before the view is made visible, since a GONE view has no
        // laid-out height; index 1 of the result is used as the target height.
        int[] doubles = ViewUtils.measureSize(content);
        int targetHeight = doubles[1];

        // 设置初始状态为可见
        content.setVisibility(View.VISIBLE);
        content.setAlpha(0f);

        // 创建动画
        ValueAnimator animator = createHeightAnimator(content, 0, targetHeight, arrow);

        // 设置动画结束监听器
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (arrow != null) {
                    // Content was made visible above, so this normally leaves the arrow at -180;
                    // collapse sets it back to 0.
                    arrow.setRotation(content.getVisibility() == View.VISIBLE ? -180 : 0);
                }
                resetLayoutHeight(content);
            }
        });

        animator.start();
    }

    /**
     * 折叠动画
     */
    public static void collapse(View content, View arrow) {
        int currentHeight = content.getHeight();

        // 设置初始状态为完全可见
        content.setAlpha(1f);

        // 创建动画
        ValueAnimator animator = createHeightAnimator(content, currentHeight, 0, arrow);

        // 设置动画结束监听器
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only at the end keeps the shrinking view on screen while it animates.
                content.setVisibility(View.GONE);
                if (arrow != null) {
                    arrow.setRotation(0);
                }
                resetLayoutHeight(content);
            }
        });

        animator.start();
    }

    /**
     * 创建高度动画
     */
    private static ValueAnimator createHeightAnimator(View view, int start, int end, View arrow) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // The span turns each animated height into a 0-to-1 fraction in applyAnimatedHeight.
        final int maxHeight = Math.abs(start - end);

        animator.addUpdateListener(animation -> {
            applyAnimatedHeight(view, maxHeight, arrow, animation);
        });

        return animator;
    }

    /**
     * 应用动画的高度和透明度
     */
    private static void applyAnimatedHeight(View view,
                                     int maxHeight, View arrow, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = value;

        // 计算当前进度
        float fraction = (float) value / maxHeight;

        // 设置透明度 (0-1)
        view.setAlpha(fraction);

        // 设置高度
        view.setLayoutParams(layoutParams);

        // 更新箭头旋转角度 (0到-180度)
        if (arrow != null) {
            arrow.setRotation(-180 * fraction);
        }
    }

    /**
     * 重置布局高度
     */
    private static void resetLayoutHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        view.setAlpha(1f);
    }
}
