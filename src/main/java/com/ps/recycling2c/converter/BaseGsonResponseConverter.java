/*
 * Turns a Retrofit response body into the declared result type. It first reads an FTBaseResp
 * envelope whose data field holds an encoded string, then decodes those bytes as UTF-8 text.
 * BaseFTRequest.wrapResponse then combines that text with the envelope, and the adapter for T
 * parses the result. parseResponse is a separate path that hands the whole body text to a
 * JsonParser. Both paths close the body in a finally block, so the body is read only once and
 * cannot be used afterwards.
 */
package com.ps.recycling2c.converter;

import com.code.tool.networkmodule.converter.BaseResponseConverter;
import com.code.tool.networkmodule.request.BaseRequest;
import com.code.tool.networkmodule.JsonParser;
import com.code.tool.networkmodule.utils.DecodeUtils;
import com.code.tool.networkmodule.utils.IoUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class BaseGsonResponseConverter<T> extends BaseResponseConverter<T> {

    public static final String TAG = "BaseGsonResponse";

    protected final Gson gson;
    protected final TypeAdapter<T> adapter;
    protected final Type responseType;

    public BaseGsonResponseConverter(BaseRequest request, Gson gson, Type responseType,
                                     TypeAdapter<T> adapter) {
        super(request);
        this.gson = gson;
        this.adapter = adapter;
        this.responseType = responseType;
    }

    @Override
    protected T parseResponse(ResponseBody value, JsonParser jsonParser)
            throws IOException {
        try {
            return jsonParser.fromJson(value.string(), this.responseType);
        } finally {
            IoUtils.closeQuietly(value);
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T t;

        // The reader streams from the body's character stream, so the envelope is parsed without
        // first buffering the whole text.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            // If the envelope, its response body or its data is null, a NullPointerException
            // leaves the method, and the finally block still closes the body.
            FTBaseResp<String> baseFydResponse = gson.fromJson(jsonReader, new TypeToken<FTBaseResp<String>>() {

            }.getType());
            // the payload arrives encoded inside the data field
            String responseBody =
                    DecodeUtils.decode(baseFydResponse.getResponseBody().getData().getBytes(), "UTF-8");
            // Runs after decoding, so wrapResponse receives plain text together with the envelope.
            responseBody = BaseFTRequest.wrapResponse(gson, responseBody, baseFydResponse);
            t = adapter.fromJson(responseBody);
        } finally {
            IoUtils.closeQuietly(value);
        }

        return t;

    }

}
