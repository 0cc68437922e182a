package com.code.tool.networkmodule.adapter;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Single;

/**
 * Wraps an observable call adapter and converts each adapted observable to a single.
 */
final class SingleCallAdapter {
    /**
     * Response type and adaptation come from the wrapped Observable adapter; its result is then converted
     * through toSingle().
     */
    static CallAdapter<Single<?>> create(final CallAdapter<Observable<?>> callAdapter) {
        return new CallAdapter() {
            @Override
            public Object adapt(Call call) {
                return adaptCall(call);
            }

            @Override
            public Type responseType() {
                return callAdapter.responseType();
            }

            public <R> Single<?> adaptCall(Call<R> call) {
                return ((Observable<?>) callAdapter.adapt(call)).toSingle();
            }
        };
    }
}
