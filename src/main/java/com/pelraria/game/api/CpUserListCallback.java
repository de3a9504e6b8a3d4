/*
 * Receives one page of matched users together with the key read from the reply.
 */
package com.pelraria.game.api;

import com.pelraria.busniess.card.entity.CpUserInfo;

import java.util.List;

public interface CpUserListCallback {
    void onUsers(String key, List<CpUserInfo> users);
}
