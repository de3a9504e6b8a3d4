package com.tencent.qcloud.core.auth;

/** Stand-in for the Tencent Cloud core library (QCloudLifecycleCredentials): credentials valid for a time window. */
public interface QCloudLifecycleCredentials {
    boolean isValid();
}
