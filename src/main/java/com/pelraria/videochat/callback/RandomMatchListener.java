/*
 * Receives the match status object when a random match occurs.
 */
package com.pelraria.videochat.callback;

import com.pelraria.busniess.randommach.bean.RandomMatchStatus;

public interface RandomMatchListener {
    void onMatched(RandomMatchStatus status);
}
