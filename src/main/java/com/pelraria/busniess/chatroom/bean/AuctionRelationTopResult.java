/*
 * Carries the result of a contribution-ranking user query: an integer status and the list of
 * ranked users, each filled through a setter and read back through its paired getter.
 */
package com.pelraria.busniess.chatroom.bean;

import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;

import java.util.List;

/**
 * 贡献榜用户列表返回参数
 */
public class AuctionRelationTopResult {
    private int status;
    /**
     * Stays null until setRelationTopList is called.
     */
    private List<AuctionRelationTopBean> relationTopList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRelationTopList(List<AuctionRelationTopBean> relationTopList) {
        this.relationTopList = relationTopList;
    }

    public List<AuctionRelationTopBean> getRelationTopList() {
        return relationTopList;
    }
}
