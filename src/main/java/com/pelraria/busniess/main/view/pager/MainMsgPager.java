package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelraria.account.im.AccountManager;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.b.r.adapter.VerticalTextAdapter;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.conversation.CustomConversationLayout;
import com.pelraria.busniess.im.conversation.CustomConversationListLayout;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.lovestory.view.ManyUserView;
import com.pelraria.busniess.main.view.widget.FamilyTopMsgView;
import com.pelraria.busniess.main.view.widget.OfficialGroupTopMsgView;
import com.pelraria.busniess.maintab.view.VerticalMarqueeView;
import com.pelraria.busniess.maintab.view.bean.VerticalTextBean;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.noble.api.NobleApi;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.util.holder.TaggedValue;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Message tab: entries for close friends, the public group, the family invite and the feed
 * messages above the pinned family and official groups and the conversation list.
 */
public class MainMsgPager extends BasePager implements Observer {

    FragmentActivity activity;
    CustomConversationLayout conversationLayout;
    FamilyTopMsgView familyTopView;
    OfficialGroupTopMsgView officialGroupView;

    View familyEntry;
    VerticalMarqueeView verticalMarquee;
    VerticalTextAdapter messageHelper;
    final List<VerticalTextBean> topMessages = new ArrayList<>();

    View publicGroupEntry;
    ImageView publicGroupIcon;
    TextView publicGroupTitle;
    TextView groupDescView;
    View roomEnterArrow;
    ManyUserView roomUserView;
    GroupChatRoomInfo currentGroup;

    View dynamicEntry;
    View dynamicMsgEntry;

    /**
     * Set while the family groups are being fetched, so a second fetch is not started.
     */
    boolean hasLoaded;
    /**
     * Time of the last own head-frame and noble fetch; they are fetched again after ten minutes.
     */
    long lastPeerFetchTime;
    /**
     * Cursor of ConversationReadTask over the conversations being marked read.
     */
    int unreadTotal;

    public MainMsgPager(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        FrameLayout.inflate(activity, R.layout.main_msg_pager, this);
        bindViews();
        EventDispatcher.getInstance().addObserver(this);
    }

    private void bindViews() {
        ScreenUtils.setStatusBarPadding(activity, findViewById(R.id.view_top));
        View closeFriendsEntry = findViewById(R.id.rl_close_friends);
        closeFriendsEntry.setOnClickListener(new CloseFriendsClickListener(this, closeFriendsEntry));
        findViewById(R.id.iv_rank).setOnClickListener(new MsgPagerClickListener(this));

        publicGroupEntry = findViewById(R.id.rl_public_group);
        publicGroupIcon = findViewById(R.id.iv_public_group_icon);
        publicGroupTitle = findViewById(R.id.tv_public_group_title);
        groupDescView = findViewById(R.id.tv_public_group_desc);
        roomEnterArrow = findViewById(R.id.iv_room_enter_arrow);
        roomUserView = findViewById(R.id.muv_room_user);
        publicGroupEntry.setOnClickListener(new ChatGroupEntryClickListener(this));

        familyEntry = findViewById(R.id.rl_family_entry);
        verticalMarquee = findViewById(R.id.vmv_family_marquee);
        familyEntry.setOnClickListener(new FamilyEntryClickListener(this));

        dynamicEntry = findViewById(R.id.rl_dynamic_entry);
        dynamicMsgEntry = findViewById(R.id.iv_dynamic_msg);
        dynamicEntry.setOnClickListener(new DynamicEntryClickListener(this));

        familyTopView = findViewById(R.id.family_top_view);
        officialGroupView = findViewById(R.id.official_group_view);

        conversationLayout = findViewById(R.id.conversation_layout);
        conversationLayout.setup();
        CustomConversationListLayout listLayout = conversationLayout.getConversationList();
        listLayout.setOnItemClickListener(new ConversationItemClickListener(this));
        listLayout.setOnItemLongClickListener(new ConversationLongClickListener(this, listLayout));
        ConversationManager.getInstance().addVisibilityListener(new ConversationStateListener(this));
        updateDynamicMsgEntry();
    }

    /**
     * Click report of an entry of this page: "1" close friends, "3" a conversation.
     */
    final void reportEntryClick(View view, String entry) {
        ViewReporter.reportDetailed("3", 1, entry, "", view);
    }

    /**
     * Whether the family entry site switch of the polling config lists this site.
     */
    final boolean isPollingEnabledFor(String site) {
        String sites = SharedPrefsHelper.getString3("polling_family_nav_switch_site", "");
        return !TextUtils.isEmpty(sites) && sites.contains(site);
    }

    /**
     * The public group entry: in youth mode the visitor family group, otherwise the chat hall with
     * its online count.
     */
    final void getRecommendFamilyGroup() {
        if (JuvenileModeHelper.isJuvenileMode()) {
            GroupApi.fetchFamilyRoomInfo(new GroupInfoCallback(this));
        } else {
            GroupApi.fetchChatHallInfo(new GroupRoomInfoCallback(this));
        }
    }

    private void loadGroups() {
        if (hasLoaded) {
            return;
        }
        hasLoaded = true;
        FamilyGroupManager.getInstance().fetchGroupData(new ConversationQueryCallback(this));
    }

    /**
     * Own head frame and noble level go into the IM profile, at most every ten minutes.
     */
    private void loadPeerInfo() {
        if (System.currentTimeMillis() - lastPeerFetchTime < 600000L) {
            return;
        }
        String accid = AccountManager.getInstance(activity).getAccid();
        HeadFrameApi.fetchAimHeadFrame("0", accid, new HeadFrameCallback2(this));
        NobleApi.queryNoble(Collections.singletonList("peerlevel"), new NobleQueryCallback2(this));
    }

    /**
     * Marks every conversation with unread messages read, one every 30 ms.
     */
    final void markUnreadAsRead() {
        List<TIMConversation> unread = new ArrayList<>();
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (conversations != null) {
            for (TIMConversation conversation : conversations) {
                if (conversation != null && conversation.getUnreadMessageNum() > 0) {
                    unread.add(conversation);
                }
            }
        }
        unreadTotal = 0;
        post(new ConversationReadTask(this, unread));
    }

    /**
     * The first conversation with unread messages, or null.
     */
    public ConversationInfo getFirstUnReadMsg() {
        List<ConversationInfo> list = ConversationManager.getInstance().getCurrentData();
        if (list != null) {
            for (ConversationInfo info : list) {
                if (info.getUnRead() > 0) {
                    return info;
                }
            }
        }
        return null;
    }

    private void updateDynamicMsgEntry() {
        int count = 0;
        try {
            JSONObject counts = new JSONObject(SharedPrefsHelper.getString3("key_dynamic_msg_count", "{}"));
            Iterator<String> keys = counts.keys();
            while (keys.hasNext()) {
                count += counts.optInt(keys.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dynamicMsgEntry.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        conversationLayout.onResume();
        loadGroups();
        loadPeerInfo();
        verticalMarquee.resume();
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        conversationLayout.onPause();
        verticalMarquee.pause();
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        conversationLayout.onPause();
        verticalMarquee.pause();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * 100: feed message counts changed; 153: the feed messages were opened; 109: IM signed in
     * (after this page was set up), so the conversations load now.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TaggedValue) {
            int code = ((TaggedValue) data).getCode();
            if (code == 100) {
                updateDynamicMsgEntry();
            } else if (code == 153) {
                dynamicMsgEntry.setVisibility(GONE);
            } else if (code == 109) {
                conversationLayout.loadConversations();
            }
        }
    }
}
