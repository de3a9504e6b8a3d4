/*
 * Holds one user's profile as delivered by UserProfileApi listeners and passed to
 * UserProfileActivity.bindProfile, plus three nested value types for its lists and nested object.
 * Nearly every scalar is a String, including numeric-looking ones such as age, height and income;
 * the only int fields are progress and UserAlbumListBean.type. The bean does no parsing,
 * validation or defaulting: each getter returns the field as stored and each setter overwrites it.
 * The bean and its nested classes are Serializable with no declared serialVersionUID, so changing
 * the fields changes the computed id, and stored List implementations must be serializable too.
 */
package com.pelraria.busniess.mine.userprofile;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 用户详细信息
 */
public class UserProfileBean implements Serializable{
    /**
     * The REVIEW_STATUS_* values are the Strings "0", "1" and "2". Compare a field against them
     * with equals(), because == checks object identity, and text read at run time is generally not
     * the same object as the constant.
     */
    public static final String REVIEW_STATUS_ING = "0";
    public static final String REVIEW_STATUS_SUCCESS = "1";
    public static final String REVIEW_STATUS_FAIL = "2";
    /**
     * A key name rather than a status value; nothing in this class reads it.
     */
    public static final String RESULT_MSG = "result_msg";
    /**
     * 用户唯一id
     */
    private String accid;
    /**
     * 对用户自认描述
     */
    private String soliloquy;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 标签
     */
    private String myLabel;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 婚姻状况
     */
    private String emotional;
    /**
     * 工作
     */
    private String job;
    /**
     * 年收入
     */
    private String income;
    /**
     * 身高
     */
    private String height;
    /**
     * 学历
     */
    private String educational;
    /**
     * 星座
     */
    private String constellation;
    /**
     * 大头像
     */
    private String headImg;
    /**
     * activeDesc and online are stored verbatim as text; online is a String rather than a boolean,
     * so callers must compare its text and handle null or an empty value.
     */
    private String activeDesc;
    private String online;
    /**
     * 认证状态
     */
    private String authStatus;
    /**
     * 是否闪照认证的头像
     */
    private String authHeadImg;
    /**
     * 性别
     */
    private String sex;
    /**
     * 年龄
     */
    private String age;
    /**
     * 所在地
     */
    private String place;
    /**
     * 故乡
     */
    private String hometown;
    /**
     * 体重
     */
    private String weight;
    /**
     * 生日
     */
    private String brithday;
    private String physique;
    /**
     * 是否喝酒
     */
    private String drink;
    /**
     * 住房
     */
    private String residential;
    private String buyHouses;

    private String homeOfProvince;

    /**
     * 车
     */
    private String buyCar;
    private String myTravalPath;


    private String peerlevel;

    /**
     * The only primitive field of the outer bean, so it defaults to 0 rather than null when never
     * set; a real 0 cannot be told apart from a missing value.
     */
    private int progress;
    private String invitecode;

    /**
     * 数据集合
     */
    private List<UserBasicDataBean> basicData;

    private String cookLevel;
    /**
     * 是否抽烟
     */
    private String smoke;

    /**
     * 电影
     */
    private String myFavoriteMovie;
    /**
     * 运动
     */
    private String myFavoriteMotion;
    /**
     * 美食
     */
    private String myFavoriteFood;
    private String myFavoriteMusic;
    private String beautnum;

    /**
     * Kept as an unparsed String, like createTime; any conversion to a time value, and handling of
     * text that fails to parse, is left to the caller.
     */
    private String expireTime;

    /**
     * A nested object rather than a list; it is null until set, so callers must check it before
     * reading postCounter or previewImages.
     */
    private DynamicBriefInfo dynamicInfo;

    private String showMentoring;

    private String authTalent;

    private String talentLable;

    /**
     * superROnoff and superRGrade, like the other on/off and level fields here, are Strings with
     * no constants defined in this class, so their accepted values are whatever the source
     * supplies.
     */
    private String superROnoff;

    private String superRGrade;

    private String trialMarriage;

