// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: a rendered express ad: a blank placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void destroy() {
    }
}
