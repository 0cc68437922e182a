/*
 * Looks up the file path behind a content Uri by querying the MediaStore DATA column. getPathAsync
 * passes two runnables to ThreadUtils.AsyncExecutor. The first stores the query result in a
 * one-element array, and the second reads that array and hands the path to the callback.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {
    private static final String[] projection = {MediaStore.MediaColumns.DATA};

    public static void getPathAsync(final Context context, final Uri uri, final PathCallback callback) {
        // A one-element array gives both anonymous runnables a shared mutable slot, since a
        // captured local variable must stay final.
        final String[] result = new String[1];
        ThreadUtils.AsyncExecutor.execute(1,
                new Runnable() {
                    @Override
                    public void run() {
                        result[0] = queryFilePath(context, uri);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Receives null when the resolver returns no cursor, no matching row or no data column.
                        callback.onResult(result[0]);
                    }
                });
    }

    private static String queryFilePath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null)
            return null;

        // no matching row
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // getColumnIndex returns -1 when the provider has no DATA column, which becomes null
        // instead of an exception.
        int index = cursor.getColumnIndex(projection[0]);
        String path = index < 0 ? null : cursor.getString(index);
        cursor.close();

        return path;
    }

    public interface PathCallback {
        void onResult(String result);
    }
}
