// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon;

import com.xm.thirdsdk.ashum.ShuMeiParamConfig;
import com.xm.xmcommon.interfaces.IXMCustomParams;

import java.util.concurrent.ExecutorService;

/**
 * What the app hands the SDK at preInit: its type id, channel, small version, test switch, user
 * values, ShuMei keys and the executor for background work.
 */
public class XMCommonConfig {

    private final String appTypeId;
    private final String appQid;
    private final String smallVer;
    private final boolean test;
    private final IXMCustomParams customParams;
    private final ShuMeiParamConfig shuMeiParamConfig;
    private final ExecutorService executorService;

    private XMCommonConfig(Builder builder) {
        this.appTypeId = builder.appTypeId;
        this.appQid = builder.appQid;
        this.smallVer = builder.smallVer;
        this.test = builder.test;
        this.customParams = builder.customParams;
        this.shuMeiParamConfig = builder.shuMeiParamConfig;
        this.executorService = builder.executorService;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public String getAppQid() {
        return appQid;
    }

    public String getSmallVer() {
        return smallVer;
    }

    public boolean isTest() {
        return test;
    }

    public IXMCustomParams getCustomParams() {
        return customParams;
    }

    public ShuMeiParamConfig getShuMeiParamConfig() {
        return shuMeiParamConfig;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public static class Builder {

        private String appTypeId;
        private String appQid;
        private String smallVer;
        private boolean test;
        private IXMCustomParams customParams;
        private ShuMeiParamConfig shuMeiParamConfig;
        private ExecutorService executorService;

        public Builder setAppTypeId(String appTypeId) {
            this.appTypeId = appTypeId;
            return this;
        }

        public Builder setAppQid(String appQid) {
            this.appQid = appQid;
            return this;
        }

        public Builder setSmallVer(String smallVer) {
            this.smallVer = smallVer;
            return this;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }

        public Builder setCustomParams(IXMCustomParams customParams) {
            this.customParams = customParams;
            return this;
        }

        public Builder setShuMeiParamConfig(ShuMeiParamConfig shuMeiParamConfig) {
            this.shuMeiParamConfig = shuMeiParamConfig;
            return this;
        }

        public Builder setExecutorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public XMCommonConfig build() {
            return new XMCommonConfig(this);
        }
    }
}
