/*
 * Holds, as public static strings, the web page addresses and server endpoints the app uses, and
 * fills them in one pass in initUrls. Most values join a base host or page field of
 * com.pelraria.app.config.url.UrlConfig to a fixed path or query literal. Some copy a source field
 * unchanged, three are fixed absolute addresses, and the four sub-type explain pages extend
 * EXPLAIN_URL_DEFAULT of this class. The source class's fields must be set before initUrls is
 * called, and initUrls must run before any field here is read, because each field holds null until
 * it is assigned. The values are snapshots, so a later change to a source field shows up here only
 * after initUrls runs again.
 */
package com.pelraria.app;

/**
 * Shares its simple name with com.pelraria.app.config.url.UrlConfig, the class that the right-hand
 * sides in initUrls read, so every such read is written fully qualified. Inside this class the
 * bare name UrlConfig, or a bare field name, means this class. Several fields exist in both
 * classes: privacyPolicyUrl, walletUrl, taskUrl, liveRoomUrl, feedbackUrl, activityUrl,
 * superRClubUrl and audioLoveIntroduceUrl. Left unqualified, a read of any of them would take this
 * class's value instead of the source's. All members are static, so nothing needs an instance.
 */
public class UrlConfig {

    //h5地址
    public static String mainH5Url;
    /**
     * The fields from here to walletUrl hold web page addresses. A field's name doesn't tell which
     * source field feeds it, so check its right-hand side in initUrls before reusing it for a
     * page. Each field is public, static and not final: any code may overwrite one, and the next
     * initUrls call replaces that value again.
     */
    public static String shareInstallUrl;
    public static String privacyUrl;
    public static String userAgreementUrl;
    public static String privacyPolicyUrl;
    public static String aboutUrl;
    /**
     * cmpContractUrl and woStoreDisclaimerUrl get fixed absolute addresses in initUrls rather than
     * a source field. Changing the hosts in the source class therefore leaves these two as they
     * are.
     */
    public static String cmpContractUrl;
    public static String woStoreDisclaimerUrl;
    public static String helpUrl;
    public static String feedbackUrl;
    public static String rechargeUrl;
    public static String rankingUrl;
    public static String inviteUrl;
    /**
     * Holds a page address whose query ends in an empty liveId= parameter that callers fill. The
     * live-room endpoints further down don't use this field. They read the source class's field of
     * the same name, which carries no query string.
     */
    public static String liveRoomUrl;
    public static String vipUrl;
    public static String onlineStoreUrl;
    public static String rulesUrl;
    public static String walletPayUrl;
    public static String mallUrl;
    public static String fansUrl;
    public static String anchorUrl;
    /**
     * Its query ends in liveid= in lower case, while liveRoomUrl ends in liveId=. The two strings
     * differ by that case, so an id must be appended to the one whose spelling the target page
     * expects.
     */
    public static String voiceRoomUrl;
    public static String guildUrl;
    public static String centerUrl;
    public static String seatUrl;
    public static String levelUrl;
    public static String levelDetailUrl;
    public static String badgeUrl;
    public static String achievementUrl;
    public static String taskUrl;
    public static String activityUrl;
    public static String voiceChatUrl;
    public static String squareUrl;
    public static String newsUrl;
    public static String topicUrl;
    public static String searchUrl;
    /**
     * rankListUrl and rankDetailUrl come from the same source page with the same query.
     * rankDetailUrl only adds a fixed fragment after that query.
     */
    public static String rankListUrl;
    public static String rankDetailUrl;
    public static String mediaUrl;
    public static String kingdomUrl;
    public static String ktvUrl;
    public static String auctionUrl;
    public static String vendueUrl;
    /**
     * Filled from the source field of the same name plus a flag string that has no leading
     * separator, so the source value must end with the separator itself.
     */
    public static String audioLoveIntroduceUrl;
    public static String shopUrl;
    public static String giftUrl;
    public static String cityUrl;
    public static String cardUrl;
    /**
     * wellnessUrl, wellnessLevelUrl, wellnessHomeUrl and wellnessFrequencyUrl all start from the
     * source's pupilTaskUrl. wellnessUrl and wellnessHomeUrl get identical strings,
     * wellnessLevelUrl adds a fragment, and wellnessFrequencyUrl adds a path segment.
     */
    public static String wellnessUrl;
    public static String wellnessLevelUrl;
    public static String wellnessHomeUrl;
    public static String wellnessFrequencyUrl;
    public static String hotUrl;
    public static String fanClubUrl;
    /**
     * The query ends in an empty accid= parameter, so the result is complete only after a caller
     * appends a value. For example, appending 42 gives "...&hidenavbar=1&accid=42".
     */
    public static String chatUrl;
    public static String superRClubUrl;
    public static String shareUrl;
    public static String cloudGameUrl;
    public static String callUrl;
    public static String quizUrl;
    public static String sceneUrl;
    public static String coupleUrl;
    public static String teamUrl;
    public static String shopAdUrl;
    public static String guideUrl;
    public static String shopAdUrl2;
    public static String commonUrl;
    /**
     * Built from the source's airdropsRuleUrl, not from the source's walletUrl; that source field
     * feeds mainH5Url instead. Reading walletUrl here and reading it in the source class give
     * different pages.
     */
    public static String walletUrl;
    /** Explain pages of a live room, per live sub type (5 to 8) and for the others. */
    public static String EXPLAIN_URL_SUB_TYPE_5;
    public static String EXPLAIN_URL_SUB_TYPE_6;
    public static String EXPLAIN_URL_SUB_TYPE_7;
    public static String EXPLAIN_URL_SUB_TYPE_8;
    /**
     * The four sub-type fields above are built by appending to this one. initUrls therefore has to
     * assign this field before them.
     */
    public static String EXPLAIN_URL_DEFAULT;

    /**
     * The fields from here to the end hold server endpoints. In initUrls each joins a base host
     * field of the source class to a fixed path, except wechatAccessTokenUrl, wechatUserInfoUrl
     * and webankFaceIdUrl, which are fixed absolute addresses. initUrls writes these plain,
     * non-volatile statics without a lock. A thread other than the caller sees the filled values
     * only through some happens-before edge, such as being started after the call returns.
     */
    public static String sendSmsApi;
    public static String loginBySmsApi;
    public static String loginByTokenApi;
    public static String loginBySiApi;
    public static String loginOtherAccountApi;
    public static String bindOtherApi;
    public static String bindMobileApi;
    public static String bindCheckApi;
    /**
     * Both fields get fixed absolute addresses, so neither changes when the source class points at
     * other hosts.
     */
    public static String wechatAccessTokenUrl;
    public static String wechatUserInfoUrl;
    public static String bonusSelectApi;
    public static String appUpdateApi;
    public static String pollingConfigApi;
    public static String socketStateApi;
    public static String accountAppealApi;
    public static String walletStatusApi;
    public static String editUserInfoApi;
    public static String homeHotSpotsApi;
    public static String cityListApi;
    public static String setAccostApi;
    public static String getUserSigApi;
    public static String giftListApi;
    public static String vipGiftListApi;
    public static String titleGiftListApi;
    public static String tabGiftListApi;
    public static String giftIsNewApi;
    public static String giftResourcesApi;
    public static String giftResourceGetApi;
    public static String packageGiftListApi;
    public static String followApi;
    public static String cancelFollowApi;
    public static String followFamilyApi;
    public static String cancelFollowFamilyApi;
    public static String listFriendsApi;
    public static String listFollowApi;
    public static String followInfoApi;
    public static String topicDetailApi;
    public static String topicRecommendFeedApi;
    public static String topicHomeMoreApi;
    public static String sendGiftApi;
    public static String batchSendGiftApi;
    public static String luckyBatchApi;
    public static String luckVerifyApi;
    public static String sendPackageGiftApi;
    public static String batchSendPackageGiftApi;
    public static String listFansApi;
    public static String searchUserByIdApi;
    public static String userRelationshipApi;
    public static String deleteAlbumApi;
    public static String addRealPictureApi;
    public static String uploadPhotoAlbumApi;

    /**
     * Filled from loginUrl with a path under /user_info, like most of the account fields around
     * it.
     */
    public static String copywritingApi;

