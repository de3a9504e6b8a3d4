/*
 * Moves the handling of the effects resource list off the calling thread by passing the raw JSON
 * to a ResourceDownloadTask on the shared thread pool.
 */
package com.pelraria.busniess.blindbox.repository;

import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.ThreadPools;

/**
 * 获取礼物特效资源的信息缓存
 */

final class ResourceDownloadCallback implements ResponseListener {

    @Override
    public void onSuccess(String json) {
        ThreadPools.execute(new ResourceDownloadTask(this, json));
    }
}
