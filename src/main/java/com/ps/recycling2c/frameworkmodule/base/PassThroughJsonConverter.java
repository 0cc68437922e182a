/*
 * Converter that returns the given JsonElement unchanged, including null.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.google.gson.JsonElement;

public class PassThroughJsonConverter implements Converter<JsonElement, JsonElement> {

    @Override
    public JsonElement convert(JsonElement t) {
        return t;
    }

}
