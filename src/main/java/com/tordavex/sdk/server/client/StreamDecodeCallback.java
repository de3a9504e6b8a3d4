/*
 * Wraps a callback so that it receives decoded text. The stream is read with the given charset,
 * and both read errors and upstream failures reach the wrapped onLoadFailed. With a null wrapped
 * callback, both events are ignored and the stream stays unread.
 */
package com.tordavex.sdk.server.client;

import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.utils.StreamUtils;

import java.io.InputStream;

class StreamDecodeCallback implements DataFetcher.Callback<InputStream> {
    final DataFetcher.Callback val$callback;
    final String val$charset;
    final InputStatusBean this$0;

    StreamDecodeCallback(InputStatusBean inputStatusBean, DataFetcher.Callback dataCallback, String charset) {
        this.this$0 = inputStatusBean;
        this.val$callback = dataCallback;
        this.val$charset = charset;
    }

    @Override
    public void onDataReady(InputStream stream) {
        if (this.val$callback != null) {
            try {
                // An Exception thrown inside the wrapped onDataReady also lands in its
                // onLoadFailed, so one callback can get both calls.
                this.val$callback.onDataReady(StreamUtils.read(stream, this.val$charset));
            } catch (Exception e) {
                this.val$callback.onLoadFailed(e);
            } catch (Throwable th) {
                // Non-Exception throwables propagate to the caller.
                throw th;
            }
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (this.val$callback != null) {
            this.val$callback.onLoadFailed(e);
        }
    }
}