    public static String uploadVoiceSignApi;
    public static String setJuvenileApi;
    public static String verifyJuvenileApi;
    public static String agreementStatusApi;
    public static String agreementApi;
    public static String noticesListApi;
    public static String setNoticeReadApi;
    public static String reportApi;
    public static String addBlacklistApi;
    public static String removeBlacklistApi;
    public static String blacklistStatusApi;
    public static String pageBlacklistApi;
    public static String inviteCodeToAccidApi;
    public static String messageOutlayApi;
    public static String examineTextApi;
    public static String examineImgApi;
    public static String uploadAudioApi;
    public static String examineStickersApi;
    public static String uploadVideoStreamApi;
    public static String finishVideoStreamApi;
    public static String uploadAudioStreamApi;
    public static String finishAudioStreamApi;
    public static String callPreCheckApi;
    public static String superAdminWithdrawMsgApi;
    public static String callOutlayApi;
    public static String agoraTokenApi;
    /**
     * The only endpoint built on the source's websocketUrl.
     */
    public static String remoteAddressApi;
    public static String tmpUploadApi;
    public static String searchUserStatusApi;
    public static String errorLogApi;
    public static String doAccostApi;
    public static String bundleAccostApi;
    public static String chatUpApi;
    public static String chatsApi;
    public static String queryChatRecordsApi;
    public static String newsPersonApi;
    public static String freshRewardApi;
    public static String videoChatLogApi;
    /**
     * Set to a fixed absolute address, independent of every source host field.
     */
    public static String webankFaceIdUrl;
    public static String authSignApi;
    public static String screenClickLogApi;
    public static String batchScreenLogApi;
    public static String taskRewardApi;
    public static String putRealNameApi;
    public static String autoVoiceMsgApi;
    public static String verifyNicknameApi;
    public static String intimacyApi;
    public static String chatCardPushApi;
    public static String chatCardCheckApi;
    public static String freeRelationApi;
    public static String specialAccountApi;
    public static String guardianApi;
    public static String guardianListApi;
    public static String intimacyListApi;
    public static String guardSwitchApi;
    public static String giftwallSwitchApi;
    public static String wealthGlamourSwitchApi;
    public static String barrageSwitchApi;
    public static String canImApi;
    public static String startLiveApi;
    public static String stopLiveApi;
    public static String listLiveApi;
    public static String joinLiveRoomApi;
    public static String quitLiveRoomApi;
    public static String listFollowedLiveApi;
    public static String listRecommendLiveApi;
    public static String listNextLiveApi;
    public static String listViewerApi;
    public static String listForbiddenUserApi;
    public static String cancelForbiddenUserApi;
    public static String forbiddenUserApi;
    public static String listPriorityApi;
    public static String bannerApi;
    public static String userIsLivedApi;
    public static String getGroupAdminApi;
    public static String setGroupAdminApi;
    public static String kickUserApi;
    public static String forceEndLiveApi;
    public static String banAccountApi;
    public static String userIsForbiddenApi;
    public static String avCopyWriteApi;
    public static String forbidLiveApi;
    public static String rtmpUserSigApi;
    public static String personalCardApi;
    public static String getLiveApi;
    public static String userIsLivingApi;
    public static String liveStopDataApi;
    public static String watchBroadLogApi;
    public static String startBroadLogApi;
    public static String anchorResetOrLeaveApi;
    public static String queryUserInfoApi;
    public static String homeMultipleSearchApi;
    public static String queryUserFieldApi;
    public static String headTitleStateApi;
    public static String complainApi;
    public static String pushUnbindApi;
    public static String pushBindApi;
    public static String pushReportCallbackApi;
    public static String shopStateApi;
    public static String shopFirstApi;
    public static String shopRecommendApi;
    public static String shopOrderApi;
    public static String welcomeApi;
    public static String randomHostApi;
    public static String giftWallApi;
    public static String sharePushTextApi;
    public static String photoLogApi;
    public static String userHeadFrameApi;
    public static String headFrameListApi;
    public static String alterHeadStateApi;
    public static String userFrameStateApi;
    public static String finishNewGuideApi;
    public static String newGiftApi;
    public static String bannerAdvApi;
    public static String bannerMyPageApi;
    public static String propsBalanceApi;
    public static String coupleInfoApi;
    public static String coupleInviteApi;
    public static String coupleAcceptApi;
    public static String coupleRejectApi;
    public static String getPropApi;
    public static String setBackgroundImgApi;
    public static String flowerStatusApi;
    public static String flowerImApi;
    public static String flowerRewardDescApi;
    public static String truthOrDareApi;
    public static String messageGoldApi;
    public static String chatUserListApi;
    public static String familySendGiftMembersApi;
    public static String chatGroupListApi;
    public static String oneLevelChatGroupApi;
    public static String joinChatGroupApi;
    public static String leaveChatGroupApi;
    public static String userSimpleInfoApi;
    public static String forbiddenSpeechApi;
    public static String currentChatGroupApi;
    public static String chatPriorityApi;
    public static String chatUserNumApi;
    public static String publicAudioImCallbackApi;
    public static String checkForbiddenSpeechApi;
    public static String imSetAttrApi;
    public static String afterRegisterNoticeApi;
    public static String recordLogApi;
    public static String checkForwardBalanceApi;
    public static String groupChatLogApi;
    public static String contributeApi;
    public static String createFamilyApi;
    public static String waitVerifySizeApi;
    public static String quitFamilyApi;
    public static String updateFamilyApi;
    public static String dismissFamilyApi;
    public static String waitVerifyMembersApi;
    public static String verifyMemberApi;
    public static String searchFamilyApi;
    public static String preValidateCreateFamilyApi;
    public static String rejectAllApi;
    public static String familyBannerApi;
    public static String familyDetailApi;
    public static String familySignInApi;
    public static String familyMembersApi;
    public static String familyPrioritiesApi;
    public static String handlePriorityApi;
    public static String joinFamilyApi;
    public static String cpListApi;
    public static String inFamilyGroupApi;
    public static String userFamilyApi;
    public static String familyRoleApi;
    public static String preJoinFamilyApi;
    public static String socialUpdatesSwitchApi;
    public static String followFeedApi;
    public static String recommendFeedApi;
    public static String listUserPostApi;
    public static String followListApi;
    public static String userHomePageApi;
    public static String articleValidateApi;
    public static String articlePublishApi;
    public static String articleRemoveApi;
    public static String likePostApi;
    public static String reportArticleApi;
    public static String commentLv0ListApi;
    public static String commentLv1ListApi;
    public static String commentPublishApi;
    public static String commentDeleteApi;
    public static String reportCommentApi;
    public static String hashNewFollowPostApi;
    public static String markNewFollowPostApi;
    public static String familyTimeFeedApi;
    public static String familyNewPostFlagApi;
    public static String propCardUseApi;
    public static String batchPostLogApi;
    public static String postClickLogApi;
    public static String imgClickLogApi;
    public static String videoLogApi;
    public static String messageListApi;
    public static String unreadMessageCountApi;
    public static String articleDetailApi;
    public static String topicHomeRecommendApi;
    public static String topicPubRecommendApi;
    public static String topicPubAllApi;
    public static String loveStoryPraiseCountApi;
    public static String loveStoryFeedImageApi;
    public static String loveStoryRecommendFeedApi;
    public static String loveStoryUserFeedApi;
    public static String loveStoryTypeInfoApi;
    public static String loveStoryValidateApi;
    public static String loveStoryPublishApi;
    public static String loveStoryDeleteApi;

    public static String browseTimeLogApi;
    public static String blindBoxInfoApi;
    public static String blindBoxOpenApi;
    public static String groupBlindBoxInfoApi;
    public static String groupBlindBoxListApi;
    public static String blindBoxReceiverApi;
    public static String giveRedPacketApi;
    public static String grabRedPacketApi;
    public static String openRedPacketApi;
    public static String redPacketDetailsApi;
    public static String openTreasureBoxApi;
    public static String blindBoxResApi;
    public static String checkTextApi;
    public static String checkTitleApi;
    public static String bannerLocationApi;
    public static String listFamilyOwnerChangeMembersApi;
    public static String changeFamilyApi;
    public static String handleFamilyChangeApi;
    public static String randomNicknameApi;

