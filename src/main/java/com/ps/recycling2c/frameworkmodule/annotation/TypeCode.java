package com.ps.recycling2c.frameworkmodule.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 一些分类 的类别标记
 */

@Retention(RetentionPolicy.SOURCE)
public @interface TypeCode {

    /** 一级分类*/
    int TYPE_FIRST = 0x1;
    /** 二级分类*/
    int TYPE_SECOND = 0x2;
    /** 三级分类*/
    int TYPE_THIRD = 0x3;
}
