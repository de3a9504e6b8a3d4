/*
 * Posted by ReportQueue.enqueue; appends one report to the pending list on the flush handler's
 * thread, in posting order.
 */
package com.pelraria.im.reportqueue;

import org.json.JSONObject;

class AddReportTask implements Runnable {
    final ReportQueue owner;
    final JSONObject report;

    AddReportTask(ReportQueue queue, JSONObject report) {
        owner = queue;
        this.report = report;
    }

    @Override
    public void run() {
        owner.pending.add(report);
    }
}