    /**
     * Levels and upgrade amounts are Strings, so comparing them directly orders them as text:
     * "10".compareTo("9") is negative, which puts level 10 below level 9. Parse them to numbers
     * before comparing.
     */
    private String wealthLevel;

    private String wealthUpgradeEmpiric;

    private String charmLevel;

    private String charmUpgradeEmpiric;

    private String charmPart;

    /**
     * Returned by reference from getUserAlbumList, so a caller that edits that list edits this
     * bean; the field is null when never set.
     */
    private List<UserAlbumListBean> userAlbumList;

    private String avatarStatus;
    private String nicknameStatus;

    private String avatarReview;
    private String nicknameReview;

    /**
     * guardSwitch, giftwallSwitch, findOnoff, barrageSwitch and privateMsgSwitch are all Strings,
     * and an unset one reads as null, not as off. Calling equals on the literal side, for example
     * "1".equals(getGuardSwitch()), avoids a NullPointerException.
     */
    private String guardSwitch;
    private String giftwallSwitch;

    private String requiredWealth;
    /**
     * Despite the is- prefix this field is a String, so checks on it must compare text rather than
     * test a boolean.
     */
    private String isWealthLevel;
    private String requiredClarm;

    private String verifiedStatus;
    private String voiceStatus;
    private String voiceSignature;
    /**
     * The duration is held as text with no unit recorded in this class, so any conversion to a
     * number must agree with whatever fills it.
     */
    private String voiceDuration;

    private String findOnoff;

    /**
     * Reached only through getGetMyFavoriteBookAndAnimation and setGetMyFavoriteBookAndAnimation,
     * whose names break the getX/setX pattern that every other field here follows.
     */
    private String myFavoriteBookAndAnimation;

    private String barrageSwitch;

    /**
     * 私聊开关
     */
    private String privateMsgSwitch;

    private String auctionRelationship;

    private String appointment;

    /**
     * Stored as text, so sorting users by distance needs numeric parsing first, for the same
     * text-ordering reason as the level fields.
     */
    private String distance;


    /**
     * Accessors from here on are plain reads with no copying, validation or defaults, so any
     * String, List or object getter can return null for a field that was never set.
     */
    public String getAccid() {
        return accid;
    }

