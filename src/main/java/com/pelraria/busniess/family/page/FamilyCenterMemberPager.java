/*
 * Shows a family's members as one scrollable list with three ranking tabs and a search mode, and
 * lets the viewer act on a member through a power dialog. The constructor inflates and binds the
 * views, then initList wires the adapter, header decoration and listeners, selects tab 0 and
 * requests the first page. The selected tab or search mode decides the roleCode sent to
 * FamilyApi.searchMembers. Two forms of the data are kept in step: the flat members list, which
 * the adapter and decoration read, and groupedMembers keyed by group name, from which the flat
 * list is rebuilt in a fixed order after each role change. Search mode stashes both forms in
 * backup fields, and restoreList puts them back.
 */
package com.pelraria.busniess.family.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyPowerDialog;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyCenterMemberAdapter;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.busniess.family.utils.SortSuspensionItemDecoration;
import com.pelraria.busniess.family.view.SearchView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家族成员管理
 */
public class FamilyCenterMemberPager extends BasePager implements View.OnClickListener {

    private LinearLayout llDay;
    private ImageView ivDayUp;
    private ImageView ivDayDown;
    private LinearLayout llWeek;
    private ImageView ivWeekUp;
    private ImageView ivWeekDown;
    private LinearLayout llTotal;
    private ImageView ivTotalUp;
    private ImageView ivTotalDown;
    private ImageView ivSearch;
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;

    /**
     * Starts at -1 so that the first setSelected(0) counts as a new tab and shows the up arrow.
     */
    private int selectedTab = -1;// 当前选中 0：日榜  1：周榜  2：总榜
    /**
     * Starts at -1 and only flips between 0 and 1 when the tab that is already selected is clicked
     * again.
     */
    private int selectedOrder = -1;//  0 ，上箭头  1：下箭头
    FamilyCenterMemberAdapter adapter;

    /**
     * The code only clears and refills this list and never reassigns it, because initList gave
     * this same instance to the adapter and the decoration.
     */
    List<FamilyMemberInfo> members = new ArrayList<>();
    /**
     * The keys read here are familyOwner, vicefamilyOwners, elders, normalMembers and
     * visitorMembers; any other key is ignored when the flat list is rebuilt.
     */
    Map<String, List<FamilyMemberInfo>> groupedMembers = new HashMap<>();
    /**
     * enterSearchMode fills these snapshots. putAll copies only the map entries, so backupGroups
     * holds the same inner list objects that groupedMembers held.
     */
    private List<FamilyMemberInfo> backupMembers = new ArrayList<>();
    private Map<String, List<FamilyMemberInfo>> backupGroups = new HashMap<>();

    private SearchView searchView;
    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvTotal;

    Context context;
    String teamId;
    String familyRole;
    /**
     * Paging cursor sent with each member request; a fresh load resets it to an empty string.
     */
    String cursor;
    String roleCode;
    /**
     * Sent to the server only when loadMembers runs in search mode; restoreList clears it.
     */
    String searchKeyword;

    private GradientDrawable selectedBg;
    private GradientDrawable normalBg;
    /**
     * Set by clearLoaded and never cleared in this class, so once it is set showPowerDialog does
     * nothing.
     */
    boolean stopped;


