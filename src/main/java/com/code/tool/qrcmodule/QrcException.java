/*
 * Unchecked exception for this module; its four constructors pass the message and cause straight
 * to RuntimeException.
 */
package com.code.tool.qrcmodule;

/**
 * 通知捕获的异常
 */
public class QrcException extends RuntimeException {

    public QrcException() {
        super();
    }

    public QrcException(String message) {
        super(message);
    }

    public QrcException(String message, Throwable cause) {
        super(message, cause);
    }

    public QrcException(Throwable cause) {
        super(cause);
    }

}
