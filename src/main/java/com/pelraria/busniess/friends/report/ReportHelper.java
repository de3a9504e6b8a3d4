/*
 * Turns a ReportInfo into a report request in one of two ways. The static openers build a query
 * string from the fields that match the report's type code and open it as an H5 page. The instance
 * methods post the report fields as a form or upload one evidence image. Both instance methods
 * pass this helper to their handlers, and the helper keeps the ReportCallback it was given at
 * construction.
 */
package com.pelraria.busniess.friends.report;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：举报辅助类
 */
public class ReportHelper {
    /**
     * May be null; uploadImage checks it before reporting an empty path.
     */
    ReportCallback callback;

    public ReportHelper(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing for null info. Types "3" and "4" both send the id under the key postAboutId but
     * read it from different fields: type 4 with postAboutIdAlt "88" and invite code "A1" gives
     * type=4&accusedInviteCode=A1&postAboutId=88. Any other type sends only the first two pairs.
     */
    public static void openPostReport(Context context, ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        String url = UrlConfig.hotUrl;
        String param = "type=" + reportInfo.getType();
        param += "&accusedInviteCode=" + reportInfo.getAccusedInviteCode();
        if (TextUtils.equals(reportInfo.getType(), "3")) {
            param += "&postAboutId=" + reportInfo.getPostAboutId();
        } else if (TextUtils.equals(reportInfo.getType(), "4")) {
            param += "&postAboutId=" + reportInfo.getPostAboutIdAlt();
        }
        url = StringUtils2.appendQuery(url, param);
        AppNavigator.openH5Url(context, url);
    }

    /**
     * Has the same shape as openPostReport with a different base URL. Type "1" appends five live
     * fields, type "2" appends only accusedFamilyId, and any other type sends only type.
     */
    public static void openLiveReport(Context context, ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        String url = UrlConfig.topicUrl;
        String param = "type=" + reportInfo.getType();
        if (TextUtils.equals(reportInfo.getType(), "1")) {
            param += "&accusedInviteCode=" + reportInfo.getAccusedInviteCode();
            param += "&channel=" + reportInfo.getChannel();
            param += "&groupId=" + reportInfo.getGroupId();
            param += "&liveType=" + reportInfo.getLiveType();
            param += "&anchorInviteCode=" + reportInfo.getAnchorInviteCode();
        } else if (TextUtils.equals(reportInfo.getType(), "2")) {
            param += "&accusedFamilyId=" + reportInfo.getAccusedFamilyId();
        }
        url = StringUtils2.appendQuery(url, param);
        AppNavigator.openH5Url(context, url);
    }

    /**
     * reportInfo must not be null, because there is no guard here. Each of the ten fields is sent
     * under a snake_case key, and the post is made without retry.
     */
    public void submitReport(ReportInfo reportInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("accused_man", reportInfo.getAccusedMan());
        params.put("accused_accid", reportInfo.getAccusedAccid());
        params.put("accuser_man", reportInfo.getAccuserMan());
        params.put("accuser_phone", reportInfo.getAccuserPhone());
        params.put("accuser_accid", reportInfo.getAccuserAccid());
        params.put("report_type", reportInfo.getReportType());
        params.put("report_child_type", reportInfo.getReportChildType());
        params.put("inform_content", reportInfo.getInformContent());
        params.put("inform_images", reportInfo.getInformImages());
        params.put("type", reportInfo.getType());
        HttpClient.postParamsNoRetry(UrlConfig.reportApi, params, new ReportResponseHandler(this));
    }

    /**
     * An empty or null path never reaches the uploader; if a callback is set, it gets onReportFail
     * with an empty message.
     */
    public void uploadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            CloudUploader.getInstance().upload(path, 1, new PresenterCallback(this));
        } else {
            if (callback != null) {
                callback.onReportFail("");
            }
        }
    }
}
