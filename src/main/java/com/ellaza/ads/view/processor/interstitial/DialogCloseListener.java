/*
 * Click handler bound to one dialog instance at construction; every view it is set on dismisses
 * that same dialog, whatever view was clicked.
 */
package com.ellaza.ads.view.processor.interstitial;

import android.view.View;

/**
 * The interstitial dialog's close button.
 */
final class DialogCloseListener implements View.OnClickListener {
    private final InterstitialProcessor.InterstitialDialog dialog;

    DialogCloseListener(InterstitialProcessor.InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
