/*
 * Builds the default converter factory for one request. It is an anonymous BaseConverterFactory
 * bound to that request: the response side parses body text with whichever JsonParser
 * BaseResponseConverter picks, and the request side writes JSON through one shared Gson. Both
 * converters receive the same request (accountTask), so parsing follows the parser that request
 * returns at convert time.
 */
package com.code.tool.networkmodule.cache;

import com.code.tool.networkmodule.JsonParser;
import com.code.tool.networkmodule.converter.BaseConverterFactory;
import com.code.tool.networkmodule.converter.BaseResponseConverter;
import com.code.tool.networkmodule.converter.GsonRequestBodyConverter;
import com.code.tool.networkmodule.request.BaseRequest;
import com.code.tool.networkmodule.utils.IoUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Default converter factory of a request: request bodies are written as JSON with Gson, response
 * bodies are parsed with the request's JsonParser (Gson when it has none).
 */
public final class CacheFactories {
    /**
     * Holds only a static factory method and is never instantiated.
     */
    private CacheFactories() {
    }

    public static CacheFactory create(BaseRequest request) {
        return new BaseConverterFactory(request) {
            // One Gson per factory, reused for every request body this factory converts.
            private final Gson gson = new Gson();

            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                                    Retrofit retrofit) {
                return new BaseResponseConverter<Object>(accountTask) {
                    @Override
                    protected Object parseResponse(ResponseBody value, JsonParser jsonParser) throws IOException {
                        try {
                            // The whole body is read into a string before parsing; type is the
                            // body type Retrofit asks for.
                            return jsonParser.fromJson(value.string(), type);
                        } finally {
                            // Closes the body even when reading or parsing throws, so the
                            // connection is released on failure too.
                            IoUtils.closeQuietly(value);
                        }
                    }
                };
            }

            @Override
            public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                  Annotation[] methodAnnotations, Retrofit retrofit) {
                // The adapter is looked up for the declared parameter type each time Retrofit asks
                // for a converter.
                return new GsonRequestBodyConverter<>(accountTask, gson, gson.getAdapter(TypeToken.get(type)));
            }
        };
    }
}
