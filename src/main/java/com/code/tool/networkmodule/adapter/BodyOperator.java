package com.code.tool.networkmodule.adapter;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

final class BodyOperator<T> implements Observable.Operator {
    // Safe to static initialize because there is no state.
    private static final BodyOperator<Object> INSTANCE = new BodyOperator<>();

    @Override
    public Object call(Object o) {
        return createSubscriber((Subscriber) o);
    }

    @SuppressWarnings("unchecked")
    static <R> BodyOperator<R> instance() {
        return (BodyOperator<R>) INSTANCE;
    }

    public Subscriber<? super Response<T>> createSubscriber(final Subscriber<? super T> child) {
        return new Subscriber(child) {
            @Override
            public void onNext(Object o) {
                deliver((Response) o);
            }

            public void deliver(Response<T> response) {
                // When isSuccessful() is true the child gets body(); otherwise it gets an HttpException carrying
                // the response.
                if (response.isSuccessful()) {
                    child.onNext(response.body());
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
