/*
 * Fans list screen built on FriendsBasePager: it inflates the shared friends layout, wires the row
 * listeners and loads pages through FriendsApi.fetchFriendPage, receiving the results as its own
 * FriendsListListener. Follow and unfollow outcomes update the follow status of the matching row
 * in the inherited items list rather than removing the row. The same happens for TaggedValue
 * events this pager observes. Setup order matters: initViews must create the adapter before
 * initListeners attaches listeners to it.
 */
package com.pelraria.busniess.friends.fans;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.friends.listener.FriendsListListener;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.FriendsBasePager;
import com.pelraria.busniess.friends.base.adapter.FriendsAdapter;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.xyz.qingtian.R;

import java.util.List;
import java.util.Observable;

/**
 * 粉丝
 */
public class FriendsFansPager extends FriendsBasePager implements FriendsListListener {

    public FriendsFansPager(FragmentActivity activity) {
        super(activity);
        inflateLayout(activity);
    }

    private void inflateLayout(FragmentActivity activity) {
        this.activity = activity;
        FrameLayout.inflate(activity, R.layout.friends_tab_friends_pager, this);
        initViews();
        initPageId();
        initListeners();
        delayRefreshComplete();
    }

    private void initListeners() {
        adapter.setFollowListener(new FansFollowClickListener(this));
        adapter.setItemListener(new FansUnfollowClickListener(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The int given to the adapter differs per pager: 1 here, 2 in the followed list and 0 in
        // the friends list.
        adapter = new FriendsAdapter(activity, 1);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Sets the follow status of the first row whose accid matches, then redraws the list once. An
     * empty accid, an empty list or no match changes nothing. Example: accid "a" at index 2 with
     * status -1 sets index to 2, updates that row and calls notifyDataSetChanged.
     */
    protected void updateFollowStatus(String accid, int followStatus) {
        int index = -1;
        if (!TextUtils.isEmpty(accid) && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FriendsBean bean = items.get(i);
                if (accid.equals(bean.getAccid())) {
                    index = i;
                    items.get(i).setFollowStatus(followStatus);
                    // Stops at the first match, so any later row with the same accid keeps its old
                    // status.
                    break;
                }
            }
            if (index != -1) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    //------------------------------关注列表刷新-------------------------

    // follow status: 1 = followed, -1 = not followed
    @Override
    public void onResult2(String accid, boolean succ) {
        // The row changes only on success; handleFollowResult runs either way, with true marking
        // the follow path.
        if (succ) {
            updateFollowStatus(accid, 1);
        }
        handleFollowResult(accid, succ, true);
    }

    @Override
    public void onResult(String accid, boolean succ) {
        // On success the row is kept and marked -1, where the followed and friends pagers remove
        // it instead.
        if (succ) {
            updateFollowStatus(accid, -1);
        }
        handleFollowResult(accid, succ, false);
    }

    //--------------------------------------接口回调刷新-------------------------------
    @Override
    public void onSuccess(List<FriendsBean> list) {
        this.onDataLoaded(list);
    }

    @Override
    public void onFailure(String msg) {
        this.onLoadError(msg);
    }

    @Override
    public void loadData() {
        // Uses the inherited pageIndex and pageSize; results come back to onSuccess or onFailure
        // on this object.
        FriendsApi.fetchFriendPage(pageIndex, pageSize, this);
    }


    @Override
    public void update(Observable observable, Object arg) {
        // Acts only on a TaggedValue with code 19 or 20 and a String tag. Code 19 maps to status 1
        // and code 20 to -1; any other code returns before the tag is read.
        if (null != arg && arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            int status;
            switch (taggedValue.getCode()) {
                case 19:
                    status = 1;
                    break;
                case 20:
                    status = -1;
                    break;
                default:
                    return;
            }
            Object tag = taggedValue.getTag();
            if (null != tag && tag instanceof String) {
                String accid = (String) tag;
                updateFollowStatus(accid, status);
            }
        }
    }
}
