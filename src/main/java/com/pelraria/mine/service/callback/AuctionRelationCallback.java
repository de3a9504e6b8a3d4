/*
 * Receives a list of AuctionRelationTopBean entries plus an int rank, or a failure signal with no
 * arguments.
 */
package com.pelraria.mine.service.callback;

import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;

import java.util.List;

public interface AuctionRelationCallback {
    void onTopList(List<AuctionRelationTopBean> list, int myRank);
    void onFailure();
}
