/*
 * I/O helpers. closeIO closes any number of Closeables and tolerates nulls and failures, and
 * readInputStream reads a whole stream into one string. The two export methods turn recorded
 * events into rows of string cells and pass them to ExcelUtil.exportExcel with a name and a
 * header. The only shared state is CHARSET, the encoding used by the one-argument readInputStream.
 */
package com.tellelix.tracker.utils;

import com.tellelix.tracker.models.PageEvent;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IO工具类
 */
public class IOUtil {
    /**
     * Public and not final, so changing it alters the default encoding for every later
     * readInputStream(InputStream) call.
     */
    public static String CHARSET = "UTF-8";

    /**
     * 关闭IO
     */
    public static void closeIO(Closeable... closeables) {
        // A null or empty array does nothing. Null entries are skipped, and a failing close is
        // logged without stopping the remaining closes.
        if (null == closeables || closeables.length <= 0) {
            return;
        }
        for (Closeable cb : closeables) {
            try {
                if (null == cb) {
                    continue;
                }
                cb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the value as a string, or an empty string when the key is absent, so every row keeps
     * one cell per key and its columns stay aligned with the header.
     */
    private static void checkJsonValue(JSONObject jsonObject, String key, ArrayList<String> list) throws JSONException {
        if (jsonObject.has(key)) {
            list.add(jsonObject.getString(key));
        } else {
            list.add("");
        }
    }

    public static void exportEventToLocal(List<String> traces) {
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();

        // A trace that is not valid JSON is logged and left out, so the sheet can have fewer rows
        // than there are traces. The ten keys fill the cells in the same order as header.
        for (String trace : traces) {
            ArrayList<String> row = new ArrayList<String>();
            try {
                JSONObject obj = new JSONObject(trace);

                checkJsonValue(obj, "ak", row);
                checkJsonValue(obj, "ai", row);
                checkJsonValue(obj, "aj", row);
                checkJsonValue(obj, "ab", row);
                checkJsonValue(obj, "ah", row);
                checkJsonValue(obj, "aa", row);
                checkJsonValue(obj, "ac", row);
                checkJsonValue(obj, "am", row);
                checkJsonValue(obj, "ap", row);
                checkJsonValue(obj, "aq", row);
                rows.add(row);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String[] header = {"批次号", "启动类型", "启动时间", "事件类型", "展现内容", "上报来源", "上报类型", "WidgetId", "手指终点", "手指起点"};

        ExcelUtil.exportExcel("Behavior", header, rows);
    }

    public static void exportPageEventToLocal(List<PageEvent> traces) {
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();

        for (PageEvent trace : traces) {
            ArrayList<String> row = new ArrayList<String>();
            // Each page gives six cells; the stay time is exit minus start, e.g. start 1000 and
            // exit 4500 give 3500 in the same unit as the timestamps.
            row.add(trace.getPageID());
            row.add(trace.getPageStartTm() + "");
            row.add(trace.getPageExitTm() + "");
            row.add((trace.getPageExitTm() - trace.getPageStartTm()) + "");
            row.add(trace.getTrackType() + "");
            row.add(trace.getReportFrom() + "");
            rows.add(row);
        }

        String[] header = {"PageId", "进入时间", "退出时间", "停留时长", "上报类型", "上报客户端"};

        ExcelUtil.exportExcel("Time", header, rows);
    }

    public static String readInputStream(InputStream inputStream) {
        return readInputStream(inputStream, CHARSET);
    }

    /**
     * Returns null for a null stream, an unsupported charset or a read error. readLine drops line
     * breaks, so a stream holding a, a newline and b comes back as "ab".
     */
    public static String readInputStream(InputStream inputStream, String charset) {
        if (null == inputStream) {
            return null;
        }

        try {
            StringBuilder respone = new StringBuilder();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String temReadValue;
            while ((temReadValue = reader.readLine()) != null) {
                respone.append(temReadValue);
            }
            inputStream.close();
            return respone.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
