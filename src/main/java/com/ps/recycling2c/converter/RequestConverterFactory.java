/*
 * Gives each request a fresh parser that hands the response text to Gson unchanged.
 */
package com.ps.recycling2c.converter;

import com.code.tool.networkmodule.JsonParser;
import com.code.tool.networkmodule.request.BaseRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Makes the JSON parser a request installs with setConverter: the response text is read with
 * Gson as it arrives (a compressed body is already inflated by the HTTP client).
 */
public class RequestConverterFactory {

    /**
     * The request argument is not used, so every request gets an equivalent parser.
     */
    public static JsonParser create(BaseRequest request) {
        return new GsonJsonParser();
    }

    static class GsonJsonParser extends JsonParser {

        private final Gson gson = new Gson();

        @Override
        public String normalize(String json) {
            return json;
        }

        @Override
        public <T> T fromJson(String json, Type type) {
            return gson.fromJson(json, type);
        }
    }
}
