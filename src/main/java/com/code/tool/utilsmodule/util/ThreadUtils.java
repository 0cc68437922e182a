/*
 * Re-exposes AsyncTasks.AsyncExecutor under ThreadUtils as an empty subclass.
 */
package com.code.tool.utilsmodule.util;

public class ThreadUtils {

    /**
     * Same executor as {@link AsyncTasks.AsyncExecutor}.
     */
    public static class AsyncExecutor extends AsyncTasks.AsyncExecutor {
    }
}
