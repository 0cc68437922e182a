/*
 * Shows an indeterminate spinner whose visibility follows the loading flag. GONE, rather than
 * INVISIBLE, lets the layout take back its space when loading ends.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner of a page's loading state: shown and turning while loading, gone otherwise.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
    }
}
