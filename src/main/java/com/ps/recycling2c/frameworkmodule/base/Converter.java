/*
 * Generic one-way conversion from T to S, used as the model type of BaseViewPresenter.
 */
package com.ps.recycling2c.frameworkmodule.base;

public interface Converter<T, S> {

    /**
     * Converts object.
     *
     * @param t data object which need converting
     * @return converted data
     */
    S convert(T t);

}
