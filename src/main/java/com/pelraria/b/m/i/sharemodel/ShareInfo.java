package com.pelraria.b.m.i.sharemodel;

/**
 * 直播间的分享信息
 */
public class ShareInfo {

    //封面
    public String coverUrl;
    //标题
    public String title;
    //赠言
    public String text;
    //群id
    public String groupId;
    //是否加入
    public boolean joined;
}
