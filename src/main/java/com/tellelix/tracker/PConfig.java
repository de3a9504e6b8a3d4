/*
 * Holds the tracker's settings: report switches, batch sizes, a minimum page stay duration, debug
 * display options, common request parameters and a network executor. Instances can only be created
 * through the nested Build class. Its chained methods write straight into a single PConfig, and
 * build() returns that same object. Several setters and builder methods are protected, so callers
 * outside the package and subclasses cannot change those values and keep the defaults. Static
 * fields hold fixed SDK constants plus mutable process-wide values such as DEBUG, which
 * isExportToLocal also reads.
 */
package com.tellelix.tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PConfig {
    public static final int SDK_CODE = 5;
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String SDK_VER = "1.1.2";
    public static final String JSSDK_VER = "1.0.5";

    /**
     * These three statics are not final and belong to the class, so a change is seen by every
     * PConfig rather than one instance.
     */
    public static String APP_VER = "1.0.1";
    public static boolean DEBUG = false;
    // 默认页面停留时长为0
    public static long PAGE_MINUTE = 0;

    /**
     * Stays null unless Build.setNetIOExecutor or the setter supplies one.
     */
    private ExecutorService mNetIOExecutor;

    /**
     * Defaults to on and can only be changed through the protected setter or builder method.
     */
    private boolean reportOnff = true;
    private String appKey;

    /**
     * Holds the map reference given to Build, not a copy; the getter returns that same map, so
     * changes through it are shared.
     */
    private Map<String, String> mCommonParams;

    /**
     * 控件上报条数，默认100
     */
    private int reportNum = 100;
    private long scants = 100;

    /**
     * app内部的上报开关
     */
    private boolean reportOnApp = true;
    /**
     * h5上报开关
     */
    private boolean reportOnH5 = true;

    /**
     * page停留时间若小于此参数则不进行上报 默认为0
     */
    private long pageMinute = 0;

    /**
     * 每pageReportNum个页面上报一次
     */
    private int pageReportNum = 10;

    /**
     * page是否是一重复key判断 默认不是
     */
    private boolean pageUniqueKey = false;

    /**
     * 去除重复曝光控件
     * 默认不去除
     */
    private boolean removeRepeatImpresson = false;

    /**
     * 全局唯一的复合Key
     */
    private boolean uniqueCompoundKey = false;

    /**
     * 是否显示红圈标记
     */
    private boolean showRedCircleTags = false;

    /**
     * 是否显示当前页面控件列表
     */
    private boolean showCheckListView = false;

    /**
     * 开启此参数会将上报数据写入到本地，仅在DEBUG下生效
     */
    private boolean exportToLocal = false;

    /**
     * 是否开启checkCircleView
     */
    private boolean checkCircleView = false;

    /**
     * 是否为测试/内网/等同于线上的特殊url
     */
    private boolean isUrlTest = false;
    /**
     * 是否强制打开js sdk
     */
    private boolean forceJSSDKTest = false;

    /**
     * 是否显示debug信息
     */
    private boolean showDebugInfo = false;

    /**
     * 启动/关闭SDK
     */
    private boolean openSDK = true;


    /**
     * Read by ActiveReportProxy.reportPageTime and compared with endTime minus startTime, so it is
     * in whatever unit those timestamps use.
     */
    public long getPageMinute() {
        return pageMinute;
    }

    public int getPageReportNum() {
        return pageReportNum;
    }

    public int getReportNum() {
        return reportNum;
    }

    public long getScants() {
        return scants;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, String> getmCommonParams() {
        return mCommonParams;
    }

    public boolean isCheckCircleView() {
        return checkCircleView;
    }

    /**
     * Both the static DEBUG flag and this instance flag must be true; with DEBUG false this
     * returns false whatever exportToLocal holds.
     */
    public boolean isExportToLocal() {
        return DEBUG && exportToLocal;
    }

    public boolean isPageUniqueKey() {
        return pageUniqueKey;
    }

    public boolean isRemoveRepeatImpresson() {
        return removeRepeatImpresson;
    }

    public boolean isReportOnApp() {
        return reportOnApp;
    }

    public boolean isReportOnH5() {
        return reportOnH5;
    }

    public boolean isReportOnff() {
        return reportOnff;
    }

    public boolean isShowCheckListView() {
        return showCheckListView;
    }

    public boolean isShowRedCircleTags() {
        return showRedCircleTags;
    }

    public boolean isUniqueCompoundKey() {
        return uniqueCompoundKey;
    }

    public boolean isUrlTest() {
        return isUrlTest;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCheckCircleView(boolean checkCircleView) {
        this.checkCircleView = checkCircleView;
    }

    public void setExportToLocal(boolean exportToLocal) {
        this.exportToLocal = exportToLocal;
    }

    public void setPageUniqueKey(boolean pageUniqueKey) {
        this.pageUniqueKey = pageUniqueKey;
    }

    public void setRemoveRepeatImpresson(boolean removeRepeatImpresson) {
        this.removeRepeatImpresson = removeRepeatImpresson;
    }

    public void setReportOnH5(boolean reportOnH5) {
        this.reportOnH5 = reportOnH5;
    }

    public void setScants(long scants) {
        this.scants = scants;
    }

    public void setShowCheckListView(boolean showCheckListView) {
        this.showCheckListView = showCheckListView;
    }

    public void setShowRedCircleTags(boolean showRedCircleTags) {
        this.showRedCircleTags = showRedCircleTags;
    }

    public void setUniqueCompoundKey(boolean uniqueCompoundKey) {
        this.uniqueCompoundKey = uniqueCompoundKey;
    }

    public void setUrlTest(boolean urlTest) {
        isUrlTest = urlTest;
    }

    public void setmCommonParams(Map<String, String> mCommonParams) {
        this.mCommonParams = mCommonParams;
    }

    /**
     * These protected setters, like their builder counterparts, are reachable only from this
     * package or subclasses.
     */
    protected void setPageMinute(long pageMinute) {
        this.pageMinute = pageMinute;
    }

    protected void setPageReportNum(int pageReportNum) {
        this.pageReportNum = pageReportNum;
    }

    protected void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    protected void setReportOnApp(boolean reportOnApp) {
        this.reportOnApp = reportOnApp;
    }

    protected void setReportOnff(boolean reportOnff) {
        this.reportOnff = reportOnff;
    }

    public void setForceJSSDKTest(boolean forceJSSDKTest) {
        this.forceJSSDKTest = forceJSSDKTest;
    }

    public boolean isForceJSSDKTest() {
        return forceJSSDKTest;
    }

    public boolean isShowDebugInfo() {
        return showDebugInfo;
    }

    public void setShowDebugInfo(boolean showDebugInfo) {
        this.showDebugInfo = showDebugInfo;
    }

    public boolean isOpenSDK() {
        return openSDK;
    }

    public void setOpenSDK(boolean openSDK) {
        this.openSDK = openSDK;
    }

    public ExecutorService getmNetIOExecutor() {
        return mNetIOExecutor;
    }

    public void setmNetIOExecutor(ExecutorService mNetIOExecutor) {
        this.mNetIOExecutor = mNetIOExecutor;
    }

    /**
     * Private, so Build is the only way to obtain an instance.
     */
    private PConfig() {

    }

    /**
     * Fluent builder that wraps one PConfig; every method mutates it and returns the builder for
     * chaining.
     */
    public static class Build {
        private PConfig mPConfig;

        /**
         * Going through setCommonParams while the map field is still null stores the given map
         * itself as the common parameters.
         */
        public Build(HashMap<String, String> commonMap) {
            mPConfig = new PConfig();
            this.setCommonParams(commonMap);
        }

        public Build addPageUniqueKey(boolean pageUnionKey) {
            mPConfig.pageUniqueKey = pageUnionKey;
            return this;
        }

        /**
         * Hands back the instance being configured, not a copy, so builder calls made afterwards
         * still change the returned config.
         */
        public PConfig build() {
            return mPConfig;
        }

        /**
         * 开启此参数会将上报数据写入到本地，仅在DEBUG下生效
         */
        public Build exportToLocal(boolean exportToLocal) {
            mPConfig.exportToLocal = exportToLocal;
            return this;
        }

        /**
         * Like the other protected builder methods, only callers in this package or subclasses can
         * set this.
         */
        protected Build pageMinute(long num) {
            mPConfig.pageMinute = num;
            return this;
        }

        protected Build pageReportNum(int num) {
            mPConfig.pageReportNum = num;
            return this;
        }

        public Build removeRepeatImpresson(boolean removeRepeatImpresson) {
            mPConfig.removeRepeatImpresson = removeRepeatImpresson;
            return this;
        }

        protected Build reportNum(int reportNum) {
            mPConfig.reportNum = reportNum;
            return this;
        }

        protected Build reportOnApp(boolean reportOnApp) {
            mPConfig.reportOnApp = reportOnApp;
            return this;
        }

        protected Build reportOnH5(boolean reportOnH5) {
            mPConfig.reportOnH5 = reportOnH5;
            return this;
        }

        protected Build reportOnff(boolean reportOnff) {
            mPConfig.reportOnff = reportOnff;
            return this;
        }

        public Build setAppKey(String appKey) {
            mPConfig.appKey = appKey;
            return this;
        }

        public Build setCheckCircleView(boolean checkCircleView) {
            mPConfig.checkCircleView = checkCircleView;
            return this;
        }

        /**
         * The first call stores the given map as is; later calls copy its entries into that first
         * map, so a repeated key takes the newer value and the first caller's map object is the
         * one that grows.
         */
        public Build setCommonParams(HashMap<String, String> mCommonParams) {
            if (null == mPConfig.mCommonParams) {
                mPConfig.mCommonParams = mCommonParams;
            } else {
                mPConfig.mCommonParams.putAll(mCommonParams);
            }
            return this;
        }

        /**
         * 强制设置jssdk
         */
        public Build setForceJSSDKTest(boolean forceJSSDKTest) {
            mPConfig.forceJSSDKTest = forceJSSDKTest;
            return this;
        }

        /**
         * Stored as given; the builder never creates a default executor itself.
         */
        public Build setNetIOExecutor(ExecutorService netIOExecutor) {
            this.mPConfig.mNetIOExecutor = netIOExecutor;
            return this;
        }

        public Build setOpenSDk(boolean openSDk) {
            mPConfig.openSDK = openSDk;
            return this;
        }

        public Build setScants(long scants) {
            mPConfig.scants = scants;
            return this;
        }

        public Build setShowDebugInfo(boolean showDebugInfo) {
            mPConfig.showDebugInfo = showDebugInfo;
            return this;
        }

        public Build setUrlTest(boolean isUrlTest) {
            mPConfig.isUrlTest = isUrlTest;
            return this;
        }

        public Build showCheckListView(boolean showCheckListView) {
            mPConfig.showCheckListView = showCheckListView;
            return this;
        }

        public Build showRedCircleTags(boolean showRedCircleTags) {
            mPConfig.showRedCircleTags = showRedCircleTags;
            return this;
        }

        public Build uniqueCompoundKey(boolean uniqueCompoundKey) {
            mPConfig.uniqueCompoundKey = uniqueCompoundKey;
            return this;
        }

    }


}
