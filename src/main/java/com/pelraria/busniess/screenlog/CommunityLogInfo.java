/*
 * Serializable holder for one community log entry. It carries the report timestamp, the container
 * and item heights, the screen block, the scroll direction and the action, along with paging and
 * batch data, three source levels and type fields, plus image and video details.
 * CommunityLogUtil.buildLogInfo fills the fields taken from a DynamicInfo, and
 * LogManager.recordBlockLog adds the layout fields. LogManager.upload then reads the entry when
 * queued, or CommunityLogUtil's report methods read it when it is posted directly. All values
 * except rptts are strings, so numbers arrive already turned into text.
 */
package com.pelraria.busniess.screenlog;

import java.io.Serializable;

public class CommunityLogInfo implements Serializable {

    /**
     时间戳
     */
    private long rptts;

    /**
     * Height of the list container, written by recordBlockLog as a decimal string. recordBlockLog
     * drops the entry when this height is zero.
     */
    private String containhigh;

    /**
     * Measured height of the item view, as a decimal string. A zero height also makes
     * recordBlockLog drop the entry.
     */
    private String posthigh;

    /**
     * Block number as text. reportVisibleBlocks produces "1" to "5" when scrolling up and "2" to
     * "6" otherwise.
     */
    private String blockid;

    /**
     * Set by recordBlockLog to "2" when LogManager.scrollDirection is negative and to "1"
     * otherwise. reportImage also sends it.
     */
    private String direction;

    /**
     * Copied from the caller of recordBlockLog. reportVisibleBlocks passes "1".
     */
    private String action;

    private String pageno;

    private String idx;

    /**
     * An empty batch id suppresses reporting: reportSource, reportImage and reportVideo return
     * early. recordBlockLog checks the DynamicInfo batch id instead.
     */
    private String batchid;

    /**
     * Filled from DynamicInfo.getRequestId, not from a post id getter.
     */
    private String postid;

    /**
     * The three source levels are sent under their own keys by baseParams. reportSource and
     * reportImage also send them as firstSource, secondSource and thirdSource when they are
     * non-empty.
     */
    private String prisrc;

    private String secsrc;

    private String trdsrc;

    private String contentType;

    private String postType;

    private String feedType;

    private String recType;

    /**
     * Sent under the key "deployid" by both baseParams and LogManager.upload.
     */
    private String feedConfig;

    /**
     * 图片相关信息
     */
    private String imgidx;
    /**
     * Image fields are read only by reportImage, which sends them as they stand, without turning
     * null into an empty string.
     */
    private String imgsum;
    private String imgtype;
    private String imgurl;

    // 视频相关信息 start
    private String sumtime;
    /**
     * buildLogInfo fills this from DynamicInfo.getVideoPlayTime, while videotimes comes from
     * getVideoPlayTimes.
     */
    private String playsumtime;
    /**
     * Sent only by reportVideo, which does not convert null values.
     */
    private String uniqueid;
    private String videotimes;

    /**
     * Sent by reportVideo under the key "type", not "videoType".
     */
    private String videoType;

    private String videoId;

    // 视频相关信息 end

    public long getRptts() {
        return rptts;
    }

    public void setRptts(long rptts) {
        this.rptts = rptts;
    }

    public String getContainhigh() {
        return containhigh;
    }

    public void setContainhigh(String containhigh) {
        this.containhigh = containhigh;
    }

    public String getPosthigh() {
        return posthigh;
    }

    public void setPosthigh(String posthigh) {
        this.posthigh = posthigh;
    }

    public String getBlockid() {
        return blockid;
    }

    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getPrisrc() {
        return prisrc;
    }

    public void setPrisrc(String prisrc) {
        this.prisrc = prisrc;
    }

    public String getSecsrc() {
        return secsrc;
    }

    public void setSecsrc(String secsrc) {
        this.secsrc = secsrc;
    }

    public String getTrdsrc() {
        return trdsrc;
    }

    public void setTrdsrc(String trdsrc) {
        this.trdsrc = trdsrc;
    }

    public String getSumtime() {
        return sumtime;
    }

    public void setSumtime(String sumtime) {
        this.sumtime = sumtime;
    }

    public String getPlaysumtime() {
        return playsumtime;
    }

    public void setPlaysumtime(String playsumtime) {
        this.playsumtime = playsumtime;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getVideotimes() {
        return videotimes;
    }

    public void setVideotimes(String videotimes) {
        this.videotimes = videotimes;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFeedConfig() {
        return feedConfig;
    }

    public void setFeedConfig(String feedConfig) {
        this.feedConfig = feedConfig;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getImgidx() {
        return imgidx;
    }

    public void setImgidx(String imgidx) {
        this.imgidx = imgidx;
    }

    public String getImgsum() {
        return imgsum;
    }

    public void setImgsum(String imgsum) {
        this.imgsum = imgsum;
    }

    public String getImgtype() {
        return imgtype;
    }

    public void setImgtype(String imgtype) {
        this.imgtype = imgtype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
