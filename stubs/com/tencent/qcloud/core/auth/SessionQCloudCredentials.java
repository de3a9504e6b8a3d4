/*
 * Valid while the current Unix time in seconds lies between startTime and expiredTime, both
 * included.
 */
package com.tencent.qcloud.core.auth;

/** Stand-in for the Tencent Cloud core library (SessionQCloudCredentials): temporary keys, valid from startTime to expiredTime (seconds). */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return startTime <= now && now <= expiredTime;
    }
}
