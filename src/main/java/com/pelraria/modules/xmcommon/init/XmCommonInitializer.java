/*
 * Sets up XMCommonManager in two steps: preInit2 builds an XMCommonConfig from resources and
 * channel data and hands it to preInit with the application, and init2 calls init on
 * XMCommonManager and XMLogManager.
 */
package com.pelraria.modules.xmcommon.init;

import android.app.Application;
import android.content.Context;

import com.pelraria.channel.ChannelUtil;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.modules.xmcommon.params.XmCustomParams;
import com.xm.thirdsdk.ashum.ShuMeiParamConfig;
import com.xm.xmcommon.XMCommonConfig;
import com.xm.xmcommon.XMCommonManager;
import com.xm.xmlog.XMLogManager;
import com.xyz.qingtian.R;

public class XmCommonInitializer
{
    public static void init2() {
        XMCommonManager.getInstance().init();
        XMLogManager.getInstance().init();
    }
    
    public static void preInit2(final Application application) {
        final Context applicationContext = application.getApplicationContext();
        // The app type id and all four ShuMeiParamConfig values are read from string resources,
        // not written in code.
        final String string = applicationContext.getResources().getString(R.string.apptypeid);
        final ShuMeiParamConfig shuMeiParamConfig = new ShuMeiParamConfig();
        shuMeiParamConfig.setOrganization(applicationContext.getString(R.string.shumei_organization));
        shuMeiParamConfig.setAppid(applicationContext.getString(R.string.shumei_appid));
        shuMeiParamConfig.setPublishKey(applicationContext.getString(R.string.shumei_publishKey));
        shuMeiParamConfig.setAinfoKey(applicationContext.getString(R.string.shumei_ainfoKey));
        final XmCustomParams xmCustomParams = new XmCustomParams();
        // XmCustomParams reads account data when its getters are called, not now, and the shared
        // cached pool is given as the executor; test mode is fixed off.
        final XMCommonConfig build = new XMCommonConfig.Builder().setAppTypeId(string).setAppQid(ChannelUtil.getChannel(applicationContext)).setSmallVer(ChannelUtil.getSmallVersion(applicationContext)).setTest(false).setCustomParams(xmCustomParams).setShuMeiParamConfig(shuMeiParamConfig).setExecutorService(ThreadPools.getCachedPool()).build();
        XMCommonManager.getInstance().preInit(application, build);
    }
}
