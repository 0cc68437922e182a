// Stand-in for an internal class of the AMap search SDK (obfuscated name, as the in-tree df uses
// it). No served search jar has these classes under these names and shapes: 6.9.2 names them one
// letter further on (its NetManger is dj, its own df is BaseNetManager), later jars use col.s.
// ca: the SDK's error log.
package com.amap.api.services.a;

import android.util.Log;

public class ca {

    private static final String TAG = "AMapSearch";
    private static final ca INSTANCE = new ca();

    public static ca d() {
        return INSTANCE;
    }

    public static void c(Throwable error, String className, String methodName) {
        Log.e(TAG, className + "." + methodName, error);
    }

    public void b(Throwable error, String className, String methodName) {
        c(error, className, methodName);
    }
}
