/*
 * Base for response converters. convert asks the request for its JsonParser on each call, then
 * hands the body and that parser, or a shared Gson-backed default, to the subclass's
 * parseResponse.
 */
package com.code.tool.networkmodule.converter;

import com.code.tool.networkmodule.JsonParser;
import com.code.tool.networkmodule.request.BaseRequest;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Turns a response body into T through parseResponse, with the request's JsonParser, or a Gson
 * one when the request has none.
 */
public abstract class BaseResponseConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Shared by all converters; its normalize returns the text unchanged.
     */
    private static final JsonParser GSON_PARSER = new JsonParser() {
        private final Gson gson = new Gson();

        @Override
        public String normalize(String json) {
            return json;
        }

        @Override
        public <R> R fromJson(String json, Type type) {
            return gson.fromJson(json, type);
        }
    };

    /**
     * The request whose response this converts.
     */
    protected final BaseRequest openHouseQueryTask;

    public BaseResponseConverter(BaseRequest request) {
        this.openHouseQueryTask = request;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonParser parser = openHouseQueryTask.getConverter();
        // The parser is read on every conversion, so a parser set on the request later applies to
        // its next response.
        return parseResponse(value, parser != null ? parser : GSON_PARSER);
    }

    protected abstract T parseResponse(ResponseBody value, JsonParser jsonParser) throws IOException;
}
