/*
 * Bottom-sheet dialog that lists five share targets in tabbed pages and turns a page's share
 * event, received through EventDispatcher, into a confirmation dialog. open() builds the pages,
 * titles and tab navigator and registers the dialog as an observer; dismissing unregisters it
 * through ShareDialogDismissListener. update reads a TaggedValue, and showConfirm pairs the
 * current room from ChatRoomState with the chosen target in a ShareConfirmAction. That action
 * later calls back into sendShare, which picks the message kind from the room's live type.
 */
package com.pelraria.b.m.i.sharedialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.family.adapter.FamilyInvitePagerAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.shareapp.page.ShareAppBasePager;
import com.pelraria.busniess.live.shareapp.page.ShareAppFansPager;
import com.pelraria.busniess.live.shareapp.page.ShareAppFollowPager;
import com.pelraria.busniess.live.shareapp.page.ShareAppFriendPager;
import com.pelraria.busniess.live.shareapp.page.ShareAppGroupPager;
import com.pelraria.busniess.live.shareapp.page.ShareAppImFriendPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.i.sharemodel.ShareInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 直播分享的dialog
 */
public class ShareAppDialog extends BaseDialog implements Observer {

    /**
     * magicIndicator
     */
    private MagicIndicator magicIndicator;
    /**
     * Package-visible so TabClickListener can change its current item.
     */
    FixBugViewPager viewPager;

    /**
     * pager集合
     */
    private ArrayList<BasePager> pagers;
    /**
     * Static, so the key is shared by every instance and outlives a dialog; initPagers resets it
     * to the first page on each open.
     */
    private static String currentPageKey; // 当前pager标志
    /**
     * Maps fixed keys to the same page objects held in pagers; selectPager searches it by object
     * identity.
     */
    private HashMap<String, BasePager> pagerMap;
    private Context context;
    private ShareAppImFriendPager imFriendPager;
    private ShareAppGroupPager groupPager;
    private ShareAppBasePager friendPager;
    private ShareAppBasePager followPager;
    private ShareAppBasePager fansPager;
    /**
     * ShareTabAdapter reads this for the tab count and labels; its order matches pagers, so tab i
     * shows page i.
     */
    List<String> titles;

