/*
 * Builds a grid of up to four entrance tiles (video match, audio match, chat or market, community
 * or family) and sends each tap to the screen it belongs to. initView inflates the layout, binds
 * the views, then asks the long connection for match avatars or registers a listener for when it
 * connects. refreshItems then picks the tiles from stored switches and polling config and places
 * them in two rows. The host is expected to call resume and pause as the screen shows and hides;
 * these, with the window attach callbacks and the ready and attached flags, start and pause the
 * SVGA animations.
 */
package com.pelraria.busniess.randommach.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.family.activity.FamilyPageActivity;
import com.pelraria.busniess.mine.view.activity.CpUserListActivity;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.busniess.randommach.bean.MarketEntranceBean;
import com.pelraria.busniess.randommach.view.banner.CoverBannerView;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.skin.SkinManager;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.b.p.privacy.BlindDateRepository;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.feature.randommatch.dialog.RandomEnterNoticeDialog;
import com.pelraria.feature.randommatch.dialog.VideoChatCardDialog;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.videochat.match.PropsChecker;
import com.pelraria.videochat.match.FreeCallCardManager;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own click listener: initView registers it on all four tiles, and onClick
 * dispatches by view id.
 */
public class RandomChatEntranceView extends FrameLayout implements View.OnClickListener {
    /**
     * resume starts auto-scrolling here unless it is already running; pause always stops it.
     */
    CoverBannerView banner;
    private SVGAImageView audioAnimView;
    private SVGAImageView chatRoomAnimView;
    private SVGAImageView cpAnimView;

    private RelativeLayout videoLayout;
    private RelativeLayout audioLayout;
    private RelativeLayout chatLayout;
    private RelativeLayout cpLayout;
    private LinearLayout firstRow;
    private LinearLayout secondRow;

    Context context;

    TextView audioDesc;
    private TextView chatDesc;
    private TextView cpDesc;


    /**
     * Rebuilt by refreshItems in display order; index 0 and 1 go to the first row, 2 and later to
     * the second. getItemList hands out this same list instance.
     */
    private List<RelativeLayout> itemLayouts = new ArrayList<>();

    /**
     * Set once in resume just before the props check, so that check runs at most once per view
     * instance.
     */
    boolean pollDialogShown;
    /**
     * Loaded in initView from the stored "key_has_show_video_card_dialog" flag, default false;
     * when true, resume never runs the props check.
     */
    boolean videoDialogShown;

    SVGAImageView videoAnimView;

    private boolean pollingVideoEnabled;

    /**
     * Counts resume calls made while video polling is on. The props check needs a count above 2,
     * so it can first happen on the third such resume.
     */
    private int pollCount;

    TextView videoDesc;

    private TextView videoTitle;

    /**
     * Set by refreshItems from PollingConfig only outside juvenile mode, and may be null. onClick
     * reads its type to choose the chat tile's target.
     */
    private MarketEntranceBean marketEntrance;
    private TextView audioTitle;
    private TextView chatTitle;
    private TextView cpTitle;

    /**
     * Replaced on each fillAvatarUrls call: the list is cleared, then ten fixed image addresses
     * are added.
     */
    List<String> avatarUrls = new ArrayList<>();

    List<String> secondaryUrls = new ArrayList<>();
    List<String> extraUrls = new ArrayList<>();
    /**
     * Half of the screen width left after 36dp. Example: a 1080px screen at density 3 loses 108px,
     * giving (1080 - 108) / 2 = 486px per tile.
     */
    private int itemWidth;
    /**
     * Side padding for the audio description badge that updateAudioDesc shows during an audio
     * match; bottomPadding is that badge's 1dp bottom padding.
     */
    int smallMargin = DensityUtils.dpIntToPx(5);
    int bottomPadding = DensityUtils.dpIntToPx(1);
    /**
     * Every tile gets this fixed 53dp height; only the width depends on the screen.
     */
    private int itemHeight = DensityUtils.dpIntToPx(53);
    int matchCount;
    /**
     * Set false by pause() and onDetachedFromWindow; set back to true only through initView and
     * startVisibleAnims.
     */
    private boolean attached;
    /**
     * Guards the animation calls in pause and startVisibleAnims. Only initView sets it.
     */
    private boolean ready;
    /**
     * A single instance is created per view, so pause can remove the same object that
     * getVideoMatchAvatar adds.
     */
    private CallSignalListener avatarListener = new EntranceMessageListener(this);
    /**
     * While true, further taps on the chat tile in juvenile mode return early. Within the methods
     * here, only onClick assigns it, setting it to true.
     */
    boolean chatRequesting;
    VideoChatCardDialog dialog;

