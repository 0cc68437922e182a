package com.code.tool.networkmodule.adapter;

import a.b_2;

import java.lang.reflect.Type;

import rx.e_2;
import rx.i;

/**
 * Wraps an observable call adapter and converts each adapted observable to a single.
 */
final class SingleCallAdapter {
    /**
     * Response type and adaptation come from the wrapped e_2 adapter; its result is then converted
     * through a().
     */
    static a.c<i<?>> create(final a.c<e_2<?>> callAdapter) {
        return new a.c() {
            @Override
            public Object b(b_2 call) {
                return adapt(call);
            }

            @Override
            public Type a() {
                return callAdapter.a();
            }

            public <R> i<?> adapt(b_2<R> call) {
                return ((e_2<?>) callAdapter.b(call)).a();
            }
        };
    }
}
