/*
 * Builds error and invite reports into a PageItem and posts them as a flat string map to the
 * error-log endpoint. The overloads fill unused arguments with empty strings and funnel into
 * buildAndSendInviteReport, which packs sender identity, target, content, mid and a timestamp into
 * a JSON description. The typed helpers fill PageItem fields directly instead. Every path ends in
 * dispatchReport, which drops null, copies PageItem fields to payload keys and posts with a
 * listener that ignores the result.
 */
package com.pelraria.report.sender;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.model.PageItem;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报数据的组装与发送。
 */
public class ReportSender {

    /**
     * Passes empty mid, target account, target invite code and content, so the description JSON
     * carries empty strings for them.
     */
    public static void sendReport(int type, int code, String message) {
        sendInviteReport(type, code, message, "", "", "", "");
    }

    public static void sendReportWithContent(int type, int code, String message, String content) {
        sendInviteReport(type, code, message, "", "", "", content);
    }

    public static void sendReportToUser(int type, int code, String message, String targetAccId, String targetInviteCode) {
        sendInviteReport(type, code, message, "", targetAccId, targetInviteCode, "");
    }

    public static void sendInviteReport(int type,int code,String message,String mid,String toAccId,String toInviteCode,String content) {
        buildAndSendInviteReport(type,code,message,mid,toAccId,toInviteCode,content);
    }

    /**
     * The image URL lands under the message key, and no code or content is set here.
     */
    public static void sendTypedReport(int category, String imageUrl) {
        PageItem report = new PageItem();
        report.setCode(category);
        report.setImagePath(imageUrl);
        dispatchReport(report);
    }

    /**
     * The description goes out as message and the title as content, because sendErrorReport reads
     * the image path and the description for those keys.
     */
    public static void sendReportWithSubtype(int category, String description, String title) {
        PageItem report = new PageItem();
        report.setCode(category);
        report.setImagePath(description);
        report.setDescription(title);
        dispatchReport(report);
    }

    /**
     * The content argument becomes subtype and messageId becomes message. The content key holds a
     * JsonUtils map with no target, mid or timestamp, unlike buildAndSendInviteReport.
     */
    public static void sendInviteMessageReport(int category, String content, String messageId, String contentText) {
        PageItem report = new PageItem();
        report.setCode(category);
        report.setName(content);
        report.setImagePath(messageId);
        Map<String, String> map = new HashMap<>();
        map.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        map.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        map.put("content", contentText);
        report.setDescription(JsonUtils.toJson(map));
        dispatchReport(report);
    }

    /**
     * 统一上报入口，空数据直接忽略。
     */
    public static void dispatchReport(PageItem report) {
        if (report == null) return;
        sendErrorReport(report);
    }

    /**
     * Each PageItem field is reused under a different payload key, and channelId comes from the
     * label, which no builder in this class sets.
     */
    private static void sendErrorReport(PageItem report) {
        Map<String, String> payload = new HashMap<>();
        payload.put("type", String.valueOf(report.getCode()));
        payload.put("subtype", report.getName());
        payload.put("code", report.getUrl());
        payload.put("message", report.getImagePath());
        payload.put("content", report.getDescription());
        payload.put("channelId", report.getLabel());
        HttpClient.postJsonRequest(UrlConfig.errorLogApi, payload, new NoopResultCallback());
    }

    private static void buildAndSendInviteReport(int type,int code,String message,String mid,String toAccId,String toInviteCode,String content) {
        PageItem report = new PageItem();
        report.setCode(type);
        // The int code travels as text in the url field, which sendErrorReport sends as the code
        // key; for example, 404 becomes "404".
        report.setUrl(String.valueOf(code));
        report.setImagePath(message);
        // If building the JSON throws, the stack trace is printed and the report is still
        // dispatched, without a description set here.
        try {
            JSONObject description = new JSONObject();
            description.put("fromAccId",AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            description.put("fromInviteCode",AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            description.put("toAccId",toAccId);
            description.put("toInviteCode",toInviteCode);
            description.put("content",content);
            // Epoch milliseconds taken when the description is built.
            description.put("reportTime",System.currentTimeMillis());
            description.put("mid",mid);
            report.setDescription(description.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dispatchReport(report);
    }
}
