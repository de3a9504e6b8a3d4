/*
 * Lists the occupied seats of a live room, leaving out the current user's own seat, and lets the
 * user send a hand-up or mute action for a row. The list is rebuilt in place each time the pager
 * is marked loaded, from either the PK info's seats or liveInfo's seats. Per-row server replies
 * come back through SeatRemoveCallback and SpeakToggleCallback, which edit seats and redraw the
 * adapter.
 */
package com.pelraria.busniess.chatroom.video.pager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.channel.XMParams;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.adapter.LiveSeatLinkManagerAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveSeatListPager extends BasePager implements LiveSeatLinkManagerAdapter.SeatActionListener {

    private Context context;
    private XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    LiveSeatLinkManagerAdapter adapter;
    protected RecycleEmptyView emptyView;
    private LiveInfo liveInfo;
    List<Seat> seats = new ArrayList<>();
    private String cursor = "";
    /**
     * Set once at construction; chooses the seat source that initPageId reads.
     */
    private boolean usingRoomSeats;

    public LiveSeatListPager(Context context, boolean usingRoomSeats) {
        super(context);
        this.usingRoomSeats = usingRoomSeats;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        FrameLayout.inflate(context, R.layout.pager_seat_link_list, this);
        initViews();
    }


    @Override
    public void onHandUp(int position) {
        Seat seat = seats.get(position);
        // Sends action 4. SeatRemoveCallback drops this seat from the list only when the reply is
        // selected.
        LiveRoomApi.applySeat(liveInfo.getId(), seat.getSeatId(), 4, new SeatRemoveCallback(this, seat));
    }

    /**
     * Does not reload anything; the seat list is rebuilt when setLoadedTrue runs.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        cursor = "";
    }

    @Override
    public void setLoadedFalse(boolean isSub) {
        super.setLoadedFalse(isSub);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
    }

    @Override
    public void setLoadedTrue(boolean isSub) {
        // Every call rebuilds the seat list, so seat changes made elsewhere appear on the next
        // load.
        super.setLoadedTrue(isSub);
        initPageId();
    }

    /**
     * With no liveInfo, the list is left as it was and only the empty view is updated. For
     * example, seats held by A, B and the current user give a list of A and B.
     */
    public void initPageId() {
        if (liveInfo != null) {
            // Cleared in place because the adapter holds this same list instance.
            seats.clear();
            CopyOnWriteArrayList<Seat> allSeats;
            if (usingRoomSeats) {
                allSeats = ChatRoomState.getInstance().getOrCreatePkInfo().getSeats();
            } else {
                allSeats = liveInfo.getSeats();
            }
            for (int i = 0; i < allSeats.size(); i++) {
                // Empty seats are skipped first, so getUser is only read on seats that have a
                // user.
                if (allSeats.get(i).isNoUser()) {
                    continue;
                }
                // Skips the seat held by this user, matched by comparing the seat's invite code with
                // the user's.
                if (TextUtils.equals(allSeats.get(i).getUser().getInvitecode(), XMParams.getInviteCode())) {
                    continue;
                }
                seats.add(allSeats.get(i));
            }
            adapter.notifyDataSetChanged();
        }
        emptyView.setVisibility(seats.size() == 0 ? VISIBLE : GONE);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveSeatLinkManagerAdapter(context, seats);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        emptyView.setEmptyText("暂无数据");


        int emptyDialogSize = (int) (getResources().getDimension(R.dimen.live_dialog_empty_size));
        emptyView.setEmptyImageSize(emptyDialogSize, emptyDialogSize);
        recyclerView.setPullRefreshEnabled(false);
        // The whole seat list is built in one pass, so paging is off in both directions.
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onMute(int position) {
        Seat seat = seats.get(position);
        // A closedSpeak of 2 sends action 9; any other value sends 8. SpeakToggleCallback then
        // flips the local value on success.
        int action = 8;
        if (seat.getClosedSpeak() == 2) {
            action = 9;
        }
        LiveRoomApi.applySeat(liveInfo.getId(), seat.getSeatId(), action, new SpeakToggleCallback(this, seat));
    }

}
