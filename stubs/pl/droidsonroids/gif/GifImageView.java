// Stand-in for android-gif-drawable's GifImageView: a plain ImageView that shows the GifDrawable
// placeholder (the GIF itself can't be decoded here).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always a blank frame; the library shows the GIF given as src.
        setImageDrawable(new GifDrawable());
    }
}
