package com.code.tool.networkmodule;

/**
 * 数据处理接口
 */
public interface Transformer<T> {
    /**
     * 对字符串类型数据进行处理
     *
     * @param s 字符串
     */
    String transform(String s);

    /**
     * 对Api返回数据进行处理
     */
    T transform(T response);
}
