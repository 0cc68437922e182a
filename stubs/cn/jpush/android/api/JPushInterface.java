// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. Push has
// no service here: it keeps the alias and the stopped switch, registers with no server, and
// delivers nothing by itself.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service here, nothing will be delivered");
        }
    }

    /**
     * Keeps the alias; the sequence number only tags the request.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        // Kept only in this field; nothing is sent and no alias result is reported, unlike JPush.
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * Without a push server there is no registration, so the id stays empty.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