    public ShareAppDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public ShareAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Only the window and views are set up here; the pages are built later by open().
        initView(context);
    }

    /**
     * 选择pager
     *
     * @param position
     */
    private void selectPager(int position) {
        // pagers is null until initPagers runs, so this throws if called before open(); position
        // must be a valid index, 0 to 4.
        BasePager pager = pagers.get(position);
        // Clears the loaded flag of the page being left before setting the new one; on the first
        // switch the key is page_im_friend, as set by initPagers.
        if (pagerMap.containsKey(currentPageKey)) {
            pagerMap.get(currentPageKey).setLoadedFalse(false);
        }
        // Example: position 1 is groupPager, so the loop finds page_im_group, stores it as the
        // current key and marks that page loaded.
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();
            if (pager == value) {
                currentPageKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }


    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_app, null);
        setContentView(view);
        Window window = getWindow();
        // Bottom gravity, full width and a fixed 398dp height anchor the sheet to the bottom of
        // the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dpIntToPx(398);
        window.setAttributes(layoutParams);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.fbvp_view_pager);
        // Registered once here, so every dismissal, whatever triggers it, removes the observer
        // added in open().
        setOnDismissListener(new ShareDialogDismissListener(this));
        int cornerSize = DensityUtils.dpIntToPx(10);
        view.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#FFFFFF"), new float[]{cornerSize, cornerSize, cornerSize, cornerSize, 0, 0, 0, 0}, 255));
    }

    /**
     * 供同包的页面切换监听调用
     */
    static void switchPager(ShareAppDialog dialog, int position) {
        dialog.selectPager(position);
    }

    /**
     * groupId 为空表示 不是群分享
     * 否则 为 群id
     */
    final void sendShare(String groupId, String content, LiveInfo liveInfo, TIMValueCallBack<TIMMessage> callback, boolean crowd) {
        // Live types 3, 4 and 5 send a voice room chat message, and type 2 or any linked type
        // sends a voice room invite. Any other type sends nothing, so the callback is never
        // called.
        if (TextUtils.equals("3", liveInfo.getLiveType()) ||
                TextUtils.equals("4", liveInfo.getLiveType()) ||
                TextUtils.equals("5", liveInfo.getLiveType())) {
            // crowd is false on the join-group path and true on direct shares; the callback is
            // QuitGroupCallback on the first and null on the second.
            MessageSender.sendFamilyVoiceRoomChat("share", groupId, liveInfo.getId(), liveInfo.getCover(), content, callback, crowd, liveInfo.getFamilyGroupId(), liveInfo.getLiveType());
        } else if (TextUtils.equals("2", liveInfo.getLiveType()) || LiveTypeUtils.isLinkedType(liveInfo.getLiveType())) {
            MessageSender.sendFamilyVoiceRoomInvite(groupId, liveInfo.getId(), liveInfo.getCover(), content, callback, crowd, liveInfo.getFamilyGroupId());
        }
    }

    /**
     * 显示确认对话框
     */
    private void showConfirm(String groupId, String content, ShareInfo shareInfo) {
        // The room being shared is read from ChatRoomState when the user picks a target; if there
        // is none, only an error toast is shown.
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            UserErrorToaster.showErrorMessage("网络异常");
            return;
        }
        String liveType = liveInfo.getLiveType();
        String roomName;
        // Chooses the room word in the prompt: type 3 or 5 gives 语音房, type 2 or a linked type
        // gives 视频房, and anything else, including 4, gives 直播间.
        if (TextUtils.equals("3", liveType) || TextUtils.equals("5", liveType)) {
            roomName = "语音房";
        } else if (TextUtils.equals("2", liveType) || LiveTypeUtils.isLinkedType(liveType)) {
            roomName = "视频房";
        } else {
            roomName = "直播间";
        }
        // The new ShareConfirmAction holds this dialog, so confirming can send through sendShare
        // and dismiss this sheet.
        new ShareSureDialog(context)
                .showContent(shareInfo.avatarUrl, shareInfo.name, "确定分享" + liveInfo.getNickName() + roomName, new ShareConfirmAction(this, groupId, shareInfo, content, liveInfo));
    }


    /**
     * 初始化pagers
     */
    private void initPagers() {
        // Each open() rebuilds all collections, so pages from an earlier open are dropped.
        pagerMap = new HashMap<String, BasePager>();
        pagers = new ArrayList<BasePager>();
        titles = new ArrayList<>();
        // Each page is added to pagers and pagerMap in the same step as its title, which keeps
        // titles and pagers aligned by index.
        titles.add(ResourceUtils.getResourceString(R.string.family_im_friend));
        imFriendPager = new ShareAppImFriendPager(context);
        pagers.add(imFriendPager);
        pagerMap.put("page_im_friend", imFriendPager);
        titles.add("群组");
        groupPager = new ShareAppGroupPager(context);
        pagers.add(groupPager);
        pagerMap.put("page_im_group", groupPager);
        titles.add(ResourceUtils.getResourceString(R.string.family_friend));
        friendPager = new ShareAppFriendPager(context);
        pagers.add(friendPager);
        pagerMap.put("member_friend", friendPager);
        titles.add(ResourceUtils.getResourceString(R.string.family_follow));
        followPager = new ShareAppFollowPager(context);
        pagers.add(followPager);
        pagerMap.put("member_follow", followPager);
        titles.add(ResourceUtils.getResourceString(R.string.family_fans));
        fansPager = new ShareAppFansPager(context);
        pagers.add(fansPager);
        pagerMap.put("member_fans", fansPager);

        FamilyInvitePagerAdapter pagerAdapter = new FamilyInvitePagerAdapter(pagers, titles);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the first page; selectPager clears this page's loaded flag when the user first
        // moves away.
        currentPageKey = "page_im_friend";
        // Must follow the titles fill and setAdapter, because the tab adapter reads titles and the
        // helper binds the indicator to this view pager.
        initNavigator();
        // Registered last, so the dialog receives share events only after all pages exist.
        EventDispatcher.getInstance().addObserver(this);
    }


    /**
     * 初始化导航栏
     */
    private void initNavigator() {
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode fits all five tabs into the navigator width.
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new ShareTabAdapter(this));
        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager, new PagerChangeListener(this));
    }

    /**
     * open dialog
     */
    public void open() {
        // initPagers runs before show so the tabs and pages exist when the dialog appears.
        try {
            initPagers();
            show();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes any observer that initPagers had already added, so a failed open leaves no
            // listener behind.
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue val = (TaggedValue) arg;
            // Other codes and events that are not a TaggedValue are ignored; both handled codes
            // expect a ShareInfo tag.
            switch (val.getCode()) {
                case 128: // 分享到群组
                    ShareInfo shareInfo = (ShareInfo) val.getTag();
                    // For a group share, groupId comes from the ShareInfo and content is null.
                    showConfirm(shareInfo.groupId, null, shareInfo);
                    break;
                // For a single chat, groupId is null and the ShareInfo targetId is sent as content,
                // which sendShare treats as not a group share.
                case 127: // 分享到单聊
                    shareInfo = (ShareInfo) val.getTag();
                    showConfirm(null, shareInfo.targetId, shareInfo);
                    break;
            }
        }
    }
}
