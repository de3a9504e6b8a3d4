/*
 * Implements a chat input bar with text, voice, emoji, game, "more" and quick-message modes, and
 * turns what the user enters into MessageInfo objects for a MessageHandler. onClick runs a small
 * state machine kept in inputState. Each panel is a fragment swapped into the more_groups
 * container. When the keyboard is up, a panel is opened only after KeyboardObserver reports the
 * keyboard closed. Text, face, image and voice sends fill MessageParams the same way, and single
 * chats also attach the last C2C message. The static sendMode 302 hands messages over at once,
 * while other modes defer the send to RelationCache.loadSendCount callbacks.
 */
package com.pelraria.busniess.im.layout.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.GoddessApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.busniess.community.ui.view.widget.HorizontalRecyclerView;
import com.pelraria.busniess.family.activity.FamilyMemberActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.adapter.ChatManQuickMsgAdapter;
import com.pelraria.busniess.im.adapter.KeyFaceAdapter;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.base.CustomInputLayoutUI;
import com.pelraria.busniess.im.menu.CustomEmptyFragment;
import com.pelraria.busniess.im.menu.CustomFaceFragment;
import com.pelraria.busniess.im.menu.CustomGameFragment;
import com.pelraria.busniess.im.menu.CustomMoreFragment;
import com.pelraria.busniess.im.menu.QuickMsgFragment;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.utils.ImLogger;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.keyboard.KeyboardObserver;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * This class is InputView where you input text
 */
public class CustomInputLayout extends CustomInputLayoutUI implements View.OnClickListener, TextWatcher, KeyboardObserver.KeyboardHeightListener {
    /**
     * Log tag shared by every ImLogger call in this class.
     */
    static final String TAG = "CustomInputLayout";

    /**
     * Receives each MessageInfo built by the mode-302 paths for text, faces, images and voice.
     * sendFaceMessage calls it without a null check, so it must be set before a face can be sent.
     */
    public interface MessageHandler {
        /**
         * Send messages
         *
         * @param message message
         */
        void onMessageReady(MessageInfo message);
    }

    /**
     * onLineCountChanged fires from afterTextChanged when the wrapped line count differs from the
     * last one seen. onRecordResult receives the codes chosen in onRecordComplete: 5 for an
     * incomplete or zero-length recording, 3 for cancelled, 4 for under 1000, and 2 for accepted.
     */
    public interface ChatInputHandler {
        /**
         * Number of line breaks
         */
        void onLineCountChanged();


        void onRecordResult(int resCode);
    }


    /**
     * Copied into every MessageParams this layout builds.
     */
    protected boolean showConversation;
    /**
     * Set once from currentTimeMillis by every constructor and attached as a string to every
     * message built here, so all messages from one input bar share the same batch value.
     */
    long batchNumber;
    /**
     * Read by onRecordComplete. When it is true and a ChatInputHandler is set, result 3 is
     * reported and the recording is not sent.
     */
    boolean recordCancelled;
    /**
     * Only the value 1 is acted on, by resetAdjustPrice after a video tap.
     */
    int adjustPriceState;
    /**
     * topMsgPrice starts at "30". setTextType replaces it from preferences for text types 2 and 3,
     * again falling back to "30".
     */
    String anchorAccId, topMsgPrice = "30";
    /**
     * Null until setIntimacyInfoBean runs. It drives the invite-count badge, the unlock-tip icon
     * and event 192 in showMoreFragment.
     */
    IntimacyInfoBean intimacyInfo;
    /**
     * officialFamily forces text type 8 into every message built here. photoUnlocked starts true;
     * when it is false, the photo button only shows an error toast.
     */
    boolean officialFamily, anchorEnterAudioRoom, photoUnlocked = true;


    float lastTouchY;

    /**
     * previousText is captured in beforeTextChanged so afterTextChanged can tell whether the
     * characters changed. groupId goes to the member picker and into the family-task tip key.
     * anchorGroupId comes from setMoreTipState and is sent with the family card request.
     */
    private String previousText, groupId, anchorGroupId;

    /**
     * inputState is 0 for text input, 1 for voice, 2 for the face panel, 4 for the game panel and
     * 5 for the more panel. The value -1 is written in passing while onClick switches between
     * panels. lastLineCount starts at 0, so the first non-empty text always reports a line change.
     * textType picks per-chat behaviour, with 2 and 3 handled specially.
     */
    private int inputState, lastLineCount, textType;

    /**
     * Static, so it is shared by every instance. With 302, messages are built and handed over
     * directly; any other value routes the send through RelationCache.loadSendCount. With 301,
     * showSoftInput also shows face suggestions. A direct text send writes 302 back.
     */
    public static int sendMode = 302;

    /**
     * Created the first time it is shown, then reused and only shown or hidden.
     */
    private CustomFaceFragment faceFragment;

    private QuickMsgFragment quickMsgFragment;

    public CustomInputLayout(Context context) {
        super(context);
        initBatchNumber();
    }

