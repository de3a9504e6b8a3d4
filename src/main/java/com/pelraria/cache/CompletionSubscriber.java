/*
 * Ends each clear task that CacheManager starts; all three callbacks are empty, so completion and
 * errors from ClearOnSubscribe are dropped.
 */
package com.pelraria.cache;

import rx.Subscriber;

class CompletionSubscriber extends Subscriber<Void> {
    final CacheManager manager;

    CompletionSubscriber(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onNext(Void item) {

    }

}
