package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM SDK (V2TIMOfflinePushConfig): the push certificate id and device token for offline push. */
public class V2TIMOfflinePushConfig {
    final long businessId;
    final String token;

    public V2TIMOfflinePushConfig(long businessId, String token) {
        this.businessId = businessId;
        this.token = token;
    }
}
