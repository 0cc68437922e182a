/*
 * Presenter base that keeps its BaseView in a field named model.
 */
package com.ps.recycling2c.frameworkmodule.base;

public abstract class BasePresenter<V extends BaseView> {

    protected V model;

    public BasePresenter(V model) {
        this.model = model;
    }

}
