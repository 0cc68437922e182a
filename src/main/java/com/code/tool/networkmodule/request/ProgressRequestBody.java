package com.code.tool.networkmodule.request;

import java.io.IOException;

import javax.annotation.Nonnull;

import com.code.tool.networkmodule.callback.NetworkCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 写入请求体时回调上传进度
 */
public class ProgressRequestBody extends RequestBody {
    private RequestBody delegate;
    private NetworkCallback listener;

    public ProgressRequestBody(@Nonnull RequestBody delegate,
                               @Nonnull NetworkCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override public MediaType contentType() {
        return delegate.contentType();
    }

    @Override public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * The delegate writes into a buffer over ProgressSink; the flush pushes any bytes still
     * buffered through the counter before the method returns.
     */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {

        /**
         * Running total for one writeTo pass; a new ProgressSink, and so a fresh count, is created
         * on each pass.
         */
        private long bytesWritten = 0;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        /**
         * Counts after the write succeeds and reports (total, written so far); for a 20000-byte
         * body sent in chunks of 8192, 8192 and 3616, the listener sees 8192, 16384 and 20000
         * against 20000. contentLength asks the delegate again on every call.
         */
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (listener != null) {
                listener.onProgress(contentLength(), bytesWritten);
            }
        }
    }

}
