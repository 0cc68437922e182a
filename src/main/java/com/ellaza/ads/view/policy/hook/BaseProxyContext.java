/*
 * A ContextWrapper that keeps its own reference to the wrapped context for subclasses. The base
 * adds no behaviour beyond the class-prefix hook.
 */
package com.ellaza.ads.view.policy.hook;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context given to a third-party SDK in place of the app's; subclasses decide what reaches
 * the real one.
 */
public class BaseProxyContext extends ContextWrapper {
    protected Context context;

    public BaseProxyContext(Context context) {
        super(context);
        this.context = context;
    }

    /** Class name prefix of the SDK's own pages; "" when any page is redirected. */
    public String getClassPrefix() {
        // Subclasses override this to narrow which pages are redirected.
        return "";
    }
}
