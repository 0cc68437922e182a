package com.code.tool.utilsmodule.util;

/**
 * Top-level name of {@link AsyncTasks.AsyncExecutor}; type 1 runs in the background, 2 on the
 * main thread.
 */
public class AsyncExecutor extends AsyncTasks.AsyncExecutor {
}
