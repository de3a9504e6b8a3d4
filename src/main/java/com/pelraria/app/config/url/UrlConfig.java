package com.pelraria.app.config.url;

import android.content.Context;
import android.content.res.Resources;

import com.pelraria.app.ResourceIds;
import com.pelraria.domain.DomainManager;

/**
 * H5 and API URL registry. The URLs are read from string resources and passed through the
 * {@link DomainManager} domain resolver when {@link #configure} is called.
 */
public class UrlConfig {



    /* ================================================================
     * URL fields (populated by configure())
     * ================================================================ */

    public static String walletUrl;
    /**
     * No URL field here has an initializer, so each one is null until configure() has run; code
     * that reads them earlier gets null.
     */
    public static String goToPayUrl;
    public static String inviteFriendUrl;
    public static String inputCodeUrl;
    public static String serviceAgreementUrl;
    public static String privacyPolicyUrl;
    public static String loginUrl;
    /**
     * Only loadReleaseUrls() assigns this field. A debug configure() therefore leaves it holding
     * the release value resolved from service_and_privacy_h5_url.
     */
    public static String serviceAndPrivacyUrl;
    public static String aboutUsUrl;
    public static String commonProblemsUrl;
    public static String strategiesToMakeMoneyUrl;
    /**
     * Built as an API URL from the tixian_url resource through secureUrl()/testUrl(), not from an
     * h5 resource through resolveUrl().
     */
    public static String tixianUrl;
    public static String friendsUrl;
    public static String typeUpVersionUrl;
    public static String liveProtocolUrl;
    /**
     * H5 page URL read from game_flower_h5_url(_test); gameFlowerApiUrl is a separate API URL
     * built from game_flower_url.
     */
    public static String gameFlowerUrl;
    public static String groupFamilyUrl;
    /** 禁言记录页 */
    public static String chatLogUrl;
    // 音乐播放介绍
    public static String  audioPlayIntroduceUrl;

    /** 全民cp恋人 */
    public static String  audioLoveIntroduceUrl;

    /**充值弹窗页 */
    public static String payDialogUrl;

    public static String nobleFamilyUrl;

    public static String airdropsRuleUrl;

    public static String weekStarUrl;

    public static String charRoomRuleUrl;

    public static  String charRoomContributionListUrl;

    public static String tvWallUrl;

    public static String storeQtUrl;

    public static String storePropsUrl;

    public static String familyDescriptionUrl;//家族介绍页

    public static String familyVestUrl;//马甲更换

    public static String familyWeiwangUrl;//家族成员威望记录页

    public static String familyHeadEditUrl;//群族头像编辑

    public static String familyHeadEditMyUrl;//我的头像编辑

    public static String familyEditNameMyUrl;//我的群族命名服务协议

    public static String pkUrl;//pk玩法说明

    public static String pkAudioPartyUrl;//语聊派对礼物排行规则

    public static String pkAudioFamilyUrl;//语聊家族礼物排行规则

    public static String loveStoryUrl;//缘分小故事

    public static String reportUrl;//报备

    public static String storeBackgroundUrl;// 商店背景授权书

    public static String growUpTaskUrl;

    public static String liveWeekUrl;// 直播周排行

    public static String liveHoursDayUrl;//小时日排行

    public static String godnessUrl;//女神招募

    public static String moonCakeUrl;//中秋抽奖
    public static String boxUrl;//礼物盲盒
    public static String chatBgUrl;//会话背景
    public static String monsterUrl;//打怪兽
    public static String cpLookUrl;//关系查询
    public static String cpBlindUrl;//CP盲盒
    public static String pupilTaskUrl;//小白本
    /**
     * API URL, assigned as the last statement of each loader through secureUrl() or testUrl().
     */
    public static String liveLotteryGamesUrl;
    public static String dynamicReportUrl;//动态举报
    public static String auctionResultsUrl;//拍卖结果
    public static String auctionRelationshipUrl;
    public static String superRClubUrl;//SVIP俱乐部
    public static String accountCancellationUrl;
    public static String blindDateIntroduceUrl;
    public static String withdrawalRecordUrl;//提现记录
    public static String activityCenterUrl;//活动中心
    public static String accountIncomeUrl;
    public static String accountPayUrl;
    public static String accountHelpUrl;
    /**
     * H5 page URL taken from task_h5_url or task_h5_test; taskApiUrl is a different API URL built
     * from task_url.
     */
    public static String taskUrl;

