/*
 * Default PreviewLauncher that forwards every launch unchanged to PhotoPreviewStarter.
 */
package com.code.tool.utilsmodule.widget.imageedit.preview;

import android.content.Context;

import java.util.ArrayList;

public class PreviewLauncherImpl implements PreviewLauncher {
    @Override
    public void launch(Context context, ArrayList<String> paths, int position) {

        PhotoPreviewStarter.start(context, paths, position);
    }
}
