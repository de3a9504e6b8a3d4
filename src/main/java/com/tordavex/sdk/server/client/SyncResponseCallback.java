/*
 * Handles the sync reply on the shared InputStatusBean. Progress is finished first in both
 * outcomes. The body is then read as UTF-8, logged, passed through SyncResponse.Parser.parse and
 * handed on as the raw string, and read or parse errors go to the callback's onLoadFailed instead.
 */
package com.tordavex.sdk.server.client;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.model.SyncResponse;
import com.tordavex.sdk.server.utils.StreamUtils;

import java.io.InputStream;

class SyncResponseCallback implements DataFetcher.Callback<InputStream> {
    final DataFetcher.Callback val$callback;
    final DataFetcher val$fetcher;
    final InputStatusBean this$0;

    SyncResponseCallback(InputStatusBean inputStatusBean, DataFetcher.Callback dataCallback, DataFetcher dataFetcher) {
        this.this$0 = inputStatusBean;
        this.val$callback = dataCallback;
        this.val$fetcher = dataFetcher;
    }

    @Override
    public void onDataReady(InputStream stream) {
        this.this$0.progress.finish();
        // With a null callback the stream stays unread and cleanup is skipped, so the fetcher is
        // cleaned up only when a callback exists.
        if (this.val$callback != null) {
            try {
                String data = StreamUtils.readString(stream, "UTF-8");
                TinkerLog.i("Tinker.ClientImpl", "tinker server sync respond:" + data);
                // The parse result is discarded, and any exception it throws sends the data to
                // onLoadFailed instead.
                SyncResponse.Parser.parse(data);
                this.val$callback.onDataReady(data);
            } catch (Exception e) {
                this.val$callback.onLoadFailed(e);
            } finally {
                this.val$fetcher.cleanup();
            }
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        this.this$0.progress.finish();
        if (this.val$callback != null) {
            try {
                this.val$callback.onLoadFailed(e);
            } finally {
                this.val$fetcher.cleanup();
            }
        }
    }
}
