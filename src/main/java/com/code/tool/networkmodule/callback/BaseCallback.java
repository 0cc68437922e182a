package com.code.tool.networkmodule.callback;

/**
 * Common type of the callbacks a request hands its result to (see RequestCallback#onResult).
 */
public interface BaseCallback {
}
