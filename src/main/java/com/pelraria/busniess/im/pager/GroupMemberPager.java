/*
 * Lists a group's members in a pull-to-refresh XRecyclerView, paging them through GroupApi with
 * filters chosen from the member type and owner flag. Construction inflates the layout, builds the
 * adapter over the members list, sets the filters and starts a first refresh.
 * GroupMemberLoadCallback updates lastCursor and members as each page returns. Selected members
 * are held both in selectedMembers, keyed by account id, and as a block at the head of members.
 */
package com.pelraria.busniess.im.pager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.im.adapter.GroupMemberAdapter;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.constant.GroupMemberConstants;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupMemberPager extends BasePager {

    private Context context;
    private LinearLayoutManager layoutManager;
    protected RecycleEmptyView emptyView;
    XRecyclerView recyclerView;
    GroupMemberAdapter adapter;
    List<GroupMemberBean> members = new ArrayList<>();
    String lastCursor;
    private String teamId, memberType;
    private int sourceType;
    private boolean isOwner;
    private String memberFilter;
    private String orderFilter;
    /**
     * Its size is also the length of the selected block at the front of members.
     */
    Map<String, GroupMemberBean> selectedMembers = new HashMap<>();

    public GroupMemberPager(Context context, int sourceType, boolean isOwner, String type, String teamId) {
        super(context);
        this.sourceType = sourceType;
        this.isOwner = isOwner;
        this.memberType = type;
        this.teamId = teamId;
        setupView(context);
    }

    private void setupView(Context context) {
        // Stored before inflating because initViews builds the layout manager and adapter from it.
        this.context = context;
        FrameLayout.inflate(context, R.layout.pager_common_list, this);
        initViews();
        initData();
    }

    final void loadMembers(boolean isRefresh) {
        if (isRefresh) {
            // A refresh drops the stored cursor so paging starts over.
            lastCursor = "";
        }
        // memberFilter stays null when memberType matched none of the three known types.
        GroupApi.fetchMembers(sourceType, teamId, memberFilter, lastCursor, orderFilter, new GroupMemberLoadCallback(this, isRefresh));
    }

    /**
     * Moves the member into or out of the selected block at the head of the list.
     */
    public void setMemberSelected(GroupMemberBean bean, boolean selected) {
        // A call matching the current state, such as selecting an already selected member, changes
        // nothing but still refreshes the adapter.
        if (selectedMembers.containsKey(bean.getAccid())) {
            if (!selected) {
                selectedMembers.remove(bean.getAccid());
                Iterator<GroupMemberBean> iterator = members.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().getAccid(), bean.getAccid())) {
                        iterator.remove();
                        break;
                    }
                }
                bean.setSelected(false);
                // The map shrank first, so with three selected the bean returns at index 2, right
                // after the two still selected.
                members.add(selectedMembers.size(), bean);
            }
        } else {
            if (selected) {
                // Any existing entry with the same account id is removed first so the member
                // appears once.
                Iterator<GroupMemberBean> iterator = members.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().getAccid(), bean.getAccid())) {
                        iterator.remove();
                        break;
                    }
                }
                bean.setSelected(true);
                // Insert before put: the index is the old map size, the end of the block; with two
                // selected the bean lands at index 2, then the map grows to three.
                members.add(selectedMembers.size(), bean);
                selectedMembers.put(bean.getAccid(), bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        if (TextUtils.equals("member_male_god", memberType)) {
            memberFilter = GroupMemberConstants.MEMBER_MALE_GOD;
        } else if (TextUtils.equals("member_goddess", memberType)) {
            memberFilter = GroupMemberConstants.MEMBER_GODDESS;
        } else if (TextUtils.equals("member_tourist", memberType)) {
            memberFilter = GroupMemberConstants.MEMBER_TOURIST;
        }
        recyclerView.setLoadingListener(new GroupMemberLoadingListener(this));
        // Must be set before the first load below, which passes it to the fetch.
        orderFilter = isOwner ? GroupMemberConstants.ORDER_OWNER : GroupMemberConstants.ORDER_NORMAL;
        loadMembers(true);
    }

    private void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same list object, so edits to members show after
        // notifyDataSetChanged.
        adapter = new GroupMemberAdapter(context, isOwner, false, members);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setLoadedFalse(boolean isFromMainTCP) {
        super.setLoadedFalse(isFromMainTCP);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
    }

    @Override
    public void setLoadedTrue(boolean isFromMainTCP) {
        super.setLoadedTrue(isFromMainTCP);
    }

    /**
     * Flags every loaded member and adds or removes each from the map, without moving any in the
     * list.
     */
    public void selectAll(boolean isSelected) {
        for (GroupMemberBean bean : members) {
            bean.setSelected(isSelected);
            if (isSelected) {
                if (!selectedMembers.containsKey(bean.getAccid())) {
                    selectedMembers.put(bean.getAccid(), bean);
                }
            } else {
                selectedMembers.remove(bean.getAccid());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public List<GroupMemberBean> getData() {
        return members;
    }
}