    public FamilyCenterMemberPager(@NonNull Context context, String teamId) {
        super(context);
        // The layout must be inflated into this view before bindViews, because findViewById looks
        // up the inflated children, and bindViews must run before initList uses those views.
        FrameLayout.inflate(context, R.layout.pager_family_center_member_layout, this);
        this.context = context;
        this.teamId = teamId;
        bindViews();
        initList();
    }


    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter and the decoration below both take the members list, so every change to that
        // list must be followed by notifyDataSetChanged.
        adapter = new FamilyCenterMemberAdapter(context, members);
        // Header strip drawn by the decoration: 14sp grey text offset 22dp, 30dp high, on a light
        // background.
        SortSuspensionItemDecoration decoration = new SortSuspensionItemDecoration(context, members, recyclerView)
                .setTextSize(DensityUtils.spToPx(14.0F))
                .setTextColor(Color.parseColor("#999999"))
                .setTextOffsetX(DensityUtils.dpIntToPx(22))
                .setSuspensionHeight(DensityUtils.dpIntToPx(30))
                .setBgColor(Color.parseColor("#F5F6F7"));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new MemberListRefreshListener(this));
        adapter.setListener(new MemberItemClickListener(this));
        llDay.setOnClickListener(this);
        llWeek.setOnClickListener(this);
        llTotal.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // Must come before loadMembers, which reads selectedTab: tab 0 makes the first request use
        // roleCode "1".
        setSelected(0);
        loadMembers(true, false);
        getFamilyRole();
        searchView.setOnSearchClickListener(new MemberSearchListener(this));
    }


    /**
     * A position at or past the end of members does nothing. Otherwise the member's accid is sent
     * to requestTargetPower, and the callback is handed the item so the result stays tied to that
     * member.
     */
    final void loadMemberInfo(int position) {
        if (members.size() > position) {
            FamilyMemberInfo item = members.get(position);
            FamilyApi.requestTargetPower(teamId, item.getAccid(), new MemberPowerListCallback(this, item));
        }
    }


    private void bindViews() {
        llDay = (LinearLayout) findViewById(R.id.ll_wei_wang_day);
        ivDayUp = (ImageView) findViewById(R.id.iv_day_up);
        ivDayDown = (ImageView) findViewById(R.id.iv_day_down);
        llWeek = (LinearLayout) findViewById(R.id.ll_wei_wang_week);
        ivWeekUp = (ImageView) findViewById(R.id.iv_week_up);
        ivWeekDown = (ImageView) findViewById(R.id.iv_week_down);
        llTotal = (LinearLayout) findViewById(R.id.ll_wei_wang_total);
        ivTotalUp = (ImageView) findViewById(R.id.iv_total_up);
        ivTotalDown = (ImageView) findViewById(R.id.iv_total_down);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        tvDay = findViewById(R.id.tv_wei_wang_day);
        tvWeek = findViewById(R.id.tv_wei_wang_week);
        tvTotal = findViewById(R.id.tv_wei_wang_total);
        searchView = findViewById(R.id.sv_search_view);
        // Both backgrounds are created once here and reused by all three tabs in setSelected.
        selectedBg = DrawableUtils.createRoundDrawable(Color.parseColor("#F3EEFF"), DensityUtils.dpIntToPx(14));
        normalBg = DrawableUtils.createRoundDrawable(Color.parseColor("#F3F4F5"), DensityUtils.dpIntToPx(14));
    }


    /**
     * Joins the groups in a fixed order (owner, vice owners, elders, normal members, visitors) and
     * skips groups that are missing or empty. For example, {elders:[A], familyOwner:[O]} gives [O,
     * A].
     */
    List<FamilyMemberInfo> mergeMembers(Map<String, List<FamilyMemberInfo>> groups) {
        List<FamilyMemberInfo> result = new ArrayList<>();
        List<FamilyMemberInfo> leaders = groups.get("familyOwner");
        if (leaders != null && leaders.size() > 0) {
            result.addAll(leaders);
        }
        List<FamilyMemberInfo> assistants = groups.get("vicefamilyOwners");
        if (assistants != null && assistants.size() > 0) {
            result.addAll(assistants);
        }
        List<FamilyMemberInfo> elders = groups.get("elders");
        if (elders != null && elders.size() > 0) {
            result.addAll(elders);
        }
        List<FamilyMemberInfo> normal = groups.get("normalMembers");
        if (normal != null && normal.size() > 0) {
            result.addAll(normal);
        }
        List<FamilyMemberInfo> quota = groups.get("visitorMembers");
        if (quota != null && quota.size() > 0) {
            result.addAll(quota);
        }
        return result;
    }


    /**
     * member is the entry now in the list, item is its replacement, and roleCode is the key of the
     * target group. The old entry is taken out of the group picked by its own role code ("3", "2"
     * or "1"). The replacement goes into the target group, ordered by contribution, and then the
     * flat list is rebuilt and redrawn.
     */
    private void insertMember(FamilyMemberInfo member, FamilyMemberInfo item, String roleCode) {
        if (item == null) {
            return;
        }
        List<FamilyMemberInfo> list = null;
        // The contribution value is copied before any check, so item carries it even if one of the
        // early returns below ends the method.
        item.setContributeValue(member.getContributeValue());
        if (TextUtils.equals("3", member.getRoleCode())) {
            list = groupedMembers.get("vicefamilyOwners");
        } else if (TextUtils.equals("2", member.getRoleCode())) {
            list = groupedMembers.get("elders");
        } else if (TextUtils.equals("1", member.getRoleCode())) {
            list = groupedMembers.get("normalMembers");
        }
        // A member whose role code is not "3", "2" or "1", or whose group is not loaded, leaves
        // the list unchanged.
        if (list == null) {
            return;
        }
        if (list.contains(member)) {
            list.remove(member);
        }
        // From here on, list refers to the target group, not the group the member came from.
        list = groupedMembers.get(roleCode);
        if (list == null) {
            return;
        }
        // Contributions are compared as integers, and the item goes in before the first entry it
        // beats. For example, with [90, 50, 10] and an item of 60, it is inserted at index 1,
        // giving [90, 60, 50, 10].
        int inputContribute = StringUtils2.toInt(item.getContributeValue());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FamilyMemberInfo inner = list.get(i);
                int innerContribute = StringUtils2.toInt(inner.getContributeValue());
                if (inputContribute > innerContribute) {
                    list.add(i, item);
                    members.clear();
                    members.addAll(mergeMembers(groupedMembers));
                    adapter.notifyDataSetChanged();
                    return;
                }
                // This is reached on the last index only when the item beat no entry, so it is
                // appended. An item of 5 against [90, 50, 10] ends up last, and an item equal to
                // an entry goes after it.
                if (i == list.size() - 1) {
                    list.add(item);
                    members.clear();
                    members.addAll(mergeMembers(groupedMembers));
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            // An empty target group simply takes the item as its only entry.
            list.add(item);
            members.clear();
            members.addAll(mergeMembers(groupedMembers));
            adapter.notifyDataSetChanged();
        }
    }

    private void getFamilyRole() {
        // The group info is handled by MemberIdentityListener, which is given this pager.
        GroupApi.fetchGroupInfo(teamId, new MemberIdentityListener(this));
    }

    /**
     * The detail screen gets type 1 only when accid equals XMParams.getAccountId(), and 0 for
     * everyone else.
     */
    final void openUserDetail(String accid) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        if (TextUtils.equals(XMParams.getAccountId(), accid)) {
            bundle.putInt(UserDetailActivity.tagTypeKey, 1);
        } else {
            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        }
        ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
    }

    void showPowerDialog(FamilyMemberInfo item, List<FamilyPowerBean> powerList) {
        // Once the pager is cleared, no dialog is opened, even if a power request answers late.
        if (stopped) {
            return;
        }
        FamilyPowerDialog dialog = new FamilyPowerDialog(context, powerList);
        dialog.setListener(new MemberPowerOptionListener(this, item));
        dialog.show();
    }

    void requestMemberRole(String role, FamilyMemberInfo item) {
        // The chosen role and the member are kept in the result callback so the outcome can be
        // applied to that member.
        FamilyApi.updateMemberPriority(teamId, item.getAccid(), role, new MemberPowerResultCallback(this, role, item));
    }

    /**
     * Role here is an operation code, not a group role code. Codes 1 to 4 move the member between
     * groups and post a notice. Codes 5 and 8 drop the member from the list and its group and
     * broadcast event 82 with the accid. Codes 6, 9 and 10 only post notices, and 7 opens the
     * profile. Unknown codes do nothing.
     */
    void handleMemberOperation(String role, FamilyMemberInfo member, FamilyMemberInfo item) {
        // role must not be null, since a switch on a null String throws NullPointerException.
        switch (role) {
            case "1":
                insertMember(member, item, "vicefamilyOwners"); //设置为副家族长刷新界面排序
                MessageSender.sendMySuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "设置为副家族长");
                break;
            case "2":
                MessageSender.sendMySuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "撤销副家族长");
                insertMember(member, item, "normalMembers"); //撤销副家族长刷新界面排序
                break;
            case "3":
                insertMember(member, item, "elders"); //设置长老刷新界面排序
                MessageSender.sendMySuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "设置为长老");
                break;
            case "4":
                MessageSender.sendMySuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "撤销长老");
                insertMember(member, item, "normalMembers"); //撤销长老刷新界面排序
                break;
            case "5":
            case "8":
                // The member is also removed from every group, so that a later rebuild from
                // groupedMembers, such as one done by insertMember, does not bring it back.
                members.remove(member);
                for (List<FamilyMemberInfo> group : groupedMembers.values()) {
                    group.remove(member);
                }
                adapter.notifyDataSetChanged();
                MessageSender.sendMySuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "踢出家族");
                EventDispatcher.getInstance().sendEventWithData(82, member.getAccid());
                break;
            case "6":
                MessageSender.sendMuteTip(teamId, member.getNickName(), true);
                break;
            case "7":
                openUserDetail(member.getAccid());
                break;
            case "9":
                MessageSender.sendSuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "管理员", "拉黑并踢出群聊");
                break;
            case "10":
                MessageSender.sendSuperOperationTip(teamId, member.getAccid(), member.getInviteCode(), member.getNickName(), "管理员", "取消拉黑");
                break;
            default:
                break;
        }
    }


    /**
     * Puts back the snapshot taken by enterSearchMode and brings back normal list behaviour. If no
     * search has run, the backups are still empty, so the list ends up empty.
     */
    final void restoreList() {
        members.clear();
        groupedMembers.clear();
        members.addAll(backupMembers);
        groupedMembers.putAll(backupGroups);
        adapter.notifyDataSetChanged();
        emptyView.setEmptyText("暂无数据");
        emptyView.setVisibility(GONE);
        recyclerView.setPullRefreshEnabled(true);
        searchKeyword = "";
    }


    /**
     * Takes the snapshot first and then clears the live list, so the list shows nothing until
     * search results arrive. Pull refresh stays off until restoreList turns it back on. No request
     * is sent here.
     */
    private void enterSearchMode() {
        searchView.setVisibility(View.VISIBLE);
        backupMembers.clear();
        backupGroups.clear();
        backupMembers.addAll(members);
        backupGroups.putAll(groupedMembers);
        members.clear();
        groupedMembers.clear();
        adapter.notifyDataSetChanged();
        emptyView.setEmptyText("暂无搜索数据");
        recyclerView.setPullRefreshEnabled(false);
    }

    /**
     * Resets all three tabs to their plain look, then highlights the one at index. Clicking the
     * selected tab again flips the order: tab 1 with order 0 clicked again gives order 1 (down
     * arrow), and clicking tab 2 after that gives order 0. An index outside 0 to 2 leaves every
     * tab plain but is still stored.
     */
    private void setSelected(int index) {
        // This holds the new order, not the previous one; it stays 0 unless the same tab is
        // clicked again.
        int lastSelectedOrder = 0;
        if (index == selectedTab) {
            if (selectedOrder == 0) {
                lastSelectedOrder = 1;
            } else {
                lastSelectedOrder = 0;
            }
        }
        tvDay.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
        llDay.setBackground(normalBg);
        ivDayUp.setImageResource(R.drawable.icon_wei_wang_up_false);
        ivDayDown.setImageResource(R.drawable.icon_wei_wang_down_false);
        tvWeek.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
        llWeek.setBackground(normalBg);
        ivWeekUp.setImageResource(R.drawable.icon_wei_wang_up_false);
        ivWeekDown.setImageResource(R.drawable.icon_wei_wang_down_false);
        tvTotal.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
        llTotal.setBackground(normalBg);
        ivTotalUp.setImageResource(R.drawable.icon_wei_wang_up_false);
        ivTotalDown.setImageResource(R.drawable.icon_wei_wang_down_false);
        if (index == 0) {
            tvDay.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            llDay.setBackground(selectedBg);
            if (lastSelectedOrder == 0) {
                ivDayUp.setImageResource(R.drawable.icon_wei_wang_up_true);
                ivDayDown.setImageResource(R.drawable.icon_wei_wang_down_false);
            } else if (1 == lastSelectedOrder) {
                ivDayUp.setImageResource(R.drawable.icon_wei_wang_up_false);
                ivDayDown.setImageResource(R.drawable.icon_wei_wang_down_true);
            }
        } else if (1 == index) {
            tvWeek.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            llWeek.setBackground(selectedBg);
            if (lastSelectedOrder == 0) {
                ivWeekUp.setImageResource(R.drawable.icon_wei_wang_up_true);
                ivWeekDown.setImageResource(R.drawable.icon_wei_wang_down_false);
            } else if (1 == lastSelectedOrder) {
                ivWeekUp.setImageResource(R.drawable.icon_wei_wang_up_false);
                ivWeekDown.setImageResource(R.drawable.icon_wei_wang_down_true);
            }
        } else if (2 == index) {
            tvTotal.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            llTotal.setBackground(selectedBg);
            if (lastSelectedOrder == 0) {
                ivTotalUp.setImageResource(R.drawable.icon_wei_wang_up_true);
                ivTotalDown.setImageResource(R.drawable.icon_wei_wang_down_false);
            } else if (1 == lastSelectedOrder) {
                ivTotalUp.setImageResource(R.drawable.icon_wei_wang_up_false);
                ivTotalDown.setImageResource(R.drawable.icon_wei_wang_down_true);
            }
        }
        selectedTab = index;
        selectedOrder = lastSelectedOrder;
    }

    @Override
    public void setLoadedFalse(boolean isLoaded) {
        super.setLoadedFalse(isLoaded);
        // After the base handling, the status bar is set to light on the topmost activity, if
        // there is one.
        Activity top = ActivityStack.top();
        if (top != null) {
            ScreenUtils.setStatusBarLight(top);
        }
    }

    public void loadMembers(boolean isFresh, boolean isSearch) {
        // A fresh load empties the cursor so that the request starts from the first page.
        if (isFresh) {
            cursor = "";
        }
        if (isSearch) {
            roleCode = "10";
        } else {
            // Tab 2 maps to "3", tab 1 to "2", and any other value, including the initial -1, to
            // "1".
            if (selectedTab == 2) {
                roleCode = "3";
            } else if (selectedTab == 1) {
                roleCode = "2";
            } else {
                roleCode = "1";
            }
        }
        // The keyword goes out only in search mode; otherwise an empty string is sent. The
        // callback is told whether this was a fresh load.
        FamilyApi.searchMembers(teamId, cursor, roleCode, "1", isSearch ? searchKeyword : "", new MemberListDataCallback(this, isFresh));
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Marks the pager as stopped, which blocks later power dialogs.
        stopped = true;
    }

    @Override
    public void onClick(View view) {
        // The click is passed to TrackMethodHook before it is handled.
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.ll_wei_wang_day:
                // A tab click always reloads from the first page, including a click on the tab
                // that is already selected, which only flips the arrow.
                setSelected(0);
                loadMembers(true, false);
                break;
            case R.id.ll_wei_wang_week:
                setSelected(1);
                loadMembers(true, false);
                break;
            case R.id.ll_wei_wang_total:
                setSelected(2);
                loadMembers(true, false);
                break;
            case R.id.iv_search:
                // The search icon only switches the view into search mode and sends no request.
                enterSearchMode();
                break;
        }
    }
}
