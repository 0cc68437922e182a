/*
 * Lets a task supply only call(api). buildObservable, the hook BaseFTRequest uses, forwards to it
 * unchanged and returns the service's FTBaseResp of T stream.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import rx.Observable;

/**
 * 有业务数据返回的接口任务：子类在 call 里调用接口方法
 *
 * @param <S> 接口 (retrofit service)
 * @param <T> 业务数据 (responseBody.data)
 */
public abstract class BaseDataTask<S, T> extends BaseFTRequest<S, T> {

    public abstract Observable<FTBaseResp<T>> call(S api);

    @Override
    public Observable<FTBaseResp<T>> buildObservable(S s) {
        return call(s);
    }
}
