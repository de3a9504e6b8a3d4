/*
 * Single-method callback; HttpClient delivers both successful and failed replies through
 * onSuccess, so the payload alone must tell them apart.
 */
package com.pelraria.net;

public interface ResponseListener {

    void onSuccess(String payload);

}
