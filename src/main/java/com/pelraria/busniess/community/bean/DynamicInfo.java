/*
 * Holds one community post as a plain data bean: author profile fields, text, counters, location,
 * a nested media tree, review status, live and topic info, and opaque recommendation-tracking
 * strings. The static nested beans model the media payload as MediaBean, then DataBean, then
 * either PicBean (three separate image lists) or VideoBean. Convenience getters walk that chain
 * with null checks so callers can read a video URL or an image list without testing each level.
 * Apart from isExamining and getScrIdx, every method just reads or writes one field, and no call
 * order is required.
 */
package com.pelraria.busniess.community.bean;

import com.pelraria.busniess.screenlog.LogBaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Extends LogBaseEntity and is Serializable; each nested bean shown here is Serializable too, so
 * the location, media and cloud-post objects can be serialized along with the post.
 */
public class DynamicInfo extends LogBaseEntity implements java.io.Serializable {

    public static final String LOCAL_INSERT_ID = "local_insert_id";

    /**
     * 动态类型 1：图片 2：图文 4：视频
     */
    public static final int IMAGE = 1;
    /**
     * Codes for contentType only; type and postType use their own code sets, so compare each field
     * with its own constants.
     */
    public static final int IMAGE_TEXT = 2;
    public static final int VIDEO = 4;

    /**
     * 动态状态 -1：本地插入 6：机审中 7：机审通过
     */
    public static final int LOCAL_INSERT = -1;
    /**
     * Codes read through getStatus(); isExamining counts all three of them, including the
     * local-insert and already-passed codes.
     */
    public static final int MACHINE_EXAMINING = 6;
    public static final int MACHINE_EXAMINE_PASS = 7;


    /**
     * 是否置顶 1是 0不是
     */
    public static final int TOP = 1;
    /**
     * Compared against topFlag, which is an int.
     */
    public static final int NOT_TOP = 0;

    /**
     * 是否直播中 1：直播中其他不是直播
     */
    public static final String LIVING = "1";
    /**
     * These are Strings because liveStatus is a String, so compare them with equals rather than
     * ==.
     */
    public static final String NOT_LIVING = "0";

    private int contentType;                //动态类型 1：图片 2：图文 4：视频
    private int readNum;                    //阅读数量
    private String userId;                  //用户id
    private int userType;                   //作者的用户类型
    /**
     * Milliseconds, while videoPlayTime below is in seconds; convert before mixing the two.
     */
    private long startPlayTime;             //开始播放的时间戳(毫秒）
    private String sex;                     //用户性别
    private int age;                        //用户年龄
    private String headImage;               //用户头像
    private String peerlevel;               //用户等级
    private String content;                 //动态文本
    private String userName;                //用户名
    private String inviteCode;              //人物邀请码
    private long publishTime;               //发布时间
    private String background;              //背景？
    private int commentNum;                 //评论数
    private int likeNum;                    //点赞数
    private LocationBean location;          //地理信息
    private boolean praise;                 //是否已经点赞
    /**
     * Root of the media tree; when it is null, the video getters return "" and the image-list
     * getters return null.
     */
    private MediaBean media;
    /**
     * Separate nested object with an activity link and an image-loading flag; null until set, and
     * nothing here reads it on the post's behalf.
     */
    private CloudPost qtCloudPostField;
    private String liveStatus;              //直播状态 1：直播 其他不是直播
    private String recType;                 //推荐流类型
    /**
     * The scr* strings are carried unchanged from setter to getter; the index value has no field
     * of its own and is derived from slot by getScrIdx.
     */
    private String scrBlockId;
    private String scrBatchid;
    private String scrPageno;
    private String scrPrisrc;
    private String scrSecsrc;
    private String scrTrdsrc;
    private String requestId;
    private int took;
    private int postType;                   //动态类型 -1：本地插入 6：机审中 7：机审通过
    private int status;                     //动态状态 -1：本地插入 6：机审中 7：机审通过
    private int type;                       //动态类型 0：官方 1：个人 2：富文本
    private long auditTime;                 //审核时间时间戳
    private long modifyTime;                //修改时间时间戳
    private boolean auth;
    private int topFlag;                    //首页是否有置顶 1是 0不是
    private String topicId;                 //话题id
    private String liveType;
    private String liveId;
    private List<TopicBean> topics;
    private int videoPlayTimes;             //视频播放次数
    private int videoPlayTime;              //视频播放时间，秒数
    private int visibleStatus;              //可见性 0:所有人可见 1 广场和主页不可见 2 全都不可见
    private String ustatus;
    private List<String> categoryTags;      //标签(新加)
    private String feedType;                //视频还是音频（TEXT）
    private String feedConfig;              //新的配置(房间插入卡片标识等等 CARD:200)
    /**
     * Position value that getScrIdx turns into text; its default of 0 gives "0".
     */
    private int slot;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public String getFeedConfig() {
        return feedConfig;
    }