    public static String huodongUrl;
    public static String pollingUrl;
    public static String errorLogUrl;
    public static String historyPositionUrl;

    public static String styleUrl;
    public static String srcGiftUrl;
    public static String systemMsgUrl;
    public static String phpUserUrl;
    public static String phpSendGiftUrl;

    public static String phpInviteCodeUrl;
    public static String videoStreamUrl;
    public static String videoPrecheckUrl;
    public static String appListUrl;

    public static String appListDetailUrl;

    public static String appStatusUrl;

    public static String websocketUrl;

    public static String videoCheckUrl;

    public static String shumeiCheckUrl;
    public static  String tencentUpUrl;
    public static String tencentImUpErrorUrl;

    public static String userFrNewUrl;
    /**
     * API URL from the task_url resource; it is unrelated to the H5 taskUrl field.
     */
    public static String taskApiUrl;
    public static String daSangUrl;
    public static String checkChatUrl;
    public static String liveRoomUrl;
    public static String liveRoomUserUrl;
    public static String feedbackUrl;
    public static String pushUrl;
    public static String randomHostUrl;
    public static String headFrameUrl;
    public static String activityUrl;
    /**
     * API URL built from game_flower_url with a scheme prefix, separate from the H5 gameFlowerUrl.
     */
    public static String gameFlowerApiUrl;
    public static String groupChatRoomUrl;
    public static String familyUrl;
    public static String familyCenterUrl;
    public static String dynamicUrl;
    public static String redpacketUrl;

    public static String intimacyUrl;
    public static String livelistUrl;


    // 主播中心
    public static String anchorCenterUrl;
    public static String guidanceAvatarUrl;
    public static String guidanceRealUrl;
    public static  String liveContributionListUrl;

    // Scratch buffer for building prefixed URLs before they are resolved.
    private static StringBuffer strBuffer = new StringBuffer();


    /**
     * Prepends "https://" to the given host/path and resolves it via {@link #resolveDir}.
     */
    private static String secureUrl(String url){
        // Empties the shared buffer so text left over from the previous call is not carried into
        // this URL. secureUrl() and testUrl() both write into this same buffer.
        strBuffer.delete(0,strBuffer.length());
        strBuffer.append("https://");
        strBuffer.append(url);
        return resolveDir(strBuffer.toString());
    }


    /**
     * Loads the release URLs, then overrides them with the test URLs when {@code isDebug} is set.
     */
    public static void configure(Context context, boolean isDebug) {
        // Both loaders read from this single Resources instance, so release and test values come
        // from the same resource set.
        Resources res = context.getResources();
        // The release pass always runs first, so every field gets a value. The debug pass below
        // then replaces only the fields it assigns.
        loadReleaseUrls(res);
        // The order matters: the test overrides have to come after the release load. If the two
        // calls were swapped, the release values would overwrite the test ones.
        if (isDebug) {
            loadTestUrls(res);
        }
        // Called last, after both loading passes, so it runs only once the static fields here hold
        // their final values.
        com.pelraria.app.UrlConfig.initUrls();
    }


