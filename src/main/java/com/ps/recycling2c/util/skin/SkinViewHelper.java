/*
 * Resolves drawable, colour and colour-state-list ids through SkinCompatResources so the active
 * skin's versions are used, after checkResourceId filters each id. It remembers the last drawable
 * id it was asked for, and applySkin re-applies that drawable as the background of the bound view.
 */
package com.ps.recycling2c.util.skin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * @Desc 换肤辅助类
 */
public class SkinViewHelper extends SkinCompatHelper {

    private final View view;

    /**
     * The last id passed to getDrawable, including 0; read by applySkin.
     */
    private int backgroundRes = 0;

    public SkinViewHelper(View view) {
        this.view = view;
    }


    public Drawable getDrawable(int resId) {
        // Recorded before the validity check, so even an unusable id is remembered.
        this.backgroundRes = resId;
        int id = checkResourceId(resId);
        if (id == 0) {
            return null;
        }
        return SkinCompatResources.getDrawable(view.getContext(), id);
    }


    public int getColor(int colorRes) {
        int id = checkResourceId(colorRes);
        // In this case the raw resource id, not a resolved colour, is returned.
        if (id == 0) {
            //如果id为0，说明该id上没有换肤功能,直接使用默认颜色色值
            return colorRes;
        }
        int colorValue = SkinCompatResources.getColor(view.getContext(), id);
        return colorValue;
    }


    public ColorStateList getColorStateList(int colorRes) {
        int id = checkResourceId(colorRes);
        // Returns null when the id is unusable, which differs from getColor's fallback.
        if (id == 0) {
            return null;
        }
        ColorStateList colorStateList = SkinCompatResources.getColorStateList(view.getContext(), id);
        return colorStateList;
    }

    @Override
    public void applySkin() {
        // Does nothing until getDrawable has been called with a non-zero id.
        if (backgroundRes != 0) {
            int id = checkResourceId(backgroundRes);
            if (id == 0) {
                return;
            }
            Drawable drawable = SkinCompatResources.getDrawable(view.getContext(), id);
            view.setBackground(drawable);
        }
    }

}
