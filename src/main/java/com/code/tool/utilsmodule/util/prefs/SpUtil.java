/*
 * Wraps SharedPreferences in two ways. The first is a static handle to one settings file, set by
 * init and used by every method without a Context parameter. The second is a group of
 * Context-taking methods that serialize any Java object to a Base64 string, stored either in a
 * caller-named file or in a fixed object file. Primitive writes, removals and clears use commit,
 * which writes synchronously. Object writes use apply, which returns before the data reaches disk.
 */
package com.code.tool.utilsmodule.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.code.tool.utilsmodule.util.file.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpUtil {
    private static final String SETTINGS_NAME = "setting_flags";
    /**
     * Null until init runs, so calling any method that uses it before init throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString2(String key, String value) {
        // commit blocks until the write is persisted; its success flag is discarded here, unlike
        // in removeNow.
        prefs.edit().putString(key, value).commit();
    }

    /**
     * putString and put(String, String) are plain aliases of putString2, and the same pattern
     * holds for the int and boolean writers.
     */
    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static void put(String key, String value) {
        putString2(key, value);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }

    public static void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }


    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public static void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).commit();
    }


    public static boolean contains(String key) {
        return prefs.contains(key);
    }


    /**
     * Returns 0 when the key is absent. SharedPreferences throws ClassCastException if the key
     * holds a value of another type.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }


    public static long getLong(String key) {
        return getLong(key,0l);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }


    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }


    /**
     * Returns null when the key is absent, through getString3 and getString4.
     */
    public static String getString(String key) {
        return getString3(key);
    }

    public static String getString3(String key) {
        return getString4(key, null);
    }

    public static String getString4(String key, String defValue) {
        return prefs.getString(key, defValue);
    }


    public static void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    public static void clear2() {
        prefs.edit().clear().commit();
    }

    /**
     * Returns commit's result, which is true once the removal is written to storage.
     */
    public static boolean removeNow(String key) {
        boolean rst = prefs.edit().remove(key).commit();
        return rst;
    }


    /**
     * save object
     *
     * @param speername                  you speer name
     * @param it_key                  save the content key
     * @param value                 save the content value
     */
    public static void putObject(Context context, String speername,String it_key, Object value) {
        // Uses a separate preferences file named by the caller, not the settings file behind
        // prefs.
        SharedPreferences speer = context.getSharedPreferences(speername, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = speer.edit();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(bo);
            // value must be Serializable; otherwise the NotSerializableException is caught here
            // and nothing is stored.
            os.writeObject(value);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks; getObject decodes with the same
            // flag.
            String newStr = new String(Base64.encode(bo.toByteArray(), 0));
            editor.putString(it_key, newStr);
            editor.apply();
        } catch (IOException e) {
            Log.getStackTraceString(e);
        } finally {
            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(bo);
        }

    }


    /**
     * save object
     *
     * @param it_key                  save the content key
     * @param value                 save the content value
     */
    public static void putObject(Context context,String it_key, Object value) {
        // Writes to the fixed file OBJECT_PREFS_NAME, which the two-argument getObject and
        // clearObjects also use.
        SharedPreferences speer = context.getSharedPreferences(OBJECT_PREFS_NAME,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = speer.edit();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(bo);
            os.writeObject(value);
            String newStr = new String(Base64.encode(bo.toByteArray(), 0));
            editor.putString(it_key, newStr);
            editor.apply();
        } catch (IOException e) {
            Log.getStackTraceString(e);
        } finally {
            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(bo);
        }

    }


    /**
     * Get the data save object
     *
     * @param context  context
     */
    public static Object getObject(Context context,String speername, String it_key) {

        Object newValue = null;
        // A missing key yields an empty string, then an empty byte array. The ObjectInputStream
        // constructor then throws EOFException, which is caught, and the method returns null. A
        // null result therefore covers absent, unreadable and stored-null values alike.
        byte[] oldValue = Base64.decode(context.getSharedPreferences(speername,
                context.MODE_PRIVATE).getString(it_key, "").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bo = new ByteArrayInputStream(oldValue);
        ObjectInputStream oi = null;
        try {
            oi = new ObjectInputStream(bo);
            // Callers cast the result, so the stored class must still be loadable; otherwise
            // ClassNotFoundException is caught and null is returned.
            newValue = oi.readObject();
        } catch (ClassNotFoundException e) {
            Log.getStackTraceString(e);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            StreamUtils.closeQuietly(oi);
            StreamUtils.closeQuietly(bo);
        }
        return newValue;
    }


    /**
     * Get the data save object
     *
     * @param context  context
     */
    public static Object getObject(Context context, String it_key) {

        Object newValue = null;
        // Reads from the same fixed file that putObject(Context, String, Object) writes, with the
        // same null result for missing or unreadable entries.
        byte[] oldValue = Base64.decode(context.getSharedPreferences(OBJECT_PREFS_NAME,
                context.MODE_PRIVATE).getString(it_key, "").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bo = new ByteArrayInputStream(oldValue);
        ObjectInputStream oi = null;
        try {
            oi = new ObjectInputStream(bo);
            newValue = oi.readObject();
        } catch (ClassNotFoundException e) {
            Log.getStackTraceString(e);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            StreamUtils.closeQuietly(oi);
            StreamUtils.closeQuietly(bo);
        }
        return newValue;
    }

    /**
     * @param speername you speer name
     */
    public static void clearFile(Context context,String speername) {
        // Removes every key in the named file, synchronously through commit.
        SharedPreferences s = context
                .getSharedPreferences(speername, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Clear the preference file
     */
    public static void clearObjects(Context context) {
        // Empties only the fixed object file; the settings file behind prefs is left untouched.
        SharedPreferences s = context
                .getSharedPreferences(OBJECT_PREFS_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = s.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * A compile-time constant, so declaring it after the methods that use it has no effect on its
     * value.
     */
    private static final String OBJECT_PREFS_NAME = "www.xhg.com_string";


}
