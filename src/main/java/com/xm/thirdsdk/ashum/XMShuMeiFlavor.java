/*
 * Singleton wrapper that configures and starts the SmAntiFraud library and exposes its device ID.
 * initShumeiSdk copies host, organization, app id, keys, excluded fields and channel from
 * ShuMeiParamConfig into an SmOption. It then creates the library and sets mShuMeiHasInit.
 * getSmDeviceId returns null until that flag is set. registerServerIdCallback relays a server-side
 * success to the caller without passing on the ID itself.
 */
package com.xm.thirdsdk.ashum;

import android.content.Context;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;

import java.util.Set;

/**
 * 描述：数美接口类
 */
public class XMShuMeiFlavor implements IShuMeiFlavor {

    /**
     * Keeps getSmDeviceId from reading the device ID before create has run.
     */
    private boolean mShuMeiHasInit = false;
    private static XMShuMeiFlavor mInstance = null;

    private XMShuMeiFlavor() {
    }

    public static XMShuMeiFlavor getInstance() {
        if (mInstance == null) {
            synchronized (XMShuMeiFlavor.class) {
                if (mInstance == null) {
                    mInstance = new XMShuMeiFlavor();
                }
            }
        }

        return mInstance;
    }

    /**
     * Treats null, an empty string and the literal string "null" alike as absent.
     */
    private boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    @Override
    public String getSmDeviceId() {
        String deviceId = null;
        if (mShuMeiHasInit) {
            deviceId = SmAntiFraud.getDeviceId();
        }
        return deviceId;
    }

    @Override
    public void initShumeiSdk(Context context, ShuMeiParamConfig configApi, boolean isNewSdk) {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        if (isNewSdk) {
            String mHost = configApi.getHost();
            option.setUrl(mHost + "/v3/profile/android");
            option.setConfUrl(mHost + "/v3/cloudconf");
        }

        option.setOrganization(configApi.getOrganization());
        option.setAppId(configApi.getAppid());
        // 公钥
        String key = configApi.getPublishKey();
        if (!isEmpty(key)) {
            option.setPublicKey(key);
        }
        key = configApi.getAinfoKey();
        if (!isEmpty(key)) {
            option.setAinfoKey(key);
        }
        // 配置不采集的参数
        Set<String> notCollect = configApi.getNotCollect();
        // An empty set is skipped, just like null.
        if (null != notCollect && notCollect.size() > 0) {
            option.setNotCollect(notCollect);
        }
        // 传入当前渠道
        option.setChannel(configApi.getChannel());
        SmAntiFraud.create(context, option);// 初始化sdk
        // Set only after create returns; if create throws, the flag stays false and the device ID
        // stays null.
        mShuMeiHasInit = true;
    }

    @Override
    public void registerServerIdCallback(ISmDeviceIdCallback callback) {
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smId) {
                // Only success is relayed, and the smId value is not passed on.
                if (null != callback) {
                    callback.onFetchSuccess();
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    @Override
    public int getSdkType() {
        return 1;
    }
}
