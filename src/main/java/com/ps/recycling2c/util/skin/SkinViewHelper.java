package com.ps.recycling2c.util.skin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import skin.support.b.a.d;
import skin.support.widget.c;

/**
 * @Desc 换肤辅助类
 */
public class SkinViewHelper extends c {

    private final View view;

    private int backgroundRes = 0;

    public SkinViewHelper(View view) {
        this.view = view;
    }


    public Drawable getDrawable(int resId) {
        // The id is remembered even when no drawable is returned. A later refresh reuses the last
        // id passed here.
        this.backgroundRes = resId;
        int id = d(resId);
        if (id == 0) {
            return null;
        }
        return d.d(view.getContext(), id);
    }


    public int getColor(int colorRes) {
        int id = d(colorRes);
        if (id == 0) {
            //如果id为0，说明该id上没有换肤功能,直接使用默认颜色色值
            return colorRes;
        }
        int colorValue = d.a(view.getContext(), id);
        return colorValue;
    }


    public ColorStateList getColorStateList(int colorRes) {
        int id = d(colorRes);
        if (id == 0) {
            return null;
        }
        ColorStateList colorStateList = d.b(view.getContext(), id);
        return colorStateList;
    }

    @Override
    public void a() {
        if (backgroundRes != 0) {
            int id = d(backgroundRes);
            if (id == 0) {
                return;
            }
            Drawable drawable = d.d(view.getContext(), id);
            view.setBackground(drawable);
        }
    }

}
