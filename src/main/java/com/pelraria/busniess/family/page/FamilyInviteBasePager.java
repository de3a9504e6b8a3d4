/*
 * Shared paged list for the family invite tabs. Subclasses supply loadPage. This class keeps the
 * next page number, merges each reply into one friends list and drives the list's refresh,
 * load-more and no-more states. The constructor starts a page-1 load at once, so loadPage runs
 * before any subclass field is set.
 */
package com.pelraria.busniess.family.page;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyInviteFriendAdapter;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.friends.listener.FriendsListListener;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite tab of one of the user's relation lists (friends, follows or fans), paged: pull to
 * refresh starts again at page 1, load-more asks for the next page.
 */
public abstract class FamilyInviteBasePager extends BasePager implements FriendsListListener {
    private static final int PAGE_SIZE = 20;
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;
    final List<FriendsBean> friends = new ArrayList<>();
    FamilyInviteFriendAdapter friendAdapter;
    /**
     * The page to ask for next. It moves on only after a non-empty reply, so a failed or empty
     * load asks for the same page again.
     */
    private int page = 1;

    public FamilyInviteBasePager(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.pager_common_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendAdapter = new FamilyInviteFriendAdapter(friends);
        recyclerView.setAdapter(friendAdapter);
        recyclerView.setLoadingListener(new InviteRefreshListener(this));
        refresh();
    }

    /** Asks for one page of the list. */
    protected abstract void loadPage(int page, int pageSize, FriendsListListener listener);

    @Override
    public void refresh() {
        page = 1;
        loadPage(page, PAGE_SIZE, this);
    }

    public void loadMore() {
        // Uses the stored page, which the last non-empty reply has already moved on.
        loadPage(page, PAGE_SIZE, this);
    }

    @Override
    public void onSuccess(List<FriendsBean> friendsBeans) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // page is 1 only on a refresh, or when no page has come back non-empty yet. In that case
        // the reply replaces the list. Example: refresh gives 20 rows, which replace the list, and
        // page becomes 2; load more then appends page 2, and page becomes 3.
        if (page == 1) {
            friends.clear();
        }
        friends.addAll(friendsBeans);
        // Only an empty page ends the list. A short non-empty page (under 20) does not, so one
        // more request goes out before no-more shows.
        recyclerView.setNoMore(friendsBeans.isEmpty());
        if (!friendsBeans.isEmpty()) {
            page++;
        }
        friendAdapter.notifyDataSetChanged();
        // The empty view follows the whole list, not the last page.
        emptyView.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // A failure keeps the list and the page number and only stops both spinners.
        emptyView.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
