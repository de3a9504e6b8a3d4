/*
 * Lists a family's members from FamilyApi.searchMembers with cursor paging and role grouping, and
 * lets a user with powers act on one member. loadMemberPower asks for the powers over the member
 * at a list position. Its listener receives the pager and that member, and showPowerDialog opens
 * the menu. The menu's choice comes back to handleMemberAction, which updates the list and sends
 * the matching group tip. clearLoaded sets destroyed, so a late power reply opens no dialog.
 */
package com.pelraria.busniess.family.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyMemberAdapter;
import com.pelraria.busniess.family.bean.FamilyInviteInfo;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyPowerDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of a family (FamilyInviteInfo: code = group id, message = the ranking, day or total),
 * ranked by prestige, with the power menu over a member for those who have powers. The tourist tab
 * is FamilyTouristPager.
 */
public class FamilyMemberPager extends BasePager {
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;

    /**
     * The flat list the adapter shows; handleMemberAction removes members from it directly.
     */
    List<FamilyMemberInfo> members = new ArrayList<>();
    /** The last pages by role (familyOwner, vicefamilyOwners, elders, normalMembers). */
    Map<String, List<FamilyMemberInfo>> memberMap = new HashMap<>();
    FamilyMemberAdapter memberAdapter;
    Context context;
    FamilyInviteInfo familyInfo;
    /** "1" day prestige, "3" total prestige. */
    String pageType;
    /**
     * loadMembers resets it to an empty string on refresh; otherwise it sends whatever value it
     * holds.
     */
    String cursor;
    String inviteCodeKey;
    /**
     * Set by clearLoaded. showPowerDialog checks it, so a power reply that arrives after the pager
     * is cleared opens no dialog.
     */
    boolean destroyed;

    public FamilyMemberPager(@NonNull Context context, FamilyInviteInfo familyInfo) {
        super(context);
        inflate(context, R.layout.pager_common_list, this);
        this.context = context;
        this.familyInfo = familyInfo;
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        memberAdapter = new FamilyMemberAdapter(context, members, familyInfo.isEnabled(), familyInfo.isJoined());
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setLoadingListener(new FamilyMemberRefreshListener(this));
        memberAdapter.setListener(new FamilyMemberClickListener(this));
        // Both requests start here, the member list first; the group info goes to
        // FamilyMemberInviteCodeListener.
        loadMembers(true);
        GroupApi.fetchGroupInfo(familyInfo.getCode(), new FamilyMemberInviteCodeListener(this));
    }

    /** Owner, vice owners, elders, then the other members. */
    List<FamilyMemberInfo> parseMembers(Map<String, List<FamilyMemberInfo>> memberMap) {
        List<FamilyMemberInfo> membersOut = new ArrayList<>();
        // The fixed order sets the display order, and a role missing from the map adds nothing.
        // Example: {elders:[A], familyOwner:[B]} gives [B, A].
        for (String role : new String[]{"familyOwner", "vicefamilyOwners", "elders", "normalMembers"}) {
            List<FamilyMemberInfo> list = memberMap.get(role);
            if (list != null) {
                membersOut.addAll(list);
            }
        }
        return membersOut;
    }

    final void showPowerDialog(FamilyMemberInfo memberInfo, List<FamilyPowerBean> list) {
        if (destroyed) {
            return;
        }
        FamilyPowerDialog familyPowerDialog = new FamilyPowerDialog(context, list);
        // The member is passed on so the chosen action knows whom it targets.
        familyPowerDialog.setListener(new FamilyMemberActionListener(this, memberInfo));
        familyPowerDialog.show();
    }

    /** "5"/"8" put the member out, "6" mutes, "7" opens the profile. */
    final void handleMemberAction(String actionCode, FamilyMemberInfo actionInfo, FamilyMemberInfo info) {
        switch (actionCode) {
            case "5":
            case "8":
                // Removed by equality from the shown list before the tip goes out; memberMap is
                // left as it is.
                members.remove(actionInfo);
                memberAdapter.notifyDataSetChanged();
                MessageSender.sendMySuperOperationTip(familyInfo.getCode(), actionInfo.getAccid(), actionInfo.getInviteCode(), actionInfo.getNickName(), "踢出家族");
                // Event 82 carries the removed member's accid to other listeners.
                EventDispatcher.getInstance().sendEventWithData(82, actionInfo.getAccid());
                break;
            case "6":
                // A mute sends only the tip to the group; the list is unchanged.
                MessageSender.sendMuteTip(familyInfo.getCode(), actionInfo.getNickName(), true);
                break;
            case "7":
                openUserDetail(actionInfo.getAccid());
                break;
            default:
                break;
        }
    }

    final void loadMemberPower(int position) {
        // position must index members, the list the adapter shows.
        FamilyMemberInfo memberInfo = members.get(position);
        FamilyApi.requestTargetPower(familyInfo.getCode(), memberInfo.getAccid(), new FamilyMemberPowerListener(this, memberInfo));
    }

    final void openUserDetail(String accid) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        // Type 1 when accid is the account id from XMParams, 0 for anyone else.
        bundle.putInt(UserDetailActivity.tagTypeKey, TextUtils.equals(XMParams.getAccountId(), accid) ? 1 : 0);
        ActivityNavigator.start(context, UserDetailActivity.class, bundle);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Set after the base clean-up, so pending power replies see it.
        destroyed = true;
    }

    public void loadMembers(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from an empty cursor; a load-more keeps the current one.
            cursor = "";
        }
        // Any message other than wei_wang_total, null included, ranks by day: wei_wang_total gives
        // 3, anything else gives 1.
        pageType = TextUtils.equals("wei_wang_total", familyInfo.getMessage()) ? "3" : "1";
        // Type 0 when the user has joined this family, 1 otherwise.
        String type = familyInfo.isJoined() ? "0" : "1";
        // The listener also gets isRefresh, along with this pager.
        FamilyApi.searchMembers(familyInfo.getCode(), cursor, pageType, type, "", new FamilyMemberLoadListener(this, isRefresh));
    }
}
