/*
 * Supplies Retrofit with converters that share one Gson instance per factory. Responses go through
 * BaseGsonResponseConverter, which unwraps and decodes the envelope; request bodies go through the
 * network module's GsonRequestBodyConverter.
 */
package com.ps.recycling2c.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.code.tool.networkmodule.converter.BaseConverterFactory;
import com.code.tool.networkmodule.converter.GsonRequestBodyConverter;
import com.code.tool.networkmodule.request.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class GsonConverterFactory extends BaseConverterFactory {

    public static GsonConverterFactory create(BaseRequest request) {
        return new GsonConverterFactory(request);
    }

    protected final Gson gson;


    /**
     * Private, so create is the only way to build one, and each factory makes its own Gson with
     * default settings.
     */
    private GsonConverterFactory(BaseRequest request) {
        super(request);
        this.gson = new Gson();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                      Retrofit retrofit) {
        // The adapter is looked up for the exact declared type, generics included, and is passed
        // along with accountTask from the base factory.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new BaseGsonResponseConverter<>(accountTask, gson, type, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                            Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                            Retrofit retrofit) {
        // Request bodies use the same Gson, so field naming matches in both directions.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(accountTask, gson, adapter);
    }

}
