/*
 * Static helpers for quietly closing and fully reading streams, turning a cache key into a
 * fixed-length file name, and checking connectivity with a fallback answer the caller picks. They
 * also find which concrete types a request class binds to BaseRequest's type parameters.
 * getGenericType walks the class chain from the request's class up to BaseRequest and records each
 * type variable's binding. resolve substitutes those bindings into the type arguments met further
 * up. The only shared state is the constant UTF-8 charset.
 */
package com.code.tool.networkmodule.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.code.tool.networkmodule.request.BaseRequest;
import com.google.gson.reflect.TypeToken;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stream, cache-key, generic-type and connectivity helpers of the network module.
 */
public final class IoUtils {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private IoUtils() {
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so this can sit in a finally
     * block without masking an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads in 4096-char chunks until read returns -1 and does not close the reader; an empty
     * reader gives an empty string.
     */
    public static String readFully(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, count);
        }
        return sb.toString();
    }

    /**
     * MD5 of the key in lower-case hex, so any URL becomes a valid cache file name.
     */
    public static String encodeKey(String key) {
        try {
            // An MD5 digest is always 16 bytes, so the name is always 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(CHARSET));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte into 0–255, so byte -1 prints as "ff" and
                // every byte yields exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback when MD5 is unavailable: the decimal hash code, which may be negative (e.g.
            // "-123") and can be the same for different keys.
            return String.valueOf(key.hashCode());
        }
    }

    public static java.io.File getCacheRoot(Context context) {
        return context.getCacheDir();
    }

    /**
     * The type bound to BaseRequest's type parameter {@code index} (0 = S, 1 = R) by the class of
     * {@code request}, with type variables of the classes in between resolved.
     */
    public static Type getGenericType(Object request, int index) {
        // Example: with class A<T> extends BaseRequest<T, String> and class B extends A<Integer>,
        // the first step maps A's T to Integer. The second maps BaseRequest's first parameter to
        // resolve(T) = Integer and its second to String, so index 0 gives Integer and index 1
        // gives String.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> type = request.getClass();
        // For a class not derived from BaseRequest the walk ends at Object's null superclass,
        // nothing of BaseRequest is bound, and null is returned.
        while (type != null && type != BaseRequest.class) {
            Type superType = type.getGenericSuperclass();
            Class<?> superClass = type.getSuperclass();
            // A class that extends its parent raw binds nothing at that step, so variables from
            // there stay unresolved.
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], resolve(args[i], bound));
                }
            }
            type = superClass;
        }
        // An index outside BaseRequest's type parameters throws ArrayIndexOutOfBoundsException.
        return bound.get(BaseRequest.class.getTypeParameters()[index]);
    }

    /**
     * Replaces type variables already bound by subclasses, recursing into parameterized types:
     * List<T> with T bound to Integer becomes List<Integer>. An unbound variable and any other
     * kind of type come back unchanged.
     */
    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable) {
            Type value = bound.get(type);
            return value != null ? value : type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // Works on a copy so the argument array of the reflected type is not altered.
            Type[] args = parameterized.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = resolve(args[i], bound);
            }
            // Gson's TypeToken builds a new parameterized type from the raw type and the resolved
            // arguments.
            return TypeToken.getParameterized(parameterized.getRawType(), args).getType();
        }
        return type;
    }

    /**
     * Reports no network whenever the service cannot tell.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailable(context, false);
    }

    /**
     * @param defaultValue the answer when the connectivity service cannot tell
     */
    public static boolean isNetworkAvailable(Context context, boolean defaultValue) {
        // A null context, a missing connectivity service or a SecurityException (such as a missing
        // network-state permission) all yield defaultValue. Having no active network yields false,
        // not defaultValue.
        if (context == null) {
            return defaultValue;
        }
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return defaultValue;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return defaultValue;
        }
    }
}
