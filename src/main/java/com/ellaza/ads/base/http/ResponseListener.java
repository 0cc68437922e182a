/*
 * Callback that receives a request's parsed result; HttpExecutor invokes it on the main thread.
 */
package com.ellaza.ads.base.http;

/**
 * Receives a request's parsed response: a Bitmap for image requests, a String for the others.
 */
public interface ResponseListener {
    void onResponse(Object response);
}
