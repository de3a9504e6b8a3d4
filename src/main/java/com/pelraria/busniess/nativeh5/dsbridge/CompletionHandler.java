/*
 * Contract through which a native bridge method reports a result, an error or completion.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

public interface CompletionHandler<T> {
    void onResult(T res);
    void onError(String err);
    void complete();
}
