/*
 * Concrete BaseFTRequest whose buildObservable returns null; it keeps the base configuration
 * without defining any network call.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import rx.Observable;

/**
 * 不发起网络请求的空实现
 *
 * @param <S> request
 * @param <R> data (response.body())
 */
public class EmptyFTRequest<S, R> extends BaseFTRequest<S, R> {

    @Override
    public Observable<FTBaseResp<R>> buildObservable(S s) {

        return null;
    }
}
