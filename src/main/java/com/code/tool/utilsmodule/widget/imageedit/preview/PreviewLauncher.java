/*
 * Strategy for showing images full-size from a path list, starting at position.
 */
package com.code.tool.utilsmodule.widget.imageedit.preview;

import android.content.Context;

import java.util.ArrayList;

public interface PreviewLauncher {
    /**
     * 显示大图
     */
    public void launch(Context context,  ArrayList<String> paths,int position);
}
