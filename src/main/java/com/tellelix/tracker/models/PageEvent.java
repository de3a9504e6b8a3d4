/*
 * Records one page visit, native or H5, as start and exit times and serializes it for reporting.
 * The two factories differ only in the report source they set, and both stamp submissionTime at
 * creation. toParamString adds the Reporter session values and the stay duration to the stored
 * fields.
 */
package com.tellelix.tracker.models;

import com.tellelix.tracker.Reporter;

import org.json.JSONObject;

public class PageEvent {
    private long pageExitTm;           //页面退出时间
    private long pageStartTm;          //页面进入时间

    private long submissionTime = System.currentTimeMillis(); // 事件提交时间
    private String reportFrom = "android";                    //触发事件的上报来源  默认是android
    /**
     * Neither factory sets this, so it stays "1" unless setTrackType is called.
     */
    private String trackType = "1";             //触发事件的类型

    private String pageID;             //界面名称

    public static PageEvent makeAppPageEvent(String pageID, long pageStartTm, long pageExitTm) {
        PageEvent pageEvent = new PageEvent();
        pageEvent.pageID = pageID;
        pageEvent.pageStartTm = pageStartTm;
        pageEvent.pageExitTm = pageExitTm;
        pageEvent.reportFrom = "android";
        pageEvent.submissionTime = System.currentTimeMillis();
        return pageEvent;
    }

    public static PageEvent makeH5PageEvent(String pageID, long pageStartTm, long pageExitTm) {
        PageEvent pageEvent = new PageEvent();
        pageEvent.pageID = pageID;
        pageEvent.pageStartTm = pageStartTm;
        pageEvent.pageExitTm = pageExitTm;
        pageEvent.reportFrom = "h5";
        pageEvent.submissionTime = System.currentTimeMillis();
        return pageEvent;
    }

    public long getPageExitTm() {
        return pageExitTm;
    }

    public String getPageID() {
        return pageID;
    }

    public long getPageStartTm() {
        return pageStartTm;
    }

    public String getReportFrom() {
        return reportFrom;
    }

    public long getSubmissionTime() {
        return submissionTime;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setPageExitTm(long pageExitTm) {
        this.pageExitTm = pageExitTm;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public void setPageStartTm(long pageStartTm) {
        this.pageStartTm = pageStartTm;
    }

    public void setReportFrom(String reportFrom) {
        this.reportFrom = reportFrom;
    }

    public void setSubmissionTime(long submissionTime) {
        this.submissionTime = submissionTime;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    /**
     * Key meanings differ from ActionEvent: here "ad", "af" and "ae" carry the session values and
     * "ak" holds the duration. "aa" and "ag" always hold the text "null".
     */
    public String toParamString() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad",Reporter.BATCH_NUMBER);
            jsonObject.put("af", Reporter.START_TYPE);
            jsonObject.put("ae",Reporter.START_TIME );
            jsonObject.put("aa", "null");
            jsonObject.put("ab", pageID);
            jsonObject.put("ac", pageStartTm);
            jsonObject.put("ar", submissionTime);
            jsonObject.put("ag", "null");
            jsonObject.put("ah", trackType);
            jsonObject.put("ai", reportFrom);
            jsonObject.put("aj", pageExitTm);
            // For example, start 1000 and exit 4500 give "3500"; if the exit time was never set it
            // stays 0, and the result is negative.
            long time = pageExitTm - pageStartTm;
            jsonObject.put("ak", String.valueOf(time));
            return jsonObject.toString();
        } catch (Exception jex) {
            // Any JSON failure is printed, and an empty string is returned instead of a payload.
            jex.printStackTrace();
        }
        return "";
    }

    @Override
    public String toString() {
        // Readable log summary with Chinese labels for entry time, exit time and stay length; the
        // length uses the same subtraction as toParamString, so it can also be negative.
        return "页面进入时间:" + pageStartTm + "  页面结束时间:" + pageExitTm + "  页面停留时长:" + (pageExitTm - pageStartTm);
    }
}
