/*
 * Holds initialization settings as a mutable bean, where each private field has a plain getter and
 * setter with no checks, so values pass through exactly as set. Fields never set keep Java
 * defaults: null for the strings, false for the flags and 0 for the two integer limits. The
 * online* strings group connection settings for a remote log service, while the boolean switches
 * and integer limits shape statistics, log retention and upload timing.
 */
package com.melberix.cmlog.data.resp;

public class InitConfigResp {

    /**
     * 初始化 token
     */
    private String onlineToken;
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 应用ID
     */
    private String appId;
    /**
     * The access key id, secret, project, log store and endpoint are plain strings with no format
     * checks, and each stays null until its setter runs.
     */
    private String onlineAccessKeyId;
    private String onlineAccessKeySecret;
    private String  onlineProject;
    private String onlineLogStore;
    private String onlineEndpoint;

    /**
     * 阿里的 logTopic
     */
    private String onlineLogTopic;
    /**
     * 是否进行页面统计
     */
    private boolean pageStatistics;

    /**
     * 是否统计设备信息
     */
    private boolean deviceStatistics;
    /**
     * 是否进行启动统计
     */
    private boolean launchStatistics;

    /**
     * 异常日志如果太多则只打印前n条
     */
    private int exceptionCountLimit;

    /**
     * 日志存储天数
     */
    private int logCacheDay;
    /**
     * 是否开启阿里 debug 模式
     */
    private boolean onlineDebug;

    /**
     * 是否立即上报
     */
    private boolean uploadImmediately;

    public String getOnlineToken() {
        return onlineToken;
    }

    /**
     * Replaces the stored token as given, so passing null clears it.
     */
    public void setOnlineToken(String onlineToken) {
        this.onlineToken = onlineToken;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOnlineAccessKeyId() {
        return onlineAccessKeyId;
    }

    public void setOnlineAccessKeyId(String onlineAccessKeyId) {
        this.onlineAccessKeyId = onlineAccessKeyId;
    }

    public String getOnlineAccessKeySecret() {
        return onlineAccessKeySecret;
    }

    public void setOnlineAccessKeySecret(String onlineAccessKeySecret) {
        this.onlineAccessKeySecret = onlineAccessKeySecret;
    }

    public String getOnlineProject() {
        return onlineProject;
    }

    public void setOnlineProject(String onlineProject) {
        this.onlineProject = onlineProject;
    }

    public String getOnlineLogStore() {
        return onlineLogStore;
    }

    public void setOnlineLogStore(String onlineLogStore) {
        this.onlineLogStore = onlineLogStore;
    }

    public String getOnlineEndpoint() {
        return onlineEndpoint;
    }

    /**
     * Stores the endpoint text unchanged, with no trimming or validation.
     */
    public void setOnlineEndpoint(String onlineEndpoint) {
        this.onlineEndpoint = onlineEndpoint;
    }

    public String getOnlineLogTopic() {
        return onlineLogTopic;
    }

    public void setOnlineLogTopic(String onlineLogTopic) {
        this.onlineLogTopic = onlineLogTopic;
    }

    public boolean isPageStatistics() {
        return pageStatistics;
    }

    /**
     * The flag setters only store the value, and nothing in this class reacts to a change.
     */
    public void setPageStatistics(boolean pageStatistics) {
        this.pageStatistics = pageStatistics;
    }

    public boolean isLaunchStatistics() {
        return launchStatistics;
    }

    public void setLaunchStatistics(boolean launchStatistics) {
        this.launchStatistics = launchStatistics;
    }

    public boolean isDeviceStatistics() {
        return deviceStatistics;
    }

    public void setDeviceStatistics(boolean deviceStatistics) {
        this.deviceStatistics = deviceStatistics;
    }

    public int getExceptionCountLimit() {
        return exceptionCountLimit;
    }

    /**
     * Accepts any int, including 0 or a negative number, and without a setter call the limit reads
     * 0.
     */
    public void setExceptionCountLimit(int exceptionCountLimit) {
        this.exceptionCountLimit = exceptionCountLimit;
    }

    public int getLogCacheDay() {
        return logCacheDay;
    }

    /**
     * Like the exception limit, there is no range check, and the value defaults to 0 days when
     * never set.
     */
    public void setLogCacheDay(int logCacheDay) {
        this.logCacheDay = logCacheDay;
    }

    public boolean isOnlineDebug() {
        return onlineDebug;
    }

    public void setOnlineDebug(boolean onlineDebug) {
        this.onlineDebug = onlineDebug;
    }

    public boolean isUploadImmediately() {
        return uploadImmediately;
    }

    /**
     * Defaults to false, so isUploadImmediately reports false unless this is called with true.
     */
    public void setUploadImmediately(boolean uploadImmediately) {
        this.uploadImmediately = uploadImmediately;
    }
}
