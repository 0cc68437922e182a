/*
 * Source-only annotation holding string flags: "0" for no and "1" for yes.
 */
package com.ps.recycling2c.frameworkmodule.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记 是否 有/无  等标记
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BooleanFlag {
    String FLAG_NO = "0";
    String FLAG_YES="1";
}
