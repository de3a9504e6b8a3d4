/*
 * Handles the reply to one result report. On success the report's URL is removed from both the
 * reporting pool and the fail pool of the shared InputStatusBean. On failure it is removed from
 * the fail pool only. Each outcome is logged with the URL string, body and pool sizes, and the
 * finally blocks make the fetcher get cleaned up on every path.
 */
package com.tordavex.sdk.server.client;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.model.TinkerClientUrl;

import java.io.InputStream;

class ReportResultCallback implements DataFetcher.Callback<InputStream> {
    final String val$body;
    final DataFetcher val$fetcher;
    /**
     * Key for the pool removals, while val$urlStr is used only in log text.
     */
    final TinkerClientUrl val$url;
    final String val$urlStr;
    final InputStatusBean this$0;

    ReportResultCallback(InputStatusBean inputStatusBean, TinkerClientUrl TinkerClientUrl, String urlStr, String body, DataFetcher dataFetcher) {
        this.this$0 = inputStatusBean;
        this.val$url = TinkerClientUrl;
        this.val$urlStr = urlStr;
        this.val$body = body;
        this.val$fetcher = dataFetcher;
    }

    @Override
    public void onDataReady(InputStream stream) {
        try {
            this.this$0.reportingPool.remove(this.val$url);
            this.this$0.failPool.remove(this.val$url);
            // The response stream is never read, so any data arriving counts as success.
            TinkerLog.d("Tinker.ClientImpl", "[succ] report successfully with url: %s, body: %s reportingCount: %d, fail pool size: %d", new Object[]{this.val$urlStr, this.val$body, Integer.valueOf(this.this$0.failPool.size()), Integer.valueOf(this.this$0.reportingPool.size())});
        } catch (Exception e) {
            // Reached only if a pool removal or the success log throws. The exception goes as a
            // fifth argument after the four format values.
            TinkerLog.e("Tinker.ClientImpl", "[fail] report error with url: %s, body: %s reportingCount: %d, fail pool size: %d", new Object[]{this.val$urlStr, this.val$body, Integer.valueOf(this.this$0.failPool.size()), Integer.valueOf(this.this$0.reportingPool.size()), e});
        } finally {
            this.val$fetcher.cleanup();
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        try {
            this.this$0.failPool.remove(this.val$url);
            TinkerLog.e("Tinker.ClientImpl", "[fail] report error with url: %s, body: %s reportingCount: %d, fail pool size: %d", new Object[]{this.val$urlStr, this.val$body, Integer.valueOf(this.this$0.failPool.size()), Integer.valueOf(this.this$0.reportingPool.size())});
        } finally {
            this.val$fetcher.cleanup();
        }
    }
}