    public CustomInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBatchNumber();
    }

    public CustomInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBatchNumber();
    }

    /**
     * The quick-message button shows, with no right padding on the text, only when the account sex
     * is not "1" and the text type is neither 2 nor 3. Otherwise the button is gone and the text
     * gets 15 dp on both sides. Example: sex "0" with textType 1 shows the button with 15/0
     * padding, and textType 3 hides it.
     */
    private void updatePadding() {
        if (!TextUtils.equals(AccountManager.getInstance(getContext()).getSex(), "1") && getTextType() != 2 && getTextType() != 3) {
            inputText.setPadding(DensityUtils.dpIntToPx(15), 0, 0, 0);
            quickMsgButton.setVisibility(VISIBLE);
        } else {
            quickMsgButton.setVisibility(GONE);
            inputText.setPadding(DensityUtils.dpIntToPx(15), 0, DensityUtils.dpIntToPx(15), 0);
        }
    }

    /**
     * Told true when the face panel opens. Told false by resetInputState, and by hideSoftInput
     * while the state is 0.
     */
    public interface FaceViewListener {
        void onFaceViewVisibilityChanged(boolean isShowing);
    }

    /**
     * Each click listener below is stored by its setter and called only from the matching onClick
     * branch. When one is null, the gift and video taps skip the callback, and the airdrop and
     * red-packet taps return at once.
     */
    private SendGiftListener sendGiftListener;

    public interface SendGiftListener {
        void onSendGift();
    }

    private CallVideoListener callVideoListener;

    public interface CallVideoListener {
        void onCallVideo();
    }

    private RedPacketClickListener redPacketListener;

    public interface RedPacketClickListener {
        void onRedPacketClick();
    }

    private AirdropClickListener airdropListener;

    public interface AirdropClickListener {
        void onAirdropClick();
    }

    public void setOnAirdropsClickListener(AirdropClickListener listener) {
        this.airdropListener = listener;
    }

    public void setOnRedPacketClickListener(RedPacketClickListener listener) {
        this.redPacketListener = listener;
    }

    public void setOnSendGiftCallbackListener(SendGiftListener listener) {
        this.sendGiftListener = listener;
    }

    public void setOnCallVideoListener(CallVideoListener listener) {
        this.callVideoListener = listener;
    }

    public void setOnFaceViewListener(FaceViewListener listener) {
        faceViewListener = listener;
    }

    /**
     * Turns off the input's mention mode. It runs when the text becomes blank and after a direct
     * text send.
     */
    final void clearAtState() {
        inputText.setAt(false);
    }

    private CustomGameFragment gameFragment;

    CustomEmptyFragment emptyFragment;

    ChatInfo chatInfo;

    MessageHandler messageHandler;

    ChatInputHandler chatInputHandler;

    protected boolean isGroup;

    private FragmentManager fragmentManager;

    private FaceViewListener faceViewListener;

    private boolean sendEnabled, softInputShown;

    /**
     * Empties the list shared with keyFaceAdapter, refreshes the adapter and hides the strip. It
     * runs on blank text, when a keyword has no matches, and from hideSoftInput.
     */
    final void clearFaceList() {
        seriesFaces.clear();
        keyFaceAdapter.notifyDataSetChanged();
        keyFaceList.setVisibility(GONE);
    }

    private CustomMoreFragment moreFragment;

    /**
     * The tip icon wins when the more tip is on and the family card red flag is not yet stored.
     * Next comes the chat-background unlock tip from intimacyInfo. The plain icon is used in every
     * other case.
     */
    private void updateMoreIcon() {
        if (moreTipShown && !familyCardRedSent) {
            moreButton.setImageResource(R.drawable.im_ic_more_tip);
        } else if (intimacyInfo != null && needsUnlockTip(intimacyInfo)) {
            moreButton.setImageResource(R.drawable.im_ic_more_tip);
        } else {
            moreButton.setImageResource(R.drawable.im_ic_more_normal);
        }
    }

    /**
     * 判断家族名片开关并设置是否显示红点
     */
    final void requestFamilyCardInfo() {
        // The server reply is handled by FamilyGroupCallback. Meanwhile the cached per-account
        // red-dot flag is read and the icon refreshed at once, so the icon first reflects local
        // state. anchorGroupId comes from setMoreTipState and is null until that runs.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", anchorGroupId);
        params.put("targetAccid", getChatInfo().getAccId());
        HttpClient.postJsonRequest(UrlConfig.familyIntroduceCardApi, params, new FamilyGroupCallback(this));
        familyCardRedSent = SharedPrefsHelper.getBoolean2("key_send_family_card_red" + AccountManager.getInstance(activity).getInviteCode(), false);
        updateMoreIcon();
    }

    /**
     * Opens the emoji panel. The container is made visible and the input keeps focus, so typed
     * text and chosen faces go to the same field.
     */
    private void showFaceFragment() {
        ImLogger.info(TAG, "showFaceViewGroup");
        // The fragment manager is taken from the activity on first use. Every show method repeats
        // this because any of them may run first.
        fragmentManager = fragmentManager == null ? activity.getSupportFragmentManager() : fragmentManager;
        showFragmentContainer();
        inputText.requestFocus();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Hides every fragment in more_groups, each in its own transaction, before this
        // transaction shows the target, so only one panel stays visible.
        hideAllFragments();

        if (null != faceFragment) {
            transaction.show(faceFragment);
        } else {
            faceFragment = CustomFaceFragment.newInstance();
            transaction.add(R.id.more_groups, faceFragment);
        }
        // The current trimmed text and a fresh select listener are passed after the commit. The
        // fragment field is already set on both branches, so this works for new and reused
        // fragments alike.
        transaction.commitAllowingStateLoss();
        faceFragment.setInputText(inputText.getText().toString().trim());
        faceFragment.setSelectListener(new FaceSelectListener(this));
        if (chatInputHandler != null) {
            // A delayed task is posted 100 ms later, and only when a ChatInputHandler exists.
            postDelayed(new DelayedRefreshTaskTwo(this), 100);
        }
        if (null != faceViewListener) {
            faceViewListener.onFaceViewVisibilityChanged(true);
        }
    }

    /**
     * Returns without any change when no chat info is set, because the fragment is built from its
     * account id, id and name. Those values are taken only on first creation; later shows reuse
     * the same fragment and replace only its listener.
     */
    final void showGameFragment() {
        if(getChatInfo() == null){
            return;
        }
        ImLogger.info(TAG, "showGameFragment");
        gameButton.setImageResource(R.drawable.im_ic_game_press);
        fragmentManager = fragmentManager == null ? activity.getSupportFragmentManager() : fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments();
        if (null != gameFragment) {
            transaction.show(gameFragment);
        } else {
            gameFragment = CustomGameFragment.newInstance(getChatInfo().getAccId(), getChatInfo().getId(), getChatInfo().getChatName());
            transaction.add(R.id.more_groups, gameFragment);
        }
        gameFragment.setListener(new GameMenuListener(this));
        transaction.commitAllowingStateLoss();
        showFragmentContainer();
        if (chatInputHandler != null) {
            postDelayed(new DelayedRefreshTaskFour(this), 100);
        }
    }

    /**
     * Shows the panel container and dispatches event 204. hideFragmentContainer dispatches 205, so
     * listeners receive the pair.
     */
    private void showFragmentContainer() {
        moreGroups.setVisibility(VISIBLE);
        EventDispatcher.getInstance().sendEvent(204);
    }

    /**
     * Works like showGameFragment. It also sends event 192 when intimacyInfo reports
     * unlockBackdrop "1", and it refreshes the family-card switch from moreTipShown on every show.
     */
    final void showMoreFragment() {//显示更多的操作 红包，游戏等
        if(getChatInfo() == null){
            return;
        }
        ImLogger.info(TAG, "showMoreFragment");
        moreButton.setImageResource(R.drawable.im_ic_more_press);
        fragmentManager = fragmentManager == null ? activity.getSupportFragmentManager() : fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments();
        if (null != moreFragment) {
            transaction.show(moreFragment);
        } else {
            moreFragment = CustomMoreFragment.newInstance(getChatInfo().getAccId(), getChatInfo().getId(), getChatInfo().getChatName());
            transaction.add(R.id.more_groups, moreFragment);
        }
        if (intimacyInfo != null && TextUtils.equals(intimacyInfo.getUnlockBackdrop(), "1")) {
            EventDispatcher.getInstance().sendEvent(192);
        }
        moreFragment.setFamilyCardEnabled(moreTipShown);
        moreFragment.setMenuListener(new MoreMenuListener(this));
        transaction.commitAllowingStateLoss();
        showFragmentContainer();
        if (chatInputHandler != null) {
            postDelayed(new DelayedRefreshTaskFive(this), 100);
        }
    }

    /**
     * Hides the keyboard if it is reported open but does not wait for it to close, unlike the
     * other panels. Setting quickMsgVisible lets the quick-message button and
     * resetInputStateIfNeeded know this panel is open.
     */
    private void showQuickMsgFragment() {
        if (softInputShown) {
            hideSoftInput();
        }
        ImLogger.info(TAG, "showQuickMsgFragment");
        fragmentManager = fragmentManager == null ? activity.getSupportFragmentManager() : fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments();
        if (null != quickMsgFragment) {
            transaction.show(quickMsgFragment);
        } else {
            quickMsgFragment = QuickMsgFragment.newInstance();
            transaction.add(R.id.more_groups, quickMsgFragment);
        }
        transaction.commitAllowingStateLoss();
        quickMsgVisible = true;
        showFragmentContainer();
        if (chatInputHandler != null) {
            postDelayed(new DelayedRefreshTaskSix(this), 100);
        }
        quickMsgFragment.setSelectListener(new QuickMsgListener(this));
    }

    private boolean quickMsgVisible;

    /**
     * Looks up face suggestions for the keyword typed in afterTextChanged. A keyword longer than 8
     * characters returns at once and leaves the current strip as it is. Example: "hello" (5
     * characters) is looked up, and a null or empty result clears the strip; a 12-character text
     * is skipped.
     */
    public void filterFaces(String keyword) {
        if (keyword.length() > 8) {//相关推荐关键字规定不超过8个字符
            return;
        }
        List<SeriesFace> faceList = SeriesFaceManager.getInstance().getSeriesFacesByWord(keyword);
        if (faceList == null || faceList.isEmpty()) {
            clearFaceList();
        } else {
            keyFaceList.setVisibility(VISIBLE);
            seriesFaces.clear();
            seriesFaces.addAll(faceList);
            keyFaceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The reset runs only when the keyboard is not already reported open. It returns to state 0,
     * restores every mode icon and opens the keyboard on the input. The mode-301 suggestion step
     * below runs on every call.
     */
    final void showSoftInput() {
        if (!softInputShown) {
            ImLogger.verbose(TAG, "showSoftInput");
            hideFragmentContainer();
            inputState = 0;
            voiceInputSwitch.setImageResource(R.drawable.im_ic_voice);
            voiceText.setVisibility(GONE);
            updatePadding();
            inputText.setVisibility(VISIBLE);
            switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
            faceButton.setImageResource(R.drawable.im_ic_emoji);
            gameButton.setImageResource(R.drawable.im_ic_game_normal);
            updateMoreIcon();
            inputText.requestFocus();
            ScreenUtils.showKeyboard(inputText);
            quickMsgButton.setImageResource(R.drawable.ic_quick_msg_normal);
            quickMsgVisible = false;
            if (chatInputHandler != null) {
                postDelayed(new DelayedRefreshTask(this), 200);
            }
        }
        if (sendMode == 301) {
            filterFaces("你好");
        }
    }

    /**
     * Asks for storage and camera permissions together. What happens next is up to
     * CameraCaptureAction.
     */
    final void requestCameraPermissions() {
        String[] cameraPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        PermissionManager.getInstance().requestPermissions(activity, cameraPermissions, new CameraCaptureAction(this));
    }


    /**
     * The badge shows the free count only when intimacyInfo exists, its invite switch is on and
     * freeNum is above 0. Example: freeNum 3 shows "3", and freeNum 0 hides the badge.
     */
    final void updateInviteCount() {
        boolean showAdjust = false;
        if (null != intimacyInfo && intimacyInfo.isInviteOnoff()) {
            int freeNum = intimacyInfo.getFreeNum();
            if (freeNum > 0) {
                adjustPriceText.setText(String.valueOf(freeNum));
                showAdjust = true;
            }
        }

        adjustPriceText.setVisibility(showAdjust ? VISIBLE : GONE);
    }

    /**
     * Hides the fragment only when it lives in the more_groups container. This relies on
     * fragmentManager having been set by an earlier show method.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment.getId() == R.id.more_groups) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Builds a face message as a custom text message whose JSON payload carries msgType 21 and the
     * face's name, url, type and result. An exception while filling the JSON is only printed, so
     * the payload may be partial and is still sent. Text type 3 also reports event "44" after the
     * hand-off.
     */
    void sendFaceMessage(SeriesFace seriesFace, String isRelativeFace, int isCheck) {
        JSONObject faceJson = new JSONObject();
        try {
            faceJson.put("msgType", 21);
            faceJson.put("faceName", "[" + seriesFace.getName() + "]");
            faceJson.put("faceUrl", seriesFace.getUrl());
            faceJson.put("faceRelative", isRelativeFace);
            faceJson.put("faceType", seriesFace.getFaceType());
            faceJson.put("faceResult", seriesFace.getFaceResult());
            faceJson.put("isCheck", isCheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every send path derives chatType the same way, from the type of the conversation's last
        // message as read through MessageSender.
        int chatType = MessageSender.resolveChatType(MessageSender.getLastMessageType(getChatInfo().getId(), isGroup));
        MessageParams params = new MessageParams();
        params.setMsgType(112);
        params.setBatchNumber(String.valueOf(batchNumber));
        params.setChatType(chatType);
        params.setToAccId(getChatInfo().getAccId());
        params.setToInviteCode(getChatInfo().getId());
        params.setIsCheck(isCheck);
        params.setIsClear(1);
        params.setOtherSex(getChatInfo().getGender());
        // officialFamily overrides the chat's text type with 8, the same as in the other send
        // paths.
        params.setTextType(officialFamily ? 8 : getTextType());
        params.setTopMsg(isTopMsgChecked());
        params.setGroupId(isGroup ? chatInfo.getId() : "");
        params.setShowConversation(showConversation);
        params.setReviewData(seriesFace.getUrl());
        params.setIdType(1);
        params.setFaceName(seriesFace.getName());
        params.setFaceUrl(seriesFace.getUrl());
        params.setIsRelativeFace(isRelativeFace);
        params.setData(faceJson.toString());
        params.setAnchorEnterAudioRoom(anchorEnterAudioRoom);
        params.setAnchorAccId(anchorAccId);
        params.setMessageType(MessageSender.getPushCategory(getChatInfo().getId(), isGroup));

        if (!isGroup) {
            // Single chats attach the conversation's last message. The sender is the account id when
            // the message is our own, otherwise the peer's accId; the time is its timestamp as a
            // string. Nothing is attached when there is no conversation or no last message.
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
            TIMMessage lastMessage = conversation != null ? conversation.getLastMsg() : null;
            if (lastMessage != null) {
                params.setLastAccId(lastMessage.isSelf() ? XMParams.getAccountId() : chatInfo.getAccId());
                params.setLastMId(lastMessage.getMsgId());
                params.setLastMTime(String.valueOf(lastMessage.timestamp()));
            }
        }
        // Status 112 and the bracketed face name with its url are set on the converted MessageInfo
        // before it is handed over.
        MessageInfo messageInfo = MessageConverter.buildTextCustomMessage(params);
        messageInfo.setStatus(112);
        messageInfo.setExtra("[" + seriesFace.getName() + "]");
        messageInfo.setExtraText(seriesFace.getUrl());
        messageHandler.onMessageReady(messageInfo);
        if (getTextType() == 3) {
            ViewReporter.reportDetailed("44", 1, "", "", this);
        }
    }

    /**
     * 是否需要点亮解锁聊天背景
     */
    private boolean needsUnlockTip(IntimacyInfoBean intimacyInfoBean) {
        boolean needsTip = false;
        // Returns true only when the per-account JSON in preferences exists, has no "1" under this
        // chat's id, and the bean reports unlockBackdrop "1". Example: stored {"<chat id>":"1"}
        // gives false. No stored JSON, or JSON that fails to parse, also gives false. chatInfo
        // must be set before this runs.
        try {
            String unlockedJson = SharedPrefsHelper.getString3("unlocked_chat_bg_tip" + AccountManager.getInstance(activity).getInviteCode(), "");
            if (!TextUtils.isEmpty(unlockedJson)) {
                JSONObject jsonObject = new JSONObject(unlockedJson);
                if (!"1".equals(jsonObject.optString(chatInfo.getId(), ""))) {
                    if (TextUtils.equals(intimacyInfoBean.getUnlockBackdrop(), "1")) {//用户解锁聊天背景
                        needsTip = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needsTip;
    }

    /**
     * In mode 302, builds a compressed image message from the local file path and hands it over,
     * hiding the keyboard only when a handler exists. Other modes defer to RelationCache with a
     * MessageSendCallback that carries the path.
     */
    void sendImageMessage(String path) {
        if (sendMode == 302) {
            int chatType = MessageSender.resolveChatType(MessageSender.getLastMessageType(getChatInfo().getId(), isGroup));
            MessageParams params = new MessageParams();
            params.setData(path);
            params.setBatchNumber(String.valueOf(batchNumber));
            params.setUri(Uri.fromFile(new File(path)));
            params.setCompressed(true);
            params.setMessageType(MessageSender.getPushCategory(getChatInfo().getId(), isGroup));
            params.setChatType(chatType);
            params.setToInviteCode(getChatInfo().getId());
            params.setToAccId(getChatInfo().getAccId());
            params.setIsCheck(1);
            params.setIsClear(1);
            params.setOtherSex(getChatInfo().getGender());
            params.setGroupId(isGroup ? chatInfo.getId() : "");
            params.setGroup(isGroup);
            params.setShowConversation(showConversation);
            params.setAnchorEnterAudioRoom(anchorEnterAudioRoom);
            params.setAnchorAccId(anchorAccId);
            params.setTextType(officialFamily ? 8 : getTextType());
            // Single chats attach the last C2C message the same way sendFaceMessage does.
            if (!isGroup) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
                TIMMessage lastMessage = conversation != null ? conversation.getLastMsg() : null;
                if (lastMessage != null) {
                    params.setLastAccId(lastMessage.isSelf() ? XMParams.getAccountId() : chatInfo.getAccId());
                    params.setLastMId(lastMessage.getMsgId());
                    params.setLastMTime(String.valueOf(lastMessage.timestamp()));
                }
            }
            MessageInfo messageInfo = MessageConverter.buildImageMessage(params);
            if (null != messageHandler) {
                messageHandler.onMessageReady(messageInfo);
                hideSoftInput();
            }
        } else {
            RelationCache.loadSendCount(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), getChatInfo().getAccId(),
                    new MessageSendCallback(this, path));
        }
    }

    /**
     * Picks the phrase list: the master list when isMaster is true and that list is stored, else
     * the second list when the account sex is "1" and that list is stored, else an empty result.
     * The chosen string is parsed as a JSON list of strings.
     */
    private List<String> getQuickMessages(boolean isMaster) {
        List<String> fastReplies = new ArrayList<>();
        String quickMsg = "";
        String quickMsgWoman = SharedPrefsHelper.getString3("polling_single_chat_quick_msg_master", "");
        String quickMsgMan = SharedPrefsHelper.getString3("polling_single_chat_quick_man_msg", "");

        if (isMaster && !TextUtils.isEmpty(quickMsgWoman)) {
            quickMsg = quickMsgWoman;
        } else if (TextUtils.equals("1", AccountManager.getInstance(getContext()).getSex()) && !TextUtils.isEmpty(quickMsgMan)) {
            quickMsg = quickMsgMan;
        }
        if (TextUtils.isEmpty(quickMsg)) {
            return fastReplies;
        }
        List<String> stringList = JsonUtils.parseStringList(quickMsg);
        // Lists of more than three items yield three distinct random entries, because each picked
        // item is removed before the next draw. Example: from [a,b,c,d,e], drawing index 4 takes
        // e, then from [a,b,c,d] index 0 takes a, and so on. A list of three or fewer is returned
        // whole and in order.
        if (stringList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                int position = new Random().nextInt(stringList.size());
                fastReplies.add(stringList.get(position));
                stringList.remove(position);
            }
        } else {
            fastReplies.addAll(stringList);
        }
        return fastReplies;
    }

    /**
     * Decides whether a finished recording is sent. The duration comes from VideoPlayerManager,
     * and the record path is read again when the message is built.
     */
    void onRecordComplete(boolean isComplete) {
        int duration = VideoPlayerManager.getInstance().getDuration(); // 获取录音时长
        ImLogger.info(TAG, "recordComplete duration:" + duration);
        if (null != chatInputHandler) {
            // The checks run in this order: incomplete or zero duration, then cancelled, then
            // short. Example: a complete 800 recording that was not cancelled reports 4 and stops,
            // while 1500 reports 2 and continues.
            if (!isComplete || duration == 0) {
                chatInputHandler.onRecordResult(5);
                return;
            } else if (recordCancelled) {
                chatInputHandler.onRecordResult(3);
                return;
            } else if (duration < 1000) {
                chatInputHandler.onRecordResult(4);
                return;
            } else {
                chatInputHandler.onRecordResult(2);
            }
        }
        // Without a ChatInputHandler the checks above are skipped, so only isComplete and a
        // non-null handler decide whether to continue.
        if (null == messageHandler || !isComplete) {
            return;
        }
        // A holder of the target fields: the group id for groups, or the invite code, accId and
        // gender for single chats. It is copied into the real params in mode 302 and otherwise
        // passed to AudioMessageCallback.
        final MessageParams params = new MessageParams();
        if (isGroup) {
            params.setGroupId(getChatInfo().getId());
            params.setShowConversation(showConversation);
            params.setBatchNumber(String.valueOf(batchNumber));
            params.setGroup(true);
        } else {
            params.setToInviteCode(getChatInfo().getId());
            params.setToAccId(getChatInfo().getAccId());
            params.setOtherSex(getChatInfo().getGender());
        }
        if (sendMode == 302) {
            // The conversation key is the group id for groups and the peer's invite code
            // otherwise, for both chatType and the push category.
            int chatType = MessageSender.resolveChatType(MessageSender.getLastMessageType(params.isGroup() ? params.getGroupId() : params.getToInviteCode(), params.isGroup()));
            MessageParams messageParams = new MessageParams();
            messageParams.setAudioPath(VideoPlayerManager.getInstance().getRecordPath());
            messageParams.setDuration(duration);
            messageParams.setMessageType(MessageSender.getPushCategory(params.isGroup() ? params.getGroupId() : params.getToInviteCode(), params.isGroup()));
            messageParams.setChatType(chatType);
            messageParams.setToInviteCode(params.getToInviteCode());
            messageParams.setToAccId(params.getToAccId());
            messageParams.setIsCheck(1);
            messageParams.setIsClear(1);
            messageParams.setOtherSex(params.getOtherSex());
            messageParams.setBatchNumber(String.valueOf(batchNumber));
            messageParams.setGroupId(params.getGroupId());
            messageParams.setShowConversation(showConversation);
            messageParams.setGroup(params.isGroup());
            messageParams.setAnchorEnterAudioRoom(anchorEnterAudioRoom);
            messageParams.setAnchorAccId(anchorAccId);
            messageParams.setTextType(officialFamily ? 8 : getTextType());
            if (!isGroup) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
                TIMMessage lastMessage = conversation != null ? conversation.getLastMsg() : null;
                if (lastMessage != null) {
                    messageParams.setLastAccId(lastMessage.isSelf() ? XMParams.getAccountId() : chatInfo.getAccId());
                    messageParams.setLastMId(lastMessage.getMsgId());
                    messageParams.setLastMTime(String.valueOf(lastMessage.timestamp()));
                }
            }

            MessageInfo messageInfo = MessageConverter.buildSoundMessage(messageParams);
            messageHandler.onMessageReady(messageInfo);
        } else {
            // In other modes, the audio path and the duration are handled by AudioMessageCallback
            // after loadSendCount.
            RelationCache.loadSendCount(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), params.getToAccId(),
                    new AudioMessageCallback(this, params, duration));
        }
    }

    /**
     * Adds or shows the empty fragment but hides the container rather than showing it. initExtra
     * calls this once during setup, so more_groups holds a fragment before any real panel is
     * opened.
     */
    private void showEmptyFragment() {
        ImLogger.info(TAG, "showInputMoreLayout");
        fragmentManager = fragmentManager == null ? activity.getSupportFragmentManager() : fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments();
        if (null != emptyFragment) {
            transaction.show(emptyFragment);
        } else {
            emptyFragment = CustomEmptyFragment.newInstance();
            transaction.add(R.id.more_groups, emptyFragment);
        }
        transaction.commitAllowingStateLoss();
        hideFragmentContainer();
        if (chatInputHandler != null) {
            postDelayed(new DelayedRefreshTaskThree(this), 100);
        }
    }

    private KeyboardObserver keyboardListener;

    /**
     * Creates the keyboard observer once and registers this view for its open and close callbacks.
     */
    private void initKeyboardListener() {
        if (keyboardListener == null) {
            keyboardListener = new KeyboardObserver(activity);
            keyboardListener.setKeyboardListener(this);
        }
    }

    private boolean moreTipShown, familyCardRedSent;

    /*女神调价*/
    private void checkAdjustPrice() {
        // Continues only when the account sex is "0" and the PollingConfig switch is on. Once the
        // hide flag is stored for this invite code, only the local badge is refreshed. Otherwise
        // the value is fetched through GoddessApi and GoddessPowerCallback handles the reply.
        if(!TextUtils.equals("0", AccountManager.getInstance(activity).getSex())) {//私聊女--展示
            return;
        }
        if(!PollingConfig.isWomanSwitchOn()) {//开关是否开启
            return;
        }
        if(SharedPrefsHelper.getBoolean2("key_is_hide_adjust_price" + XMParams.getInviteCode(), false)) {
            updateInviteCount();
            return;
        }
        GoddessApi.fetchGoddessPower(new GoddessPowerCallback(this));
    }

    /**
     * Asks for storage and audio-recording permissions. The KeyboardListener object receives the
     * result. This runs from the voice switch and from onKeyboardClosed in state 1.
     */
    private void requestRecordPermissions() {
        String[] recordPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,};
        PermissionManager.getInstance().requestPermissions(activity, recordPermissions, new KeyboardListener(this));
    }

    private void initBatchNumber() {
        batchNumber = System.currentTimeMillis();
    }

    /**
     * Clears the callback but keeps the observer object, so initKeyboardListener will not create
     * another one.
     */
    private void releaseKeyboardListener() {
        if (keyboardListener != null) {
            keyboardListener.setKeyboardListener(null);
        }
    }


    /**
     * Each matching fragment is hidden in its own transaction. Fragments in other containers of
     * the activity are left alone.
     */
    private void hideAllFragments() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.more_groups) {
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Acts only when adjustPriceState is 1. It stores the hide flag, then checkAdjustPrice takes
     * the stored-flag branch, so only updateInviteCount runs, provided the sex and switch checks
     * pass.
     */
    private void resetAdjustPrice() {
        if(adjustPriceState == 1) {
            SharedPrefsHelper.putBoolean2("key_is_hide_adjust_price" + XMParams.getInviteCode(), true);
            checkAdjustPrice();
        }
    }

    private boolean isManager;


    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text turns sending off, hides the send button, leaves mention
        // mode and clears face suggestions.
        if (TextUtils.isEmpty(s.toString().trim())) {
            sendEnabled = false;
            setSendVisibility(View.GONE);
            clearAtState();
            clearFaceList();
        } else {
            // In text type 3, typing "@" opens the family member picker instead of inserting the
            // character.
            if (getTextType() == 3) {
                // Example: "@" alone is a member mention and is fully deleted. "hi@" ends with
                // "@", so only the last character is removed, leaving "hi".
                boolean isAtMember = s.length() == 1 && TextUtils.equals(s.toString(), "@");
                boolean isAtViceAdmin = s.toString().endsWith("@");
                if (isAtMember || isAtViceAdmin) {
                    if (isAtMember) {
                        // Editing the Editable inside afterTextChanged calls this watcher again
                        // with the shorter text before the picker is opened.
                        inputText.getText().delete(0, s.length());
                    } else {
                        inputText.getText().delete(s.length() - 1, s.length());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("key_group_id", groupId);
                    bundle.putBoolean("key_is_my_family", false);
                    bundle.putBoolean("key_is_at_family", true);
                    bundle.putBoolean("key_is_super_admin", isManager);
                    ActivityNavigator.startActivity(getContext(), FamilyMemberActivity.class, bundle);
                    return;
                }
            }
            // Non-blank text enables sending, shows the button and looks up suggestions for the
            // trimmed text.
            filterFaces(s.toString().trim());
            sendEnabled = true;
            setSendVisibility(View.VISIBLE);
            // lastLineCount makes the handler hear only about real changes in wrapped lines, such
            // as going from 1 to 2 lines.
            if (inputText.getLineCount() != lastLineCount) {
                lastLineCount = inputText.getLineCount();
                if (null != chatInputHandler) {
                    chatInputHandler.onLineCountChanged();
                }
            }
            // The emoji pass runs only when the characters differ from those captured in
            // beforeTextChanged.
            if (!TextUtils.equals(previousText, inputText.getText().toString())) {
                EmojiSpanHelper.setEmojiText(inputText, inputText.getText().toString(), true);
            }
        }
        // The picker branch returns earlier, so the face panel is not updated for "@" input.
        if(faceFragment != null) {
            faceFragment.setInputText(s.toString().trim());
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initExtra() {
        initKeyboardListener();
        voiceInputSwitch.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputText.addTextChangedListener(this);
        quickMsgButton.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        redPacketButton.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        airdropButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        voiceText.setOnClickListener(this);
        inputText.setOnTouchListener(new InputTouchListener(this));
        inputText.setOnKeyListener(new InputKeyListener(this));
        inputText.setOnEditorActionListener(new EditorActionListener(this));
        updatePadding();

        switchTopView.setOnSwitchTopOffOnListener(new TopSwitchListener(this));

        voiceText.setOnTouchListener(new VoiceSendTouchListener(this));
        showEmptyFragment();
        // 水平布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        keyFaceList.setLayoutManager(layoutManager);
        // The adapter and filterFaces/clearFaceList share the same seriesFaces list; those methods
        // change it in place and notify the adapter.
        keyFaceAdapter = new KeyFaceAdapter(activity, seriesFaces, new EmojiSelectListener(this));
        keyFaceList.setAdapter(keyFaceAdapter);
        // The family-card red flag is read here so updateMoreIcon has the cached value before any
        // family card request.
        familyCardRedSent = SharedPrefsHelper.getBoolean2("key_send_family_card_red" + AccountManager.getInstance(activity).getInviteCode(), false);
    }

    /**
     * Shows up to three quick reply phrases above the input. Nothing runs once the activity is
     * gone, and an empty pick hides the strip if it was inflated.
     */
    public void showQuickManMsg(boolean isMaster) {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        List<String> fastReplies = getQuickMessages(isMaster);
        if (fastReplies.isEmpty()) {
            if (extraView != null) {
                extraView.setVisibility(GONE);
            }
            return;
        }

        if (extraView == null) {
            // The stub is inflated on the first non-empty call only; later calls reuse extraView.
            extraView = quickManStub.inflate();
        }
        HorizontalRecyclerView rvQuickMsg = extraView.findViewById(R.id.rv_quick_man_msg);
        // Each call sets a new layout manager and a new adapter built from the fresh phrase list.
        rvQuickMsg.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQuickMsg.setLayoutManager(linearLayoutManager);
        ChatManQuickMsgAdapter quickMsgAdapter = new ChatManQuickMsgAdapter(fastReplies, new QuickMsgSelectListener(this));
        rvQuickMsg.setAdapter(quickMsgAdapter);
        rvQuickMsg.setVisibility(VISIBLE);
    }

    /**
     * Hides the inflated quick reply strip only if it is currently visible.
     */
    final void hideQuickMsgList() {
        if (extraView != null && extraView.getVisibility() == VISIBLE) {
            extraView.setVisibility(GONE);
        }
    }

    /**
     * Only stores the values. The icon changes the next time updateMoreIcon or
     * requestFamilyCardInfo runs.
     */
    public void setMoreTipState(boolean isShow, String groupId) {
        moreTipShown = isShow;
        anchorGroupId = groupId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captures the text before each edit for the change check in afterTextChanged.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * Asks for storage permissions. GalleryPickAction handles the result.
     */
    protected void sendPhoto() {
        ImLogger.info(TAG, "startSendPhoto");
        String[] galleryPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionManager.getInstance().requestPermissions(activity, galleryPermissions, new GalleryPickAction(this));
    }

    public void setAnchorAccId(String anchorAccId) {
        this.anchorAccId = anchorAccId;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        chatInputHandler = handler;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Runs the price check first, then sets the more icon. When the unlock tip applies, the tip
     * icon is set directly; otherwise updateMoreIcon decides, and it may still pick the tip
     * because of moreTipShown. chatInfo must be set first, because needsUnlockTip reads its id.
     */
    public void setIntimacyInfoBean(IntimacyInfoBean bean) {
        intimacyInfo = bean;
        checkAdjustPrice();
        if (needsUnlockTip(bean)) {
            moreButton.setImageResource(R.drawable.im_ic_more_tip);
        } else {
            updateMoreIcon();
        }
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setOfficialFamily(boolean officialFamily) {
        this.officialFamily = officialFamily;
    }

    public void setShowConversation(boolean showConversation) {
        this.showConversation = showConversation;
    }

    /**
     * Text type 3 reads the family top-message price key and type 2 reads the other key, both
     * defaulting to "30".
     */
    public void setTextType(int textType) {
        this.textType = textType;
        String priceKey;
        if (textType == 3) {
            priceKey = "im_family_top_msg_gold";
        } else {
            if (textType != 2) {
                // Any other text type hides the airdrop button and keeps the current topMsgPrice.
                airdropButton.setVisibility(GONE);
                return;
            }
            priceKey = "im_top_msg_gold";
        }
        topMsgPrice = SharedPrefsHelper.getString3(priceKey, "30");
    }

    public void setUnlockImg(boolean unlocked) {
        this.photoUnlocked = unlocked;
    }

    /**
     * Only toggles the new-gift tip view; no margin is changed here.
     */
    public void setInputRightMargin(boolean isPlatformTask) {
        newGiftTip.setVisibility(isPlatformTask ? VISIBLE : GONE);
    }

    /**
     * @param anchorEnterAudioRoom 主播是否进入直播间
     * @param anchorAccId          主播私聊accId
     */
    public void setAnchorInfo(boolean anchorEnterAudioRoom, String anchorAccId) {
        this.anchorEnterAudioRoom = anchorEnterAudioRoom;
        this.anchorAccId = anchorAccId;
    }

    /**
     * Applies only to text type 3. When all three dialogs are off, the task entry replaces the
     * airdrop button; otherwise the airdrop button returns and the task entry hides.
     */
    public void updateFamilyTask(boolean isShowFamilyTaskDialog, boolean isShowRedListDialog, boolean isShowExchangeFamilyAct) {
        if (getTextType() == 3) {
            if (!isShowFamilyTaskDialog && !isShowRedListDialog && !isShowExchangeFamilyAct) {
                airdropButton.setVisibility(GONE);
                taskLayout.setVisibility(VISIBLE);
                // The tip stamp is stored per account invite code and group id. The tip shows and
                // the stamp is rewritten to now whenever DateUtils.isSameDay rejects the stored
                // time; the first run starts from a stored 0.
                String familyTaskTipFlagKey = "key_family_task_tip" + AccountManager.getInstance(activity).getInviteCode() + groupId;
                long lastTime = SharedPrefsHelper.getLong2(familyTaskTipFlagKey, 0L);
                if (DateUtils.isSameDay(lastTime)) {
                    taskTipText.setVisibility(GONE);
                } else {
                    taskTipText.setVisibility(VISIBLE);
                    SharedPrefsHelper.putLong2(familyTaskTipFlagKey, System.currentTimeMillis());
                }
                taskLayout.setOnClickListener(new FamilyCenterClickListener(this));
            } else {
                airdropButton.setVisibility(VISIBLE);
                taskLayout.setVisibility(GONE);
            }
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public int getTextType() {
        return textType;
    }

    public boolean isSoftInputShown() {
        return softInputShown;
    }

    /**
     * Read from the top switch at send time and passed to the text and face messages.
     */
    public boolean isTopMsgChecked() {
        return switchTopView.isSwitchOn();
    }

    public void showMoreTip() {
        moreButton.setImageResource(R.drawable.im_ic_more_tip);
    }

    /**
     * Simulates a tap, so the matching onClick branch runs, including its permission and state
     * checks.
     */
    public void clickVoiceButton() {
        voiceInputSwitch.performClick();
    }

    /**
     * Simulates a tap on giftLayout, which runs onClick for that view.
     */
    public void clickEmojiButton() {
        giftLayout.performClick();
    }

    /**
     * Simulates a tap on photoButton, which runs onClick for that view.
     */
    public void clickMoreButton() {
        photoButton.performClick();
    }

    /**
     * Resets only when a face, game or more panel is open, or the quick-message panel is visible.
     * Voice and text states are left as they are.
     */
    public void resetInputStateIfNeeded() {
        if (inputState == 2 || inputState == 4 || inputState == 5 || quickMsgVisible) {
            resetInputState();
        }
    }

    /**
     * Returns to the text state: the panel container is hidden and every mode icon is restored.
     * Unlike showSoftInput, it does not focus the input or open the keyboard.
     */
    public void resetInputState() {
        inputState = 0;
        hideFragmentContainer();
        faceButton.setImageResource(R.drawable.im_ic_emoji);
        voiceInputSwitch.setImageResource(R.drawable.im_ic_voice);
        voiceText.setVisibility(GONE);
        updatePadding();
        gameButton.setImageResource(R.drawable.im_ic_game_normal);
        updateMoreIcon();
        inputText.setVisibility(VISIBLE);
        switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
        quickMsgButton.setImageResource(R.drawable.ic_quick_msg_normal);
        quickMsgVisible = false;
        if (null != faceViewListener) {
            faceViewListener.onFaceViewVisibilityChanged(false);
        }
    }

    /**
     * Switches to voice mode. Returns at once if already in state 1. Closes the quick-message
     * panel if it exists, hides the text field, top switch, quick and send buttons, and hides the
     * keyboard if it is reported open.
     */
    public void showVoiceInput() {//显示语音输入
        if (inputState == 1) {
            return;
        }
        if (quickMsgFragment != null) {
            resetInputState();
            hideFragment(quickMsgFragment);
        }
        voiceInputSwitch.setImageResource(R.drawable.im_ic_input);
        inputState = 1;
        voiceText.setVisibility(VISIBLE);
        quickMsgButton.setVisibility(View.GONE);
        setSendVisibility(View.GONE);
        inputText.setVisibility(GONE);
        switchTopView.setVisibility(GONE);
        if (softInputShown) {
            hideSoftInput();
        }
    }


    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The log line writes the clicked id, a few reference ids, the current state and the send
        // flag.
        ImLogger.info(TAG, "onClick id:" + v.getId() + "|voice_input_switch:" + R.id.voice_input_switch + "|face_btn:" + R.id.face_btn + "|send_btn:" + R.id.send_btn + "|mCurrentState:" + inputState + "|mSendEnable:" + sendEnabled);
        // The quick-message icon is reset on every click; the quick-message branch presses it
        // again.
        quickMsgButton.setImageResource(R.drawable.ic_quick_msg_normal);
        if (v.getId() == R.id.voice_input_switch) {
            // From the text or any panel state, the voice switch first passes the phone-binding
            // check, then asks for recording permissions. From state 1 or -1 it falls through and
            // returns to text input.
            if (inputState == 0 || inputState == 2 || inputState == 4 || inputState == 5) {
                if (BindPhoneDialog.showIfNeeded()) return;
                requestRecordPermissions();
                return;
            }
            voiceInputSwitch.setImageResource(R.drawable.im_ic_voice);
            inputState = 0;
            voiceText.setVisibility(GONE);
            updatePadding();
            setSendVisibility(StringUtils2.isBlank(inputText.getText().toString()) ? GONE : VISIBLE);
            inputText.setVisibility(VISIBLE);
            switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
            // Returning text mode does not reopen the keyboard when it is already reported open.
            if (softInputShown) {
                return;
            }
            showSoftInput();
        } else if (v.getId() == R.id.face_btn || v.getId() == R.id.fl_face) {
            // Leaving voice, game or more mode writes -1, so the state-2 test below can only match
            // when the face panel was already open.
            if (inputState == 1) {//点击表情时还原语音变回输入框
                inputState = -1;
                voiceInputSwitch.setImageResource(R.drawable.im_ic_voice);//聊天页面--表情页左边的图标
                voiceText.setVisibility(GONE);
                updatePadding();
                inputText.setVisibility(VISIBLE);
                switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
            } else if (inputState == 4) {
                inputState = -1;
                gameButton.setImageResource(R.drawable.im_ic_game_normal);
            } else if (inputState == 5) {
                inputState = -1;
                updateMoreIcon();
            }
            // A second tap on the face button closes the panel and returns to the keyboard.
            if (inputState == 2) {//当展示表情时，再次点击后会弹出键盘
                inputState = -1;
                hideFragmentContainer();
                faceButton.setImageResource(R.drawable.im_ic_emoji);//聊天页面--表情页
                inputText.setVisibility(VISIBLE);
                switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
                showSoftInput();
            } else {
                // The state is set before hideSoftInput. If the keyboard was up, softInputShown is
                // still true here, and onKeyboardClosed opens the face panel once the keyboard
                // reports closed. Otherwise the panel opens at once.
                inputState = 2;
                faceButton.setImageResource(R.drawable.im_ic_emoji_press);
                hideSoftInput();
                if (!softInputShown) {
                    showFaceFragment();
                }
            }
            // Text type 3 reports event "33" for each face tap, whichever way it toggled.
            if (getTextType() == 3) {
                ViewReporter.reportDetailed("33", 1, "", "", null);
            }
        } else if (v.getId() == R.id.input_game) {
            // Same pattern as the face button, for the game panel in state 4. Leaving voice, face
            // or more mode writes -1 first.
            if (inputState == 1) {//点击语音时还原语音变回输入框
                inputState = -1;
                voiceInputSwitch.setImageResource(R.drawable.im_ic_voice);
                voiceText.setVisibility(GONE);
                updatePadding();
                inputText.setVisibility(VISIBLE);
                switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
            } else if (inputState == 2) {
                inputState = -1;
                faceButton.setImageResource(R.drawable.im_ic_emoji);
            } else if (inputState == 5) {
                inputState = -1;
                updateMoreIcon();
            }
            // A second tap on the game button closes the panel and reopens the keyboard.
            if (inputState == 4) {
                inputState = -1;
                hideFragmentContainer();
                gameButton.setImageResource(R.drawable.im_ic_game_normal);
                inputText.setVisibility(VISIBLE);
                switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
                showSoftInput();
            } else {
                inputState = 4;
                gameButton.setImageResource(R.drawable.im_ic_game_press);
                hideSoftInput();
                if (!softInputShown) {
                    showGameFragment();
                }
            }
        } else if (v.getId() == R.id.input_more) {
            // Same pattern for the more panel in state 5, with updateMoreIcon restoring its icon
            // when another mode takes over.
            if (inputState == 1) {//点击语音时还原语音变回输入框
                inputState = -1;
                voiceInputSwitch.setImageResource(R.drawable.im_ic_voice);
                voiceText.setVisibility(GONE);
                updatePadding();
                inputText.setVisibility(VISIBLE);
                switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
            } else if (inputState == 2) {
                inputState = -1;
                faceButton.setImageResource(R.drawable.im_ic_emoji);
            } else if (inputState == 4) {
                inputState = -1;
                gameButton.setImageResource(R.drawable.im_ic_game_normal);
            }

            if (inputState == 5) {
                inputState = -1;
                hideFragmentContainer();
                updateMoreIcon();
                inputText.setVisibility(VISIBLE);
                switchTopView.setVisibility(isGroup ? VISIBLE : GONE);
                showSoftInput();
            } else {
                inputState = 5;
                moreButton.setImageResource(R.drawable.im_ic_more_press);
                hideSoftInput();
                if (!softInputShown) {
                    showMoreFragment();
                }
            }
        } else if (v.getId() == R.id.send_btn) {//点击发送按钮
            // Sending needs the phone-binding check to pass and sendEnabled to be true;
            // sendEnabled is set by afterTextChanged.
            if (BindPhoneDialog.showIfNeeded()) return;
            if (!sendEnabled) {
                return;
            }
            if (BindPhoneDialog.showIfNeeded()) return;
            // Single chats inside SingleChatActivity first end the typing indicator.
            if (!isGroup && activity instanceof SingleChatActivity) {
                ((SingleChatActivity) activity).sendTypingStop();
            }
            if (sendMode == 302) {
                if (messageHandler != null) {
                    // Same param filling as the other send paths. topMsg comes from the top
                    // switch, and the group id is set only for group chats.
                    int chatType = MessageSender.resolveChatType(MessageSender.getLastMessageType(getChatInfo().getId(), isGroup));
                    MessageParams messageParams = new MessageParams();
                    messageParams.setBatchNumber(String.valueOf(batchNumber));
                    messageParams.setChatType(chatType);
                    messageParams.setToAccId(getChatInfo().getAccId());
                    messageParams.setToInviteCode(getChatInfo().getId());
                    messageParams.setIsCheck(1);
                    messageParams.setIsClear(1);
                    messageParams.setOtherSex(getChatInfo().getGender());
                    messageParams.setTextType(officialFamily ? 8 : getTextType());
                    messageParams.setTopMsg(isTopMsgChecked());
                    messageParams.setGroupId(isGroup ? chatInfo.getId() : "");
                    messageParams.setShowConversation(showConversation);
                    messageParams.setAnchorEnterAudioRoom(anchorEnterAudioRoom);
                    messageParams.setAnchorAccId(anchorAccId);
                    messageParams.setMessageType(MessageSender.getPushCategory(getChatInfo().getId(), isGroup));
                    if (!isGroup) {
                        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
                        TIMMessage lastMessage = conversation != null ? conversation.getLastMsg() : null;
                        if (lastMessage != null) {
                            messageParams.setLastAccId(lastMessage.isSelf() ? XMParams.getAccountId() : chatInfo.getAccId());
                            messageParams.setLastMId(lastMessage.getMsgId());
                            messageParams.setLastMTime(String.valueOf(lastMessage.timestamp()));
                        }
                    }
                    MessageInfo messageInfo;
                    // In mention mode, the raw text and the mention span data go into a custom
                    // JSON payload. The mentioned account ids come from the text, and the review
                    // copy has mentions removed. Without mentions, the plain trimmed text is sent.
                    if (inputText.isAtMode()) {
                        JSONObject textJson = new JSONObject();
                        try {
                            textJson.put("msgType", 1);
                            textJson.put("content", inputText.getText().toString());
                            if (inputText.getAtSpanData() != null) {
                                textJson.put("atUserInfo", inputText.getAtSpanData());
                                messageParams.setAtAccId(inputText.buildAccIds(inputText.getText().toString()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        messageParams.setReviewData(StringUtils2.removeAtMentions(inputText.getText().toString().trim()));
                        messageParams.setData(textJson.toString());
                        messageInfo = MessageConverter.buildTextCustomMessage(messageParams);
                        // Set on the mention message only; the plain text message does not get it.
                        messageInfo.setUnreadCount(2064);
                    } else {
                        messageParams.setData(inputText.getText().toString().trim());
                        messageInfo = MessageConverter.buildTextMessage(messageParams);
                    }
                    messageHandler.onMessageReady(messageInfo);
                    // Writes the static sendMode back to 302 after a direct send.
                    sendMode = 302;
                }
                // The input is cleared only in mode 302, even when no handler was set. In other
                // modes the text stays for ChatSendCallback to use.
                inputText.setText("");
                clearAtState();
            } else {
                RelationCache.loadSendCount(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), chatInfo.getAccId(),
                        new ChatSendCallback(this));
            }
        } else if (v.getId() == R.id.flGift) {
            // The panels and the keyboard are closed before the throttle check, so they close even
            // when a rapid tap is ignored.
            resetInputState();
            hideSoftInput();
            if(!ClickThrottle.canClickPrimary()) { //防过快点击
                return;
            }
            if(sendGiftListener != null) {
                sendGiftListener.onSendGift();
            }
        } else if (v.getId() == R.id.rl_video) {
            if(callVideoListener != null) {
                callVideoListener.onCallVideo();
            }
            // After the video callback, the price badge state may be reset through
            // resetAdjustPrice.
            resetAdjustPrice();
        } else if (v.getId() == R.id.ivPhoto) {//发送图片，打开图库
            if (BindPhoneDialog.showIfNeeded()) return;
            // Passes the phone-binding check, then opens the gallery flow when photos are
            // unlocked. Text type 3 also reports "43".
            if(photoUnlocked) {
                sendPhoto();
                if (getTextType() == 3) {
                    ViewReporter.reportDetailed("43", 1, "", "", this);
                }
            } else {
                UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_intimacy_unlock_img));
            }
        } else if (v.getId() == R.id.iv_airdrop) {//空投
            // Returns when no listener is set; otherwise calls it, and text type 3 also reports
            // "35".
            if (null == airdropListener) return;
            airdropListener.onAirdropClick();
            if (getTextType() == 3) {
                ViewReporter.reportDetailed("35", 1, "", "", null);
            }

        } else if (v.getId() == R.id.ivQuickMsg) {//快捷消息
            // When the quick-message panel is visible, a second tap closes it and returns to the
            // keyboard.
            if (quickMsgVisible && quickMsgFragment != null) {
                resetInputState();
                hideFragment(quickMsgFragment);
                showSoftInput();
                quickMsgButton.setImageResource(R.drawable.ic_quick_msg_normal);
                return;
            }
            // Restores the icon of whatever panel was open. inputState itself is left unchanged,
            // and hideAllFragments in showQuickMsgFragment hides that panel.
            if (inputState == 4) {
                gameButton.setImageResource(R.drawable.im_ic_game_normal);
            }
            if (inputState == 2) {
                faceButton.setImageResource(R.drawable.im_ic_emoji);
            }
            if (inputState == 5) {
                updateMoreIcon();
            }
            quickMsgButton.setImageResource(R.drawable.ic_quick_msg_press);
            showQuickMsgFragment();
        } else if (v.getId() == R.id.ivRedPacket) {//红包
            // Returns when no listener is set; otherwise calls it, and text type 3 also reports
            // "34".
            if (null == redPacketListener) return;
            redPacketListener.onRedPacketClick();
            if (getTextType() == 3) {
                ViewReporter.reportDetailed("34", 1, "", "", null);
            }

        }
    }

    /**
     * Stops watching text and detaches the keyboard callback when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputText.removeTextChangedListener(this);
        releaseKeyboardListener();
    }

    /**
     * Hides the panel container and dispatches event 205, the counterpart of 204 in
     * showFragmentContainer.
     */
    private void hideFragmentContainer() {
        moreGroups.setVisibility(View.GONE);
        EventDispatcher.getInstance().sendEvent(205);
    }

    /**
     * softInputShown is written only by the observer callbacks, not by the methods that show or
     * hide the keyboard.
     */
    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        softInputShown = true;
    }

    /**
     * Finishes a pending switch: the panel chosen in onClick while the keyboard was up opens now.
     * State 1 asks for recording permissions again. States 0 and -1 do nothing.
     */
    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        softInputShown = false;
        if (inputState == 2) {
            showFaceFragment();
        } else if (inputState == 1) {
            requestRecordPermissions();
        } else if (inputState == 4) {
            showGameFragment();
        } else if (inputState == 5) {
            showMoreFragment();
        }
    }

    /**
     * Acts only when the keyboard is reported open. In state 0 it first tells the face listener
     * false. It then hides the keyboard, drops focus, hides the container and clears suggestions.
     * softInputShown stays true until onKeyboardClosed.
     */
    public void hideSoftInput() {
        if (softInputShown) {
            if (inputState == 0) {
                if (null != faceViewListener) {
                    faceViewListener.onFaceViewVisibilityChanged(false);
                }
            }
            ImLogger.info(TAG, "hideSoftInput");
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
            inputText.clearFocus();
            hideFragmentContainer();
            //隐藏相关推荐
            clearFaceList();
        }
    }

    /**
     * Shows or hides the mentor's task entry of a single chat.
     */
    public void showMentorEntrance(boolean show) {
        taskLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Hides the video, game, more and quick buttons, shows the top switch and red packet, moves
     * the gift button to the left edge at 22 dp and the face button to the right at 22 dp.
     * updatePadding runs on later state changes and rewrites the input padding and quick-button
     * visibility set here.
     */
    public void applyCompactLayout() {
        videoLayout.setVisibility(View.GONE);
        gameButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        quickMsgButton.setVisibility(View.GONE);
        switchTopView.setVisibility(VISIBLE);//置顶
        redPacketButton.setVisibility(View.VISIBLE);//红包
        //礼物位置调整
        RelativeLayout.LayoutParams giftButtonLp = (RelativeLayout.LayoutParams) giftButton.getLayoutParams();
        giftButtonLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        giftButtonLp.leftMargin = DensityUtils.dpIntToPx(22);
        FrameLayout.LayoutParams faceLayoutLp = (FrameLayout.LayoutParams) faceButton.getLayoutParams();
        faceLayoutLp.gravity = Gravity.RIGHT;
        faceLayoutLp.rightMargin = DensityUtils.dpIntToPx(22);
        inputText.setPadding(DensityUtils.dpIntToPx(10), 0, 0, 0);
    }

    public boolean isAnchorEnterAudioRoom() {
        return anchorEnterAudioRoom;
    }

    public String getAnchorAccId() {
        return anchorAccId;
    }

    /**
     * The batch value every message from this layout carries, fixed when the instance was created.
     */
    public long getBatchNumber() {
        return batchNumber;
    }

}
