/*
 * Prepares a BaseRequest. A Gson converter factory built from the request is passed to setCache,
 * then a single interceptor is installed. The interceptor forwards each call with a copy of the
 * request made by newBuilder().build() and returns the response without changes.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.ps.recycling2c.converter.GsonConverterFactory;
import com.code.tool.networkmodule.request.BaseRequest;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <p>类说明:网络请求相关配置
 */

public class NetworkConfigurer {

    /**
     * Private so the class cannot be instantiated; only the static configureClient is used.
     */
    private NetworkConfigurer() {
    }

    /**
     * Sets the request's converter factory first, then a list that holds a single interceptor.
     */
    public static void configureClient(final BaseRequest request) {
        request.setCache(
                GsonConverterFactory.create(request)
        );

        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request()
                        .newBuilder()
                        .build());
                return originalResponse;
            }
        });
        request.setInterceptors(interceptors);
    }
}