    public String getSoliloquy() {
        return soliloquy;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMyLabel() {
        return myLabel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmotional() {
        return emotional;
    }

    public String getJob() {
        return job;
    }

    public String getIncome() {
        return income;
    }

    public String getHeight() {
        return height;
    }

    public String getEducational() {
        return educational;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getActiveDesc() {
        return activeDesc;
    }

    public String getOnline() {
        return online;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthHeadImg() {
        return authHeadImg;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPlace() {
        return place;
    }

    public String getHometown() {
        return hometown;
    }

    public String getWeight() {
        return weight;
    }

    public String getBrithday() {
        return brithday;
    }

    public String getPhysique() {
        return physique;
    }

    public String getDrink() {
        return drink;
    }

    public String getResidential() {
        return residential;
    }

    public String getBuyHouses() {
        return buyHouses;
    }

    public String getHomeOfProvince() {
        return homeOfProvince;
    }

    public String getBuyCar() {
        return buyCar;
    }

    public String getMyTravalPath() {
        return myTravalPath;
    }

    public String getInvitecode() {
        return invitecode;
    }

    /**
     * Returns the stored list itself; null and an empty list are separate states, and callers must
     * handle both.
     */
    public List<UserBasicDataBean> getBasicData() {
        return basicData;
    }

    public String getSmoke() {
        return smoke;
    }

    public int getProgress() {
        return progress;
    }

    public String getMyFavoriteMovie() {
        return myFavoriteMovie;
    }

    public String getMyFavoriteMotion() {
        return myFavoriteMotion;
    }

    public String getMyFavoriteFood() {
        return myFavoriteFood;
    }

    public String getMyFavoriteMusic() {
        return myFavoriteMusic;
    }

    public String getBeautnum() {
        return beautnum;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public DynamicBriefInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public String getShowMentoring() {
        return showMentoring;
    }

    public String getCookLevel() {
        return cookLevel;
    }

    public String getAuthTalent() {
        return authTalent;
    }

    public String getTalentLable() {
        return talentLable;
    }

    public String getSuperROnoff() {
        return superROnoff;
    }

    public String getSuperRGrade() {
        return superRGrade;
    }

    public String getTrialMarriage() {
        return trialMarriage;
    }

    public String getPeerlevel() {
        return peerlevel;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthUpgradeEmpiric() {
        return wealthUpgradeEmpiric;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public String getCharmUpgradeEmpiric() {
        return charmUpgradeEmpiric;
    }

    public String getCharmPart() {
        return charmPart;
    }

    public List<UserAlbumListBean> getUserAlbumList() {
        return userAlbumList;
    }

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public String getNicknameStatus() {
        return nicknameStatus;
    }

    public String getAvatarReview() {
        return avatarReview;
    }

    public String getNicknameReview() {
        return nicknameReview;
    }

    public String getGuardSwitch() {
        return guardSwitch;
    }

    public String getGiftwallSwitch() {
        return giftwallSwitch;
    }

    public String getIsWealthLevel() {
        return isWealthLevel;
    }

    public String getRequiredWealth() {
        return requiredWealth;
    }

    public String getRequiredClarm() {
        return requiredClarm;
    }

    public String getVerifiedStatus() {
        return verifiedStatus;
    }

    public String getVoiceStatus() {
        return voiceStatus;
    }

    public String getVoiceSignature() {
        return voiceSignature;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public String getFindOnoff() {
        return findOnoff;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called getMyFavoriteBookAndAnimation.
     * Tools that pair accessors with properties by name, rather than reading fields directly, will
     * not match it to the field.
     */
    public String getGetMyFavoriteBookAndAnimation() {
        return myFavoriteBookAndAnimation;
    }

    public void setGetMyFavoriteBookAndAnimation(String myFavoriteBookAndAnimation) {
        this.myFavoriteBookAndAnimation = myFavoriteBookAndAnimation;
    }

    public String getBarrageSwitch() {
        return barrageSwitch;
    }

    public String getPrivateMsgSwitch() {
        return privateMsgSwitch;
    }

    public String getAuctionRelationship() {
        return auctionRelationship;
    }

    public String getAppointment() {
        return appointment;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Setters overwrite without checks, so passing null clears a field and the matching getter
     * then returns null.
     */
    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setSoliloquy(String soliloquy) {
        this.soliloquy = soliloquy;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMyLabel(String myLabel) {
        this.myLabel = myLabel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmotional(String emotional) {
        this.emotional = emotional;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setEducational(String educational) {
        this.educational = educational;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setActiveDesc(String activeDesc) {
        this.activeDesc = activeDesc;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthHeadImg(String authHeadImg) {
        this.authHeadImg = authHeadImg;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public void setPhysique(String physique) {
        this.physique = physique;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setResidential(String residential) {
        this.residential = residential;
    }

    public void setBuyHouses(String buyHouses) {
        this.buyHouses = buyHouses;
    }

    public void setHomeOfProvince(String homeOfProvince) {
        this.homeOfProvince = homeOfProvince;
    }

    public void setBuyCar(String buyCar) {
        this.buyCar = buyCar;
    }

    public void setMyTravalPath(String myTravalPath) {
        this.myTravalPath = myTravalPath;
    }

    /**
     * Accepts any int, including negative values; no range is enforced.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list show through this bean.
     */
    public void setBasicData(List<UserBasicDataBean> basicData) {
        this.basicData = basicData;
    }

    public void setCookLevel(String cookLevel) {
        this.cookLevel = cookLevel;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public void setMyFavoriteMovie(String myFavoriteMovie) {
        this.myFavoriteMovie = myFavoriteMovie;
    }

    public void setMyFavoriteMotion(String myFavoriteMotion) {
        this.myFavoriteMotion = myFavoriteMotion;
    }

    public void setMyFavoriteFood(String myFavoriteFood) {
        this.myFavoriteFood = myFavoriteFood;
    }

    public void setMyFavoriteMusic(String myFavoriteMusic) {
        this.myFavoriteMusic = myFavoriteMusic;
    }

    public void setBeautnum(String beautnum) {
        this.beautnum = beautnum;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    public void setDynamicInfo(DynamicBriefInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setShowMentoring(String showMentoring) {
        this.showMentoring = showMentoring;
    }

    public void setAuthTalent(String authTalent) {
        this.authTalent = authTalent;
    }

    public void setTalentLable(String talentLable) {
        this.talentLable = talentLable;
    }

    public void setSuperROnoff(String superROnoff) {
        this.superROnoff = superROnoff;
    }

    public void setSuperRGrade(String superRGrade) {
        this.superRGrade = superRGrade;
    }

    public void setTrialMarriage(String trialMarriage) {
        this.trialMarriage = trialMarriage;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthUpgradeEmpiric(String wealthUpgradeEmpiric) {
        this.wealthUpgradeEmpiric = wealthUpgradeEmpiric;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmUpgradeEmpiric(String charmUpgradeEmpiric) {
        this.charmUpgradeEmpiric = charmUpgradeEmpiric;
    }

    public void setCharmPart(String charmPart) {
        this.charmPart = charmPart;
    }

    /**
     * Stores the list by reference, like setBasicData, so the caller and this bean share one list.
     */
    public void setUserAlbumList(List<UserAlbumListBean> userAlbumList) {
        this.userAlbumList = userAlbumList;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public void setNicknameStatus(String nicknameStatus) {
        this.nicknameStatus = nicknameStatus;
    }

    public void setAvatarReview(String avatarReview) {
        this.avatarReview = avatarReview;
    }

    public void setNicknameReview(String nicknameReview) {
        this.nicknameReview = nicknameReview;
    }

    public void setGuardSwitch(String guardSwitch) {
        this.guardSwitch = guardSwitch;
    }

    public void setGiftwallSwitch(String giftwallSwitch) {
        this.giftwallSwitch = giftwallSwitch;
    }

    public void setIsWealthLevel(String isWealthLevel) {
        this.isWealthLevel = isWealthLevel;
    }

    public void setRequiredWealth(String requiredWealth) {
        this.requiredWealth = requiredWealth;
    }

    public void setRequiredClarm(String requiredClarm) {
        this.requiredClarm = requiredClarm;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        this.verifiedStatus = verifiedStatus;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceSignature(String voiceSignature) {
        this.voiceSignature = voiceSignature;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setFindOnoff(String findOnoff) {
        this.findOnoff = findOnoff;
    }

    public void setBarrageSwitch(String barrageSwitch) {
        this.barrageSwitch = barrageSwitch;
    }

    public void setPrivateMsgSwitch(String privateMsgSwitch) {
        this.privateMsgSwitch = privateMsgSwitch;
    }

    public void setAuctionRelationship(String auctionRelationship) {
        this.auctionRelationship = auctionRelationship;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * One key/value row of basicData. Both sides are Strings that may be null, and nothing stops
     * two rows in the list from sharing the same key.
     */
    public static class UserBasicDataBean  implements Serializable {
        /**
         * 字段名称
         */
        private String key;
        /**
         * 值
         */
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * postCounter is a String, not a number. previewImages is stored and returned by reference and
     * may be null, which is distinct from an empty list.
     */
    public static class DynamicBriefInfo   implements Serializable {
        private String postCounter;
        private List<String> previewImages;

        public String getPostCounter() {
            return postCounter;
        }

        public List<String> getPreviewImages() {
            return previewImages;
        }

        public void setPostCounter(String postCounter) {
            this.postCounter = postCounter;
        }

        public void setPreviewImages(List<String> previewImages) {
            this.previewImages = previewImages;
        }
    }

    /**
     * imageId and imageURL default to null, while type is an int that defaults to 0, so an entry
     * whose type was never set looks the same as one set to 0.
     */
    public static class UserAlbumListBean  implements Serializable {

        private String imageId;

        private String imageURL;

        private int type;

        public String getImageId() {
            return imageId;
        }

        public String getImageURL() {
            return imageURL;
        }

        public int getType() {
            return type;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