    /**
     * Loads the test-environment URLs. The service/privacy and error-log URLs are not overridden.
     */
    private static void loadTestUrls(Resources res) {
        // Test H5 URLs come from separate *_test resources. Apart from the key, each one takes the
        // same resolveUrl() path as in the release pass.
        walletUrl = resolveUrl(res.getString(ResourceIds.wallet_h5_url_test));
        inviteFriendUrl = resolveUrl(res.getString(ResourceIds.invite_friend_h5_url_test));
        inputCodeUrl = resolveUrl(res.getString(ResourceIds.input_code_h5_url_test));
        serviceAgreementUrl = resolveUrl(res.getString(ResourceIds.service_agreement_h5_url_test));
        privacyPolicyUrl = resolveUrl(res.getString(ResourceIds.privacy_policy_h5_url_test));

        // serviceAndPrivacyUrl is not assigned anywhere in this pass, so under debug it keeps the
        // value set by loadReleaseUrls().
        aboutUsUrl = resolveUrl(res.getString(ResourceIds.about_us_h5_url_test));
        commonProblemsUrl = resolveUrl(res.getString(ResourceIds.common_problems_h5_url_test));
        strategiesToMakeMoneyUrl = resolveUrl(res.getString(ResourceIds.strategies_to_make_money_h5_url_test));
        accountCancellationUrl = resolveUrl(res.getString(ResourceIds.account_cancellation_h5_url_test));
        withdrawalRecordUrl = resolveUrl(res.getString(ResourceIds.withdrawal_record_h5_url_test));
        accountIncomeUrl = resolveUrl(res.getString(ResourceIds.account_income_h5_url_test));
        accountPayUrl = resolveUrl(res.getString(ResourceIds.account_pay_h5_url_test));
        accountHelpUrl = resolveUrl(res.getString(ResourceIds.account_help_h5_url_test));
        taskUrl = resolveUrl(res.getString(ResourceIds.task_h5_test));
        audioPlayIntroduceUrl = resolveUrl(res.getString(ResourceIds.audio_play_introduce_h5_test));
        audioLoveIntroduceUrl = resolveUrl(res.getString(ResourceIds.audio_love_introduce_h5_test));
        payDialogUrl = resolveUrl(res.getString(ResourceIds.pay_dialog_h5_test));
        anchorCenterUrl = resolveUrl(res.getString(ResourceIds.anchor_center_h5_test));
        guidanceAvatarUrl = resolveUrl(res.getString(ResourceIds.guidance_avatar_h5_test));
        guidanceRealUrl = resolveUrl(res.getString(ResourceIds.guidance_real_h5_test));

        liveContributionListUrl = resolveUrl(res.getString(ResourceIds.live_contribution_list_h5_test));
        goToPayUrl = resolveUrl(res.getString(ResourceIds.go_to_pay_h5_url_test));
        liveProtocolUrl = resolveUrl(res.getString(ResourceIds.live_protocol_h5_url_test));
        gameFlowerUrl = resolveUrl(res.getString(ResourceIds.game_flower_h5_test));
        groupFamilyUrl=resolveUrl(res.getString(ResourceIds.group_family_h5_url_test));
        nobleFamilyUrl=resolveUrl(res.getString(ResourceIds.noble_h5_url_test));
        airdropsRuleUrl=resolveUrl(res.getString(ResourceIds.airdrops_rule_h5_url_test));
        weekStarUrl=resolveUrl(res.getString(ResourceIds.week_star_h5_url_test));
        charRoomRuleUrl=resolveUrl(res.getString(ResourceIds.char_room_rule_h5_url_test));
        charRoomContributionListUrl=resolveUrl(res.getString(ResourceIds.char_room_contribution_list_h5_url_test));
        tvWallUrl=resolveUrl(res.getString(ResourceIds.tv_wall_h5_url_test));
        storeQtUrl=resolveUrl(res.getString(ResourceIds.store_qt_h5_url_test));
        storePropsUrl=resolveUrl(res.getString(ResourceIds.store_props_h5_url_test));
        familyDescriptionUrl=resolveUrl(res.getString(ResourceIds.family_description_h5_url_test));
        familyVestUrl=resolveUrl(res.getString(ResourceIds.family_vest_h5_url_test));
        familyWeiwangUrl=resolveUrl(res.getString(ResourceIds.family_weiwang_h5_url_test));
        familyHeadEditUrl=resolveUrl(res.getString(ResourceIds.family_headEdit_h5_url_test));
        familyHeadEditMyUrl=resolveUrl(res.getString(ResourceIds.family_headEdit_my_h5_url_test));
        familyEditNameMyUrl=resolveUrl(res.getString(ResourceIds.family_editName_my_h5_url_test));
        pkUrl=resolveUrl(res.getString(ResourceIds.pk_h5_url_test));
        pkAudioPartyUrl=resolveUrl(res.getString(ResourceIds.pk_audio_party_h5_url_test));
        pkAudioFamilyUrl=resolveUrl(res.getString(ResourceIds.pk_audio_family_h5_url_test));
        loveStoryUrl=resolveUrl(res.getString(ResourceIds.love_story_url_test));
        reportUrl=resolveUrl(res.getString(ResourceIds.report_url_test));
        storeBackgroundUrl=resolveUrl(res.getString(ResourceIds.store_background_h5_url_test));
        growUpTaskUrl=resolveUrl(res.getString(ResourceIds.grow_up_task_h5_url_test));
        liveWeekUrl=resolveUrl(res.getString(ResourceIds.live_week_h5_url_test));
        liveHoursDayUrl=resolveUrl(res.getString(ResourceIds.live_hours_day_h5_url_test));
        godnessUrl=resolveUrl(res.getString(ResourceIds.godness_h5_url_test));
        moonCakeUrl=resolveUrl(res.getString(ResourceIds.moon_cake_h5_url_test));
        boxUrl=resolveUrl(res.getString(ResourceIds.box_h5_url_test));
        chatBgUrl=resolveUrl(res.getString(ResourceIds.chat_bg_h5_url_test));
        monsterUrl=resolveUrl(res.getString(ResourceIds.monster_h5_url_test));
        cpLookUrl=resolveUrl(res.getString(ResourceIds.cp_look_h5_url_test));
        cpBlindUrl=resolveUrl(res.getString(ResourceIds.cp_blind_h5_url_test));
        pupilTaskUrl=resolveUrl(res.getString(ResourceIds.pupil_task_h5_url_test));

        dynamicReportUrl=resolveUrl(res.getString(ResourceIds.dynamic_report_h5_url_test));
        auctionResultsUrl=resolveUrl(res.getString(ResourceIds.auction_results_h5_url_test));
        auctionRelationshipUrl=resolveUrl(res.getString(ResourceIds.auction_relationship_h5_url_test));
        superRClubUrl=resolveUrl(res.getString(ResourceIds.super_r_club_h5_url_test));
        blindDateIntroduceUrl=resolveUrl(res.getString(ResourceIds.blind_date_introduce_h5_test));
        activityCenterUrl=resolveUrl(res.getString(ResourceIds.activity_center_h5_test));

        // API URLs on the "test-" host via testUrl()
        loginUrl = testUrl(res.getString(ResourceIds.login_url));
        friendsUrl = testUrl(res.getString(ResourceIds.friends_url));
        tixianUrl = testUrl(res.getString(ResourceIds.tixian_url));
        typeUpVersionUrl = testUrl(res.getString(ResourceIds.type_up_version_url));
        huodongUrl = testUrl(res.getString(ResourceIds.huodong_url));
        pollingUrl = testUrl(res.getString(ResourceIds.polling_url));
        historyPositionUrl = testUrl(res.getString(ResourceIds.history_position_url));
        styleUrl = testUrl(res.getString(ResourceIds.style_url));
        srcGiftUrl = testUrl(res.getString(ResourceIds.src_gift_url));
        systemMsgUrl = testUrl(res.getString(ResourceIds.system_msg_url));
        phpUserUrl = testUrl(res.getString(ResourceIds.php_user_url));
        phpSendGiftUrl = testUrl(res.getString(ResourceIds.php_send_gift_url));
        phpInviteCodeUrl = testUrl(res.getString(ResourceIds.php_invite_code_url));
        videoStreamUrl = testUrl(res.getString(ResourceIds.video_stream_url));
        videoPrecheckUrl = testUrl(res.getString(ResourceIds.video_precheck_url));
        appListUrl = testUrl(res.getString(ResourceIds.app_list_url));
        appListDetailUrl = testUrl(res.getString(ResourceIds.app_list_detail_url));
        appStatusUrl = testUrl(res.getString(ResourceIds.app_status_url));
        websocketUrl = testUrl(res.getString(ResourceIds.websocket_url));
        videoCheckUrl = testUrl(res.getString(ResourceIds.video_check_url));
        shumeiCheckUrl = testUrl(res.getString(ResourceIds.shumei_check_url));
        tencentUpUrl = testUrl(res.getString(ResourceIds.tencent_up_url));
        tencentImUpErrorUrl = testUrl(res.getString(ResourceIds.tencent_im_up_error_url));
        userFrNewUrl = testUrl(res.getString(ResourceIds.user_fr_new));
        // Reads task_url for the API field; the H5 taskUrl above comes from task_h5_test instead.
        taskApiUrl = testUrl(res.getString(ResourceIds.task_url));
        daSangUrl = testUrl(res.getString(ResourceIds.da_sang_url));
        checkChatUrl = testUrl(res.getString(ResourceIds.check_chat_url));
        // Although the field's doc marks it as a page, it is built here from chat_log_url through
        // testUrl(), as in the release pass through secureUrl().
        chatLogUrl = testUrl(res.getString(ResourceIds.chat_log_url));
        liveRoomUrl = testUrl(res.getString(ResourceIds.live_room_url));
        liveRoomUserUrl = testUrl(res.getString(ResourceIds.live_room_user_url));
        feedbackUrl = testUrl(res.getString(ResourceIds.feedback_url));
        pushUrl = testUrl(res.getString(ResourceIds.push_url));
        randomHostUrl = testUrl(res.getString(ResourceIds.random_host_url));
        headFrameUrl = testUrl(res.getString(ResourceIds.head_frame_url));
        activityUrl = testUrl(res.getString(ResourceIds.activity_url));
        // Reads game_flower_url, a different resource from the game_flower_h5_test that
        // gameFlowerUrl uses above.
        gameFlowerApiUrl = testUrl(res.getString(ResourceIds.game_flower_url));
        groupChatRoomUrl = testUrl(res.getString(ResourceIds.group_chat_room_url));
        familyUrl = testUrl(res.getString(ResourceIds.family_url));
        familyCenterUrl = testUrl(res.getString(ResourceIds.family_center_url));
        dynamicUrl = testUrl(res.getString(ResourceIds.dynamic_url));
        redpacketUrl = testUrl(res.getString(ResourceIds.redpacket_url));
        intimacyUrl = testUrl(res.getString(ResourceIds.intimacy_url));
        livelistUrl = testUrl(res.getString(ResourceIds.livelist_url));
        // The last API field of the test pass, handled the same way as the ones above.
        liveLotteryGamesUrl=testUrl(res.getString(ResourceIds.live_lottery_games_url));
    }

