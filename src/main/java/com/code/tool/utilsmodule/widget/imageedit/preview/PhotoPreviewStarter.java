/*
 * Builds a BGAPhotoPreviewActivity intent that shows the given paths, opened at position and with
 * no save directory, then starts it.
 */
package com.code.tool.utilsmodule.widget.imageedit.preview;

import android.content.Context;
import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoPreviewStarter {

    public static void start(Context context, ArrayList<String> paths, int position) {

        Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                .previewPhotos(paths)
                .saveImgDir((File)null)
                .currentPosition(position)
                .build();
        // NEW_TASK lets startActivity work from a non-Activity context, such as the application
        // context that PreviewHelper passes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
