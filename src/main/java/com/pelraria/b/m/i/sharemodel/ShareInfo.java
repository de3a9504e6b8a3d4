package com.pelraria.b.m.i.sharemodel;

/**
 * 直播间的分享信息
 */
public class ShareInfo {

    //封面
    public String avatarUrl;
    //标题
    public String name;
    //赠言 (单聊对象的IM id)
    public String targetId;
    //群id
    public String groupId;
    //是否加入
    public boolean familyMember;
}
