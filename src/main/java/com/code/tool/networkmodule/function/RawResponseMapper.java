/*
 * Maps a response body to its text and closes the body in every case.
 */
package com.code.tool.networkmodule.function;

import com.code.tool.networkmodule.request.RetrofitRequest;
import com.code.tool.networkmodule.subscriber.RawSubscriber;
import com.code.tool.networkmodule.utils.IoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Reads the raw body of a RetrofitRequest as text; a body arriving after the subscriber was
 * cancelled is closed unread.
 */
public class RawResponseMapper implements Func1<ResponseBody, String> {
    private final RetrofitRequest request;
    private final RawSubscriber subscriber;

    public RawResponseMapper(RetrofitRequest request, RawSubscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public String call(ResponseBody body) {
        try {
            if (subscriber.isUnsubscribed()) {
                // A cancelled subscriber gets null instead of the text; the finally block still
                // closes the body.
                return null;
            }
            return body.string();
        } catch (IOException e) {
            // Wraps the checked IOException so it can leave call and reach the subscriber as an
            // error.
            throw Exceptions.propagate(e);
        } finally {
            IoUtils.closeQuietly(body);
        }
    }
}
