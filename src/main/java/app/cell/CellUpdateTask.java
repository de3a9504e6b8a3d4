/*
 * Swaps in a fresh CellStateListener on the collector's telephony manager. It runs on the main
 * looper, through the handler that collect posts it to.
 */
package app.cell;

import android.content.Context;

class CellUpdateTask implements Runnable {
    final CellInfoCollector collector;
    final Context context;

    CellUpdateTask(CellInfoCollector collector, Context context) {
        this.collector = collector;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (this.collector.phoneListener != null) {
                // Mask 0 stops callbacks to the earlier listener, so repeated collect calls leave
                // only one listener active.
                CellInfoCollector.telephonyManager.listen(this.collector.phoneListener, 0);
            }
            this.collector.phoneListener = new CellStateListener(this);
            CellInfoCollector.telephonyManager.listen(this.collector.phoneListener, 16);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
