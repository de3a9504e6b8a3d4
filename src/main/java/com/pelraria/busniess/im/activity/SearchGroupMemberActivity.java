/*
 * Searches the members of one group and lets the user pick some of them. The group id, source and
 * family mode come from the intent. Searches go to GroupApi, with results handled by
 * SearchGroupMemberLoadListener, while taps on list rows arrive as EventDispatcher events. Code 70
 * selects a member and code 71 deselects it, keyed by accid; in family mode code 70 instead sends
 * the member out as event 133 and closes. The cancel label turns into a confirm label while any
 * member is selected.
 */
package com.pelraria.busniess.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.im.adapter.GroupMemberAdapter;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.chat.message.GroupApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SearchGroupMemberActivity extends BaseActivity implements View.OnClickListener, Observer {
    private LinearLayoutManager layoutManager;
    /**
     * Both strings start empty and are passed to GroupApi.searchMembers on every search.
     */
    String keyword = "";
    XRecyclerView recyclerView;
    ImageView clearButton;
    private TextView cancelText;
    EditText commentEdit;
    String searchText = "";
    RecycleEmptyView emptyView;
    GroupMemberAdapter memberAdapter;
    /**
     * The same list is handed to the adapter, so clearing it and notifying redraws an empty
     * result.
     */
    List<GroupMemberBean> members = new ArrayList();
    private boolean isAtFamily;
    private String groupId;
    /**
     * Picked members, at most one entry per accid.
     */
    private List<GroupMemberBean> selectedMembers = new ArrayList<>();
    private int enterSource; // From intent
    private View viewTop;

    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        // Clearing the field also empties the result list and hides the clear button.
        if (id == R.id.im_clear) {
            this.commentEdit.setText("");
            this.clearButton.setVisibility(View.GONE);
            this.members.clear();
            this.memberAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_cancle) {
            onBackPressed();
        }
    }



    private void updateSelection(GroupMemberBean bean, boolean isChecked) {
        // Adding skips a member whose accid is already present, and removing drops the first entry
        // with that accid. For example, selecting A twice leaves one entry, and then deselecting A
        // empties the list.
        if (isChecked) {
            if (!containsMember(this.selectedMembers, bean)) {
                this.selectedMembers.add(bean);
            }
        } else if (containsMember(this.selectedMembers, bean)) {
            Iterator<GroupMemberBean> it = this.selectedMembers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (TextUtils.equals(it.next().getAccid(), bean.getAccid())) {
                    it.remove();
                    break;
                }
            }
        }
        // One or more selections switch to the confirm label and highlight colour; none restores
        // the cancel label and grey text.
        if (this.selectedMembers.size() > 0) {
            this.cancelText.setText("确定");
            this.cancelText.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            return;
        }
        this.cancelText.setText("取消");
        this.cancelText.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    /**
     * Matches by accid with equals, not by object identity, so a fresh bean for the same member
     * counts as present.
     */
    private boolean containsMember(List<GroupMemberBean> list, GroupMemberBean bean) {
        for (GroupMemberBean groupMemberBean : list) {
            if (bean.getAccid().equals(groupMemberBean.getAccid())) {
                return true;
            }
        }
        return false;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate; without it the dispatcher would keep a reference to
        // this finished activity and keep calling update on it.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    private void initViews() {
        this.viewTop = findViewById(R.id.view_top);
        this.commentEdit = (EditText) findViewById(R.id.et_comment);
        this.cancelText = (TextView) findViewById(R.id.tv_cancle);
        this.recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        this.emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        this.clearButton = (ImageView) findViewById(R.id.im_clear);
        ScreenUtils.fitStatusBar(this, this.viewTop);
        this.emptyView.setEmptyText("未搜索到相关成员");
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.memberAdapter = new GroupMemberAdapter(this.currentActivity, true, this.isAtFamily, this.members);
        this.recyclerView.setAdapter(this.memberAdapter);
        // Pull-to-refresh is off; only the loading listener stays active.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingListener(new SearchGroupMemberRefreshListener(this));
        this.commentEdit.setOnKeyListener(new SearchGroupMemberKeyListener(this));
        this.commentEdit.addTextChangedListener(new SearchGroupMemberTextWatcher(this));
        this.clearButton.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);
    }

    final void searchMembers() {
        // The keyboard is hidden before each request.
        ScreenUtils.hideSoftInput(this);
        GroupApi.searchMembers(this.enterSource, this.searchText, this.groupId, this.keyword, new SearchGroupMemberLoadListener(this));
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_group_member_activity);
        // enter_source defaults to 1 when absent. The extras are read before initViews because the
        // adapter is built there with isAtFamily.
        this.enterSource = getIntent().getIntExtra("enter_source", 1);
        this.groupId = getIntent().getStringExtra("im_group_id");
        this.isAtFamily = getIntent().getBooleanExtra("key_is_at_family", false);
        EventDispatcher.getInstance().addObserver(this);
        initViews();
    }

    public void onBackPressed() {
        ScreenUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            int code = ((TaggedValue) arg).getCode();
            Object tagValue = ((TaggedValue) arg).getTag();
            switch (code) {
                case 70:
                    if (!(tagValue instanceof GroupMemberBean)) {
                        return;
                    }
                    GroupMemberBean groupMemberBean = (GroupMemberBean) tagValue;
                    // In family mode the member's nickname, invite code, accid and head image are
                    // copied into a FamilyMemberInfo, dispatched as event 133, and the screen
                    // closes without touching the selection.
                    if (this.isAtFamily) {
                        FamilyMemberInfo familyMemberInfo = new FamilyMemberInfo();
                        familyMemberInfo.setNickName(groupMemberBean.getNickName());
                        familyMemberInfo.setInviteCode(groupMemberBean.getInviteCode());
                        familyMemberInfo.setAccid(groupMemberBean.getAccid());
                        familyMemberInfo.setHeadImg(groupMemberBean.getHeadImg());
                        TaggedValue taggedValue = new TaggedValue();
                        taggedValue.setCode(133);
                        taggedValue.setTag(familyMemberInfo);
                        EventDispatcher.getInstance().dispatchEvent(taggedValue);
                        finish();
                        return;
                    }
                    updateSelection(groupMemberBean, true);
                    return;
                // Code 71 removes the member; other codes, and tags that are not a
                // GroupMemberBean, are ignored.
                case 71:
                    if (!(tagValue instanceof GroupMemberBean)) {
                        return;
                    }
                    updateSelection((GroupMemberBean) tagValue, false);
                    return;
                default:
                    return;
            }
        }
    }
}
