package com.code.tool.utilsmodule.util;

import android.util.Log;

import java.lang.reflect.Field;

public class ReflectUtils {

    public static final int INVALID_VALUE = -1;

    /**
     * Find the int field by reflection, the field must be static.
     *
     * @param clazz     the class you reflect .
     * @param fieldName the int field name.
     * @return the value of the field if found, otherwise 0.
     */
    public static int getStaticIntField(Class clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(clazz);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return 0;
    }

    /**
     * Get the field value by reflection.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        Class clazz = object.getClass();
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException e) {
            Log.getStackTraceString(e);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }
}
