// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.net;

/**
 * A tracker request's answer (body text) or failure (message), on the request's thread.
 */
public interface IResponseCallback {

    void onFailure(String content);

    void onResponse(String content);
}
