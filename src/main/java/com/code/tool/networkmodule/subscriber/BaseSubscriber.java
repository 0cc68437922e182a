package com.code.tool.networkmodule.subscriber;

import android.util.Log;

import com.code.tool.networkmodule.ErrorCodes;
import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.networkmodule.adapter.HttpException;
import com.code.tool.networkmodule.exception.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * Turns the Rx callbacks into a small set of hooks for subclasses. onNext, onError and onCompleted
 * each end by calling onFinally and then NetworkManager.cancelRequest(this). A source that emits
 * and then completes therefore runs that pair twice. onError maps each kind of exception to an
 * error code and message.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> implements Cancellable {

    @Override
    public void cancel() {
        // Unsubscribes only when still subscribed, so calling cancel more than once has no further
        // effect.
        if (!isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {

        this.onFinally();
        NetworkManager.getInstance().cancelRequest(this);
    }

    @Override
    public void onError(Throwable e) {
       Log.getStackTraceString(e);
        // onException runs first; if it throws, code E30000 is reported, and the mapped failure
        // below is still reported as well.
        try {
            onException(e);
        } catch (Exception ex) {
            onFailure("NATIVE_RESPONSE_E30000", ErrorCodes.getMessage("NATIVE_RESPONSE_E30000"));
            Log.getStackTraceString(ex);
        }
        // Socket timeouts map to E21000, refused or failed connects to E22000, and anything not
        // matched below to E30000.
        if (e instanceof SocketTimeoutException) {
            onFailure("NATIVE_RESPONSE_E21000", ErrorCodes.getMessage("NATIVE_RESPONSE_E21000"));
        } else if (e instanceof ConnectException) {
            onFailure("NATIVE_RESPONSE_E22000", ErrorCodes.getMessage("NATIVE_RESPONSE_E22000"));
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            String errorMsg = exception.getMessage();
            // A code of "500" swaps the message for HttpException.getErrorString(500); a code that
            // is not numeric, such as "A12", throws inside the try and keeps the exception's own
            // message.
            try {
                if (Integer.valueOf(exception.getCode()) == 500) {
                    errorMsg = HttpException.getErrorString(500);
                }
            } catch (Exception e2) {
            }
            onFailureWithData(exception.getCode(), errorMsg, exception.getData());
        } else if (e instanceof HttpException) {
            if (((HttpException) e).code() == 500) {
                onFailure("NATIVE_RESPONSE_E50000", ErrorCodes.getMessage("NATIVE_RESPONSE_E50000"));
            } else {
                onFailure("NATIVE_RESPONSE_E30000", ErrorCodes.getMessage("NATIVE_RESPONSE_E30000"));
            }
        } else {
            onFailure("NATIVE_RESPONSE_E30000", ErrorCodes.getMessage("NATIVE_RESPONSE_E30000"));
        }

        this.onFinally();
        NetworkManager.getInstance().cancelRequest(this);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        this.onFinally();
        NetworkManager.getInstance().cancelRequest(this);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String errorCode, String errorMsg);

    protected abstract void onFailureWithData(String errorCode, String errorMsg, Object errordata);

    protected abstract void onException(Throwable e);

    protected abstract void onFinally();
}
