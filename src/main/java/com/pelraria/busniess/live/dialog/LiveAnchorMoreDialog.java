/*
 * Shows a bottom-anchored, four-column grid of room tools for a live chat room. The constructor
 * runs setupView, which inflates the layout and calls addMenuItems. addMenuItems reads
 * ChatRoomState, the current account id and polling prefs, and adds numbered tiles through
 * addMenuItem before the adapter is created. The dialog and LiveAnchorManagerAdapter share one
 * list, so refreshSpeakItem and setMessageCount edit tiles in place and then notify the adapter.
 * Each tile is a LiveStatsBean: score holds its menu id, title its label, level its icon and rank
 * an optional badge. Taps go through a per-tile click handler that is given the adapter, whose
 * MenuEventListener is the ManagerActionListener bound to this dialog.
 */
package com.pelraria.busniess.live.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.layout.view.UnreadCountTextView;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveStatsBean;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveAnchorMoreDialog extends BaseDialog {

    /**
     * The dialog owns this list and passes it by reference to the adapter, so the grid shows any
     * tile added, removed or edited here after notifyDataSetChanged.
     */
    private final List<LiveStatsBean> menuItems = new ArrayList<>();
    private Context context;
    /**
     * Stays null until setupView has filled menuItems; it is created after the list so the first
     * layout already sees every tile.
     */
    LiveAnchorManagerAdapter adapter;
    MenuActionListener listener;
    boolean showing;

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * setupView hands it to the adapter.
     */
    private final LiveAnchorManagerAdapter.MenuEventListener adapterListener = new ManagerActionListener(this);

    /**
     * The steps run in a fixed order: set the content view, add the tiles, create the adapter over
     * the filled list and bind it to the grid, and size the window last.
     */
    private void setupView(Context context) {
        this.context = context;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_anchor_more, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerMenu);
        setContentView(view);
        addMenuItems();
        // Four columns, so a new row starts after every fourth tile that addMenuItems adds.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new LiveAnchorManagerAdapter(menuItems);
        adapter.setListener(adapterListener);
        recyclerView.setAdapter(adapter);

        // Passes a fixed dark colour and eight corner radii: four 10dp values followed by four
        // zeros.
        view.setBackground(DrawableUtils.createRoundedBackground(Color.parseColor("#222024"),
                new float[]{DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10),
                        0.0F, 0.0F, 0.0F, 0.0F}, 0xFF));
        // getWindow can return null, and then the theme's placement is kept; otherwise the dialog
        // sits at the bottom, spans the full width and is as tall as its grid.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public LiveAnchorMoreDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveAnchorMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // All content, including the tile list, is built here, so addMenuItems reads the room
        // state as it is at construction; later changes reach the grid only through
        // refreshSpeakItem and setMessageCount.
        setupView(context);
    }

    // Lets the menu event handler look up a menu item of this dialog.
    static LiveStatsBean getMenuItem(LiveAnchorMoreDialog dialog, int menu) {
        return dialog.findMenuItem(menu);
    }

    /**
     * Callbacks for the room screen. Four methods are abstract (onBeauty, onAbstractClick,
     * onRedPacketAction, onFreeMode) and must be implemented; every other method does nothing by
     * default, so a subclass overrides only what its room uses.
     */
    public static abstract class MenuActionListener {
        public void onAction(String action) {
        }

        public void onBeautyAction(String action) {
        }

        public abstract void onBeauty();

        public abstract void onAbstractClick();

        public abstract void onRedPacketAction(String action);

        public void onRedPacket() {
        }

        public void onShare() {
        }

        public void onShareAction(String action) {
        }

        public void onFreeModeAction(String action) {
        }

        public abstract void onFreeMode();

        public void onHide() {
        }

        public void onClose() {
        }

        public void onSetting(String action) {
        }

        public void onSwitch() {
        }

        public void onSwitchAction(String action) {
        }

        public void onCountdown() {
        }

        public void onCountdownAction(String action) {
        }

        public void onSpeakAll(){}

        /**
         * The rows ManagerActionListener hands on by these names (red packet, beauty, camera flip,
         * sticker, background, clearing this session's gold); a room's listener overrides those its
         * menu shows.
         */
        public void openAdminList() {
        }

        public void openLiveSettings() {
        }

        public void openRankList() {
        }

        public void openStickerDialog() {
        }

        public void openRoomSwitch() {
        }

        public void openFansList() {
        }
    }

    /**
     * Appends one tile for a menu id from 1 to 23. The id goes into score, which findMenuItem,
     * removeMenuItem and the adapter match on; level is the icon drawn above the title, and rank
     * is a badge drawable where 0 hides the badge. No check is made for an existing tile with the
     * same id, so callers must not add an id twice.
     */
    private void addMenuItem(int menu) {
        LiveStatsBean statsBean;
        LiveInfo liveInfo;
        switch (menu) {
            case 1:
                statsBean = new LiveStatsBean();
                statsBean.setScore(1);
                statsBean.setTitle("发红包");
                statsBean.setLevel(R.drawable.ic_chat_room_red_packet);
                menuItems.add(statsBean);
                break;
            case 2:
                statsBean = new LiveStatsBean();
                statsBean.setScore(2);
                statsBean.setTitle("美颜");
                statsBean.setLevel(R.drawable.ic_chat_room_beauty);
                menuItems.add(statsBean);
                break;
            case 3:
                statsBean = new LiveStatsBean();
                statsBean.setScore(3);
                statsBean.setTitle("相机翻转");
                statsBean.setLevel(R.drawable.ic_chat_room_switch_camera);
                menuItems.add(statsBean);
                break;
            case 4:
                statsBean = new LiveStatsBean();
                statsBean.setScore(4);
                statsBean.setTitle("分享");
                statsBean.setLevel(R.drawable.ic_chat_room_share);
                menuItems.add(statsBean);
                break;
            case 5:
                statsBean = new LiveStatsBean();
                statsBean.setScore(5);
                statsBean.setTitle("成员管理");
                statsBean.setLevel(R.drawable.ic_chat_room_member);
                menuItems.add(statsBean);
                break;
            case 6:
                statsBean = new LiveStatsBean();
                statsBean.setScore(6);
                // Title and icon follow the current upMikeType: "2" gets the apply-seat text and
                // icon, and any other value, null included, gets the free-seat ones.
                if (TextUtils.equals("2", ChatRoomState.getInstance().getUpMikeType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_apply_seat_mode));
                    statsBean.setLevel(R.drawable.ic_chat_room_apply_seat);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
                    statsBean.setLevel(R.drawable.ic_chat_room_free_seat);
                }
                menuItems.add(statsBean);
                break;
            case 7:
                // Tile 7 needs live info. With no live info, or with a speakType other than "1" or
                // "2", nothing is added and the method returns, so refreshSpeakItem later finds no
                // tile to update.
                liveInfo = ChatRoomState.getInstance().getLiveInfo();
                if (liveInfo != null) {
                    statsBean = new LiveStatsBean();
                    statsBean.setScore(7);
                    if (TextUtils.equals("1", liveInfo.getSpeakType())) {
                        statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_all_on_speak));
                        statsBean.setLevel(R.drawable.ic_chat_room_on_speak);
                    } else if (TextUtils.equals("2", liveInfo.getSpeakType())) {
                        statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_all_off_speak));
                        statsBean.setLevel(R.drawable.ic_chat_room_off_speak);
                    } else {
                        return;
                    }
                    menuItems.add(statsBean);
                }

                break;
            case 8:
                statsBean = new LiveStatsBean();
                statsBean.setScore(8);
                statsBean.setTitle("清除麦位金币");
                statsBean.setLevel(R.drawable.ic_chat_room_clear_gold);
                menuItems.add(statsBean);
                break;
            case 9:
                statsBean = new LiveStatsBean();
                statsBean.setScore(9);
                statsBean.setTitle("设置");
                statsBean.setLevel(R.drawable.ic_chat_room_setting);
                menuItems.add(statsBean);
                break;
            case 10:
                // The badge preference is read at build time; when it is true, the enabled tile
                // carries the time-limit badge through rank.
                boolean freeSwitchOn = SharedPrefsHelper.getBoolean2("polling_model_free_switch_on_off", false);
                statsBean = new LiveStatsBean();
                statsBean.setScore(10);
                // If the room is already in sub type "1", the tile becomes a disabled reset entry
                // with the normal-type title and no badge; otherwise it offers the mode, enabled.
                // Cases 11, 15 and 18 to 22 follow the same pattern, each with its own sub type
                // test.
                if (TextUtils.equals("1", ChatRoomState.getInstance().getSubLiveType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_birthday));
                    statsBean.setLevel(R.drawable.ic_chat_room_birthday);
                    // For example, sub type "3" with the pref true gives the birthday title and
                    // icon, the time-limit badge and enabled set to true; with the pref false,
                    // rank 0 hides the badge.
                    statsBean.setRank(freeSwitchOn ? R.drawable.ic_anchor_menu_time_limit : 0);
                    statsBean.setEnabled(true);
                }
                menuItems.add(statsBean);
                break;
            case 11:
                boolean freeSwitchOn2 = SharedPrefsHelper.getBoolean2("polling_model_free_switch_on_off", false);
                statsBean = new LiveStatsBean();
                statsBean.setScore(11);
                if (TextUtils.equals("2", ChatRoomState.getInstance().getSubLiveType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_love));
                    statsBean.setLevel(R.drawable.ic_chat_room_wedding);
                    statsBean.setRank(freeSwitchOn2 ? R.drawable.ic_anchor_menu_time_limit : 0);
                    statsBean.setEnabled(true);
                }
                menuItems.add(statsBean);
                break;
            case 12:
                statsBean = new LiveStatsBean();
                statsBean.setScore(12);
                statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_theme));
                statsBean.setLevel(R.drawable.ic_chat_room_theme);
                menuItems.add(statsBean);
                break;
            case 13:
                statsBean = new LiveStatsBean();
                statsBean.setScore(13);
                statsBean.setTitle("贴纸");
                statsBean.setLevel(R.drawable.sticker_icon_item);
                menuItems.add(statsBean);
                break;
            case 14:
                //消息
                statsBean = new LiveStatsBean();
                statsBean.setScore(14);
                statsBean.setTitle("消息");
                // The count is the unread total at build time. setMessageCount replaces it later,
                // and the adapter shows it only when it is above zero.
                statsBean.setViewCount(ConversationManager.getInstance().getUnreadCount());
                statsBean.setLevel(R.drawable.ic_chat_room_message);
                menuItems.add(statsBean);
                break;
            case 15:
                //KTV模式
                statsBean = new LiveStatsBean();
                statsBean.setScore(15);
                if (TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                    menuItems.add(statsBean);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_ktv));
                    statsBean.setLevel(R.drawable.ic_chat_room_ktv_mode);
                    statsBean.setEnabled(true);
                    menuItems.add(statsBean);
                }
                break;
            case 16:
                //背景
                statsBean = new LiveStatsBean();
                statsBean.setScore(16);
                statsBean.setTitle("背景");
                statsBean.setLevel(R.drawable.station_item_bg);
                menuItems.add(statsBean);
                break;
            case 17:
                //公告
                statsBean = new LiveStatsBean();
                statsBean.setScore(17);
                statsBean.setTitle("公告");
                statsBean.setLevel(R.drawable.notice_item_bg);
                menuItems.add(statsBean);
                break;
            case 18:
                //竞拍主播模式
                statsBean = new LiveStatsBean();
                statsBean.setScore(18);
                if (TextUtils.equals("5", ChatRoomState.getInstance().getSubLiveType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                    menuItems.add(statsBean);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_auction));
                    statsBean.setLevel(R.drawable.ic_chat_room_acution_master_mode);
                    statsBean.setEnabled(true);
                    menuItems.add(statsBean);
                }
                break;
            case 19:
                statsBean = new LiveStatsBean();
                statsBean.setScore(19);
                if (TextUtils.equals("6", ChatRoomState.getInstance().getSubLiveType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                    menuItems.add(statsBean);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_relation_auction));
                    statsBean.setLevel(R.drawable.ic_chat_room_acution_relation_mode);
                    statsBean.setEnabled(true);
                    menuItems.add(statsBean);
                }
                break;
            case 20:
                statsBean = new LiveStatsBean();
                statsBean.setScore(20);
                if (TextUtils.equals("7", ChatRoomState.getInstance().getSubLiveType2())) {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                    menuItems.add(statsBean);
                } else {
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_new_love));
                    statsBean.setLevel(R.drawable.ic_chat_room_love);
                    statsBean.setRank(0);
                    statsBean.setEnabled(true);
                    menuItems.add(statsBean);
                }
                break;
            case 21:
                //相亲模式
                statsBean = new LiveStatsBean();
                statsBean.setScore(21);
                //当前为相亲模式时
                if(LiveTypeUtils.isGuestSubType(ChatRoomState.getInstance().getSubLiveType2())){
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                    menuItems.add(statsBean);
                }else {
                    statsBean.setTitle("相亲模式");
                    statsBean.setLevel(R.drawable.ic_chat_blind_date_icon);
                    statsBean.setRank(0);
                    statsBean.setEnabled(true);
                    menuItems.add(statsBean);
                }
                break;
            case 22:
                //爆灯模式
                statsBean = new LiveStatsBean();
                statsBean.setScore(22);
                if(LiveTypeUtils.isSpecialSubType(ChatRoomState.getInstance().getSubLiveType2())){
                    statsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
                    statsBean.setLevel(R.drawable.ic_chat_room_sub_live_type_reset);
                    statsBean.setRank(0);
                    statsBean.setEnabled(false);
                    menuItems.add(statsBean);
                }else {
                    statsBean.setTitle("爆灯模式");
                    statsBean.setLevel(R.drawable.ic_brust_mode);
                    statsBean.setRank(0);
                    statsBean.setEnabled(true);
                    menuItems.add(statsBean);
                }
                break;
            case 23:
                statsBean = new LiveStatsBean();
                statsBean.setScore(23);
                // Uses the same clear-gold icon as tile 8 but has its own id, so lookups by id
                // keep the two tiles apart.
                statsBean.setTitle("清空本场金币");
                statsBean.setLevel(R.drawable.ic_chat_room_clear_gold);
                menuItems.add(statsBean);
                break;
            // An unknown id adds nothing.
            default:

        }
    }

    /**
     * Scans the list in order and returns the first tile whose score equals the id, or null if
     * there is none. Callers must handle null, because many tiles are added only under certain
     * room states.
     */
    private LiveStatsBean findMenuItem(int menu) {
        for (LiveStatsBean item : menuItems) {
            if (item.getScore() == menu) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds the menu list once, at construction. Call order is grid order, filled four per row.
     * Whether a tile appears depends on ChatRoomState and polling prefs at that moment. isAnchor
     * means the account id equals getAccId2(). hasPermission adds roles "2" and "3".
     */
    private void addMenuItems() {
        // Type, role and anchor id are read once, so every test below sees the same values.
        String liveType = ChatRoomState.getInstance().getLiveType2();
        String role = ChatRoomState.getInstance().getRole2();
        String accId = ChatRoomState.getInstance().getAccId2();
        boolean isAnchor = TextUtils.equals(XMParams.getAccountId(), accId);
        boolean hasPermission = isAnchor || TextUtils.equals(role, "2") || TextUtils.equals(role, "3");

        // The red packet tile (1) is left out only in type-six rooms, and only for accounts other
        // than the anchor.
        if (!ChatRoomState.getInstance().isTypeSixLive() || TextUtils.equals(XMParams.getAccountId(), accId))
            addMenuItem(1);      //发红包
        // Beauty (2) and camera flip (3) always come as a pair: always in type-one rooms, and in
        // type-two, seven and eight rooms only for a seated user.
        if (ChatRoomState.getInstance().isTypeOneLive() || ChatRoomState.getInstance().isTypeTwoLive() || ChatRoomState.getInstance().isTypeSevenLive() || ChatRoomState.getInstance().isTypeEightLive()) {
            if (ChatRoomState.getInstance().isTypeOneLive() || ChatRoomState.getInstance().isSeated()) {
                addMenuItem(2);  //美颜
                addMenuItem(3);
            }
        }
        // True for type three, four and five rooms; it gates the mic-room tools below.
        boolean hasMicLive = ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFourLive() || ChatRoomState.getInstance().isTypeFiveLive();
        if (hasMicLive) {
            if (hasPermission) {
                // Seat-mode tile 6 needs both the permission and either a public audio room or a
                // type-four room.
                if (ChatRoomState.getInstance().isPublicAudioLive() || ChatRoomState.getInstance().isTypeFourLive()) {
                    addMenuItem(6);
                }
                // Speak tile 7 is added only for a user on the mic. At this point in construction
                // the list never holds tile 7, so removeMenuItem finds nothing, changed stays
                // false, and the adapter is never touched; setupView has not created it yet.
                if (ChatRoomState.getInstance().isOnMic()) {
                    addMenuItem(7);
                } else {
                    removeMenuItem(7);
                }
            }
            // Message tile 14 goes to every user in a type-four room, regardless of permission.
            if (ChatRoomState.getInstance().isTypeFourLive()) {
                addMenuItem(14);
            }
        }
        // Notice tile 17 is only for the anchor of a type-six room; background tile 16 below uses
        // the same test.
        if (ChatRoomState.getInstance().isTypeSixLive() && TextUtils.equals(XMParams.getAccountId(), accId)) {
            addMenuItem(17);
        }
        if (TextUtils.equals(XMParams.getAccountId(), accId)) {
            addMenuItem(5);
        }
        // Each mode tile in this block depends on a pref string that must contain the current live
        // type as a substring. For example, a heartbeat pref of "3,4" with live type "4" adds tile
        // 20, while an empty pref adds nothing.
        if (hasMicLive && hasPermission) {
            if (PollingConfig.isKtvOn()) {
                addMenuItem(15);
            }
            String heartbeatSwitch = SharedPrefsHelper.getString3("polling_heartbeat_mode_switch", "");
            if (!StringUtils.isBlank(heartbeatSwitch) && heartbeatSwitch.contains(ChatRoomState.getInstance().getLiveType2())) {
                addMenuItem(20);
            }
            String auctionSwitch = SharedPrefsHelper.getString3("polling_auction_mode_switch", "");
            if (!StringUtils.isBlank(auctionSwitch) && auctionSwitch.contains(ChatRoomState.getInstance().getLiveType2())) {
                addMenuItem(18);
            }
            String relationAuctionSwitch = SharedPrefsHelper.getString3("polling_relation_auction_mode_switch", "");
            if (!StringUtils.isBlank(relationAuctionSwitch) && relationAuctionSwitch.contains(ChatRoomState.getInstance().getLiveType2())) {
                addMenuItem(19);
            }
            // Birthday (10) and wedding (11) need no pref and are always added inside this branch.
            addMenuItem(10);
            addMenuItem(11); //婚礼模式
        }
        // Rules for tile 21: in a type-two room only the anchor gets it, and only when the room is
        // already in a guest sub type or the pref contains "2". In type-seven or type-eight rooms,
        // any user with permission gets it under the same guest test, or when the pref contains
        // that room's own type. For example, type "7", role "3" and pref "8" add the tile only if
        // the room is already in a guest sub type.
        String blindDateSwitch = SharedPrefsHelper.getString3("polling_blind_date", "");
        if ((TextUtils.equals("2", liveType) || TextUtils.equals("7", liveType) || TextUtils.equals("8", liveType))
                && (TextUtils.equals("2", liveType)
                ? TextUtils.equals(XMParams.getAccountId(), accId) && (LiveTypeUtils.isGuestSubType(ChatRoomState.getInstance().getSubLiveType2()) || (!TextUtils.isEmpty(blindDateSwitch) && blindDateSwitch.contains("2")))
                : hasPermission && (LiveTypeUtils.isGuestSubType(ChatRoomState.getInstance().getSubLiveType2()) || (!TextUtils.isEmpty(blindDateSwitch) && ((blindDateSwitch.contains("7") && TextUtils.equals("7", liveType)) || (blindDateSwitch.contains("8") && TextUtils.equals("8", liveType)))))))
            addMenuItem(21);     //相亲模式

        // Tile 22 comes from the voice pref for live types 3 to 5, or from the video pref below
        // for types 7 and 8. The live type cannot match both checks, so the tile is added at most
        // once.
        if (hasMicLive && hasPermission) {
            String voiceBurstModeSwitch = SharedPrefsHelper.getString3("polling_voice_burst_mode_switch", "");
            if (!TextUtils.isEmpty(voiceBurstModeSwitch) && ((voiceBurstModeSwitch.contains("3") && TextUtils.equals("3", liveType)) || (voiceBurstModeSwitch.contains("4") && TextUtils.equals("4", liveType)) || (voiceBurstModeSwitch.contains("5") && TextUtils.equals("5", liveType)))) {
                addMenuItem(22);
            }
        }

        if (ChatRoomState.getInstance().isTypeSevenOrEight() && hasPermission) {
            String videoBurstModeSwitch = SharedPrefsHelper.getString3("polling_video_burst_mode_switch", "");
            if (!TextUtils.isEmpty(videoBurstModeSwitch) && ((videoBurstModeSwitch.contains("7") && TextUtils.equals("7", liveType)) || (videoBurstModeSwitch.contains("8") && TextUtils.equals("8", liveType)))) {
                addMenuItem(22);
            }
        }
        // Sticker tile 13 is for type-one rooms; the adapter gives it a red dot while the sticker
        // pref is true.
        if (ChatRoomState.getInstance().isTypeOneLive()) {
            addMenuItem(13);
        }
        if (ChatRoomState.getInstance().isTypeSixLive() && TextUtils.equals(XMParams.getAccountId(), accId)) {
            addMenuItem(16);
        }
        // Theme 12, clear mic gold 8 and settings 9 follow; settings covers live types 3, 4, 5, 7
        // and 8 for users with permission.
        if (hasMicLive && hasPermission) {
            addMenuItem(12);
        }
        if ((ChatRoomState.getInstance().isTypeFourLive() || ChatRoomState.getInstance().isTypeFiveLive()) && hasPermission) {
            addMenuItem(8);
        }
        if ((TextUtils.equals("3", liveType) || TextUtils.equals("4", liveType) || TextUtils.equals("5", liveType) || TextUtils.equals("7", liveType) || TextUtils.equals("8", liveType)) && hasPermission) {
            addMenuItem(9);
        }
        // Share tile 4 is the only tile with no condition, so every menu has at least this tile.
        addMenuItem(4);
        // Clear-session-gold 23 comes last, after share, for type-six rooms with permission.
        if (ChatRoomState.getInstance().isTypeSixLive() && hasPermission) {
            addMenuItem(23);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void removeMenuItem(int menu) {
        boolean changed = false;
        Iterator<LiveStatsBean> it = menuItems.iterator();
        while (it.hasNext()) {
            if (it.next().getScore() == menu) {
                it.remove();
                changed = true;
            }
        }
        if (changed)
            adapter.notifyDataSetChanged();
    }

    /**
     * Rewrites tile 7 in place from the current speakType and redraws it. It never adds the tile,
     * so with no tile or no live info it does nothing. A speakType other than "1" or "2" keeps the
     * old text and icon but still notifies the adapter.
     */
    public void refreshSpeakItem() {
        LiveStatsBean liveStatsBean = findMenuItem(7);
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null && liveStatsBean != null) {
            if (TextUtils.equals("1", liveInfo.getSpeakType())) {
                liveStatsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_all_on_speak));
                liveStatsBean.setLevel(R.drawable.ic_chat_room_on_speak);
            } else if (TextUtils.equals("2", liveInfo.getSpeakType())) {
                liveStatsBean.setTitle(ResourceUtils.getResourceString(R.string.chat_room_all_off_speak));
                liveStatsBean.setLevel(R.drawable.ic_chat_room_off_speak);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the badge count on message tile 14, which exists only in type-four rooms; elsewhere
     * the call is ignored. A count of 0 hides the badge at the next bind.
     */
    public void setMessageCount(int count) {
        LiveStatsBean item = findMenuItem(14);
        if (item != null) {
            item.setViewCount(count);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the tile list into the grid. items is the dialog's own list rather than a copy, so
     * changes made through the dialog appear after a notify.
     */
    public static class LiveAnchorManagerAdapter extends RecyclerView.Adapter<LiveAnchorManagerAdapter.LiveAnchorManagerViewHolder> {

        private final List<LiveStatsBean> items;
        /**
         * Set by the dialog before the adapter is attached to the grid.
         */
        MenuEventListener listener;

        /**
         * The menu rows by id (ManagerItemClickListener): 1 to 23 in this order.
         */
        public interface MenuEventListener {
            void openAdminList();

            void openLiveSettings();

            void openRankList();

            void openKickList();

            void showLiveManage();

            void showSeatModeDialog();

            void openSeatSetting();

            void refreshList();

            void openRoomSetting();

            void switchToMode1(String mode);

            void switchToMode2(String mode);

            void openTeamPage();

            void openStickerDialog();

            void openBanList();

            void switchToMode3(String mode);

            void openRoomSwitch();

            void openEditNotice();

            void switchToMode5(String mode);

            void switchToMode6(String mode);

            void switchToMode7(String mode);

            void handleOption8(String mode);

            void switchToMode9(String mode);

            void openFansList();

        }


        public LiveAnchorManagerAdapter(List<LiveStatsBean> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull LiveAnchorManagerViewHolder holder, int position) {
            LiveStatsBean statsBean = items.get(position);
            // rank doubles as the badge drawable id, and 0 means no badge. Holders are recycled,
            // so both branches set visibility explicitly.
            if (statsBean.getRank() == 0) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setImageResource(statsBean.getRank());
                holder.icon.setVisibility(View.VISIBLE);
            }
            // The red dot shows only on the sticker tile (13), while key_sticker_point1 is true;
            // true is also the default when the pref is unset.
            if(statsBean.getScore() == 13 && SharedPrefsHelper.getBoolean2("key_sticker_point1", true)){
               holder.redPoint.setVisibility(View.VISIBLE);
            }else {
                holder.redPoint.setVisibility(View.GONE);
            }
            // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7"; 0 or below
            // hides the view.
            if (statsBean.getViewCount() > 0) {
                String text = statsBean.getViewCount() > 99 ? "99+" : ("" + statsBean.getViewCount());
                holder.unreadCount.setText(text);
                holder.unreadCount.setVisibility(View.VISIBLE);
            } else {
                holder.unreadCount.setVisibility(View.GONE);
            }
            holder.title.setText(statsBean.getTitle());
            // level is a drawable id drawn above the title text.
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, statsBean.getLevel(), 0, 0);
            // Each bind makes a new click handler with this adapter and the bean at this position,
            // so a recycled holder passes the tile it currently shows.
            holder.itemView.setOnClickListener(new ManagerItemClickListener(this, statsBean));
        }

        public void setListener(MenuEventListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public LiveAnchorManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_anchor_manager_menu_layout, null);
            return new LiveAnchorManagerViewHolder(view);
        }

        public static class LiveAnchorManagerViewHolder extends RecyclerView.ViewHolder {

            private final TextView title;
            private final ImageView icon;
            private final ImageView redPoint;
            private UnreadCountTextView unreadCount;

            public LiveAnchorManagerViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.tvMenu);
                // ivTimeLimit shows the rank badge, such as the time-limit icon on tiles 10 and
                // 11.
                icon = view.findViewById(R.id.ivTimeLimit);
                redPoint = view.findViewById(R.id.im_redPoint);
                unreadCount = view.findViewById(R.id.tv_msg_unread_count);
            }
        }
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Only action "6" does anything: it sends two detailed view reports, one for "101" and one for
     * "103", each with 3. Any other action, or null, is ignored.
     */
    public void onMenuAction(String action) {
        if (TextUtils.equals("6", action)) {
            ViewReporter.reportDetailed("101", 3, null, null, null);
            ViewReporter.reportDetailed("103", 3, null, null, null);
        }
    }

    @Override
    public void show() {
        // The tracking hook is notified before the dialog is shown.
        TrackMethodHook.onDialogShow(this);
        super.show();
    }
}
