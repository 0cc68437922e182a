/*
 * Lets a task supply only call(api). buildObservable, BaseSimpleRequest's hook, forwards to it and
 * returns the raw FTBaseResp stream.
 */
package com.ps.recycling2c.frameworkmodule.base;

import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import rx.Observable;

/**
 * 只关心成功与否、不读业务数据的接口任务：子类在 call 里调用接口方法
 *
 * @param <S> 接口 (retrofit service)
 */
public abstract class BaseVoidTask<S> extends BaseSimpleRequest<S> {

    public abstract Observable<FTBaseResp> call(S api);

    @Override
    public Observable<FTBaseResp> buildObservable(S s) {
        return call(s);
    }
}
