/*
 * Love story model built on DynamicInfo, which supplies the requestId, content, thumbnails, like
 * count and review state that the stream adapter and its listeners read. This class adds the crop
 * type that picks the cover height, the linked partner's accid and user info, a label picture, and
 * the avatars of users who liked the story. It is Serializable and passed whole to
 * LoveStoryDetailActivity.start.
 */
package com.pelraria.busniess.lovestory.bean;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class LoveStoryInfo extends DynamicInfo implements Serializable {
    /**
     * Values stored in qtLsCropType. The adapter only tests IMAGE_VERTICAL and treats every other
     * value as horizontal.
     */
    public static final int IMAGE_VERTICAL = 1;
    public static final int IMAGE_HORIZONTAL = 2;

    /***
     *   点赞用户的头像列表
     */
    private List<String> lsPraiseHeadImageList;

    /***
     *   关联对象的accId
     */
    private String qtLsAccid;

    /***
     *   1竖图，2横图
     */
    private int qtLsCropType;

    /***
     *   图片url
     */
    private String qtLsLabelPic;

    /***
     *   关联人物的信息
     */
    private UserInfoBean qtLsUserItem;

    /***
     *   点赞用户的头像列表
     */
    public List<String> getLsPraiseHeadImageList() {
        return lsPraiseHeadImageList;
    }

    public String getQtLsAccid() {
        return qtLsAccid;
    }

    public int getQtLsCropType() {
        return qtLsCropType;
    }

    public String getQtLsLabelPic() {
        return qtLsLabelPic;
    }

    public UserInfoBean getQtLsUserItem() {
        return qtLsUserItem;
    }

    public void setLsPraiseHeadImageList(List<String> lsPraiseHeadImageList) {
        this.lsPraiseHeadImageList = lsPraiseHeadImageList;
    }

    public void setQtLsAccid(String qtLsAccid) {
        this.qtLsAccid = qtLsAccid;
    }

    public void setQtLsCropType(int qtLsCropType) {
        this.qtLsCropType = qtLsCropType;
    }

    public void setQtLsLabelPic(String qtLsLabelPic) {
        this.qtLsLabelPic = qtLsLabelPic;
    }

    public void setQtLsUserItem(UserInfoBean qtLsUserItem) {
        this.qtLsUserItem = qtLsUserItem;
    }
}
