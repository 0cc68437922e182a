/*
 * Serializes a value through a Gson TypeAdapter into an in-memory buffer and wraps the bytes as a
 * JSON RequestBody.
 */
package com.code.tool.networkmodule.converter;

import com.code.tool.networkmodule.request.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * Writes a request body as UTF-8 JSON.
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    protected final BaseRequest request;
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(BaseRequest request, Gson gson, TypeAdapter<T> adapter) {
        this.request = request;
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // Encodes to UTF-8, matching the charset declared in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), "UTF-8");
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer chain into the buffer; reading the buffer before this could
        // miss bytes.
        jsonWriter.close();
        // The whole body sits in memory, so its length is known before sending.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
