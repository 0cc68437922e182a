/*
 * Maps a numeric category type to a drawable resource id, in two sets: the category_icon_N icons
 * and the category_N long images. Both sets follow the same order: type 0 gives N=1, type 1 gives
 * N=3, type 2 gives N=2, and each type from 3 to 9 gives N equal to the type plus one. A type
 * outside 0 to 9 matches no case and keeps the N=1 default. The methods that take an ImageView
 * pick the id the same way and return it to the caller. setCategoryIconByStyle chooses which of
 * the two sets to use.
 */
package com.ps.recycling2c.util;

import android.widget.ImageView;

import com.ps.recycling2c.R;

public class CategoryIconUtil {

    /**
     * 品类图标
     */
    public static int setCategoryIcon(ImageView iv, String categoryId) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric id, so
        // callers must pass a decimal category number; for example "3" becomes type 3 and returns
        // category_icon_4.
        int categoryType = Integer.parseInt(categoryId);
        return setCategoryIconRes(iv, categoryType);
    }

    public static int setCategoryIconByStyle(ImageView iv, int categoryType, int imgStyle) {
        // Only style 1 selects the small icon set; every other style value, including 0 or
        // negatives, selects the long image set, so type 2 gives category_icon_2 with style 1 and
        // category_2 with style 5.
        if (1 == imgStyle) {
            return setCategoryIconRes(iv, categoryType);
        } else {
            return setCategoryImage(iv, categoryType);
        }
    }

    /**
     * 获取品类图标资源ID
     */
    public static int getCategoryIconRes(int categoryType) {
        // The initial value is the fallback for types not matched below, so 12 or -1 both return
        // category_icon_1.
        int imageSource = R.drawable.category_icon_1;
        switch (categoryType) {
            case CATEGORY_0:
                imageSource = R.drawable.category_icon_1;
                break;
            case CATEGORY_1:
                imageSource = R.drawable.category_icon_3;
                break;
            case CATEGORY_2:
                imageSource = R.drawable.category_icon_2;
                break;
            case CATEGORY_3:
                imageSource = R.drawable.category_icon_4;
                break;
            case CATEGORY_4:
                imageSource = R.drawable.category_icon_5;
                break;
            case CATEGORY_5:
                imageSource = R.drawable.category_icon_6;
                break;
            case CATEGORY_6:
                imageSource = R.drawable.category_icon_7;
                break;
            case CATEGORY_7:
                imageSource = R.drawable.category_icon_8;
                break;
            case CATEGORY_8:
                imageSource = R.drawable.category_icon_9;
                break;
            case CATEGORY_9:
                imageSource = R.drawable.category_icon_10;
                break;
        }
        return imageSource;
    }

    public static int setCategoryIconRes(ImageView iv, int categoryType) {
        // Same table as getCategoryIconRes; a change to one mapping has to be made in both
        // switches to keep the two in step.
        int imageSource = R.drawable.category_icon_1;
        switch (categoryType) {
            case CATEGORY_0:
                imageSource = R.drawable.category_icon_1;
                break;
            case CATEGORY_1:
                imageSource = R.drawable.category_icon_3;
                break;
            case CATEGORY_2:
                imageSource = R.drawable.category_icon_2;
                break;
            case CATEGORY_3:
                imageSource = R.drawable.category_icon_4;
                break;
            case CATEGORY_4:
                imageSource = R.drawable.category_icon_5;
                break;
            case CATEGORY_5:
                imageSource = R.drawable.category_icon_6;
                break;
            case CATEGORY_6:
                imageSource = R.drawable.category_icon_7;
                break;
            case CATEGORY_7:
                imageSource = R.drawable.category_icon_8;
                break;
            case CATEGORY_8:
                imageSource = R.drawable.category_icon_9;
                break;
            case CATEGORY_9:
                imageSource = R.drawable.category_icon_10;
                break;
        }
        return imageSource;
    }


    /**
     * Category type codes used as the switch cases; only these values 0 to 9, including the ones
     * parsed from setCategoryIcon's string id, get a mapping of their own.
     */
    public static final int CATEGORY_0 = 0;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_5 = 5;
    public static final int CATEGORY_6 = 6;
    public static final int CATEGORY_7 = 7;
    public static final int CATEGORY_8 = 8;
    public static final int CATEGORY_9 = 9;

    /**
     * 品类长图
     */

    public static int getCategoryRes(int categoryType) {
        // Unmatched types return category_1; type 1 returns category_3 and type 2 returns
        // category_2, the same order as the icon table.
        int imageSource = R.drawable.category_1;
        switch (categoryType) {
            case CATEGORY_0:
                imageSource = R.drawable.category_1;
                break;
            case CATEGORY_1:
                imageSource = R.drawable.category_3;
                break;
            case CATEGORY_2:
                imageSource = R.drawable.category_2;
                break;
            case CATEGORY_3:
                imageSource = R.drawable.category_4;
                break;
            case CATEGORY_4:
                imageSource = R.drawable.category_5;
                break;
            case CATEGORY_5:
                imageSource = R.drawable.category_6;
                break;
            case CATEGORY_6:
                imageSource = R.drawable.category_7;
                break;
            case CATEGORY_7:
                imageSource = R.drawable.category_8;
                break;
            case CATEGORY_8:
                imageSource = R.drawable.category_9;
                break;
            case CATEGORY_9:
                imageSource = R.drawable.category_10;
                break;
        }
        return imageSource;
    }

    /**
     * 品类异型
     */
    public static int setCategoryImage(ImageView iv, int categoryType) {
        // Identical mapping to getCategoryRes; setCategoryIconByStyle reaches this for any style
        // other than 1.
        int page = R.drawable.category_1;
        switch (categoryType) {
            case CATEGORY_0:
                page = R.drawable.category_1;
                break;
            case CATEGORY_1:
                page = R.drawable.category_3;
                break;
            case CATEGORY_2:
                page = R.drawable.category_2;
                break;
            case CATEGORY_3:
                page = R.drawable.category_4;
                break;
            case CATEGORY_4:
                page = R.drawable.category_5;
                break;
            case CATEGORY_5:
                page = R.drawable.category_6;
                break;
            case CATEGORY_6:
                page = R.drawable.category_7;
                break;
            case CATEGORY_7:
                page = R.drawable.category_8;
                break;
            case CATEGORY_8:
                page = R.drawable.category_9;
                break;
            case CATEGORY_9:
                page = R.drawable.category_10;
                break;
        }
        return page;
    }
}
