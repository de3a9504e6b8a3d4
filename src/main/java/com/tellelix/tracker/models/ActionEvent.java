/*
 * Describes one user interaction (click, scroll or show) and where it happened, and turns it into
 * the short-keyed payloads the reporter sends. A factory fixes the behavior type, and setters fill
 * in position, widget and page fields. toMapParams or toParamString then serialize them, and the
 * JSON form also stamps the session values read from Reporter. When H5 parameters are attached,
 * they replace the native fields in the JSON output.
 */
package com.tellelix.tracker.models;

import android.text.TextUtils;

import com.tellelix.tracker.PConfig;
import com.tellelix.tracker.Reporter;
import com.tellelix.tracker.processor.EventStruct;
import com.tellelix.tracker.processor.PEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActionEvent extends PEvent {
    public final static String FLAG_T = "\t";
    /**
     * Text fields default to the literal string "null" rather than Java null, so every payload
     * carries a value for these keys.
     */
    private String touch_start = "null";// 点击或滑动开始位置
    private String touch_end = "null";// 点击或滑动结束位置
    private String widget_id = "null";// 点击的控件ID
    private String page_identifier = "null";// 控件所在页面的绝对路径，例如：MainActivity/Fragment
    private String widget_path = "null";// 控件所在的wid 绝对路径
    private String show_content = "null";// 页面展示的内容

    private JSONObject h5ParamJson;//点击或浏览时H5埋点

    /**
     * Set here and again in the constructor; clone does not copy it, so a clone gets its own
     * creation time.
     */
    private long submissionTime = System.currentTimeMillis(); // 事件提交时间
    private String trackType = "1";//触发事件的类型
    private String trackFrom = "android";//触发事件的上报来源

    private long ptm;      //页面时长(ms)

    private String widSecondType;
    private String widThirdlyType;

    public List<EventStruct> elems = new ArrayList<>();// 点击和组件事件堆栈
    public String behaviorType;


    // 构造函数
    public ActionEvent(String behaviorType) {
        // The PEvent time and submissionTime come from two separate clock reads, so they can
        // differ slightly.
        super(System.currentTimeMillis());
        this.behaviorType = behaviorType;
        submissionTime = System.currentTimeMillis();
    }

    /**
     * The factories use these behavior type codes: "1" click, "2" scroll and "3" show;
     * makeEventByType passes any other string through unchecked.
     */
    public static ActionEvent makeClickEvent(){
        return new ActionEvent("1");
    }

    public static ActionEvent makeShowEvent(){
        return new ActionEvent("3");
    }

    public static ActionEvent makeScrollEvent(){
        return new ActionEvent("2");
    }

    public static ActionEvent makeEventByType(String behaviorType){
        return new ActionEvent(behaviorType);
    }

    public JSONObject getH5ParamJson() {
        return h5ParamJson;
    }

    public String getPage_identifier() {
        return page_identifier;
    }

    public String getShow_content() {
        return show_content;
    }

    public long getSubmissionTime() {
        return submissionTime;
    }

    public String getTouch_end() {
        return touch_end;
    }

    public String getTouch_start() {
        return touch_start;
    }

    public String getTrackFrom() {
        return trackFrom;
    }

    public String getTrackType() {
        return trackType;
    }

    public String getWidSecondType() {
        return widSecondType;
    }

    public String getWidThirdlyType() {
        return widThirdlyType;
    }

    public String getWidget_id() {
        return widget_id;
    }

    public String getWidget_path() {
        return widget_path;
    }

    public void setH5ParamsJson(JSONObject h5ParamsJson) {
        this.h5ParamJson = h5ParamsJson;
    }

    public void setPageTime(long time) {
        ptm = time;
    }

    public void setPage_identifier(String page_identifier) {
        this.page_identifier = page_identifier;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public void setSubmissionTime(long submissionTime) {
        this.submissionTime = submissionTime;
    }

    public void setTouch_end(String touch_end) {
        this.touch_end = touch_end;
    }

    public void setTouch_start(String touch_start) {
        this.touch_start = touch_start;
    }

    public void setTrackFrom(String trackFrom) {
        this.trackFrom = trackFrom;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public void setWidSecondType(String widSecondType) {
        this.widSecondType = widSecondType;
    }

    public void setWidThirdlyType(String widThirdlyType){ this.widThirdlyType = widThirdlyType; }

    public void setWidget_id(String widget_id) {
        this.widget_id = widget_id;
    }

    public void setWidget_path(String widget_path) {
        this.widget_path = widget_path;
    }

    /**
     * Flat string map. The event time comes from the inherited time field. widSecondType,
     * widThirdlyType, the H5 JSON, the page time and the Reporter session values are not included.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        params.put("am", widget_id);//widget_id
        params.put("ao", page_identifier);//page_identifier
        params.put("an", widget_path);//widget_path
        params.put("ab", behaviorType);//behaviorType  点击事件类型
        params.put("aq", touch_start);//touch_start 点击开始点的XY轴位置   滑动开始点位置
        params.put("ap", touch_end);//touch_end  点击结束点的XY轴位置  滑动结束点位置
        params.put("al", String.valueOf(time));//event_time
        params.put("ah", show_content);//show_content
        params.put("aa", trackFrom);//track_from 事件上报的来源
        params.put("ac", trackType);//track_type 事件触发的类型
        params.put("ar", "" + submissionTime);//触发时间戳
        return params;
    }

    /**
     * With H5 params, the stored object itself gets the three session keys and is returned as is.
     * In that case no native fields, extra widget types or debug path are added, and the object
     * keeps the session keys afterwards.
     */
    public String toParamString() {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("ak", Reporter.BATCH_NUMBER);
            eventJson.put("ai", Reporter.START_TYPE);
            eventJson.put("aj",Reporter.START_TIME);
            if(h5ParamJson!=null){
                h5ParamJson.put("ak",Reporter.BATCH_NUMBER);
                h5ParamJson.put("ai", Reporter.START_TYPE);
                h5ParamJson.put("aj",Reporter.START_TIME);
                return h5ParamJson.toString();
            }else {

                // Unlike toMapParams, this JSON leaves out page_identifier, widget_path and the
                // event time; the path appears only in debug builds below.
                eventJson.put("ab", behaviorType);//behaviorType  点击事件类型
                eventJson.put("aq", touch_start);//touch_start 点击开始点的XY轴位置   滑动开始点位置
                eventJson.put("ap", touch_end);//touch_end  点击结束点的XY轴位置  滑动结束点位置
                eventJson.put("ah", show_content);//show_content
                eventJson.put("aa", trackFrom);//track_from 事件上报的来源
                eventJson.put("ac", trackType);//track_type 事件触发的类型
                eventJson.put("am", widget_id);//widget_id
                eventJson.put("ar", "" + submissionTime);//触发时间戳
            }
            // Added only when non-null and non-empty, so an unset type produces no "as" or "at"
            // key at all.
            if (!TextUtils.isEmpty(widSecondType)) {
                eventJson.put("as", widSecondType);
            }
            if (!TextUtils.isEmpty(widThirdlyType)) {
                eventJson.put("at", widThirdlyType);
            }
            if (PConfig.DEBUG) {
                eventJson.put("path", widget_path);
            }

            return eventJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public ActionEvent clone() {
        ActionEvent e = new ActionEvent(behaviorType);
        e.page_identifier = page_identifier;
        e.time = time;
        return e;
    }
}
