/*
 * Turns a Retrofit Call into an RxJava 1 OnSubscribe that emits one Response and then completes.
 * Each subscription clones the call and wraps it in a CallArbiter, which is both the subscriber's
 * Producer and one of its Subscriptions. The clone runs synchronously on the first non-zero
 * request, and unsubscribing cancels it.
 */
package com.pelraria.lib.retrofit2.adapter.rxjava;

import retrofit2.Call;
import retrofit2.Response;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
    private final Call<T> originalCall;

    CallOnSubscribe(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    public void call(Subscriber<? super Response<T>> subscriber) {
        // Clones per subscriber because a Retrofit Call can be executed only once, so the stored
        // call is kept unexecuted as a template.
        Call<T> call = this.originalCall.clone();
        CallOnSubscribe.CallArbiter<T> arbiter = new CallOnSubscribe.CallArbiter<>(call, subscriber);
        // The arbiter is added before setProducer, which may request at once, so unsubscribing
        // cancels the call even while it is executing.
        subscriber.add(arbiter);
        subscriber.setProducer(arbiter);
    }

    /**
     * The inherited boolean records whether the call has started; compareAndSet lets only the
     * first of any concurrent requests execute it.
     */
    private static final class CallArbiter<T> extends AtomicBoolean implements Producer, Subscription {
        private final Call<T> call;
        private final Subscriber<? super Response<T>> subscriber;

        CallArbiter(Call<T> call, Subscriber<? super Response<T>> subscriber) {
            this.call = call;
            this.subscriber = subscriber;
        }

        @Override
        public void request(long n) {
            // A request of zero does nothing, and any later non-zero request fails the
            // compareAndSet and is ignored.
            if (n != 0L) {
                if (this.compareAndSet(false, true)) {
                    boolean terminated = false;

                    try {
                        Response<T> response = this.call.execute();
                        // Cancellation is checked again after execute returns, so a subscriber
                        // that unsubscribed mid-request receives neither the response nor
                        // completion.
                        if (!this.call.isCanceled()) {
                            this.subscriber.onNext(response);
                        }

                        if (!this.call.isCanceled()) {
                            // Set before onCompleted so an exception thrown from onCompleted goes
                            // to the plugin error handler rather than to onError after completion.
                            terminated = true;
                            this.subscriber.onCompleted();
                        }
                    } catch (Throwable t) {
                        Exceptions.throwIfFatal(t);
                        if (terminated) {
                            RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
                        } else if (!this.call.isCanceled()) {
                            // If onError itself throws, both throwables are joined in a
                            // CompositeException and passed to the plugin error handler.
                            try {
                                this.subscriber.onError(t);
                            } catch (Throwable inner) {
                                Exceptions.throwIfFatal(inner);
                                CompositeException composite = new CompositeException(t, inner);
                                RxJavaPlugins.getInstance().getErrorHandler().handleError(composite);
                            }
                        }
                    }

                }
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return this.call.isCanceled();
        }

        @Override
        public void unsubscribe() {
            this.call.cancel();
        }
    }
}
