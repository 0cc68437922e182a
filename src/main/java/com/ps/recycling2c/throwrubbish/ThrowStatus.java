/*
 * Source-only int constants for the drop-off state, idle at zero and active at one.
 */
package com.ps.recycling2c.throwrubbish;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 回收投放状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ThrowStatus {

    int STATE_IDLE = 0;//空闲状态
    int STATE_ACTIVE = 1;//工作状态

}
