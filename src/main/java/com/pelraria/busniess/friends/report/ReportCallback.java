/*
 * Outcomes the report screen receives: report success, failure or error, and each uploaded path.
 */
package com.pelraria.busniess.friends.report;

public interface ReportCallback {
    void onReportSuccess();

    void onReportFail(String message);

    void onReportError(String message);

    void onUploaded(String path);
}
