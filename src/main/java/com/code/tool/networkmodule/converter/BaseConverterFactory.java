/*
 * Base class for converter factories tied to one request. The constructor stores the request as
 * accountTask so subclasses can pass it to the converters they build. Both converter methods are
 * redeclared abstract, so every subclass must supply them.
 */
package com.code.tool.networkmodule.converter;

import com.code.tool.networkmodule.cache.CacheFactory;
import com.code.tool.networkmodule.request.BaseRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory bound to one request; set it with BaseRequest#setCache.
 */
public abstract class BaseConverterFactory extends CacheFactory {
    /**
     * The request whose calls this factory converts.
     */
    protected final BaseRequest accountTask;

    protected BaseConverterFactory(BaseRequest request) {
        this.accountTask = request;
    }

    /**
     * Redeclared abstract so a subclass can't fall back to Converter.Factory's default of
     * returning null.
     */
    @Override
    public abstract Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                     Retrofit retrofit);

    @Override
    public abstract Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                   Annotation[] methodAnnotations, Retrofit retrofit);
}
