package com.code.tool.networkmodule.cache;

import retrofit2.Converter;

/**
 * The converter factory a request brings to its Retrofit instance (BaseRequest#setCache); without
 * one, CacheFactories supplies the default.
 */
public abstract class CacheFactory extends Converter.Factory {
}
