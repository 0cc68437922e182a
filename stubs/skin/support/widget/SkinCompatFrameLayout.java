// Stand-in for skin-support's SkinCompatFrameLayout (skin.support.widget), which no registry serves:
// a plain FrameLayout, since the default skin never changes.
package skin.support.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.util.AttributeSet;

/**
 * Unlike skin-support's, it keeps no background helper, so applySkin changes nothing.
 */
public class SkinCompatFrameLayout extends FrameLayout {

    public SkinCompatFrameLayout(Context context) {
        super(context);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the current skin; the default skin is already in place.
     */
    public void applySkin() {
    }
}