    public void setFeedConfig(String feedConfig) {
        this.feedConfig = feedConfig;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public List<String> getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(List<String> categoryTags) {
        this.categoryTags = categoryTags;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public int getUserType() {
        return userType;
    }

    public int getVisibleStatus() {
        return visibleStatus;
    }

    public void setVisibleStatus(int visibleStatus) {
        this.visibleStatus = visibleStatus;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public int getVideoPlayTimes() {
        return videoPlayTimes;
    }

    public void setVideoPlayTimes(int videoPlayTimes) {
        this.videoPlayTimes = videoPlayTimes;
    }

    public int getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(int videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * True only for status 6, 7 or -1, so a post that has already passed machine review still
     * counts as examining. Any other status, including the default 0 of a newly built object,
     * gives false.
     */
    public boolean isExamining() {
        return getStatus() == DynamicInfo.MACHINE_EXAMINING || getStatus() == DynamicInfo.MACHINE_EXAMINE_PASS || getStatus() == DynamicInfo.LOCAL_INSERT;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Both fields start at their defaults (activityUrl null, imageUrlSwitch false) until set; the
     * boolean getter uses the get prefix rather than is.
     */
    public static class CloudPost implements java.io.Serializable {

        private String activityUrl;
        private boolean imageUrlSwitch; // 是否走新的图片加载规则，即原图的1/3

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public boolean getImageUrlSwitch() {
            return imageUrlSwitch;
        }

        public void setImageUrlSwitch(boolean imageUrlSwitch) {
            this.imageUrlSwitch = imageUrlSwitch;
        }
    }

    public CloudPost getQtCloudPostField() {
        return qtCloudPostField;
    }

    public void setQtCloudPostField(CloudPost qtCloudPostField) {
        this.qtCloudPostField = qtCloudPostField;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMedia(MediaBean media) {
        this.media = media;
    }

    public String getUserId() {
        return userId;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getPeerlevel() {
        return peerlevel;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getBackground() {
        return background;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public LocationBean getLocation() {
        return location;
    }

    public MediaBean getMedia() {
        return media;
    }

    /**
     * Walks media, then data, then video, and returns "" if any link is null. If the video exists
     * but its mediaCover is null, null is returned, so callers still need a null check.
     */
    public String getVideoCover() {
        return getMedia() != null && getMedia().getData() != null && getMedia().getData().getVideo() != null ? getMedia().getData().getVideo().getMediaCover() : "";
    }

    /**
     * Same null-checked chain as getVideoCover; it returns "" only when a link is missing, not
     * when the video's url itself is null.
     */
    public String getVideoUrl() {
        return getMedia() != null && getMedia().getData() != null && getMedia().getData().getVideo() != null ? getMedia().getData().getVideo().getUrl() : "";
    }

    /**
     * Returns the raw duration string in the format shown on VideoBean, such as "00:00:16"; it is
     * not parsed into seconds here.
     */
    public String getVideoTime() {
        return getMedia() != null && getMedia().getData() != null && getMedia().getData().getVideo() != null ? getMedia().getData().getVideo().getTime() : "";
    }

    /**
     * Walks media, then data, then pic, and returns null rather than an empty list when a link is
     * missing, unlike the "" returned by the video getters. Check for null before iterating.
     */
    public List<ThumbnailBean> getThumbnail() {
        return getMedia() != null && getMedia().getData() != null && getMedia().getData().getPic() != null ? getMedia().getData().getPic().getThumbnail() : null;
    }

    /**
     * Same chain as getThumbnail; nothing in this class ties the length or order of the preview
     * list to the thumbnail or original lists.
     */
    public List<PreviewBean> getPreview() {
        return getMedia() != null && getMedia().getData() != null && getMedia().getData().getPic() != null ? getMedia().getData().getPic().getPreview() : null;
    }

    /**
     * Same chain as getThumbnail. Each element carries an id as well as a url.
     */
    public List<OriBean> getOri() {
        return getMedia() != null && getMedia().getData() != null && getMedia().getData().getPic() != null ? getMedia().getData().getPic().getOri() : null;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getScrBlockId() {
        return scrBlockId;
    }

    public void setScrBlockId(String scrBlockId) {
        this.scrBlockId = scrBlockId;
    }

    /**
     * Derived from slot instead of a stored field: slot 3 gives "3", and the default slot 0 gives
     * "0". Appending "" first starts the string, and the result is never null.
     */
    public String getScrIdx() {
        StringBuffer sb = new StringBuffer();
        sb.append("").append(slot);
        return sb.toString();
    }


    public void setScrSecsrc(String scrSecsrc) {
        this.scrSecsrc = scrSecsrc;
    }

    public String getScrSecsrc() {
        return scrSecsrc;
    }

    public String getScrTrdsrc() {
        return scrTrdsrc;
    }

    public void setScrTrdsrc(String scrTrdsrc) {
        this.scrTrdsrc = scrTrdsrc;
    }

    public String getScrBatchid() {
        return scrBatchid;
    }

    public void setScrBatchid(String scrBatchid) {
        this.scrBatchid = scrBatchid;
    }

    public String getScrPrisrc() {
        return scrPrisrc;
    }

    public void setScrPrisrc(String scrPrisrc) {
        this.scrPrisrc = scrPrisrc;
    }

    public String getScrPageno() {
        return scrPageno;
    }

    public void setScrPageno(String scrPageno) {
        this.scrPageno = scrPageno;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getTook() {
        return took;
    }

    public void setTook(int took) {
        this.took = took;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * All four fields are free text; none is parsed or validated here, and any of them may be
     * null.
     */
    public static class LocationBean implements Serializable {
        /**
         * city : 西安
         * province : 陕西
         * country : 中国
         */

        private String detail;
        private String city;
        private String province;
        private String country;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * type is separate from DynamicInfo.contentType and nothing here keeps them in step; data may
     * hold pic, video, both or neither.
     */
    public static class MediaBean implements Serializable {
        /**
         * type : 1
         */

        private DataBean data;
        private int type;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * DynamicInfo's getters read pic for the image lists and video for the video fields, whichever
     * of the two is set.
     */
    public static class DataBean implements Serializable {

        private PicBean pic;
        private VideoBean video;

        public PicBean getPic() {
            return pic;
        }

        public void setPic(PicBean pic) {
            this.pic = pic;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }
    }

    /**
     * Three parallel image lists at different sizes; each may be null on its own even when the
     * PicBean exists.
     */
    public static class PicBean implements Serializable {

        private List<ThumbnailBean> thumbnail;
        private List<PreviewBean> preview;
        private List<OriBean> ori;

        public List<ThumbnailBean> getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(List<ThumbnailBean> thumbnail) {
            this.thumbnail = thumbnail;
        }

        public List<PreviewBean> getPreview() {
            return preview;
        }

        public void setPreview(List<PreviewBean> preview) {
            this.preview = preview;
        }

        public List<OriBean> getOri() {
            return ori;
        }

        public void setOri(List<OriBean> ori) {
            this.ori = ori;
        }
    }

    /**
     * ratio and width are Strings, such as "16:9" and "240", so callers must parse them before
     * doing any arithmetic.
     */
    public static class ThumbnailBean implements Serializable {
        /**
         * ratio : 16:9
         * width : 240
         */

        private String ratio;
        private String url;
        private String width;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    public static class PreviewBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Original-size image entry; the id is kept as an opaque string.
     */
    public static class OriBean implements Serializable {
        /**
         * id : c4cdce2a-d140-4eb4-546f-27b3aea1f9ac
         */

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Every value is a String: height "405.000000" has a fractional part, so it needs a
     * floating-point parse rather than Integer.parseInt, and time must be split on ':' to get
     * seconds.
     */
    public static class VideoBean implements Serializable {
        /**
         * height : 405.000000
         * time : 00:00:16
         * width : 720.000000
         * size : 2242638
         */

        private String mediaCover;
        private String height;
        private String url;
        private String time;
        private String width;
        private String size;

        public String getMediaCover() {
            return mediaCover;
        }

        public void setMediaCover(String mediaCover) {
            this.mediaCover = mediaCover;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