    public static String accessHistoryApi;
    public static String queryUserFieldHouseApi;
    public static String openScreenApi;
    public static String familyAllLiveInfoApi;
    public static String familyLiveInfoApi;
    public static String mikeProcessApi;
    public static String redEnvelopeIssuedApi;
    public static String redEnvelopeRainPoolApi;
    public static String redPacketCountApi;
    public static String redEnvelopeRainPushApi;
    public static String userRoleApi;
    public static String airdropTotalListApi;
    public static String sendAirdropApi;
    public static String groupAirdropsApi;
    public static String openAirdropApi;
    public static String airdropReceiveListApi;
    public static String airdropInfoApi;
    public static String liveSimpleInfoApi;
    public static String updateLiveInfoApi;
    public static String mikeInfoApi;
    public static String userCardPriorityApi;
    public static String inviteMikeApi;
    public static String applyMikeApi;
    public static String mergeChooseSongApi;
    public static String agreeMikeApi;
    public static String clearPositionCoinApi;
    public static String clearLiveCoinsApi;
    public static String saveSubLiveTypeApi;
    public static String saveSpeakTypeApi;
    public static String applyMikeListApi;
    public static String deleteApplyMikeApi;
    public static String cancelApplyMikeApi;
    public static String tagIndexApi;
    public static String forbidUpMikeApi;
    public static String allowUpMikeApi;
    public static String whitelistApi;
    public static String gameInvitationApi;
    public static String gameCheckApi;
    public static String gameStartApi;
    public static String gameInvalidApi;
    public static String userLiveGuidesApi;
    public static String intoVoiceRoomLogApi;
    public static String auctionLogApi;
    public static String createVoiceRoomLogApi;
    public static String hotTimeLiveApi;
    public static String makePublicChatRoomApi;
    public static String saveAudioRoomMikeTypeApi;
    public static String makePrivateChatRoomApi;
    public static String homeRecommendsApi;
    public static String targetFamilyBaseInfoApi;
    public static String liveGroupsApi;
    public static String memberIsInFamilyApi;
    public static String recommendFamiliesApi;
    public static String makePublicAudioRoomApi;
    public static String makePrivateAudioRoomApi;
    public static String familyTaskIndexApi;
    public static String familyTaskRewardApi;
    public static String prestigeConfApi;
    public static String prestigeRewardApi;
    public static String liveWarnTipsApi;
    public static String sendLiveTipsApi;
    public static String myLivingFriendsApi;
    public static String pkRecommendListApi;
    public static String pkRankingListApi;
    /**
     * Written in constant style but, like every other field, a mutable static. initUrls fills it
     * from the source's liveRoomUrl.
     */
    public static String HOURS_RANK_INFO;
    public static String familyGuideLiveApi;
    public static String kickPkLiverApi;
    public static String changeOpponentVoiceApi;
    public static String savePkStatusApi;
    public static String wealthLevelApi;
    public static String callGuideStatusApi;
    public static String callGuideApi;
    public static String frameLogApi;
    public static String connectLogApi;
    public static String myFamilyAndOfficialApi;
    public static String userMatchInfoApi;
    public static String findTaApi;
    public static String roomRedPacketListApi;
    public static String stopPkApi;
    public static String femaleFullInfoGuideApi;
    public static String liveTagsApi;
    public static String growthTaskShowApi;
    public static String backgroundLivePostApi;
    public static String deleteLivePasterApi;
    public static String saveLivePasterApi;
    public static String liveListApi;
    public static String getTaskApi;
    public static String taskStatusApi;
    public static String completeTaskApi;
    public static String taskRewardGetApi;
    /**
     * taskRewardGetApi2 and whitelistApi2 use the same phpUserUrl base as taskRewardGetApi and
     * whitelistApi but end in other paths, so each pair holds two different endpoints.
     */
    public static String taskRewardGetApi2;
    public static String xiangQinApi;
    /**
     * Shares the /index/whitelist/ prefix with whitelistApi but ends in a different last segment.
     */
    public static String whitelistApi2;
    public static String targetChannelApi;
    public static String partyRecommendApi;
    public static String familyRecommendApi;
    public static String liveStatusCheckApi;
    public static String withdrawMsgReportApi;
    public static String goddessLevelApi;
    public static String goddessBonusNoticeApi;
    public static String skillQueryApi;
    public static String createOrderApi;
    public static String orderStatusApi;
    public static String refundOrderApi;
    public static String queryOrderApi;
    public static String statusRefundOrderApi;
    public static String queryMyOrderApi;
    public static String queryMyOrderDetailApi;
    public static String followLiveListApi;
    public static String headFrameCacheApi;
    public static String pendingOrderApi;
    public static String searchUserByHouseApi;
    public static String pushHouseNewsNewApi;
    public static String uploadVideoInfoApi;
    public static String deleteVideoApi;
    public static String roomDetailApi;
    public static String pushHouseNewsApi;
    public static String roomGiftBoxListApi;
    public static String openGiftBoxApi;
    public static String recommendSongApi;
    public static String chooseSongApi;
    public static String songDetailApi;
    public static String chooseSongListApi;
    public static String mySungSongsApi;
    public static String deleteChosenSongApi;
    public static String searchSongApi;
    public static String songSetTopApi;
    public static String stopSongApi;
    public static String pauseSongApi;
    public static String playSongApi;
    public static String nextSongApi;
    public static String checkMyChosenSongApi;
    public static String musicReportApi;
    public static String getRecentLiveInfoApi;
    public static String audioBackgroundApi;
    public static String familyAllLiveBaseInfoApi;
    public static String halloweenWidgetInfoApi;
    public static String userIsFreshApi;
    public static String oneAuctionLiveApi;
    public static String auctionDelayTimeApi;
    public static String auctionDurationsApi;
    public static String saveAuctionDurationApi;
    public static String stopAuctionApi;
    public static String auctionBidApi;
    public static String checkRelationApi;
    public static String apprenticeshipTipsApi;
    public static String apprenticeshipNotifyApi;
    public static String bidStrategyApi;
    public static String bindRewardApi;
    public static String auctionRelationsApi;
    public static String auctionGiftConfigApi;
    public static String startAuctionApi;
    public static String checkAuctionPositionApi;
    public static String treasureBowlStatusApi;
    public static String luckDrawBannerApi;
    public static String relationBriefInfoApi;
    public static String masterBriefInfoApi;
    public static String privateSwitchApi;
    /**
     * initUrls assigns this the same expression as memberIsInFamilyApi, so the two hold equal
     * strings. Changing one assignment doesn't change the other.
     */
    public static String memberIsInFamilyCheckApi;
    public static String familyIntroduceCardApi;
    public static String currentMasterApi;
    public static String sendMasterNoticeApi;
    public static String listBlackLiveUserApi;
    public static String blackLiveUserApi;
    public static String loveStartApi;
    public static String loveNextStageApi;
    public static String loveSelectApi;
    public static String loveEndApi;
    public static String loveStoryConfirmApi;
    public static String nobilityEntranceApi;
    public static String heartbeatApi;
    public static String activeCenterStatusApi;
    public static String lightingChooseApi;
    public static String lightingStartApi;
    public static String lightingEndApi;
    public static String familyChatRecommendApi;
    public static String familyChatNavigatorApi;
    public static String liveTypeRecommendApi;
    public static String datingSuspendButtonApi;
    public static String datingRecommendApi;
    public static String partRoomSuspendButtonApi;
    public static String partLiveRoomGuideApi;
    public static String blindDataTaskApi;
    public static String guideNewUserToAuctionApi;
    public static String listBlackMembersApi;


