// Stand-in for skin-support's SkinCompatEditText (skin.support.widget), which no registry serves:
// a plain AppCompatEditText, since the default skin never changes.
package skin.support.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Unlike skin-support's, it keeps no background or text helpers, so applySkin recolours nothing.
 */
public class SkinCompatEditText extends AppCompatEditText {

    public SkinCompatEditText(Context context) {
        super(context);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the current skin; the default skin is already in place.
     */
    public void applySkin() {
    }
}