    /**
     * Both constructors do all their setup in initView.
     */
    public RandomChatEntranceView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RandomChatEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.random_chat_entrance_item, this);
        firstRow = (LinearLayout) findViewById(R.id.ll_first);
        secondRow = (LinearLayout) findViewById(R.id.ll_second);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        videoAnimView = (SVGAImageView) findViewById(R.id.svg_video);
        audioAnimView = (SVGAImageView) findViewById(R.id.svg_audio);
        chatRoomAnimView = (SVGAImageView) findViewById(R.id.svg_chat_room);
        cpAnimView = (SVGAImageView) findViewById(R.id.svg_cp);
        banner = (CoverBannerView) findViewById(R.id.banner);
        videoTitle = (TextView) findViewById(R.id.tv_video_title);
        videoDesc = (TextView) findViewById(R.id.tv_video_dsc);
        audioLayout = (RelativeLayout) findViewById(R.id.rl_audio);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_chat);
        cpLayout = (RelativeLayout) findViewById(R.id.rl_cp);
        audioTitle = findViewById(R.id.tv_audio_title);
        audioDesc = (TextView) findViewById(R.id.tv_audio_dsc);
        chatTitle = findViewById(R.id.tv_chat_title);
        chatDesc = (TextView) findViewById(R.id.tv_chat_dsc);
        cpTitle = findViewById(R.id.tv_cp_title);
        cpDesc = (TextView) findViewById(R.id.tv_cp_dsc);
        videoLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        cpLayout.setOnClickListener(this);

        // Keeps the loaded animations when the views leave the window, so startVisibleAnims can
        // restart them after a reattach without loading them again.
        videoAnimView.setClearsAfterDetached(false);
        audioAnimView.setClearsAfterDetached(false);
        chatRoomAnimView.setClearsAfterDetached(false);
        cpAnimView.setClearsAfterDetached(false);
        // Empties both rows so that refreshItems can add the tiles itself; the tile views were
        // already looked up above. Android refuses to add a view that still has a parent.
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        // Setting attached to true here means the first onAttachedToWindow after construction does
        // not start the animations; resume does that.
        attached = true;
        ready = true;
        videoDialogShown = SharedPrefsHelper.getBoolean2("key_has_show_video_card_dialog", Boolean.valueOf(false));

        // If the connection is already up, the avatar request goes out now. Otherwise an
        // EntranceRefreshListener is registered on the connection instead.
        if (LongConnection.getInstance().isConnected()) {
            getVideoMatchAvatar();
        } else {
            LongConnection.getInstance().addMessageListener(new EntranceRefreshListener(this));
        }
        refreshItems();
    }

    private void startRandomMatch(String type) {
        // Leaves the current chat room when ChatRoomState reports the mic muted, before any other
        // check runs.
        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().exitRoom();
        }
        // When the phone-binding dialog is shown, matching stops here.
        if (BindPhoneDialog.showIfNeeded()) {
            return;
        }
        // Matching needs the long connection; without it, only a network error toast is shown.
        if (!LongConnection.getInstance().isConnected()) {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
            return;
        }
        // For sex "1" the notice appears only while the stored time is 0, so at most once.
        // MatchStartListener carries the type so that matching can go on after the dialog. Storing
        // the current time is what suppresses the notice afterwards.
        if (TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            long lastMan = SharedPrefsHelper.getLong2("key_random_man", 0L);
            if (lastMan == 0L) {
                RandomEnterNoticeDialog dialog = new RandomEnterNoticeDialog(context);
                dialog.showNotice(ResourceUtils.getResourceString(R.string.random_man_desc), "\u65B0\u624B\u5FC5\u8BFB");
                dialog.setListener(new MatchStartListener(this, type));
                SharedPrefsHelper.putLong2("key_random_man", System.currentTimeMillis());
                return;
            }
        } else if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            // For sex "0" the notice appears once per calendar day, sharing the same key. Example:
            // the key holds yesterday, so isSameDay is false, the dialog shows and now is stored,
            // and a second tap today skips to the match. Any other sex value never sees a notice.
            if (!DateUtils.isSameDay(SharedPrefsHelper.getLong2("key_random_man", 0L))) {
                RandomEnterNoticeDialog dialog = new RandomEnterNoticeDialog(context);
                dialog.showNotice(ResourceUtils.getResourceString(R.string.random_woman_desc), "\u901F\u914D\u4F7F\u7528\u89C4\u8303");
                dialog.setListener(new MatchStartListenerSecond(this, type));
                SharedPrefsHelper.putLong2("key_random_man", System.currentTimeMillis());
                return;
            }
        }
        // Reached only when no notice dialog was shown. Otherwise the dialog's listener gets the
        // type.
        RandomMatchChatActivity.start(getContext(), type);

    }

    /**
     * Passes the flag to CpUserListActivity as the "isThreeDayLovers" extra. onClick calls this
     * with true for market type "1".
     */
    private void openThreeDayLovers(boolean isSystem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isThreeDayLovers", isSystem);
        ActivityNavigator.startActivityWithExtras(getContext(),
                CpUserListActivity.class, bundle);
    }

    /**
     * Decides which tiles are visible, styles them for the current skin, loads their animations
     * and lays them out. Only initView calls it here.
     */
    private void refreshItems() {
        itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(36)) / 2;
        // Both switches are read with default false, so a missing setting hides the video and
        // audio tiles.
        pollingVideoEnabled = SharedPrefsHelper.getBoolean2("polling_video_switch", false);
        boolean pollingAudioEnabled = SharedPrefsHelper.getBoolean2("polling_audio_switch", false);
        // These are the unskinned title and description colours. The skin branch below replaces
        // them for the audio, chat and cp text; the video text is coloured directly in each
        // branch.
        int titleColor = R.color.white;
        int descColor = R.color.color_C9FFFFFF;
        if (SkinManager.getInstance().isSkinReady()) {
            videoLayout.setBackgroundResource(R.drawable.valentine_main_entrance_bg);
            audioLayout.setBackgroundResource(R.drawable.valentine_main_entrance_bg);
            chatLayout.setBackgroundResource(R.drawable.valentine_main_entrance_bg);
            cpLayout.setBackgroundResource(R.drawable.valentine_main_entrance_bg);
            titleColor = R.color.color_222222;
            descColor = R.color.color_999999;
            videoTitle.setTextColor(ResourceUtils.getColor2(R.color.color_222222));
            videoDesc.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
        } else {
            videoLayout.setBackgroundResource(R.drawable.main_tab_random_video_bg);
            audioLayout.setBackgroundResource(R.drawable.main_tab_random_audio_bg);
            chatLayout.setBackgroundResource(R.drawable.main_tab_chat_bg);
            cpLayout.setBackgroundResource(R.drawable.main_tab_dymic_bg);
            videoTitle.setTextColor(ResourceUtils.getColor2(R.color.white));
            videoDesc.setTextColor(ResourceUtils.getColor2(R.color.color_C9FFFFFF));
        }
        audioTitle.setTextColor(ResourceUtils.getColor2(titleColor));
        audioDesc.setTextColor(ResourceUtils.getColor2(descColor));
        chatTitle.setTextColor(ResourceUtils.getColor2(titleColor));
        chatDesc.setTextColor(ResourceUtils.getColor2(descColor));
        cpTitle.setTextColor(ResourceUtils.getColor2(titleColor));
        cpDesc.setTextColor(ResourceUtils.getColor2(descColor));
        // Cleared so that the list holds only the tiles added in this pass.
        itemLayouts.clear();
        // This stored switch also drives the polling in resume, through the pollingVideoEnabled
        // field.
        if (pollingVideoEnabled) {
            SVGALoader.loadIntoView(videoAnimView, "video_anim.svga");
            itemLayouts.add(videoLayout);
            videoLayout.setVisibility(VISIBLE);
        } else {
            videoLayout.setVisibility(GONE);
        }
        if (pollingAudioEnabled) {
            SVGAImageView imageView;
            String svgaFile;
            if (SkinManager.getInstance().isSkinReady()) {
                imageView = audioAnimView;
                svgaFile = "valentine_audio_anim.svga";
            } else {
                imageView = audioAnimView;
                svgaFile = "audio_anim.svga";
            }
            SVGALoader.loadIntoView(imageView, svgaFile);
            itemLayouts.add(audioLayout);
            audioLayout.setVisibility(VISIBLE);
        } else {
            audioLayout.setVisibility(GONE);
        }
        boolean isJuvenile = JuvenileModeHelper.isJuvenileMode();
        boolean marketActive = false;
        // In juvenile mode the chat tile always shows the blind-date animation and fixed text, and
        // a "185" event is reported. The market config is not read at all, so marketEntrance keeps
        // its previous value.
        if (isJuvenile) {
            SVGALoader.loadIntoView(chatRoomAnimView, "blind_data_anim.svga");
            chatTitle.setText("\u76F8\u4EB2\u4EA4\u53CB");
            chatDesc.setText("\u9009\u5BF9\u8C61\uff0C\u79D2\u5339\u914D");
            itemLayouts.add(chatLayout);
            ViewReporter.reportSimple("185", 3);
        } else {
            marketEntrance = PollingConfig.getMarketEntrance();
            if (marketEntrance != null) {
                String type = marketEntrance.getType();
                // The market entrance counts only for type "1" or "2". A null config or any other
                // type falls back to the default chat room tile.
                marketActive = TextUtils.equals("1", type) || TextUtils.equals("2", type);
            }
            if (marketActive) {
                String image = marketEntrance.getImage();
                // An SVGA image address is played as an animation; any other image is loaded as a
                // still picture into the same view.
                if (StringUtils2.isSvga(image)) {
                    SVGALoader.loadUrlIntoView(chatRoomAnimView, image);
                } else {
                    ImageLoader.loadFitImage(context, chatRoomAnimView, image);
                }
                chatTitle.setText(marketEntrance.getTitle());
                chatDesc.setText(marketEntrance.getTitle_2());
                itemLayouts.add(chatLayout);
            } else {
                SVGAImageView imageView;
                String svgaFile;
                if (SkinManager.getInstance().isSkinReady()) {
                    imageView = chatRoomAnimView;
                    svgaFile = "chat_room_anim_fes.svga";
                } else {
                    imageView = chatRoomAnimView;
                    svgaFile = "chat_room_anim.svga";
                }
                SVGALoader.loadIntoView(imageView, svgaFile);
                itemLayouts.add(chatLayout);
                chatTitle.setText("\u804A\u5929\u5E7F\u573A");
            }
        }
        // The fourth tile shows community when the community switch is on, family when only the
        // family switch is on, and is hidden otherwise. onClick checks the community switch again
        // at tap time.
        boolean isDymicOn = PollingConfig.isCommunitySwitchOn();
        if (isDymicOn) {
            SVGAImageView imageView;
            String svgaFile;
            if (SkinManager.getInstance().isSkinReady()) {
                imageView = cpAnimView;
                svgaFile = "valentine_cp_anim.svga";
            } else {
                imageView = cpAnimView;
                svgaFile = "cp_anim.svga";
            }
            SVGALoader.loadIntoView(imageView, svgaFile);
            itemLayouts.add(cpLayout);
            cpLayout.setVisibility(VISIBLE);
            cpTitle.setText("\u52A8\u6001\u5E7F\u573A");
            cpDesc.setText("\u5206\u4EAB\u77AC\u95F4");
        } else {
            boolean showFamily = PollingConfig.isMainTopFamilyOn();
            if (showFamily) {
                ViewReporter.reportDetailed("131", 3, null, null, null);
                SVGAImageView imageView;
                String svgaFile;
                if (SkinManager.getInstance().isSkinReady()) {
                    imageView = cpAnimView;
                    svgaFile = "valentine_main_family_anim.svga";
                } else {
                    imageView = cpAnimView;
                    svgaFile = "main_family_anim.svga";
                }
                SVGALoader.loadIntoView(imageView, svgaFile);
                itemLayouts.add(cpLayout);
                cpLayout.setVisibility(VISIBLE);
                cpTitle.setText("\u5BB6\u65CF\u5E7F\u573A");
                cpDesc.setText("\u5A31\u4E50\u4E92\u52A8");
            } else {
                cpLayout.setVisibility(GONE);
            }
        }
        // The first two items fill the first row, the rest go to the second row
        for (int i = 0; i < itemLayouts.size(); i++) {
            RelativeLayout layout = itemLayouts.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // Indexes 1 and 3 and above get a 4dp left gap, while 0 and 2 start a row. Example:
            // with all four tiles, video and audio fill row one, and chat and the fourth tile fill
            // row two. With video off, audio and chat fill row one and the fourth tile sits alone
            // in row two.
            switch (i) {
                case 0:
                    firstRow.addView(layout, params);
                    break;
                case 1:

                    params.leftMargin = DensityUtils.dpIntToPx(4);
                    firstRow.addView(layout, params);
                    break;
                case 2:

                    secondRow.addView(layout, params);
                    break;
                default:

                    params.leftMargin = DensityUtils.dpIntToPx(4);
                    secondRow.addView(layout, params);
            }
        }
        // Hides the second row when no tile reached it. The chat tile is always added, so the list
        // has one to four entries.
        if (itemLayouts.size() <= 2) {
            secondRow.setVisibility(View.GONE);
        }
        // onClick reports the same "114" event id, with 1, on chat-tile taps.
        ViewReporter.reportDetailed("114", 3, null, null, null);
    }

    /**
     * Throttled by ClickThrottle; when a tap is allowed, the chat hall info request goes out and
     * GroupRoomOpenCallback handles its result.
     */
    private void loadMarketEntrance() {
        if (ClickThrottle.canClickPrimary()) {
            GroupApi.fetchChatHallInfo(new GroupRoomOpenCallback(this));
        }
    }

    /**
     * Sex "1" gets one fixed set of ten addresses; every other value, including null, gets the
     * other set.
     */
    final void fillAvatarUrls() {
        if (TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getSex(), "1")) {
            avatarUrls.clear();
            avatarUrls.add("https://img.example/resource/userimg/avatar_01.jpg");
            avatarUrls.add("https://img.example/resource/userimg/avatar_02.jpg");
            avatarUrls.add("https://img.example/resource/userimg/avatar_03.jpg");
            avatarUrls.add("https://img.example/resource/userimg/avatar_04.jpg");
            avatarUrls.add("https://img.example/resource/userimg/avatar_05.jpg");
            avatarUrls.add("https://img.example/resource/userimg/avatar_06.jpg");
            avatarUrls.add("https://img.example/examine/avatar_07.jpg");
            avatarUrls.add("https://img.example/examine/avatar_08.jpg");
            avatarUrls.add("https://img.example/examine/avatar_09.jpg");
            avatarUrls.add("https://img.example/examine/avatar_10.jpg");
        } else {
            avatarUrls.clear();
            avatarUrls.add("https://img.example/examine/avatar_11.jpg");
            avatarUrls.add("https://img.example/examine/avatar_12.jpg");
            avatarUrls.add("https://img.example/examine/avatar_13.jpg");
            avatarUrls.add("https://img.example/examine/avatar_14.jpg");
            avatarUrls.add("https://img.example/examine/avatar_15.jpg");
            avatarUrls.add("https://img.example/examine/avatar_16.jpg");
            avatarUrls.add("https://img.example/examine/avatar_17.jpg");
            avatarUrls.add("https://img.example/examine/avatar_18.jpg");
            avatarUrls.add("https://img.example/examine/avatar_19.jpg");
            avatarUrls.add("https://img.example/examine/avatar_20.jpg");

        }
    }

    /**
     * Calls startAnimation() only on tiles that are visible, then marks the view attached. Does nothing until
     * ready is set.
     */
    private void startVisibleAnims() {
        if (ready) {
            // Tiles hidden by refreshItems keep their animation stopped.
            if (videoLayout.getVisibility() == VISIBLE) {
                videoAnimView.startAnimation();
            }
            if (audioLayout.getVisibility() == VISIBLE) {
                audioAnimView.startAnimation();
            }
            if (chatLayout.getVisibility() == VISIBLE) {
                chatRoomAnimView.startAnimation();
            }
            if (cpLayout.getVisibility() == VISIBLE) {
                cpAnimView.startAnimation();
            }
            attached = true;
        }
    }


    /**
     * Runs on every resume. For sex "1" the free call card check goes first, with
     * EntranceTextUpdater as its callback; for anyone else the audio description is refreshed
     * directly.
     */
    private void requestBanner() {
        if (TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            FreeCallCardManager.getInstance().checkFreeCallCard(new EntranceTextUpdater(this));
        } else {
            updateAudioDesc();
        }
    }


    /**
     * Adds avatarListener, then sends two calls of type 3 with keys "VIDEO_USER_IMGS_10" and
     * "VIDEO_COUNT". Runs from initView when connected and on each resume while video polling is
     * on; pause removes the listener.
     */
    final void getVideoMatchAvatar() {
        LongConnection.getInstance().addStatusListener(avatarListener);
        LongConnection.getInstance().sendCall(StringUtils2.toInt("3"), "", "VIDEO_USER_IMGS_10", "QTZB_USER_PAIR");
        LongConnection.getInstance().sendCall(StringUtils2.toInt("3"), "", "VIDEO_COUNT", "QTZB_USER_PAIR");
    }

    /**
     * Has three states. During an audio match it shows the padded badge with a background and
     * returns early. During a video match, or when not matching, it clears the badge, uses the
     * skin-dependent grey or translucent white, and sets the closing text.
     */
    final void updateAudioDesc() {
        int color;
        if (RandomMatchManager.getInstance().isMatching()) {
            if (!RandomMatchManager.getInstance().isVideoCall()) {
                // The badge uses 5dp side padding and 1dp bottom padding; the other states reset
                // all padding to 0.
                audioDesc.setPadding(smallMargin, 0, smallMargin, bottomPadding);
                audioDesc.setTextColor(ResourceUtils.getColor2(R.color.white));
                audioDesc.setBackgroundResource(R.drawable.entrance_audio_bg);
                audioDesc.setText(("\u5339\u914D\u4E2D...."));
                return;
            } else {

                audioDesc.setBackground(null);
                audioDesc.setPadding(0, 0, 0, 0);
                if (SkinManager.getInstance().isSkinReady()) {
                    color = ResourceUtils.getColor2(R.color.color_999999);
                } else {
                    color = ResourceUtils.getColor2(R.color.color_C9FFFFFF);
                }
                audioDesc.setTextColor(color);
            }
        } else {

            audioDesc.setPadding(0, 0, 0, 0);
            audioDesc.setBackground(null);
            if (SkinManager.getInstance().isSkinReady()) {
                color = ResourceUtils.getColor2(R.color.color_999999);
            } else {
                color = ResourceUtils.getColor2(R.color.color_C9FFFFFF);
            }
            audioDesc.setTextColor(color);

        }

        audioDesc.setText(("\u5BFB\u627E\u7F18\u5206"));
    }

    /**
     * Always unhooks the avatar listener and stops banner scrolling. pauseAnimation() runs on all four
     * animation views, visible or not.
     */
    public void pause() {

        LongConnection.getInstance().removeStatusListener(avatarListener);
        banner.stopAutoScroll();
        if (ready) {
            videoAnimView.pauseAnimation();
            audioAnimView.pauseAnimation();
            chatRoomAnimView.pauseAnimation();
            cpAnimView.pauseAnimation();
            // With attached false, the next onAttachedToWindow calls startVisibleAnims.
            attached = false;
        }
    }

    public void resume() {
        // With video polling off, resume only refreshes the audio text and restarts the visible
        // animations.
        if (pollingVideoEnabled) {
            pollCount++;
            getVideoMatchAvatar();
            if (!banner.isAutoScrolling()) {
                banner.startAutoScroll();
            }
            // Example: the first resume makes pollCount 1 and the second makes it 2, so nothing
            // runs. The third makes it 3, and the props check runs once, with
            // FetchBalanceCallback, if the card dialog was never recorded as shown.
            if (!pollDialogShown && !videoDialogShown && pollCount > 2) {
                pollDialogShown = true;
                PropsChecker.checkProps(new FetchBalanceCallback(this));
            }
        }
        requestBanner();
        startVisibleAnims();
    }

    public List<RelativeLayout> getItemList() {
        return itemLayouts;
    }

    @Override
    public void onClick(View v) {
        // The tap is passed to the tracker before it is dispatched by id.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.rl_video:
                // Type "1" starts a video match and "2" an audio match, as passed on to
                // RandomMatchChatActivity.start.
                startRandomMatch("1");
                break;
            case R.id.rl_audio:
                startRandomMatch("2");
                break;
            case R.id.rl_chat:
                if (JuvenileModeHelper.isJuvenileMode()) {
                    // Only one recommend request runs at a time; a tap while one is pending
                    // returns before the "114" report below.
                    if (chatRequesting) {
                        return;
                    }
                    chatRequesting = true;
                    BlindDateRepository.getInstance().fetchRecommend(new RecommendResultCallback(this));
                    ViewReporter.reportSimple("185", 1);
                } else {
                    // Market type "1" opens the three-day list with the flag true, and type "2"
                    // opens the web page. Any other type, or no config, falls back to a throttled
                    // chat hall request.
                    if (marketEntrance != null) {
                        String type = marketEntrance.getType();
                        if (TextUtils.equals("1", type)) {
                            openThreeDayLovers(true);
                        } else if (TextUtils.equals("2", type)) {
                            // The jump URL gets the user's invite code appended as inviteCode.
                            AppNavigator.openH5Url(context, StringUtils2.appendQuery(marketEntrance.getJump_url(), "inviteCode=" + XMParams.getInviteCode()));
                        } else {
                            loadMarketEntrance();
                        }
                    } else {
                        loadMarketEntrance();
                    }
                }
                // Reported for every handled chat-tile tap, except the early return while a
                // juvenile request is pending.
                ViewReporter.reportDetailed("114", 1, null, null, null);
                break;
            case R.id.rl_cp:
                // The target is chosen at tap time, so it follows the current switch even if
                // refreshItems set the tile up differently.
                if (PollingConfig.isCommunitySwitchOn()) {
                    ActivityNavigator.startActivity(getContext(), DynamicMainActivity.class);
                } else {
                    ViewReporter.reportDetailed("131", 1, null, null, null);
                    ActivityNavigator.startActivity(getContext(), FamilyPageActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so the next attach runs startVisibleAnims.
        attached = false;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animations restart here only after pause or a detach has cleared attached.
        if (!attached) {
            startVisibleAnims();
        }
    }
}
