package com.ps.recycling2c.frameworkmodule.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 结果标记
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ResultFlag {
    /** 失败的标记*/
    String RESULT_FAILED = "0";
    /** 成功的标记*/
    String RESULT_SUCCESS = "1";
}
