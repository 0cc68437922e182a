package com.code.tool.networkmodule.adapter;

import a.m;

import rx.e_2;
import rx.k;

final class BodyOperator<T> implements e_2.c {
    // Safe to static initialize because there is no state.
    private static final BodyOperator<Object> INSTANCE = new BodyOperator<>();

    @Override
    public Object call(Object o) {
        return createSubscriber((k) o);
    }

    @SuppressWarnings("unchecked")
    static <R> BodyOperator<R> instance() {
        return (BodyOperator<R>) INSTANCE;
    }

    public k<? super m<T>> createSubscriber(final k<? super T> child) {
        return new k(child) {
            @Override
            public void onNext(Object o) {
                deliver((m) o);
            }

            public void deliver(m<T> response) {
                // When e() is true the child gets f(); otherwise it gets an HttpException carrying
                // the response.
                if (response.e()) {
                    child.onNext(response.f());
                } else {
                    child.onError(new HttpException(response));
                }
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }
        };
    }
}
