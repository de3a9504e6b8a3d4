/*
 * Card section that lists a user's top auction relations in a horizontal RecyclerView, with a
 * title and a count. updateData decides whether the section shows at all. If it does, the data is
 * copied into the list the adapter holds and the adapter is told to redraw. Row clicks reach the
 * callback passed to setRoomCardAuctionCallBack through the adapter. A click on the whole card
 * goes to RoomCardAuctionClickListener.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.bean.AuctionRelationTopResult;
import com.pelraria.busniess.chatroom.dialog.adapter.RoomCardAuctionAdapter;
import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;
import com.pelraria.channel.XMParams;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class RoomCardAuctionView extends LinearLayout {
    /**
     * Created once and handed to the adapter. Changing it in place is the only way new data
     * reaches the list.
     */
    private List<AuctionRelationTopBean> auctionList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView titleText;
    private TextView countText;
    private RoomCardAuctionAdapter adapter;
    private String currentUserId;

    public RoomCardAuctionView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomCardAuctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context c) {
        inflate(c, R.layout.room_card_auction_view, this);
        titleText = findViewById(R.id.tv_auction_title);
        recyclerView = findViewById(R.id.rv_room_card_auction);
        countText = findViewById(R.id.tv_auction_count);
        LinearLayoutManager layoutManager = new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is bound to auctionList here, so the list must never be swapped for another
        // instance later.
        adapter = new RoomCardAuctionAdapter(c, auctionList);
        recyclerView.setAdapter(adapter);
        // Whole-card clicks are handled apart from row clicks, which the adapter routes.
        setOnClickListener(new RoomCardAuctionClickListener(this));
    }

    private boolean hasRelationTops(AuctionRelationTopResult auctionRelationTopResult) {
        // True only for a non-null result whose relation list is non-null and has at least one
        // entry. An empty list hides the card.
        return auctionRelationTopResult != null && auctionRelationTopResult.getRelationTopList() != null && auctionRelationTopResult.getRelationTopList().size() > 0;
    }

    public void updateData(String userId, AuctionRelationTopResult auctionRelationTopResult) {
        if (hasRelationTops(auctionRelationTopResult)) {
            // Updated only when there is data to show. A hidden update keeps the previous id.
            this.currentUserId = userId;
            // The "mine" title is used when userId equals XMParams.getAccountId(). Any other id gets
            // the "ta" title.
            if (TextUtils.equals(XMParams.getAccountId(), userId)) {
                titleText.setText(R.string.auction_mine);
            } else {
                titleText.setText(R.string.auction_ta);
            }
            // Clearing and refilling the adapter's own list, then calling notifyDataSetChanged,
            // replaces every row. Skipping the notify would leave the RecyclerView out of step
            // with the list.
            auctionList.clear();
            auctionList.addAll(auctionRelationTopResult.getRelationTopList());
            adapter.notifyDataSetChanged();
            // The count label shows the result's getStatus value as plain digits, not the size of
            // the list.
            countText.setText(String.valueOf(auctionRelationTopResult.getStatus()));
            setVisibility(View.VISIBLE);
        } else {
            // When hidden, the old rows stay in auctionList and the adapter keeps them.
            setVisibility(GONE);
        }
    }

    public void setRoomCardAuctionCallBack(RoomCardAuctionAdapter.OnItemClickCallback call) {
        // Kept here as well as on the adapter; the adapter's copy is the one that row clicks use.
        this.callback = call;
        adapter.setItemClickListener(call);
    }

    RoomCardAuctionAdapter.OnItemClickCallback callback;
}
