/*
 * Friends list screen built on FriendsBasePager that loads pages through
 * FriendsApi.fetchHotFriendsPage and handles its own results as a FriendsListListener. Its wiring
 * and event handling match the followed list. A successful unfollow or an observed code-20
 * TaggedValue removes the row by accid, and a code-19 event calls delayRefreshComplete. Follow
 * results reach only the inherited handleFollowResult.
 */
package com.pelraria.busniess.friends.friends;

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

public class FriendsPager extends FriendsBasePager implements FriendsListListener {

    public FriendsPager(FragmentActivity activity) {
        super(activity);
        inflateLayout(activity);
    }

    private void inflateLayout(FragmentActivity activity) {
        this.activity = activity;
        // Inflation has to come first so that findViewById in initViews finds the list and the
        // empty view.
        FrameLayout.inflate(activity, R.layout.friends_tab_friends_pager, this);
        initViews();
        initPageId();
        initListeners();
        delayRefreshComplete();
    }

    private void initListeners() {
        adapter.setFollowListener(new FriendsFollowClickListener(this));
        adapter.setItemListener(new FriendsUnfollowClickListener(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 0 here, where the fans pager passes 1 and the followed pager 2.
        adapter = new FriendsAdapter(activity, 0);
        recyclerView.setAdapter(adapter);
    }

    //------------------------------关注列表刷新-------------------------
    @Override
    public void onResult2(String accid, boolean succ) {
        // A follow result does not change the list here; only the shared handler runs.
        this.handleFollowResult(accid, succ, true);
    }

    @Override
    public void onResult(String accid, boolean succ) {
        // The row is removed only when the unfollow succeeded; handleFollowResult runs either way
        // with false marking the unfollow path.
        if (succ) {
            this.removeItem(accid);
        }
        this.handleFollowResult(accid, succ, false);
    }

    //----------------------------------接口回调刷新---------------------------------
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
        // Paging comes from the inherited pageIndex and pageSize; results come back to onSuccess
        // or onFailure.
        FriendsApi.fetchHotFriendsPage(pageIndex, pageSize, this);
    }


    @Override
    public void update(Observable observable, Object arg) {
        if (null != arg && arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            int code = taggedValue.getCode();
            Object tag = taggedValue.getTag();
            // Both codes need a String tag, even though only code 20 uses the accid.
            if (null != tag && tag instanceof String) {
                String accid = (String) tag;
                switch (code) {
                    case 19:
                        delayRefreshComplete();
                        break;
                    case 20:
                        removeItem(accid);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
