/*
 * Holds the data of one live room or list entry on top of LogBaseEntity, mostly as Strings with a
 * few ints, booleans, lists and nested beans. Nearly every member is a plain getter or setter that
 * stores or returns the exact reference, with no validation. Flag-like fields such as followed and
 * hasRedPkg are Strings with matching String constants, while item, room and chat types are ints.
 * getRole and getUpMikeType are the only getters that transform a value, and two fields take Gson
 * key names that differ from their own.
 */
package com.pelraria.busniess.live.bean;

import com.google.gson.annotations.SerializedName;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.StringPair;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.common.drawable.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveInfo extends LogBaseEntity {

    /**
     * These constants and most below are Strings, so compare fields against them with equals; a
     * null field matches none of them.
     */
    public static final String TAG_ROOM_UNKNOWN = "1";//房间标签  1未知
    public static final String TAG_ROOM_MALE = "2";//房间标签  2男士
    public static final String TAG_ROOM_FEMALE = "3";//房间标签  3女士
    public static final String TAG_ROOM_ORDER = "4";//房间标签  4已预约

    /**
     * Values in line with the comment on screenDirector (1 horizontal, 2 portrait);
     * setScreenDirector accepts any String without checking against them.
     */
    public static final String SCREEN_HORIZONTAL = "1";//横屏
    public static final String SCREEN_PORTRAIT = "2";//竖屏

    public static final String DIRECTION_LEFT = "left";
    public static final String DIRECTION_RIGHT = "right";
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";

    public static final String HAS_RED_PACKET = "1";//直播间红包状态  ： 有红包
    public static final String NO_RED_PACKET = "0";//直播间红包状态  ：无红包

    public static final String CODE_FOLLOW = "1";//已关注
    public static final String CODE_UN_FOLLOW = "0";//未关注

    /**
     * These item type numbers overlap the ITEM_TYPE_ constants below (1 is both
     * LIVE_NORMAL_ITEM_TYPE and ITEM_TYPE_LIVE), so a raw int alone does not say which set it came
     * from.
     */
    public static final int LIVE_NORMAL_ITEM_TYPE = 1;//正常直播间
    public static final int LIVE_FAMILY_VIDEO_ROOM_ITEM_TYPE = 2;//家族视频聊天室
    public static final int LIVE_NEW_VIDEO_ROOM_ITEM_TYPE = 3;//新视频房间
    public static final int LIVE_NEW_VIDEO_BLIND_DATE_ITEM_TYPE = 4;//新视频脱单房间
    public static final int LIVE_NEW_VIDEO_BLIND_DATE_BURST_LIGHT_ITEM_TYPE = 5;//新视频脱单房间亮灯中

    /**
     * Several groups share the value 1 (PUBLIC_CHAT_ROOM, AUDIO_IN_FAMILY_CHAT_ROOM,
     * AUDIO_IN_FAMILY_MEMBER, FOCUS_AUDIO_FAMILY), so compare a field only against the constants
     * of its own group.
     */
    public static final int PRIVATE_CHAT_ROOM = 0;//私人聊天室
    public static final int PUBLIC_CHAT_ROOM = 1;//公共聊天室
    public static final int PUBLIC_AUDIO_CHAT_ROOM = 2;//公共语音聊天室
    public static final int AUDIO_IN_FAMILY_CHAT_ROOM = 1;
    public static final int AUDIO_NO_IN_FAMILY_MEMBER = 0;//非公共语音家族成员
    public static final int AUDIO_IN_FAMILY_MEMBER = 1;//公共语音家族成员
    public static final int FOCUS_AUDIO_FAMILY = 1;//关注语音家族
    public static final int FOCUS_UN_AUDIO_FAMILY = 0;

    /**
     * itemType starts at ITEM_TYPE_LIVE, so an entry whose type is never set reads as a live room
     * rather than a banner or audio hall.
     */
    public static final int ITEM_TYPE_LIVE = 1;//直播间
    public static final int ITEM_TYPE_BANNER = 2;//banner
    public static final int ITEM_TYPE_AUDIO_HALL = 3;//语音聊天厅

    /**
     * roomType starts at ROOM_TYPE_AUDIENCE, so an instance reads as the audience side until
     * setRoomType is called.
     */
    public static final int ROOM_TYPE_AUDIENCE = 0;//观众
    public static final int ROOM_TYPE_ANCHOR = 1;//主播
    /**
     * Protected rather than private, so subclasses can read and write id and accId directly
     * without going through the overridden accessors.
     */
    protected String id;
    protected String accId;
    private String title;
    private String cover;
    private String pullUrl;
    private String tag;
    private String roomId;
    private String notice;
    private String createTime;
    private String age;
    private String sex;
    private String livePaster;
    private String groupId;
    private String audioBackground;
    private String wealthLevel;
    private String callback;
    private String audioBackVicestyle;
    private String anchorLevel;
    private String nickName;
    private String charmLevel;
    private List<String> livePosUserImgs;
    private boolean isFresh;
    private String freshTag; //"1": the room's chat rows show the new-user tag
    private boolean superManager; //是否超管
    private String upMikeType; //是否开放上麦，为空时按 "1" 处理
    private int waitUpPositionNum; //申请上麦位置上等待的人数
    private String playingSong;
    private String rankIcon;
    private int rankNum;
    private String weekGiftIcon;
    private String weekGiftIconId;
    private String headImg;
    private String hotValue;
    private String viewerNum;
    private String hasRedPkg;  //hasRedPkg = "1" 有红包时
    private String isPublicChat;
    private String widthHightSize;
    private String totalGiftCoin;
    private String liveIdentity;
    private String prettyAcount;
    private String isRecommend;//是否是推荐
    private int recomandType;
    private String followed;
    /**
     * The only String field with a non-null default: getLightingStatus returns "0" on a new
     * instance until setLightingStatus replaces it.
     */
    private String lightingStatus = "0";//亮灯状态 ： 0 未亮灯 ， 1 亮灯
    private String isPublicAudioLive;//是否开通公共语音声音
    private String archorRoomPoints;
    private NamingUserBean namingUser;
    private PkRoomState livePkInfo;


    //语音房间相关
    private String screenDirector;//竖屏（2）横屏(1)
    private int followFamily;
    private String rtcToken;
    private String acceptPk;
    private String pkStatus;
    private String speakType;//发言状态

    //家族相关
    private String familyGroupName;
    private String familyGroupImg;
    private String familyGroupId;
    private boolean isInFamily;//是否是家族成员
    private List<String> familyTags;
    private List<String> memberHeadImgs;

    private String activityTagIcon;//活动标签icon
    private String typeTagIcon;//类型标签icon
    private String itemTagName;
    private String blindDateStatus;//脱单房状态
    /**
     * Gson reads and writes this field under the all-lowercase JSON key invitecode, not under the
     * field name.
     */
    @SerializedName("invitecode")
    private String inviteCode;//邀请码
    private String inviteText;//邀请附加文案

    /**
     * Static accessors that only return the constants; they read no instance state.
     */
    public static int getAudioInFamilyChatRoom() {
        return AUDIO_IN_FAMILY_CHAT_ROOM;
    }

    public static String getDirectionLeft() {
        return DIRECTION_LEFT;
    }

    public static String getDirectionRight() {
        return DIRECTION_RIGHT;
    }

    private String role; //角色，为空时按 "1" 处理
    /**
     * Typed as Object, so callers must cast what they read back to the type they stored.
     */
    private Object localData;//本地数据
    private String liveLocation;
    private String channelType;//直播间频道类型
    private String subLiveType;//直播子类型
    private String liveTag;//直播间标签
    private String liveType;//直播大类型
    private int dataSource;
    private String status;//当前直播间状态
    private String tagImg;//直播间标签图片
    /**
     * Gson maps the JSON array livePositions onto this field; being a CopyOnWriteArrayList, each
     * add or remove copies the backing array and an iteration works on the snapshot taken when it
     * started.
     */
    @SerializedName("livePositions")
    private CopyOnWriteArrayList<Seat> seats; //上麦的人
    /**
     * Starts as an empty list so a fresh instance can be iterated without a null check;
     * setBurstLightInfoList can still replace it with null.
     */
    private List<StringPair> burstLightInfoList = new ArrayList<>();//爆灯信息列表
    private int itemType = ITEM_TYPE_LIVE;
    /**
     * Defaults to 0, unlike itemType, which defaults to ITEM_TYPE_LIVE.
     */
    private int itemViewType;
    private int roomType = ROOM_TYPE_AUDIENCE;

    /**
     * Overrides the base accessor so code holding a LogBaseEntity reference gets this class's
     * accId field.
     */
    @Override
    public String getAccId() {
        return accId;
    }

    public String getAcceptPk() {
        return acceptPk;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getActivityTagIcon() {
        return activityTagIcon;
    }

    public String getAge() {
        return age;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public String getArchorRoomPoints() {
        return archorRoomPoints;
    }

    public String getAudioBackVicestyle() {
        return audioBackVicestyle;
    }

    public String getAudioBackground() {
        return audioBackground;
    }

    public String getBlindDateStatus() {
        return blindDateStatus;
    }

    /**
     * Returns the list itself, so adding to the result changes this object's list.
     */
    public List<StringPair> getBurstLightInfoList() {
        return burstLightInfoList;
    }

    public String getCallback() {
        return callback;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDataSource() {
        return dataSource;
    }

    public String getFamilyGroupId() {
        return familyGroupId;
    }

    public String getFamilyGroupImg() {
        return familyGroupImg;
    }

    public String getFamilyGroupName() {
        return familyGroupName;
    }

    public List<String> getFamilyTags() {
        return familyTags;
    }

    public int getFollowFamily() {
        return followFamily;
    }

    /**
     * Compare the result with CODE_FOLLOW or CODE_UN_FOLLOW using equals; it is null if never set.
     */
    public String getFollowed() {
        return followed;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHasRedPkg() {
        return hasRedPkg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHotValue() {
        return hotValue;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteText() {
        return inviteText;
    }

    public String getIsPublicAudioLive() {
        return isPublicAudioLive;
    }

    public String getIsPublicChat() {
        return isPublicChat;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getItemTagName() {
        return itemTagName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLightingStatus() {
        return lightingStatus;
    }

    public String getLiveIdentity() {
        return liveIdentity;
    }

    public String getLiveLocation() {
        return liveLocation;
    }

    public String getLivePaster() {
        return livePaster;
    }

    public PkRoomState getLivePkInfo() {
        return livePkInfo;
    }

    public List<String> getLivePosUserImgs() {
        return livePosUserImgs;
    }

    public String getLiveTag() {
        return liveTag;
    }

    public String getLiveType() {
        return liveType;
    }

    public Object getLocalData() {
        return localData;
    }

    public List<String> getMemberHeadImgs() {
        return memberHeadImgs;
    }

    public NamingUserBean getNamingUser() {
        return namingUser;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNotice() {
        return notice;
    }

    public String getPkStatus() {
        return pkStatus;
    }

    public String getPlayingSong() {
        return playingSong;
    }

    public String getPrettyAcount() {
        return prettyAcount;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getRecomandType() {
        return recomandType;
    }

    /**
     * A null role, or one StringUtils2.isBlank reports as blank, reads as "1", while a value such
     * as "2" is returned unchanged. The field keeps the raw value, so callers cannot tell an unset
     * role from an explicit "1".
     */
    public String getRole() {
        return StringUtils2.isBlank(role) ? "1" : role;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public String getScreenDirector() {
        return screenDirector;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object;
     * the result is null until seats are set or deserialized.
     */
    public CopyOnWriteArrayList<Seat> getSeats() {
        return seats;
    }

    public String getSex() {
        return sex;
    }

    public String getSpeakType() {
        return speakType;
    }

    public String getStatus() {
        return status;
    }

    public String getSubLiveType() {
        return subLiveType;
    }

    public String getTag() {
        return tag;
    }

    public String getTagImg() {
        return tagImg;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalGiftCoin() {
        return totalGiftCoin;
    }

    public String getTypeTagIcon() {
        return typeTagIcon;
    }

    /**
     * Same blank-to-"1" rule as getRole: with upMikeType null this returns "1", with "0" it
     * returns "0".
     */
    public String getUpMikeType() {
        return StringUtils2.isBlank(upMikeType) ? "1" : upMikeType;
    }

    public String getViewerNum() {
        return viewerNum;
    }

    public int getWaitUpPositionNum() {
        return waitUpPositionNum;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public String getWeekGiftIcon() {
        return weekGiftIcon;
    }

    public String getWeekGiftIconId() {
        return weekGiftIconId;
    }

    public String getWidthHightSize() {
        return widthHightSize;
    }

    /**
     * Reads the boolean isFresh field, which is separate from the String freshTag; setting one
     * does not change the other.
     */
    public boolean isFresh() {
        return isFresh;
    }

    public boolean isInFamily() {
        return isInFamily;
    }

    public boolean isSuperManager() {
        return superManager;
    }


    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAcceptPk(String acceptPk) {
        this.acceptPk = acceptPk;
    }

    public void setActivityTagIcon(String activityTagIcon) {
        this.activityTagIcon = activityTagIcon;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setArchorRoomPoints(String archorRoomPoints) {
        this.archorRoomPoints = archorRoomPoints;
    }

    public void setAudioBackVicestyle(String audioBackVicestyle) {
        this.audioBackVicestyle = audioBackVicestyle;
    }

    public void setAudioBackground(String audioBackground) {
        this.audioBackground = audioBackground;
    }

    public void setBlindDateStatus(String blindDateStatus) {
        this.blindDateStatus = blindDateStatus;
    }

    /**
     * Replaces the default empty list; passing null makes getBurstLightInfoList return null.
     */
    public void setBurstLightInfoList(List<StringPair> burstLightInfoList) {
        this.burstLightInfoList = burstLightInfoList;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setFamilyGroupId(String familyGroupId) {
        this.familyGroupId = familyGroupId;
    }

    public void setFamilyGroupImg(String familyGroupImg) {
        this.familyGroupImg = familyGroupImg;
    }

    public void setFamilyGroupName(String familyGroupName) {
        this.familyGroupName = familyGroupName;
    }

    public void setFamilyTags(List<String> familyTags) {
        this.familyTags = familyTags;
    }

    public void setFollowFamily(int followFamily) {
        this.followFamily = followFamily;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    /**
     * Writes isFresh; the setter name drops the is prefix, pairing with isFresh() as the getter.
     */
    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public String getFreshTag() {
        return freshTag;
    }

    public void setFreshTag(String freshTag) {
        this.freshTag = freshTag;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHasRedPkg(String hasRedPkg) {
        this.hasRedPkg = hasRedPkg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    /**
     * Overrides the base setter so writes through a LogBaseEntity reference land in this class's
     * id field, the one getId returns.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes isInFamily; like setFresh, the name drops the is prefix of the field.
     */
    public void setInFamily(boolean inFamily) {
        isInFamily = inFamily;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public void setIsPublicAudioLive(String isPublicAudioLive) {
        this.isPublicAudioLive = isPublicAudioLive;
    }

    public void setIsPublicChat(String isPublicChat) {
        this.isPublicChat = isPublicChat;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setItemTagName(String itemTagName) {
        this.itemTagName = itemTagName;
    }

    /**
     * Overwrites the ITEM_TYPE_LIVE default with any int; nothing here checks it against the
     * ITEM_TYPE_ constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Passing null here removes the "0" default, after which getLightingStatus returns null.
     */
    public void setLightingStatus(String lightingStatus) {
        this.lightingStatus = lightingStatus;
    }

    public void setLiveIdentity(String liveIdentity) {
        this.liveIdentity = liveIdentity;
    }

    public void setLiveLocation(String liveLocation) {
        this.liveLocation = liveLocation;
    }

    public void setLivePaster(String livePaster) {
        this.livePaster = livePaster;
    }

    public void setLivePkInfo(PkRoomState livePkInfo) {
        this.livePkInfo = livePkInfo;
    }

    public void setLivePosUserImgs(List<String> livePosUserImgs) {
        this.livePosUserImgs = livePosUserImgs;
    }

    public void setLiveTag(String liveTag) {
        this.liveTag = liveTag;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * Stores the reference as given; nothing here copies or checks it.
     */
    public void setLocalData(Object localData) {
        this.localData = localData;
    }

    public void setMemberHeadImgs(List<String> memberHeadImgs) {
        this.memberHeadImgs = memberHeadImgs;
    }

    public void setNamingUser(NamingUserBean namingUser) {
        this.namingUser = namingUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPkStatus(String pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setPlayingSong(String playingSong) {
        this.playingSong = playingSong;
    }

    public void setPrettyAcount(String prettyAcount) {
        this.prettyAcount = prettyAcount;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setRecomandType(int recomandType) {
        this.recomandType = recomandType;
    }

    /**
     * Stores the raw value, blank included; only getRole applies the "1" fallback.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Overwrites the ROOM_TYPE_AUDIENCE default and accepts any int, not only ROOM_TYPE_AUDIENCE
     * or ROOM_TYPE_ANCHOR.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setScreenDirector(String screenDirector) {
        this.screenDirector = screenDirector;
    }

    /**
     * Replaces the whole list reference; code that fetched the previous list with getSeats keeps
     * that old list and does not see the new one.
     */
    public void setSeats(CopyOnWriteArrayList<Seat> seats) {
        this.seats = seats;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpeakType(String speakType) {
        this.speakType = speakType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubLiveType(String subLiveType) {
        this.subLiveType = subLiveType;
    }

    public void setSuperManager(boolean superManager) {
        this.superManager = superManager;
    }

    /**
     * Any String is accepted; the TAG_ROOM_ values are not enforced here.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalGiftCoin(String totalGiftCoin) {
        this.totalGiftCoin = totalGiftCoin;
    }

    public void setTypeTagIcon(String typeTagIcon) {
        this.typeTagIcon = typeTagIcon;
    }

    /**
     * Stores the raw value; getUpMikeType applies the "1" fallback when it is blank.
     */
    public void setUpMikeType(String upMikeType) {
        this.upMikeType = upMikeType;
    }

    public void setViewerNum(String viewerNum) {
        this.viewerNum = viewerNum;
    }

    /**
     * Accepts any int, negatives included; nothing here ties it to the size of the seats list.
     */
    public void setWaitUpPositionNum(int waitUpPositionNum) {
        this.waitUpPositionNum = waitUpPositionNum;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWeekGiftIcon(String weekGiftIcon) {
        this.weekGiftIcon = weekGiftIcon;
    }

    public void setWeekGiftIconId(String weekGiftIconId) {
        this.weekGiftIconId = weekGiftIconId;
    }

    public void setWidthHightSize(String widthHightSize) {
        this.widthHightSize = widthHightSize;
    }
}
