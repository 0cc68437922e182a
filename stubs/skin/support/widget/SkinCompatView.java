// Stand-in for skin-support's SkinCompatView (skin.support.widget), which no registry serves:
// a plain View, since the default skin never changes.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike skin-support's, it keeps no background helper, so applySkin changes nothing.
 */
public class SkinCompatView extends View {

    public SkinCompatView(Context context) {
        super(context);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the current skin; the default skin is already in place.
     */
    public void applySkin() {
    }
}
