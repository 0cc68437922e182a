/*
 * Hand-built ParameterizedType that describes a generic type such as FTBaseResp<String> at
 * runtime. It is meant for reflection-based consumers such as Gson's fromJson(String, Type).
 */
package com.ps.recycling2c.frameworkmodule.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] actualTypeArguments;
    private final Class rawType;

    public ParameterizedTypeImpl(Class rawType, Type[] actualTypeArguments) {
        this.rawType = rawType;
        // Null arguments become an empty array, so getActualTypeArguments never returns null.
        this.actualTypeArguments = actualTypeArguments == null ? new Type[0] : actualTypeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // Null owner means the type is treated as top-level, not nested.
        return null;
    }
}
