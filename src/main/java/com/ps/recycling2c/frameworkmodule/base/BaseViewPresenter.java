/*
 * Presenter base holding a view and a Converter model, both fixed at construction.
 */
package com.ps.recycling2c.frameworkmodule.base;

public abstract class BaseViewPresenter<V extends BaseView, T extends Converter> {

    protected V view;
    protected T model;

    public BaseViewPresenter(V v, T t) {
        view = v;
        model = t;
    }

}
