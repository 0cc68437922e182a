// Stand-in for skin-support's SkinCompatLinearLayout (skin.support.widget), which no registry serves:
// a plain LinearLayout, since the default skin never changes.
package skin.support.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.util.AttributeSet;

/**
 * Unlike skin-support's, it keeps no background helper, so applySkin changes nothing.
 */
public class SkinCompatLinearLayout extends LinearLayout {

    public SkinCompatLinearLayout(Context context) {
        super(context);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the current skin; the default skin is already in place.
     */
    public void applySkin() {
    }
}
