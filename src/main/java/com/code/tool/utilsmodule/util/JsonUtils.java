/*
 * Static JSON conversion through two lazily built Gson instances chosen by the trim flag. False
 * uses a default Gson. True uses a lenient, null-serializing, pretty-printing Gson that handles
 * only fields marked with @Expose. Each public method calls initGson for its flag before
 * selectGson, so the chosen instance exists when it is used. The parsing methods return null on
 * any exception, while toJson2 lets exceptions propagate.
 */
package com.code.tool.utilsmodule.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtils {
	private static Gson prettyGson;
	private static Gson plainGson;

	public static String toJson3(Object obj) {
		return toJson2(obj, false);
	}

	public static String toJson2(Object obj, boolean trim) {
		initGson(trim);
		return selectGson(trim).toJson(obj);
	}

	public static <T> T fromJson5(String json, Class<T> cls) {
		return fromJson4(json, cls, false);
	}

	public static <T> T fromJson4(String json, Class<T> cls, boolean trim) {
		initGson(trim);
		try {
			return selectGson(trim).fromJson(json, cls); // 非法json
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("hiding")
	public static <T> List<T> fromJsonList(String json, Class cls) {
		return fromJsonList(json, cls, false);
	}

	@SuppressWarnings("hiding")
	public static <T> List<T> fromJsonList(String json, Class cls, boolean trim) {
		initGson(trim);
		try {
			// Wrapping cls in ListType gives Gson a concrete element type, so each element is
			// built as a cls object rather than a generic map.
			Type type = new ListType(cls);
			return selectGson(trim).fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> Map<String, T> fromJsonMap(String json) {
		return fromJsonMap(json, false);
	}

	public static <T> Map<String, T> fromJsonMap(String json, boolean trim) {
		initGson(trim);
		try {
			// T is erased at runtime, so Gson picks value types from the JSON itself; with the
			// default Gson, numbers come back as Double.
			return selectGson(trim).fromJson(json,
					new TypeToken<Map<String, T>>() {
					}.getType());
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> T fromJson3(String json, Type type) {
		return fromJson2(json, type, false);
	}

	public static <T> T fromJson2(String json, Type type, boolean trim) {
		initGson(trim);
		try {
			return selectGson(trim).fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Builds only the instance for the given flag, once; later calls reuse it for the life of the
	 * process.
	 */
	private static void initGson(boolean trim) {
		if (trim) {
			if (prettyGson == null) {
				GsonBuilder gsonBuilder = new GsonBuilder();
				// With excludeFieldsWithoutExposeAnnotation, a class with no @Expose fields
				// serializes to {} and parses with every field left at its default.
				prettyGson = gsonBuilder.setLenient()
						.enableComplexMapKeySerialization().serializeNulls()
						.setPrettyPrinting()
						.excludeFieldsWithoutExposeAnnotation().create();
			}
		} else {
			if (plainGson == null) {
				plainGson = new Gson();
			}
		}
	}

	private static Gson selectGson(boolean trim) {
		return trim ? prettyGson : plainGson;
	}

	/**
	 * 用来解析含有类类型的List
	 *
	 */
	private static class ListType implements ParameterizedType {
		Class elementType;

		public ListType(Class elementType) {
			this.elementType = elementType;
		}

		@Override
		public Type[] getActualTypeArguments() {
			return new Type[] { elementType };
		}

		@Override
		public Type getRawType() {
			return List.class;
		}

		@Override
		public Type getOwnerType() {
			// A null owner marks List as a top-level type.
			return null;
		}
	}
}
