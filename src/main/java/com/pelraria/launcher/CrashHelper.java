/*
 * Wraps Bugly crash reporting. initCrashReport sets up the reporter with the channel, a fixed app
 * version and the app id resource. syncUserId tags reports with the current account id when one
 * exists.
 */
package com.pelraria.launcher;

import android.content.Context;

import com.pelraria.channel.ChannelUtil;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.bugly.crashreport.CrashReport;
import com.xyz.qingtian.R;

public class CrashHelper {

    public static void syncUserId() {
        String appKey = XMParams.getAccountId();
        if (!StringUtils2.isBlank(appKey)) {
            CrashReport.setUserId(appKey);
        }
    }

    public static synchronized void initCrashReport(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelUtil.getChannel(context));
        strategy.setAppVersion("1.7.2");
        // The false argument is Bugly's debug flag.
        CrashReport.initCrashReport(context, context.getResources().getString(R.string.bugly_appId), false, strategy);
    }
}
