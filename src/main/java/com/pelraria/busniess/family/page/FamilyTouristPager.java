/*
 * Lists a family's members for the tourist view, paging through FamilyApi.searchMembers with a
 * cursor and flattening the returned role map into one list. Construction inflates the layout and
 * wires the adapter, refresh and click listeners. It then starts the first member load and a group
 * info request that supplies the invite code. A tap leads to a power lookup and then to the power
 * dialog. clearLoaded sets destroyed, which showPowerDialog checks before building the dialog.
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
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyPowerDialog;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.common.drawable.ActivityNavigator;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyTouristPager extends BasePager {
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;

    /**
     * This list is shared with the adapter and with the click and load listeners, and every change
     * to it is followed by an adapter notify.
     */
    List<FamilyMemberInfo> members = new ArrayList<>();
    FamilyMemberAdapter memberAdapter;
    Context context;
    FamilyInviteInfo familyInfo;
    String pageType;
    /**
     * Paging position returned by the last successful search; it is reset to empty on a refresh.
     */
    String cursor;
    String inviteCodeKey;
    boolean destroyed;

    public FamilyTouristPager(@NonNull Context context, FamilyInviteInfo familyInfo) {
        super(context);
        inflate(context, R.layout.pager_common_list, this);
        this.context=context;
        this.familyInfo=familyInfo;
        initViews();
        initList();
    }

    /**
     * Orders members by role: owner, then vice owners, elders and normal members. Missing or empty
     * keys are skipped and any other keys are ignored. Example: a map with 1 owner and 3
     * normalMembers yields 4 entries, with the owner first.
     */
    List<FamilyMemberInfo> parseMembers(Map<String, List<FamilyMemberInfo>> memberMap) {
        List<FamilyMemberInfo> membersOut = new ArrayList<>();
        List<FamilyMemberInfo> familyOwnerList = memberMap.get("familyOwner");
        if (familyOwnerList != null && familyOwnerList.size() > 0) {
            membersOut.addAll(familyOwnerList);
        }
        List<FamilyMemberInfo> vicefamilyOwnersList = memberMap.get("vicefamilyOwners");
        if (vicefamilyOwnersList != null && vicefamilyOwnersList.size() > 0) {
            membersOut.addAll(vicefamilyOwnersList);
        }
        List<FamilyMemberInfo> eldersList = memberMap.get("elders");
        if (eldersList != null && eldersList.size() > 0) {
            membersOut.addAll(eldersList);
        }
        List<FamilyMemberInfo> normalMembersList = memberMap.get("normalMembers");
        if (normalMembersList != null && normalMembersList.size() > 0) {
            membersOut.addAll(normalMembersList);
        }
        return membersOut;
    }

    final void showPowerDialog(FamilyMemberInfo memberInfo, List<FamilyPowerBean> list) {
        if(destroyed){
            return;
        }
        FamilyPowerDialog familyPowerDialog = new FamilyPowerDialog(context, list);
        familyPowerDialog.setListener(new TouristPowerListener(this,memberInfo));
        familyPowerDialog.show();
    }

    /**
     * Applies a completed action locally. Codes "5" and "8" remove the member, redraw the list,
     * send a kick tip and dispatch event 82 with the member's accid. Code "6" sends a mute tip,
     * code "7" opens the profile, and other codes do nothing. The removal finds the row through
     * FamilyMemberInfo's equals.
     */
    final void handleMemberAction(String actionCode, FamilyMemberInfo actionInfo, FamilyMemberInfo info) {
        switch (actionCode) {
            case "5":
            case "8":
                //踢出家族
                members.remove(actionInfo);
                memberAdapter.notifyDataSetChanged();
                MessageSender.sendMySuperOperationTip(familyInfo.getCode(), actionInfo.getAccid(), actionInfo.getInviteCode(), actionInfo.getNickName(), "踢出家族");
                EventDispatcher.getInstance().sendEventWithData(82,actionInfo.getAccid());
                break;
            case "6":
                MessageSender.sendMuteTip(familyInfo.getCode(),actionInfo.getNickName(),true);
                break;
            case "7":
                openUserDetail(actionInfo.getAccid());
                break;
            default:
                break;
        }
    }

    /**
     * position must be a valid index into members. The reply goes to FamilyTouristPowerListener
     * along with the same member.
     */
    final void loadMemberPower(int position) {
        FamilyMemberInfo memberInfo = members.get(position);
        FamilyApi.requestTargetPower(familyInfo.getCode(), memberInfo.getAccid(), new FamilyTouristPowerListener(this, memberInfo));
    }

    final void openUserDetail(String accid) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        // type is 1 when accid equals XMParams.getAccountId(), otherwise 0.
        int type = TextUtils.equals(XMParams.getAccountId(), accid) ? 1 : 0;
        bundle.putInt(UserDetailActivity.tagTypeKey, type);
        ActivityNavigator.start(context, UserDetailActivity.class, bundle);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the family's enabled and joined flags once, as values, so later
        // changes to familyInfo don't reach it.
        memberAdapter = new FamilyMemberAdapter(context, members, familyInfo.isEnabled(), familyInfo.isJoined());
        recyclerView.setAdapter(memberAdapter);

        recyclerView.setLoadingListener(new FamilyTouristRefreshListener(this));
        memberAdapter.setListener(new FamilyTouristClickListener(this));

        // Both requests start during construction, before the pager is shown.
        loadMembers(true);
       getFamilyRole();

    }

    private void getFamilyRole() {
        GroupApi.fetchGroupInfo(familyInfo.getCode(), new FamilyTouristInviteCodeListener(this));
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        destroyed=true;
    }

    /**
     * pageType is always "9". The search type is "0" for joined users and "1" otherwise. A refresh
     * restarts from an empty cursor, while load-more reuses the cursor saved from the last
     * successful reply.
     */
    public void loadMembers(boolean isRefresh) {
        if (isRefresh) {
            this.cursor = "";
        }
        this.pageType = "9";
        String type = familyInfo.isJoined() ? "0" : "1";
        FamilyApi.searchMembers(familyInfo.getCode(), cursor, pageType, type, "", new FamilyTouristLoadListener(this, isRefresh));
    }
}
