/*
 * Decides for each error whether to retry: flatMap turns each error into either a delay timer or
 * the same error.
 */
package com.code.tool.networkmodule.function;

import com.code.tool.networkmodule.request.BaseRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Retry rule of a request: a network failure (IOException) is retried after getRetryDelay
 * milliseconds, up to getMaxRetryCount times; any other error ends the request.
 */
public class ErrorHandler implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final BaseRequest<?, ?> request;

    public ErrorHandler(BaseRequest<?, ?> request) {
        this.request = request;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable error) {
                // The counter lives on the request and is not reset here. For example, with a
                // maximum of 3, errors one to three wait and retry, and the fourth passes through.
                if (error instanceof IOException && request.getRetryCount() < request.getMaxRetryCount()) {
                    request.setRetryCount(request.getRetryCount() + 1);
                    // The timer's single emission after the delay is the retry signal.
                    return Observable.timer(request.getRetryDelay(), TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
            }
        });
    }
}
