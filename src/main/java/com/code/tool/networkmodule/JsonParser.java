/*
 * Abstract JSON hook: subclasses rewrite JSON text and deserialize it to a Type.
 */
package com.code.tool.networkmodule;

import java.lang.reflect.Type;

public abstract class JsonParser {

    public abstract String normalize(String json);

    public abstract <T> T fromJson(String json, Type type);
}
