/*
 * Offers screens two entry points: opening the system gallery for multi-image selection, and
 * showing full-size previews through a PreviewLauncher, which defaults to PreviewLauncherImpl.
 */
package com.code.tool.utilsmodule.widget.imageedit.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PreviewHelper {

    private PreviewLauncher launcher = new PreviewLauncherImpl();
    public void attach(Activity activity) {

    }

    public void attach(Activity activity, String callKey) {
    }

    public List<String> getResult(int rsultCode, Intent intent) {
        return null;
    }

    /**
     * Opens the system gallery to pick images; the pick comes back to the activity's
     * onActivityResult.
     */
    public void openPicker(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // The pick returns with request code 0x2001, so the activity's onActivityResult must check
        // for that same value.
        activity.startActivityForResult(intent, 0x2001);
    }

    public void reset() {

    }

    public void preview(Context context, ArrayList<String> paths, int position){
        if (launcher != null){
            // The launcher receives the application context rather than the caller's, which is why
            // PhotoPreviewStarter has to add NEW_TASK.
            launcher.launch(context.getApplicationContext(), paths,position);
        }
    }

    /**
     * 在activity的销毁时候调用
     */
    public void onDestroy() {

    }

    public void onActivityStop(int code) {

    }

}
