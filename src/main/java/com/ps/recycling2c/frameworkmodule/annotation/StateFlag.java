/*
 * Source-only annotation holding string state flags: "0" for off and "1" for on.
 */
package com.ps.recycling2c.frameworkmodule.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记的描述
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StateFlag {

    String STATE_OFF = "0";
    String STATE_ON = "1";
}