    /**
     * Prepends "http://test-" to the given host/path and resolves it via {@link #resolveDir}.
     */
    private static String testUrl(String url){
        // Resets the buffer that secureUrl() also uses, so one call's prefix and path cannot leak
        // into the next.
        strBuffer.delete(0, strBuffer.length());
        strBuffer.append("http://test-");
        strBuffer.append(url);
        // Resolution adds and then trims a slash just as in secureUrl(); only the prefix differs
        // between the two helpers.
        return resolveDir(strBuffer.toString());
    }

    /**
     * Loads the release URLs.
     */
    private static void loadReleaseUrls(Resources res) {
        // Release H5 URLs come from the *_h5_url resources. Each one is resolved through
        // DomainManager without a scheme prefix being added, so the resource string must already
        // hold a full URL.
        walletUrl = resolveUrl(res.getString(ResourceIds.wallet_h5_url));
        inviteFriendUrl = resolveUrl(res.getString(ResourceIds.invite_friend_h5_url));
        inputCodeUrl = resolveUrl(res.getString(ResourceIds.input_code_h5_url));
        serviceAgreementUrl = resolveUrl(res.getString(ResourceIds.service_agreement_h5_url));
        privacyPolicyUrl = resolveUrl(res.getString(ResourceIds.privacy_policy_h5_url));
        // The only place serviceAndPrivacyUrl is assigned, so its value is the same in release and
        // debug configurations.
        serviceAndPrivacyUrl = resolveUrl(res.getString(ResourceIds.service_and_privacy_h5_url));

        aboutUsUrl = resolveUrl(res.getString(ResourceIds.about_us_h5_url));
        commonProblemsUrl = resolveUrl(res.getString(ResourceIds.common_problems_h5_url));
        strategiesToMakeMoneyUrl = resolveUrl(res.getString(ResourceIds.strategies_to_make_money_h5_url));
        accountCancellationUrl = resolveUrl(res.getString(ResourceIds.account_cancellation_h5_url));
        withdrawalRecordUrl = resolveUrl(res.getString(ResourceIds.withdrawal_record_h5_url));
        accountIncomeUrl = resolveUrl(res.getString(ResourceIds.account_income_h5_url));
        accountPayUrl = resolveUrl(res.getString(ResourceIds.account_pay_h5_url));
        accountHelpUrl = resolveUrl(res.getString(ResourceIds.account_help_h5_url));
        taskUrl = resolveUrl(res.getString(ResourceIds.task_h5_url));
        audioPlayIntroduceUrl = resolveUrl(res.getString(ResourceIds.audio_play_introduce_h5_url));
        audioLoveIntroduceUrl = resolveUrl(res.getString(ResourceIds.audio_love_introduce_h5_url));
        // The resource key here has a double underscore, unlike the test key pay_dialog_h5_test;
        // both keys are used as written.
        payDialogUrl = resolveUrl(res.getString(ResourceIds.pay_dialog__h5_url));
        anchorCenterUrl = resolveUrl(res.getString(ResourceIds.anchor_center_h5_url));
        guidanceAvatarUrl = resolveUrl(res.getString(ResourceIds.guidance_avatar_h5_url));
        guidanceRealUrl = resolveUrl(res.getString(ResourceIds.guidance_real_h5_url));
        liveContributionListUrl = resolveUrl(res.getString(ResourceIds.live_contribution_list_h5_url));
        goToPayUrl = resolveUrl(res.getString(ResourceIds.go_to_pay_h5_url));
        liveProtocolUrl = resolveUrl(res.getString(ResourceIds.live_protocol_h5_url));
        gameFlowerUrl = resolveUrl(res.getString(ResourceIds.game_flower_h5_url));
        groupFamilyUrl = resolveUrl(res.getString(ResourceIds.group_family_h5_url));
        nobleFamilyUrl = resolveUrl(res.getString(ResourceIds.noble_family_h5_url));
        airdropsRuleUrl = resolveUrl(res.getString(ResourceIds.airdrops_rule_h5_url));
        weekStarUrl = resolveUrl(res.getString(ResourceIds.week_star_h5_url));
        charRoomRuleUrl = resolveUrl(res.getString(ResourceIds.char_room_rule_h5_url));
        charRoomContributionListUrl = resolveUrl(res.getString(ResourceIds.char_room_contribution_list_h5_url));
        tvWallUrl = resolveUrl(res.getString(ResourceIds.tv_wall_h5_url));
        storeQtUrl = resolveUrl(res.getString(ResourceIds.store_qt_h5_url));
        storePropsUrl = resolveUrl(res.getString(ResourceIds.store_props_h5_url));
        familyDescriptionUrl = resolveUrl(res.getString(ResourceIds.family_description_h5_url));
        familyVestUrl = resolveUrl(res.getString(ResourceIds.family_vest_h5_url));
        familyWeiwangUrl = resolveUrl(res.getString(ResourceIds.family_weiwang_h5_url));
        familyHeadEditUrl = resolveUrl(res.getString(ResourceIds.family_headEdit_h5_url));
        familyHeadEditMyUrl = resolveUrl(res.getString(ResourceIds.family_headEdit_my_h5_url));
        familyEditNameMyUrl = resolveUrl(res.getString(ResourceIds.family_editName_my_h5_url));
        pkUrl = resolveUrl(res.getString(ResourceIds.pk_h5_url));
        pkAudioPartyUrl = resolveUrl(res.getString(ResourceIds.pk_audio_party_h5_url));
        pkAudioFamilyUrl = resolveUrl(res.getString(ResourceIds.pk_audio_family_h5_url));
        loveStoryUrl = resolveUrl(res.getString(ResourceIds.love_story_url));
        reportUrl = resolveUrl(res.getString(ResourceIds.report_url));
        storeBackgroundUrl = resolveUrl(res.getString(ResourceIds.store_background_h5_url));
        growUpTaskUrl = resolveUrl(res.getString(ResourceIds.grow_up_task_h5_url));
        liveWeekUrl = resolveUrl(res.getString(ResourceIds.live_week_h5_url));
        liveHoursDayUrl = resolveUrl(res.getString(ResourceIds.live_hours_day_h5_url));
        godnessUrl = resolveUrl(res.getString(ResourceIds.godness_h5_url));
        moonCakeUrl = resolveUrl(res.getString(ResourceIds.moon_cake_h5_url));
        boxUrl = resolveUrl(res.getString(ResourceIds.box_h5_url));
        chatBgUrl = resolveUrl(res.getString(ResourceIds.chat_bg_url));
        monsterUrl = resolveUrl(res.getString(ResourceIds.monster_h5_url));
        cpLookUrl = resolveUrl(res.getString(ResourceIds.cp_look_h5_url));
        cpBlindUrl = resolveUrl(res.getString(ResourceIds.cp_blind_h5_url));
        pupilTaskUrl = resolveUrl(res.getString(ResourceIds.pupil_task_h5_url));
        dynamicReportUrl = resolveUrl(res.getString(ResourceIds.dynamic_report_h5_url));
        auctionResultsUrl = resolveUrl(res.getString(ResourceIds.auction_results_h5_url));
        auctionRelationshipUrl = resolveUrl(res.getString(ResourceIds.auction_relationship_h5_url));
        superRClubUrl = resolveUrl(res.getString(ResourceIds.super_r_club_h5_url));
        blindDateIntroduceUrl = resolveUrl(res.getString(ResourceIds.blind_date_introduce_h5_url));
        activityCenterUrl = resolveUrl(res.getString(ResourceIds.activity_center_h5_url));

        // API URLs over HTTPS via secureUrl()
        loginUrl = secureUrl(res.getString(ResourceIds.login_url));
        friendsUrl = secureUrl(res.getString(ResourceIds.friends_url));
        tixianUrl = secureUrl(res.getString(ResourceIds.tixian_url));
        typeUpVersionUrl = secureUrl(res.getString(ResourceIds.type_up_version_url));
        huodongUrl = secureUrl(res.getString(ResourceIds.huodong_url));
        pollingUrl = secureUrl(res.getString(ResourceIds.polling_url));
        // Assigned only here; the test pass has no matching line, so this https value survives a
        // debug configure().
        errorLogUrl = secureUrl(res.getString(ResourceIds.error_log_url));
        historyPositionUrl = secureUrl(res.getString(ResourceIds.history_position_url));
        styleUrl = secureUrl(res.getString(ResourceIds.style_url));
        srcGiftUrl = secureUrl(res.getString(ResourceIds.src_gift_url));
        systemMsgUrl = secureUrl(res.getString(ResourceIds.system_msg_url));
        phpUserUrl = secureUrl(res.getString(ResourceIds.php_user_url));
        phpSendGiftUrl = secureUrl(res.getString(ResourceIds.php_send_gift_url));
        phpInviteCodeUrl = secureUrl(res.getString(ResourceIds.php_invite_code_url));
        videoStreamUrl = secureUrl(res.getString(ResourceIds.video_stream_url));
        videoPrecheckUrl = secureUrl(res.getString(ResourceIds.video_precheck_url));
        appListUrl = secureUrl(res.getString(ResourceIds.app_list_url));
        appListDetailUrl = secureUrl(res.getString(ResourceIds.app_list_detail_url));
        appStatusUrl = secureUrl(res.getString(ResourceIds.app_status_url));
        websocketUrl = secureUrl(res.getString(ResourceIds.websocket_url));
        videoCheckUrl = secureUrl(res.getString(ResourceIds.video_check_url));
        shumeiCheckUrl = secureUrl(res.getString(ResourceIds.shumei_check_url));
        tencentUpUrl = secureUrl(res.getString(ResourceIds.tencent_up_url));
        tencentImUpErrorUrl = secureUrl(res.getString(ResourceIds.tencent_im_up_error_url));
        userFrNewUrl = secureUrl(res.getString(ResourceIds.user_fr_new));
        taskApiUrl = secureUrl(res.getString(ResourceIds.task_url));
        daSangUrl = secureUrl(res.getString(ResourceIds.da_sang_url));
        checkChatUrl = secureUrl(res.getString(ResourceIds.check_chat_url));
        chatLogUrl = secureUrl(res.getString(ResourceIds.chat_log_url));
        liveRoomUrl = secureUrl(res.getString(ResourceIds.live_room_url));
        liveRoomUserUrl = secureUrl(res.getString(ResourceIds.live_room_user_url));
        feedbackUrl = secureUrl(res.getString(ResourceIds.feedback_url));
        pushUrl = secureUrl(res.getString(ResourceIds.push_url));
        randomHostUrl = secureUrl(res.getString(ResourceIds.random_host_url));
        headFrameUrl = secureUrl(res.getString(ResourceIds.head_frame_url));
        activityUrl = secureUrl(res.getString(ResourceIds.activity_url));
        gameFlowerApiUrl = secureUrl(res.getString(ResourceIds.game_flower_url));
        groupChatRoomUrl = secureUrl(res.getString(ResourceIds.group_chat_room_url));
        familyUrl = secureUrl(res.getString(ResourceIds.family_url));
        familyCenterUrl = secureUrl(res.getString(ResourceIds.family_center_url));
        dynamicUrl = secureUrl(res.getString(ResourceIds.dynamic_url));
        redpacketUrl = secureUrl(res.getString(ResourceIds.redpacket_url));
        intimacyUrl = secureUrl(res.getString(ResourceIds.intimacy_url));
        livelistUrl = secureUrl(res.getString(ResourceIds.livelist_url));
        // Final release assignment. After this, configure() either returns to apply the test
        // overrides or goes on to initUrls().
        liveLotteryGamesUrl=secureUrl(res.getString(ResourceIds.live_lottery_games_url));
    }

    /**
     * Passes a URL through the {@link DomainManager} domain resolver.
     */
    private static String resolveUrl(String url) {
        // Returns whatever replaceDomain() gives back, with no slash handling or null check. H5
        // URLs are therefore stored exactly as the resolver produces them.
        return DomainManager.getInstance().replaceDomain(url);
    }

    /**
     * Like {@link #resolveUrl}, but appends a slash before resolution and strips a trailing slash
     * from the result.
     */
    private static String resolveDir(String url) {
        String resolved = DomainManager.getInstance().replaceDomain(url + "/");
        // The null check means a null result from the resolver skips trimming and is returned as
        // null at the end.
        if (resolved != null && resolved.endsWith("/")) {
            return resolved.substring(0, resolved.length() - 1);
        }
        // Reached when the result is null or does not end in "/". In that case the resolver's
        // output is returned unchanged.
        return resolved;
    }
}