    /**
     * Fills every field of this class; until this runs, each field is null. Every right-hand side
     * reads only com.pelraria.app.config.url.UrlConfig or a literal, never a field of this class. The
     * statements can therefore be reordered freely, and a second call with unchanged sources
     * yields the same strings. Each string is built once at call time, so a later change to a
     * source field shows up here only after this method runs again.
     */
    public static void initUrls() {

        // Each page line takes one source field and, in most cases, a literal query of display
        // flags. The flags are sent as written and this class gives them no meaning, so
        // isstatusbar=1 here and isstatusbar=2 in rechargeUrl differ only as text. If a source
        // field is null, string concatenation gives text rather than null. For example, a null
        // source walletUrl makes this "null?isfullscreen=1&isstatusbar=1".
        mainH5Url = com.pelraria.app.config.url.UrlConfig.walletUrl + "?isfullscreen=1&isstatusbar=1";
        // The query fixes from=3 and a qqid value in the literal. Nothing here varies them per
        // call, so a different value needs its own string.
        shareInstallUrl = com.pelraria.app.config.url.UrlConfig.inviteFriendUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&from=3&qqid=android-shareinstall";
        // A plain copy like this keeps a null source value as null, while the concatenating lines
        // turn a null source into text that starts with "null". A caller that tests for null
        // therefore catches a missing source only on copied fields.
        privacyUrl = com.pelraria.app.config.url.UrlConfig.inputCodeUrl;
        userAgreementUrl = com.pelraria.app.config.url.UrlConfig.serviceAgreementUrl;
        // Both sides have the same field name. Only the qualification makes the right side read
        // the source class; written unqualified, the line would assign this field to itself and
        // leave it null.
        privacyPolicyUrl = com.pelraria.app.config.url.UrlConfig.privacyPolicyUrl;
        aboutUrl = com.pelraria.app.config.url.UrlConfig.serviceAndPrivacyUrl;
        // A fixed absolute address with no source field involved, so it is the same whatever hosts
        // the source class was set up with.
        cmpContractUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        // Also fixed. Its fromsdk=true query is part of the literal and isn't added by any other
        // code here.
        woStoreDisclaimerUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        helpUrl = com.pelraria.app.config.url.UrlConfig.liveProtocolUrl;
        feedbackUrl = com.pelraria.app.config.url.UrlConfig.aboutUsUrl;
        // Takes the source's accountCancellationUrl. Its query differs from mainH5Url's: it sets
        // isstatusbar=2 and adds touming=0, hidenavbar=1 and hidestatusbar=2.
        rechargeUrl = com.pelraria.app.config.url.UrlConfig.accountCancellationUrl + "?isfullscreen=1&isstatusbar=2&touming=0&hidenavbar=1&hidestatusbar=2";
        rankingUrl = com.pelraria.app.config.url.UrlConfig.guidanceAvatarUrl;
        inviteUrl = com.pelraria.app.config.url.UrlConfig.guidanceRealUrl;
        // The query ends with an empty liveId= parameter. A caller that appends an id, say 123,
        // gets the source value plus
        // "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1&liveId=123". Used unchanged,
        // the page receives liveId with an empty value.
        liveRoomUrl = com.pelraria.app.config.url.UrlConfig.liveContributionListUrl + "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1&liveId=";
        vipUrl = com.pelraria.app.config.url.UrlConfig.goToPayUrl;
        onlineStoreUrl = com.pelraria.app.config.url.UrlConfig.gameFlowerUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&hidestatusbar=2&forbidSlide=1";
        rulesUrl = com.pelraria.app.config.url.UrlConfig.groupFamilyUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // need_back=0 and payFrom=10402 are fixed in this literal. A page that needs another
        // payFrom value needs a string of its own rather than this field.
        walletPayUrl = com.pelraria.app.config.url.UrlConfig.nobleFamilyUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&need_back=0&payFrom=10402";
        mallUrl = com.pelraria.app.config.url.UrlConfig.tvWallUrl;
        fansUrl = com.pelraria.app.config.url.UrlConfig.weekStarUrl;
        // Copies the source's charRoomRuleUrl without display flags, the same page that
        // EXPLAIN_URL_DEFAULT below extends with flags. The two fields therefore differ only by
        // the query.
        anchorUrl = com.pelraria.app.config.url.UrlConfig.charRoomRuleUrl;
        // Ends in liveid= in lower case, unlike liveRoomUrl above. Each query keeps its own
        // spelling because the literals are written separately.
        voiceRoomUrl = com.pelraria.app.config.url.UrlConfig.charRoomContributionListUrl + "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1&liveid=";
        // guildUrl and centerUrl share need_back=0 and systemBar=1. centerUrl also fixes
        // from=center in its query.
        guildUrl = com.pelraria.app.config.url.UrlConfig.storeQtUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&need_back=0&systemBar=1";
        centerUrl = com.pelraria.app.config.url.UrlConfig.storePropsUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&need_back=0&from=center&systemBar=1";
        seatUrl = com.pelraria.app.config.url.UrlConfig.familyDescriptionUrl;
        // Five family pages, from levelUrl to taskUrl, share this flag set. The four after
        // levelUrl also add forbidSlide=1, so levelUrl's query is the shorter one.
        levelUrl = com.pelraria.app.config.url.UrlConfig.familyVestUrl + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2";
        levelDetailUrl = com.pelraria.app.config.url.UrlConfig.familyWeiwangUrl + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1";
        badgeUrl = com.pelraria.app.config.url.UrlConfig.familyHeadEditUrl + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1";
        achievementUrl = com.pelraria.app.config.url.UrlConfig.familyHeadEditMyUrl+ "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1";
        taskUrl = com.pelraria.app.config.url.UrlConfig.familyEditNameMyUrl + "?isfullscreen=1&isstatusbar=1&touming=0&hidenavbar=1&hidestatusbar=2&forbidSlide=1";
        // A plain copy of the source's pkUrl, so it keeps a null source value as null.
        activityUrl = com.pelraria.app.config.url.UrlConfig.pkUrl;
        // Adds "/voice" as a path segment before the query. The result is well formed only if the
        // source value carries no query of its own: a source value S gives S +
        // "/voice?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1".
        voiceChatUrl = com.pelraria.app.config.url.UrlConfig.pkAudioPartyUrl + "/voice?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1";
        // The PK page between activityUrl and voiceChatUrl (PkSettingDialog, status "1").
        squareUrl = com.pelraria.app.config.url.UrlConfig.pkAudioFamilyUrl + "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1";
        newsUrl = com.pelraria.app.config.url.UrlConfig.loveStoryUrl;
        topicUrl = com.pelraria.app.config.url.UrlConfig.reportUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        searchUrl = com.pelraria.app.config.url.UrlConfig.growUpTaskUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        rankListUrl = com.pelraria.app.config.url.UrlConfig.godnessUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // The fragment comes after the query. Fragments stay with the page and are not sent to the
        // server in an HTTP request, so "#/detail/1" reaches only the page's own script.
        rankDetailUrl = com.pelraria.app.config.url.UrlConfig.godnessUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1#/detail/1";
        mediaUrl =  com.pelraria.app.config.url.UrlConfig.moonCakeUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        kingdomUrl =  com.pelraria.app.config.url.UrlConfig.boxUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // These three lines append a bare word straight onto audioPlayIntroduceUrl with no slash.
        // They name separate pages only if that source value already ends in "/" or another
        // separator. For a source value S ending in "/", this line gives S +
        // "ktv?isfullscreen=1&isstatusbar=1&hidenavbar=1".
        ktvUrl = com.pelraria.app.config.url.UrlConfig.audioPlayIntroduceUrl + "ktv?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        auctionUrl = com.pelraria.app.config.url.UrlConfig.audioPlayIntroduceUrl + "auction?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        vendueUrl = com.pelraria.app.config.url.UrlConfig.audioPlayIntroduceUrl +  "vendue?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // The flag literal has no leading "?" or "&", so the flags form their own query parameters
        // only when the source value ends in one of those characters. A source value ending in "?"
        // gives "...?isfullscreen=1&isstatusbar=1&hidenavbar=1". The qualified name on the right
        // is needed because this class has a field of the same name.
        audioLoveIntroduceUrl = com.pelraria.app.config.url.UrlConfig.audioLoveIntroduceUrl + "isfullscreen=1&isstatusbar=1&hidenavbar=1";
        shopUrl = com.pelraria.app.config.url.UrlConfig.chatBgUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        giftUrl = com.pelraria.app.config.url.UrlConfig.monsterUrl;
        cityUrl = com.pelraria.app.config.url.UrlConfig.cpLookUrl +"?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1";
        cardUrl = com.pelraria.app.config.url.UrlConfig.cpBlindUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // The four wellness lines share the source's pupilTaskUrl. This line and wellnessHomeUrl
        // produce equal strings, and wellnessLevelUrl appends the fragment "#/level" after the
        // same query.
        wellnessUrl = com.pelraria.app.config.url.UrlConfig.pupilTaskUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        wellnessLevelUrl = com.pelraria.app.config.url.UrlConfig.pupilTaskUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1#/level";
        // Same expression as wellnessUrl, so both hold equal strings after each initUrls call.
        // Editing one line won't update the other.
        wellnessHomeUrl = com.pelraria.app.config.url.UrlConfig.pupilTaskUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // A relation's own page of the pupil task (UserDetailPupilView adds its level and code).
        wellnessFrequencyUrl = com.pelraria.app.config.url.UrlConfig.pupilTaskUrl + "/frequency?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        hotUrl = com.pelraria.app.config.url.UrlConfig.dynamicReportUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        fanClubUrl = com.pelraria.app.config.url.UrlConfig.auctionResultsUrl + "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1";
        // The query ends in an empty accid= parameter, so callers append an account id to get a
        // complete query.
        chatUrl = com.pelraria.app.config.url.UrlConfig.auctionRelationshipUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&accid=";
        // The right side reads the source field with the same name as this one. Unqualified, it
        // would read this field: null on the first call, giving
        // "null?isfullscreen=1&isstatusbar=1&hidenavbar=1&hidestatusbar=2". On a second call it
        // would append the query a second time.
        superRClubUrl = com.pelraria.app.config.url.UrlConfig.superRClubUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&hidestatusbar=2";
        shareUrl = com.pelraria.app.config.url.UrlConfig.activityCenterUrl;
        cloudGameUrl = com.pelraria.app.config.url.UrlConfig.accountIncomeUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&systemBar=1";
        callUrl = com.pelraria.app.config.url.UrlConfig.accountPayUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1&need_back=0&systemBar=1";
        // The literal starts with "#", so "v5=1" sits inside the fragment, not in a query the
        // server receives.
        quizUrl = com.pelraria.app.config.url.UrlConfig.accountHelpUrl + "#/?v5=1";
        // Reads the source's taskUrl; this class's own taskUrl is a different page built from
        // familyEditNameMyUrl. This query carries no isstatusbar flag, unlike most of its
        // neighbours.
        sceneUrl = com.pelraria.app.config.url.UrlConfig.taskUrl+ "?isfullscreen=1&hidenavbar=1&forbidSlide=1";
        coupleUrl = com.pelraria.app.config.url.UrlConfig.payDialogUrl + "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1";
        teamUrl = com.pelraria.app.config.url.UrlConfig.storeBackgroundUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        shopAdUrl = com.pelraria.app.config.url.UrlConfig.liveWeekUrl + "?isfullscreen=1&hidenavbar=1&forbidSlide=1&isstatusbar=1";
        guideUrl = com.pelraria.app.config.url.UrlConfig.liveHoursDayUrl + "?isstatusbar=1&hidenavbar=1&isfullscreen=1";
        shopAdUrl2 = com.pelraria.app.config.url.UrlConfig.blindDateIntroduceUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        commonUrl = com.pelraria.app.config.url.UrlConfig.anchorCenterUrl;
        // Fills this class's walletUrl from the source's airdropsRuleUrl; mainH5Url above already
        // took the source's walletUrl. The two walletUrl fields therefore hold different pages.
        walletUrl = com.pelraria.app.config.url.UrlConfig.airdropsRuleUrl + "?isfullscreen=1&isstatusbar=1";
        // The room rules page, told the live sub type.
        EXPLAIN_URL_DEFAULT = com.pelraria.app.config.url.UrlConfig.charRoomRuleUrl + "?isfullscreen=1&isstatusbar=1&hidenavbar=1";
        // These four lines read EXPLAIN_URL_DEFAULT of this class, so they must stay after its
        // assignment. With a source value R, this line gives R +
        // "?isfullscreen=1&isstatusbar=1&hidenavbar=1&subType=5". Moved above the default, they
        // would read null on a first call and become "null&subType=5".
        EXPLAIN_URL_SUB_TYPE_5 = EXPLAIN_URL_DEFAULT + "&subType=5";
        EXPLAIN_URL_SUB_TYPE_6 = EXPLAIN_URL_DEFAULT + "&subType=6";
        EXPLAIN_URL_SUB_TYPE_7 = EXPLAIN_URL_DEFAULT + "&subType=7";
        EXPLAIN_URL_SUB_TYPE_8 = EXPLAIN_URL_DEFAULT + "&subType=8";

        // From here on most lines join a base host field to a path literal that starts with "/". A
        // base ending in "/" therefore yields a doubled slash, and a null base yields text such as
        // "null/login/send_sms/sendmessage". loginUrl serves the login paths here and also the
        // /user_info, /record and /background_live paths further down.
        sendSmsApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/send_sms/sendmessage";
        loginBySmsApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/main_login/loginwithmessage";
        loginByTokenApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/main_login/loginwithtoken";
        loginBySiApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/main_login/loginwithsi";
        loginOtherAccountApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/main_login/loginwithotheraccount";
        bindOtherApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/account_api/bind_other";
        bindMobileApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/account_api/bind_mobile";
        bindCheckApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/main_login/bind_check";
        // These two, with webankFaceIdUrl below, are the only endpoints whose host doesn't come
        // from the source class. They stay fixed even when the source hosts change.
        wechatAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
        wechatUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo";
        // tixianUrl serves the /wallet paths: bonus selection, user status and, further down,
        // props balance.
        bonusSelectApi = com.pelraria.app.config.url.UrlConfig.tixianUrl + "/wallet/select_bonus/index";
        // typeUpVersionUrl serves this update path and, further down, sharePushTextApi.
        appUpdateApi = com.pelraria.app.config.url.UrlConfig.typeUpVersionUrl + "/androidupdate/android";
        pollingConfigApi = com.pelraria.app.config.url.UrlConfig.pollingUrl + "/bdd-cloudcontrol/polling.config";
        // Built on the source's errorLogUrl. errorLogApi below uses a different base,
        // tencentImUpErrorUrl, even though its name is closer.
        socketStateApi = com.pelraria.app.config.url.UrlConfig.errorLogUrl + "/appstatistics/socketstate";
        accountAppealApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/login/main_login/account_appeal";
        walletStatusApi = com.pelraria.app.config.url.UrlConfig.tixianUrl + "/wallet/user_status/index";
        editUserInfoApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/user_info/user_info/edit_info";
        // appListUrl serves these /usersystem/app paths ending in ".index". Some similar paths
        // further down use appListDetailUrl or liveRoomUserUrl as base instead, so check the base
        // as well as the path.
        homeHotSpotsApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/homeHotSpots.index";
        cityListApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/cityList.index";
        // phpUserUrl is the base with the widest spread of path prefixes here: /accost, /index,
        // /banner, /im, /robot, /live_room, /goddess, /relation and more.
        setAccostApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/accost/index/setAccost";
        getUserSigApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/usersig/getUsersig";
        // srcGiftUrl serves the /gift paths. Most sit under /gift/index, while giftResourceGetApi
        // uses /gift/resources/get.
        giftListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/getGiftList";
        vipGiftListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/vipGiftList";
        titleGiftListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/titleGiftList";
        tabGiftListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/getTabGiftList";
        giftIsNewApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/giftIsNew";
        giftResourcesApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/giftResources";
        giftResourceGetApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/resources/get";
        packageGiftListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/index/packageGiftList";
        // dynamicUrl serves the /ugcqt paths, and each literal carries its own version segment.
        // followInfoApi uses v2 while its neighbours use v1, so moving one endpoint to another
        // version means editing only that line.
        followApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/relationship/v1/follow";
        cancelFollowApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/relationship/v1/cancel-follow";
        followFamilyApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/relationship/v1/follow-family";
        cancelFollowFamilyApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/relationship/v1/cancel-follow-family";
        listFriendsApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/list-friends";
        listFollowApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/list-follow";
        followInfoApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v2/follow-info";
        topicDetailApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/topic/v1/detail";
        topicRecommendFeedApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/topic/recommend/v1/feed";
        topicHomeMoreApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/topic/v1/home-more-list";
        // phpSendGiftUrl serves the /shop paths and also messageOutlayApi and callOutlayApi under
        // /live/api. The base, not the path prefix, groups these fields.
        sendGiftApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/gift/send_gift";
        batchSendGiftApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/gift/batch_send_gift";
        luckyBatchApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/gift/luckyBatch";
        luckVerifyApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/gift/luckVerify";
        sendPackageGiftApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/gift/send_package_gift";
        batchSendPackageGiftApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/gift/batch_send_package_gift";
        listFansApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/list-fans";
        // Uses appListDetailUrl, a different base field from the appListUrl used by
        // homeHotSpotsApi and cityListApi, though the paths share the /usersystem/app prefix.
        searchUserByIdApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/searchUserByIdForApp.index";
        userRelationshipApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/user-relationship";
        // Several loginUrl paths keep capitals in their segments, such as Upload_info, Juvenile
        // and Read_agreement. The case is sent exactly as written in each literal.
        deleteAlbumApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/user_info/del_xiangce";
        addRealPictureApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/user_info/add_real_picture";
        uploadPhotoAlbumApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/Upload_info/upload_photo_album";

        copywritingApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/copywriting/all";

        uploadVoiceSignApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/user_info/Upload_info/upload_yuyin_sign";
        setJuvenileApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/Juvenile/set_juvenile";
        verifyJuvenileApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/Juvenile/verify_juvenile";
        agreementStatusApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/Read_agreement/agreement_status";
        agreementApi = com.pelraria.app.config.url.UrlConfig.loginUrl+"/user_info/Read_agreement/agreement";
        // systemMsgUrl serves notices and reports here, and later authSignApi, putRealNameApi,
        // giftWallApi and bindRewardApi.
        noticesListApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/sysnotice/index/getNoticesList";
        setNoticeReadApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/sysnotice/index/setNoticeRed";
        reportApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/index/inform/report";
        addBlacklistApi =  com.pelraria.app.config.url.UrlConfig.dynamicUrl+ "/ugcqt/user/v1/add-blacklist";
        removeBlacklistApi =  com.pelraria.app.config.url.UrlConfig.dynamicUrl+ "/ugcqt/user/v1/remove-blacklist";
        blacklistStatusApi =  com.pelraria.app.config.url.UrlConfig.dynamicUrl+ "/ugcqt/user/v1/blacklist-status";
        pageBlacklistApi =  com.pelraria.app.config.url.UrlConfig.dynamicUrl+ "/ugcqt/user/v1/page-blacklist";
        inviteCodeToAccidApi = com.pelraria.app.config.url.UrlConfig.phpInviteCodeUrl + "/shoutu/invite_info/invitecode_to_accid";
        messageOutlayApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/live/api/message_outlay";
        // shumeiCheckUrl serves most /riskcontrol paths. callPreCheckApi uses videoCheckUrl and
        // queryChatRecordsApi uses checkChatUrl, with the same /riskcontrol prefix on different
        // bases.
        examineTextApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/text/examineText";
        examineImgApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/img/examineImg";
        uploadAudioApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/audio/uploadAudio";
        examineStickersApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/stickers/examineStickers";
        uploadVideoStreamApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/avcall/uploadVideoStream";
        finishVideoStreamApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/avcall/finishVideoStream";
        uploadAudioStreamApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/avcall/uploadAudioStream";
        finishAudioStreamApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/avcall/finishAudioStream";
        // Shares the /riskcontrol/avcall prefix with the stream lines above but takes its host
        // from videoCheckUrl.
        callPreCheckApi = com.pelraria.app.config.url.UrlConfig.videoCheckUrl + "/riskcontrol/avcall/callPreCheck";
        superAdminWithdrawMsgApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/common/superAdminWithdrawMsg";
        callOutlayApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/live/api/call_outlay";
        agoraTokenApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/agora/otheragoraToken";
        // The only endpoint built on the source's websocketUrl.
        remoteAddressApi = com.pelraria.app.config.url.UrlConfig.websocketUrl + "/im-gateway/getRemoteAddressV2";
        tmpUploadApi = com.pelraria.app.config.url.UrlConfig.tencentUpUrl + "/QtUpload/getTmpNew";
        searchUserStatusApi =  com.pelraria.app.config.url.UrlConfig.appStatusUrl+ "/usersystem/app/searchUserStatusByIdForApp.index";
        // Built on tencentImUpErrorUrl, not on the errorLogUrl that socketStateApi uses.
        errorLogApi = com.pelraria.app.config.url.UrlConfig.tencentImUpErrorUrl + "/gamefunction_logs/qtzb/errorlog";
        doAccostApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/robot/doAccost";
        bundleAccostApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/accost/index/bundleAccost";
        // daSangUrl serves these two chat paths only.
        chatUpApi = com.pelraria.app.config.url.UrlConfig.daSangUrl + "/usersystem/app/chatUp.index";
        chatsApi = com.pelraria.app.config.url.UrlConfig.daSangUrl + "/usersystem/app/chats.index";
        queryChatRecordsApi = com.pelraria.app.config.url.UrlConfig.checkChatUrl + "/riskcontrol/common/queryChatRecords";
        // userFrNewUrl serves the popup, reward, guide, new gift and prop paths.
        newsPersonApi = com.pelraria.app.config.url.UrlConfig.userFrNewUrl + "/popup/news_person";
        freshRewardApi = com.pelraria.app.config.url.UrlConfig.userFrNewUrl + "/Get_reward/getFreshReward";
        // chatLogUrl serves the /lightsweetlogs logging paths. The later feed logs add a /qt
        // segment: batchPostLogApi, postClickLogApi, imgClickLogApi and videoLogApi.
        videoChatLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/videochat";
        // A fixed absolute address, unaffected by any source host field.
        webankFaceIdUrl = "https://idasc.webank.com/api/server/getfaceid";
        authSignApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/index/usersig/getAuthSign";
        screenClickLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/screenclick";
        batchScreenLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/batchscreen";
        // taskApiUrl serves task rewards here and, later, the family, growth, apprenticeship and
        // blind data task paths.
        taskRewardApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/reward/getTaskReward";
        putRealNameApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/index/usersig/putRealName";
        autoVoiceMsgApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/robot/autoVoiceMsg";
        verifyNicknameApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/user_info/user_info/yanzheng_nickname";
        // intimacyUrl serves the /live-udata paths. Most data paths end in ".serve", but
        // freeRelationApi and the later /dispatch order paths have no such suffix, so each suffix
        // is kept exactly as written.
        intimacyApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/getIntimacy.serve";
        chatCardPushApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/messageChatCardPush.serve";
        chatCardCheckApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/messageChatCardCheck.serve";
        freeRelationApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/getFreeRelation";
        specialAccountApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/common/specialAccount";
        guardianApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/getGuardian.serve";
        guardianListApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/getGuardianList.serve";
        intimacyListApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/getIntimacyList.serve";
        guardSwitchApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/guardSwitch";
        giftwallSwitchApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/giftwallSwitch";
        wealthGlamourSwitchApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/wealthGlamourSwitch";
        barrageSwitchApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/barrageSwitch";
        canImApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/robot/is_can_im";
        // Reads the source's liveRoomUrl, not this class's liveRoomUrl. That field is a page with
        // a query ending in "liveId=", which would put the query ahead of the path. The
        // live-middle paths from here on use the same source base.
        startLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/startLive";
        stopLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/stopLive";
        listLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listLive";
        joinLiveRoomApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/joinLiveRoom";
        quitLiveRoomApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/quitLiveRoom";
        listFollowedLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listFollowedLive";
        // The path segment is spelled listRecomendLive, not as the field name reads. The path
        // string is what gets sent.
        listRecommendLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listRecomendLive";
        listNextLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listNextLive";
        listViewerApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listViewer";
        listForbiddenUserApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listForbiddenUser";
        cancelForbiddenUserApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/cancelForbiddenLiveUser";
        forbiddenUserApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/forbiddenLiveUser";
        listPriorityApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/listPriority";
        // bannerApi, bannerAdvApi, bannerMyPageApi, familyBannerApi and bannerLocationApi all sit
        // on phpUserUrl under /banner.
        bannerApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/banner/index";
        userIsLivedApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/userIsLived";
        getGroupAdminApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/getImGroupAdmin";
        setGroupAdminApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/setImGroupAdmin";
        kickUserApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/kickLiveUser";
        forceEndLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/forceEndLive";
        banAccountApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/banAccount";
        // This path nests under /live/userInfo, unlike the flat /live paths around it.
        userIsForbiddenApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/userInfo/userIsForbidden";
        avCopyWriteApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/getAvCopyWrite";
        forbidLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/forbidenLive";
        rtmpUserSigApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/usersig/getRtmpUserSigByAccid";
        // liveRoomUserUrl serves personalCardApi and queryUserFieldApi. queryUserFieldHouseApi
        // sends the same path to appListDetailUrl.
        personalCardApi = com.pelraria.app.config.url.UrlConfig.liveRoomUserUrl + "/usersystem/app/personalCard.index";
        getLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/getLive";
        userIsLivingApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/userIsLiving";
        liveStopDataApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/getLiveStopData";
        watchBroadLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/watchbroad";
        startBroadLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/startbroad";
        anchorResetOrLeaveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/archorResetOrLeave";
        queryUserInfoApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/queryUserInfo.index";
        homeMultipleSearchApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/homeMultipleSearch.index";
        queryUserFieldApi = com.pelraria.app.config.url.UrlConfig.liveRoomUserUrl + "/usersystem/app/queryUserField.index";
        // headFrameUrl serves the /head-frame paths. headFrameListApi below takes srcGiftUrl
        // instead, and headFrameCacheApi takes friendsUrl.
        headTitleStateApi = com.pelraria.app.config.url.UrlConfig.headFrameUrl + "/head-frame/headtitle/user/getusertitlestate";
        // Reads the source's feedbackUrl, which this class also has as a page field.
        // openScreenApi, hotTimeLiveApi and heartbeatApi build on the same source base.
        complainApi = com.pelraria.app.config.url.UrlConfig.feedbackUrl + "/complain/index";
        // pushUrl serves the three /push-api paths for binding, unbinding and report callbacks.
        pushUnbindApi = com.pelraria.app.config.url.UrlConfig.pushUrl + "/push-api/getui/unbind";
        pushBindApi = com.pelraria.app.config.url.UrlConfig.pushUrl + "/push-api/getui/binding";
        pushReportCallbackApi = com.pelraria.app.config.url.UrlConfig.pushUrl + "/push-api/report/callback";
        shopStateApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/state/get_info";
        shopFirstApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/index/first";
        shopRecommendApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/index/recommend";
        shopOrderApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/order/order";
        welcomeApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/index/welcome";
        // The only endpoint built on randomHostUrl.
        randomHostApi = com.pelraria.app.config.url.UrlConfig.randomHostUrl + "/invite/randomhost2/jsonrandomhost_s";
        giftWallApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/index/index/giftWall";
        sharePushTextApi = com.pelraria.app.config.url.UrlConfig.typeUpVersionUrl + "/share_push_text/index";
        photoLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/photolog";
        userHeadFrameApi = com.pelraria.app.config.url.UrlConfig.headFrameUrl + "/head-frame/headframeuser/user/getuserheadframe";
        // Unlike the head frame state endpoints on headFrameUrl, this list comes from srcGiftUrl
        // under /gift/head_frame.
        headFrameListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/head_frame/get_list";
        alterHeadStateApi = com.pelraria.app.config.url.UrlConfig.headFrameUrl + "/head-frame/headframeuser/user/alterheadstate";
        userFrameStateApi = com.pelraria.app.config.url.UrlConfig.headFrameUrl + "/head-frame/headframeuser/user/getuserframestate";
        finishNewGuideApi = com.pelraria.app.config.url.UrlConfig.userFrNewUrl + "/index/isFinishNewGuide";
        newGiftApi = com.pelraria.app.config.url.UrlConfig.userFrNewUrl + "/index/getNewGift";
        bannerAdvApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/banner/adv";
        bannerMyPageApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/banner/mypage";
        propsBalanceApi = com.pelraria.app.config.url.UrlConfig.tixianUrl + "/wallet/props/balance";
        // Reads the source's activityUrl, not this class's page field of the same name. The
        // couple, festival and active center paths all use that source base.
        coupleInfoApi = com.pelraria.app.config.url.UrlConfig.activityUrl + "/couple/index/info";
        coupleInviteApi = com.pelraria.app.config.url.UrlConfig.activityUrl + "/couple/index/invite";
        coupleAcceptApi = com.pelraria.app.config.url.UrlConfig.activityUrl + "/couple/index/accept";
        coupleRejectApi = com.pelraria.app.config.url.UrlConfig.activityUrl + "/couple/index/reject";
        getPropApi = com.pelraria.app.config.url.UrlConfig.userFrNewUrl + "/get_prop/index";
        setBackgroundImgApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/routerjava/setUserBackgroundImg";
        // Built on gameFlowerApiUrl, a different source field from the gameFlowerUrl that feeds
        // onlineStoreUrl.
        flowerStatusApi = com.pelraria.app.config.url.UrlConfig.gameFlowerApiUrl + "/flower/flower/status";
        flowerImApi = com.pelraria.app.config.url.UrlConfig.gameFlowerApiUrl + "/flower/flower/im";
        flowerRewardDescApi = com.pelraria.app.config.url.UrlConfig.gameFlowerApiUrl + "/flower/flower/rewardDesc";
        truthOrDareApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/truthordare/index";
        messageGoldApi =  com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl+ "/riskcontrol/common/getMessageGold";
        // groupChatRoomUrl serves the /xmjs-qt-chat paths. The family member line in between uses
        // familyUrl instead.
        chatUserListApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatUser/chatUserList";
        familySendGiftMembersApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/listFamilySendLiftMembersV2";
        chatGroupListApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatGroup/groupList";
        oneLevelChatGroupApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatGroup/getOneLevelChatGroup";
        joinChatGroupApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatGroup/joinGroup";
        leaveChatGroupApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatGroup/leaveGroup";
        userSimpleInfoApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatUser/getUserSimpleInfo";
        forbiddenSpeechApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatUser/forbiddenSpeech";
        currentChatGroupApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatGroup/getCurrentGroup";
        chatPriorityApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatUser/getPriority";
        chatUserNumApi = com.pelraria.app.config.url.UrlConfig.groupChatRoomUrl+"/xmjs-qt-chat/chatUser/getUserNum";
        publicAudioImCallbackApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/audio/savePublicAudioIMCallback";
        checkForbiddenSpeechApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/common/checkForbiddenSpeech";
        imSetAttrApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/im/push/set_attr";
        afterRegisterNoticeApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/sysnotice/im/after_register";
        recordLogApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/record/record/record_log";
        checkForwardBalanceApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/common/checkForwardBalance";
        groupChatLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/groupchat";
        // familyUrl serves the /xmjs-qtchat-family paths, split into familyMember, familyGroup,
        // familySetting, priority and contribute segments.
        contributeApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/contribute/getContribute";
        createFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/createFamilyGroup";
        waitVerifySizeApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/getWaitVerifySize";
        quitFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/quitFamily";
        updateFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/updateFamilyGroup";
        dismissFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/dismissFamily";
        waitVerifyMembersApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/listWaitVerifyMembers";
        verifyMemberApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/verifyMember";
        searchFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/searchFamilyGroup";
        preValidateCreateFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/preValidateCreateGroup";
        rejectAllApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/rejectAll";
        familyBannerApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/banner/family";
        familyDetailApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/getFamilyDetailInfo";
        familySignInApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/signIn";
        familyMembersApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/listFamilyMembers";
        familyPrioritiesApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/priority/listPriorities";
        handlePriorityApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/priority/handlePriority";
        joinFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/joinFamily";
        // cpListApi and followListApi take appListUrl. The similar-sounding listFollowApi sends
        // its request to dynamicUrl instead.
        cpListApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/cpList.index";
        inFamilyGroupApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/inFamilyGroup";
        userFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/getUserFamily";
        familyRoleApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/getFamilyRole";
        preJoinFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/preJoinValidate";
        socialUpdatesSwitchApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/community/social_updates/get_switch";
        followFeedApi =  com.pelraria.app.config.url.UrlConfig.dynamicUrl+ "/ugcqt/follow/v1/follow-feed";
        recommendFeedApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/recommend/v1/feed";
        listUserPostApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/list-user-post";
        followListApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/followLs.index";
        userHomePageApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/user-home-page";
        articleValidateApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/article/v3/user/validate";
        articlePublishApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/article/v2/user/publish";
        articleRemoveApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/article/v1/user/remove";
        likePostApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/praise/v1/like-post";
        reportArticleApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/extension/v1/report-article";
        // The two comment list paths differ only in their lv0 and lv1 segments, and both end in
        // /time-desc.
        commentLv0ListApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/comment-feed/v1/lv0-list/time-desc";
        commentLv1ListApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/comment-feed/v1/lv1-list/time-desc";
        commentPublishApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/comment/v2/user/publish";
        commentDeleteApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/comment/v1/user/del";
        reportCommentApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/extension/v1/report-comment";
        hashNewFollowPostApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/hash-new-follow-post";
        markNewFollowPostApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/user/v1/mark-new-follow-post";
        familyTimeFeedApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/family/v1/time-feed";
        // This family path has no version segment, unlike familyTimeFeedApi just above it.
        familyNewPostFlagApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/family/new-post-flag";
        propCardUseApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/routerjava/propCardUse";
        batchPostLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/qt/batchpost";
        postClickLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/qt/postclick";
        imgClickLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/qt/imgclk";
        videoLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/qt/video";
        messageListApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/message/v1/list-message";
        unreadMessageCountApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/message/v1/unread-message-count";
        articleDetailApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/article/v1/detail";
        topicHomeRecommendApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/topic/v1/home-recommend-list";
        topicPubRecommendApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/topic/v1/pub-recommend-list";
        topicPubAllApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/topic/v1/pub-all-list";
        // The love-story paths mix versioned (v1) and unversioned forms. Each is kept as written
        // in its own literal.
        loveStoryPraiseCountApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/praise-cnt";
        loveStoryFeedImageApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/feed-image";
        loveStoryRecommendFeedApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/v1/recommend-feed";
        loveStoryUserFeedApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/v1/user-feed";
        loveStoryTypeInfoApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/ls-type-info";
        loveStoryValidateApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/validate";
        loveStoryPublishApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/publish-post";
        loveStoryDeleteApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/delete";

        browseTimeLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/browsetime";
        // The blind box paths use srcGiftUrl, while the red packet and treasure box paths below
        // use redpacketUrl.
        blindBoxInfoApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/blind_box/get_info";
        blindBoxOpenApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/blind_box/open_box";
        groupBlindBoxInfoApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/blind_box/group_box_info";
        groupBlindBoxListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/blind_box/group_box_list";
        blindBoxReceiverApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/blind_box/box_receiver";
        giveRedPacketApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/redpacket/giveRedpacket";
        grabRedPacketApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/redpacket/grabRedpacket";
        openRedPacketApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/redpacket/openRedpacket";
        redPacketDetailsApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/redpacket/redpacketDetails";
        openTreasureBoxApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/treasurebox/openTreasurebox";
        blindBoxResApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/blind_box/box_res";
        checkTextApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/text/checkText";
        // familyCenterUrl serves title checking here and, further down, the prestige configuration
        // and reward paths.
        checkTitleApi = com.pelraria.app.config.url.UrlConfig.familyCenterUrl + "/title/index/check_title";
        bannerLocationApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/banner/location";
        listFamilyOwnerChangeMembersApi = com.pelraria.app.config.url.UrlConfig.familyUrl + "/xmjs-qtchat-family/familyMember/listFamilyOwnerChangeMembers";
        changeFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl + "/xmjs-qtchat-family/familyGroup/changeFamily";
        handleFamilyChangeApi = com.pelraria.app.config.url.UrlConfig.familyUrl + "/xmjs-qtchat-family/familyGroup/handleFamilyChange";
        // This path starts with /User_info, a capital U, while the other loginUrl paths use
        // /user_info. The case is sent as written.
        randomNicknameApi = com.pelraria.app.config.url.UrlConfig.loginUrl +"/User_info/Get_rand_nickname/get_nickname";

        // The source's appListDetailUrl serves these two paths. queryUserFieldHouseApi repeats
        // queryUserFieldApi's path on a different base field.
        accessHistoryApi =
                com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/searchAccessHis.index";
        queryUserFieldHouseApi =
                com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/queryUserField.index";
        openScreenApi = com.pelraria.app.config.url.UrlConfig.feedbackUrl+"/cloud/open_scree";
        familyAllLiveInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/user/getFamilyAllLiveInfo";
        familyLiveInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getFamilyLiveInfo";
        mikeProcessApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle//live/mike/mikeProcessV2";
        // These four red envelope paths sit on appListDetailUrl. They are separate from the
        // redpacketUrl endpoints above.
        redEnvelopeIssuedApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/redEnvelopeIssued.index";
        redEnvelopeRainPoolApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/redEnvelopeRainPool.index";
        redPacketCountApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/numOfRedPackeploy.index";
        redEnvelopeRainPushApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/redEnvelopeRainPush.index";
        userRoleApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getUserRole";
        // Airdrop endpoints use two bases: srcGiftUrl for lists and info, phpSendGiftUrl for
        // sending and opening.
        airdropTotalListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/airdrop/get_total_list";
        sendAirdropApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/airdrop/send";
        groupAirdropsApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/airdrop/group_airdrops";
        openAirdropApi = com.pelraria.app.config.url.UrlConfig.phpSendGiftUrl + "/shop/airdrop/open";
        airdropReceiveListApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/airdrop/receive_list";
        airdropInfoApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl + "/gift/airdrop/info";
        liveSimpleInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getLiveSimpleInfo";
        updateLiveInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/updateLiveInfo";
        mikeInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle//live/mike/getMikeInfo";
        userCardPriorityApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getUserCardPriority";
        inviteMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/mike/inviteMike";
        applyMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/mike/applyMike";
        // A /ktv path placed among the mike lines. It uses the same source liveRoomUrl base as the
        // other ktv endpoints further down.
        mergeChooseSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/mergeChooseSong";
        agreeMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/mike/agreeApplyMike";
        clearPositionCoinApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/clearPositionCoin";
        clearLiveCoinsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/clearLiveTotalCoins";
        saveSubLiveTypeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/saveSubLiveType";
        saveSpeakTypeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/saveSpeakType";
        applyMikeListApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle//live/mike/applyMikeList";
        deleteApplyMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle//live/mike/deleteApplyMike";
        cancelApplyMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle//live/mike/cancelApplyMike";
        tagIndexApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl+"/index/tag/index";
        forbidUpMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/mike/forbidUpMike";
        allowUpMikeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/mike/allowUpMike";
        whitelistApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl+"/index/whitelist/white";
        // The game invitation, check, start and invalid paths use intimacyUrl under
        // /live-udata/game and end in ".serve".
        gameInvitationApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/game/gameInvitation.serve";
        gameCheckApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/game/gameCheck.serve";
        gameStartApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/game/gameStart.serve";
        gameInvalidApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/game/gameInvalid.serve";
        userLiveGuidesApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/userLiveGuides.serve";
        intoVoiceRoomLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/intoVoiceRoom";
        auctionLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/auctionlog";
        createVoiceRoomLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/createVoiceRoom";
        hotTimeLiveApi = com.pelraria.app.config.url.UrlConfig.feedbackUrl+"/cloud/hot_time_live";
        makePublicChatRoomApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familySetting/makePublicChatRoom";
        saveAudioRoomMikeTypeApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familySetting/saveAudioRoomUpMikeType";
        makePrivateChatRoomApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familySetting/makePrivateChatRoom";
        homeRecommendsApi = com.pelraria.app.config.url.UrlConfig.appListUrl + "/usersystem/app/homeRecommends.index";
        targetFamilyBaseInfoApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/getTargetFamilyBaseInfo";
        liveGroupsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getGroups";
        memberIsInFamilyApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/memberIsInFamily";
        recommendFamiliesApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/recommendeFamilies";
        makePublicAudioRoomApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familySetting/makePublicAudioRoom";
        makePrivateAudioRoomApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familySetting/makePrivateAudioRoom";
        // The family task reward path ends in getTaskReward like taskRewardApi. It sits under
        // /task_family, so the two are different endpoints on the same base.
        familyTaskIndexApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/task_family/index/index";
        familyTaskRewardApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/task_family/reward/getTaskReward";
        prestigeConfApi = com.pelraria.app.config.url.UrlConfig.familyCenterUrl + "/prestige/index/conf";
        prestigeRewardApi = com.pelraria.app.config.url.UrlConfig.familyCenterUrl + "/prestige/index/reward";
        liveWarnTipsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getLiveWarnTips";
        sendLiveTipsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/sendLiveTips";
        myLivingFriendsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/user/myLivingFriends";
        pkRecommendListApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/mike/pkRecommandList";
        pkRankingListApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/pk/rankingList";
        // Built on the source's liveRoomUrl under /live/rank.
        HOURS_RANK_INFO = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/rank/hoursRankInfo";
        familyGuideLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/user/familyGuideRecomandLive";
        kickPkLiverApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/pk/kickPkLiver";
        changeOpponentVoiceApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/pk/changeOpponentVoice";
        savePkStatusApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/user/saveUserAccpetPkStatus";
        wealthLevelApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl+"/index/wealthlevel/index";
        callGuideStatusApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/callGuideStatus.serve";
        callGuideApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/callGuide.serve";
        frameLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/framelog";
        connectLogApi = com.pelraria.app.config.url.UrlConfig.chatLogUrl + "/lightsweetlogs/connect";
        myFamilyAndOfficialApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/getMyFamilyAndOfficalFamily";
        userMatchInfoApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/data/userMatchInfo.serve";
        findTaApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/findTa";
        roomRedPacketListApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl+"/live-redpacket/redpacket/roomRedpacketList";
        stopPkApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/pk/stopPk";
        femaleFullInfoGuideApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/index/femaleFullInfoGuidance";
        // livelistUrl serves the /live-list/list paths, including tags, lives, recommendations,
        // status checks and follows.
        liveTagsApi = com.pelraria.app.config.url.UrlConfig.livelistUrl + "/live-list/list/tags";
        growthTaskShowApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/growth_task/index/show";
        backgroundLivePostApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/background_live/live_post/get_list";
        deleteLivePasterApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/deleteLivePaster";
        saveLivePasterApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/saveLivePaster";
        liveListApi = com.pelraria.app.config.url.UrlConfig.livelistUrl + "/live-list/list/lives";
        getTaskApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/live_room/task/get_task";
        taskStatusApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/live_room/task/check_status";
        completeTaskApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/live_room/task/complete_task";
        taskRewardGetApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/live_room/task/get_reward";
        xiangQinApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/whitelist/xiang_qin";
        // The tree names these three but not their paths; the paths are the server stand-in's.
        taskRewardGetApi2 = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/live_room/task/open_packet";
        whitelistApi2 = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/whitelist/live_access";
        targetChannelApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/reportTargetChannel";
        // These three use livelistUrl, not the source's liveRoomUrl used by the live-middle lines
        // around them.
        partyRecommendApi = com.pelraria.app.config.url.UrlConfig.livelistUrl+"/live-list/list/partyRecommend";
        familyRecommendApi = com.pelraria.app.config.url.UrlConfig.livelistUrl+"/live-list/list/familyRecommend";
        liveStatusCheckApi = com.pelraria.app.config.url.UrlConfig.livelistUrl+"/live-list/list/chkLiveStatus";
        withdrawMsgReportApi = com.pelraria.app.config.url.UrlConfig.shumeiCheckUrl + "/riskcontrol/common/withdrawMsgReport";
        goddessLevelApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/goddess/tasks/get_level";
        goddessBonusNoticeApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/goddess/tasks/bonus_notice";
        // These order paths sit under /live-udata/dispatch on intimacyUrl and have no ".serve"
        // suffix. pendingOrderApi further down belongs to the same group.
        skillQueryApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/skillQuery";
        createOrderApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/createOrder";
        orderStatusApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/statusOrder";
        refundOrderApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/refundOrder";
        queryOrderApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/queryOrder";
        statusRefundOrderApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/statusRefundOrder";
        queryMyOrderApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/queryMyOrder";
        queryMyOrderDetailApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/queryMyOrderDetail";
        // livelistUrl serves this follows list. listFollowedLiveApi above sends its request to the
        // source's liveRoomUrl instead.
        followLiveListApi =
                com.pelraria.app.config.url.UrlConfig.livelistUrl + "/live-list/list/follows";
        // friendsUrl serves this head frame cache path and, further down, musicReportApi and
        // audioBackgroundApi.
        headFrameCacheApi =
                com.pelraria.app.config.url.UrlConfig.friendsUrl + "/user_info/head_frame_cache/info";
        pendingOrderApi = com.pelraria.app.config.url.UrlConfig.intimacyUrl + "/live-udata/dispatch/queryPendingOrder";
        searchUserByHouseApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/searchUserByHouse.index";
        pushHouseNewsNewApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/pushHouseNewsNew.index";
        uploadVideoInfoApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/user_info/Upload_info/upload_video_info";
        deleteVideoApi = com.pelraria.app.config.url.UrlConfig.loginUrl + "/user_info/Upload_info/del_video";
        // This path uses a /liveRoom segment instead of the /live segment shared by most
        // live-middle paths.
        roomDetailApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/liveRoom/getRoomDetail";
        pushHouseNewsApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/pushHouseNews.index";
        roomGiftBoxListApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/activity/roomGiftboxList";
        openGiftBoxApi = com.pelraria.app.config.url.UrlConfig.redpacketUrl + "/live-redpacket/activity/openGiftbox";
        // The ktv song endpoints all sit on the source's liveRoomUrl under /live-middle/ktv. Some
        // last segments differ from the field names, such as recommandSong and deleteChoseSong.
        recommendSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl +"/live-middle/ktv/recommandSong";
        chooseSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/chooseSong";
        songDetailApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/getSongDetail";
        chooseSongListApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/chooseSongList";
        mySungSongsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/mySungSongs";
        deleteChosenSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/deleteChoseSong";
        searchSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/searchSong";
        songSetTopApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/songSetTop";
        stopSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/stopPlaySong";
        pauseSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/pauseSong";
        playSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/playSong";
        nextSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/nextSong";
        checkMyChosenSongApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/ktv/checkMyChooseSong";
        musicReportApi = com.pelraria.app.config.url.UrlConfig.friendsUrl + "/common/audio_room_music/user_report";
        getRecentLiveInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/getRecentLiveInfo";
        audioBackgroundApi = com.pelraria.app.config.url.UrlConfig.friendsUrl + "/user_info/audio_background/index";
        familyAllLiveBaseInfoApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/user/getFamilyAllLiveBaseInfo";
        halloweenWidgetInfoApi = com.pelraria.app.config.url.UrlConfig.activityUrl + "/festival/halloween_day/widget_info";
        userIsFreshApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/user/userIsFresh";
        // The auction endpoints sit under /live-middle/live/auction on the source's liveRoomUrl.
        // auctionGiftConfigApi further down is built on srcGiftUrl instead.
        oneAuctionLiveApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/getOneAuctionLive";
        auctionDelayTimeApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/delayTime";
        auctionDurationsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/auctionDurations";
        saveAuctionDurationApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/saveAuctionDuration";
        stopAuctionApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/stop";
        auctionBidApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/bid";
        // The /relation/master paths use phpUserUrl here. bindRewardApi uses the same prefix on
        // systemMsgUrl, so the prefix alone doesn't fix the host.
        checkRelationApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/relation/master/check_relation";
        apprenticeshipTipsApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/apprenticeship_task/index/tips";
        apprenticeshipNotifyApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl + "/apprenticeship_task/index/notify";
        bidStrategyApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/bidstrategy";
        bindRewardApi = com.pelraria.app.config.url.UrlConfig.systemMsgUrl + "/relation/master/bind_reward";
        auctionRelationsApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/relations";
        auctionGiftConfigApi = com.pelraria.app.config.url.UrlConfig.srcGiftUrl+"/gift/index/auctionGiftConfig";
        startAuctionApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/startAuction";
        checkAuctionPositionApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/auction/checkAuctionUpPosition";
        // This is the only family path with the /family/activity/treasure/bowl segments.
        treasureBowlStatusApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/family/activity/treasure/bowl/getStatus";
        // Built on liveLotteryGamesUrl with a /v2 segment at the start of its path.
        luckDrawBannerApi = com.pelraria.app.config.url.UrlConfig.liveLotteryGamesUrl + "/v2/luck_draw_banner/index";
        relationBriefInfoApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/relation/user_relation/get_brief_info";
        masterBriefInfoApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/relation/master/relation_brief_info";
        privateSwitchApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/index/im/setPrivateSwitch";
        // Same expression as memberIsInFamilyApi, so both fields hold equal strings after
        // initUrls.
        memberIsInFamilyCheckApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/memberIsInFamily";
        familyIntroduceCardApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyGroup/getFamilyIntroduceCard";
        currentMasterApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/relation/master/get_current_master";
        sendMasterNoticeApi = com.pelraria.app.config.url.UrlConfig.phpUserUrl + "/relation/master/send_master_notice";
        listBlackLiveUserApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/listBlackLiveUser";
        blackLiveUserApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/blackLiveUser";
        // The love template stages use /live/template/love on the source's liveRoomUrl.
        // loveStoryConfirmApi just below belongs to the dynamicUrl love-story group instead.
        loveStartApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/template/love/loveStart";
        loveNextStageApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/template/love/loveNextStage";
        loveSelectApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/template/love/loveSelect";
        loveEndApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/template/love/loveEnd";
        loveStoryConfirmApi = com.pelraria.app.config.url.UrlConfig.dynamicUrl + "/ugcqt/love-story/confirm-post";
        nobilityEntranceApi = com.pelraria.app.config.url.UrlConfig.appListDetailUrl + "/usersystem/app/entranceOfNobility.index";
        heartbeatApi = com.pelraria.app.config.url.UrlConfig.feedbackUrl+"/heartbeat/index";
        activeCenterStatusApi = com.pelraria.app.config.url.UrlConfig.activityUrl + "/Cloud_config/Active_center/info_status";
        // The lighting choose, start and end paths use the source's liveRoomUrl under
        // /live/lighting.
        lightingChooseApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/lighting/choose";
        lightingStartApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/lighting/start";
        lightingEndApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/lighting/end";
        // This family chat recommendation uses familyUrl. The /live/recomand lines that follow use
        // the source's liveRoomUrl.
        familyChatRecommendApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/family/recomand/familyChatRecomand";
        familyChatNavigatorApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/familyChatNavigatorLiveRecomand";
        liveTypeRecommendApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/liveTypeRecomand";
        datingSuspendButtonApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/datingSuspendButtonRecomand";
        datingRecommendApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/datingRecomand";
        partRoomSuspendButtonApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/partRoomSuspendButtonRecomand";
        partLiveRoomGuideApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/partLiveRoomGuid";
        blindDataTaskApi = com.pelraria.app.config.url.UrlConfig.taskApiUrl+"/blind_data_task/index/index";
        guideNewUserToAuctionApi = com.pelraria.app.config.url.UrlConfig.liveRoomUrl+"/live-middle/live/recomand/guideNewUserToAuction";
        // The last assignment in initUrls. A field added to this class stays null, or keeps
        // whatever other code wrote, until a matching line is added to this method.
        listBlackMembersApi = com.pelraria.app.config.url.UrlConfig.familyUrl+"/xmjs-qtchat-family/familyMember/listBlackMembers";
    }

}
