/*
 * Shallow property copier that uses reflection to match getter names on the source with setter
 * names on the target.
 */
package com.ps.recycling2c.angcyo.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Copies bean properties between objects of different classes.
 */
public class BeanCopyUtils {

    /**
     * For every public getter of source (getX / isX) whose target has a public setter setX taking
     * the getter's type, the value is copied. Properties without such a pair are left alone.
     */
    public static void copyProperties(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        for (Method getter : source.getClass().getMethods()) {
            String name = getter.getName();
            String property;
            // getClass is excluded because every object has it; e.g. getName returning String
            // pairs with setName(String).
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (getter.getReturnType() == boolean.class || getter.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            // Getters that take parameters, and static ones, are not treated as properties.
            if (getter.getParameterTypes().length != 0 || Modifier.isStatic(getter.getModifiers())) {
                continue;
            }
            Method setter;
            try {
                // getMethod needs the exact parameter type, so a getter returning int does not
                // match setX(Integer); only public setters, inherited ones included, are found.
                setter = target.getClass().getMethod("set" + property, getter.getReturnType());
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // The value object itself is passed, so both beans share it; a failing getter or
                // setter only prints its trace and the remaining properties are still copied.
                setter.invoke(target, getter.invoke(source));
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
