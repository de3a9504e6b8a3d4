/*
 * Starts the patch SDK with a chain of settings. These are patch conditions (channel, a fixed
 * flavor and release-time string, and the device model with spaces stripped), fetch intervals, an
 * ignored channel, screen-off behavior, and the three listener classes.
 * BaseApplicationLike.onCreate calls initPatch only after the privacy policy is agreed.
 */
package com.pelraria;

import android.content.Context;
import android.os.Build;

import com.pelraria.channel.ChannelUtil;
import com.tencent.tinker.entry.ApplicationLike;
import com.tordavex.sdk.TordaVex;

public class TordaVexHelper {

    /**
     * Removes only U+0020 spaces and keeps tabs and other whitespace: "Pixel 6 Pro" gives
     * "Pixel6Pro". Null returns null. Any string that trims to empty, such as "  " or a lone tab,
     * returns "".
     */
    private static String removeSpaces(String str) {
        if (null == str) return null;
        String tmpStr = "";

        if (!"".equals(str.trim())) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) != '\u0020') {
                    tmpStr += str.charAt(i);
                }
            }
        }

        return tmpStr;
    }

    public static void initPatch(ApplicationLike applicationLike, Context context) {
        // A null argument makes the whole setup a silent no-op, and the SDK is not started.
        if (applicationLike == null || context == null) return;
        String channel = ChannelUtil.getChannel(context);
        String mobileInfo = removeSpaces(Build.MODEL);
        // SDK初始化
        TordaVex.init(applicationLike)
                .reflectPatchLibrary()
                .setPatchCondition("APK_CHANNEL", channel)
                .setPatchCondition("FLAVOR", "qingTianPio")
                .setPatchCondition("RELEASE_TIME", "2022-02-24-2049")
                .setPatchCondition("PHONE_MODEL", mobileInfo)
                //设置是否自动拉取补丁
                .fetchPatchUpdate(true)
                //设置拉取补丁的频率
                .setFetchPatchIntervalByHours(3)
                //设置是否自动拉取动态配置
                .fetchDynamicConfig(new DynamicConfigListener(), false)
                //设置拉取动态配置的频率
                .setFetchDynamicConfigIntervalByHours(-1)
                //设置应用渠道号
                .setAppChannel(channel)
                //设置个别渠道的补丁不生效
                .addIgnoreAppChannel("googleplay")
                //锁屏时是否重启应用以应用补丁
                .setPatchRestartOnSrceenOff(false)
                // 设置补丁结果回调
                .setPatchResultCallback(new PatchResultListener())
                // 锁屏时回滚补丁
                .setPatchRollbackOnScreenOff(true)
                // 设置补丁回滚回调
                .setPatchRollBackCallback(new PatchRollbackListener());
    }
}
