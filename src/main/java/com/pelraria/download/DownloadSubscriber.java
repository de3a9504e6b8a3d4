/*
 * Rx subscriber that maps the single path emitted by CacheLoader onto a ResourceCallback. A
 * non-empty path goes to onSuccess; an empty or null path, or a stream error, goes to onFailure; a
 * null callback silences both.
 */
package com.pelraria.download;

import android.text.TextUtils;

import rx.Subscriber;

final class DownloadSubscriber extends Subscriber<String> {

    final ResourceManager.ResourceCallback listener;

    DownloadSubscriber(ResourceManager.ResourceCallback callback) {
        this.listener = callback;
    }

    /**
     * Nothing to do here, because the single onNext has already reported the outcome.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public void onNext(String result) {
        if (this.listener != null) {
            if (TextUtils.isEmpty(result)) {
                this.listener.onFailure();
            } else {
                this.listener.onSuccess(result);
            }
        }
    }
}
