/*
 * Lists the songs chosen in a room for one tagId, with a nested adapter and the pager that drives
 * it. The pager owns musicList and the paging state (cursor, pageIndex, refreshing); initPageId
 * resets that state and calls loadData, which sends tagId and cursor to
 * KtvMusicApi.getChosenSongList and hands the response to AlreadyListDataCallback. The adapter
 * reads musicList directly and decides each row's controls from the song's status, whether the
 * song's accId matches XMParams.getAccountId(), and the mic flag in ChatRoomState, read at bind
 * time. Each row's buttons get fresh click listeners holding the adapter, the item and its
 * position.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已点列表 Pager，包含 Adapter、事件回调和 Pager 主体逻辑。
 */
public class MusicAlreadyListPager extends BasePager {

    // ========== Adapter ==========

    public static class MusicAlreadyAdapter extends RecyclerView.Adapter<MusicAlreadyAdapter.MusicAlreadyViewHolder> {

        final String tagId;

        /**
         * The same list object the pager passes in as musicList, so the pager's changes show after
         * a notify call.
         */
        final List<KtvMusic> items;

        /**
         * The pager's actionListener, an AlreadyListActionListener.
         */
        final MusicAlreadyCallback callback;

        public MusicAlreadyAdapter(List<KtvMusic> list, String tagId, MusicAlreadyCallback callback) {
            this.items = list;
            this.tagId = tagId;
            this.callback = callback;
        }

        @Override
        public MusicAlreadyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_music_already_layout, parent, false);
            return new MusicAlreadyViewHolder(view);
        }

        /**
         * The mic flag is read on each bind, so a change in mic state shows only on rows that are
         * bound again.
         */
        @Override
        public void onBindViewHolder(MusicAlreadyViewHolder holder, int position) {
            KtvMusic item = items.get(position);
            boolean singerOnMic = ChatRoomState.getInstance().isOnMic();
            // Rows with status "1" get the play icon, the ic_item_ktv_song_ing notes image, no top
            // or delete button and an empty position label.
            if (TextUtils.equals("1", item.getStatus())) {
                // When accId equals XMParams.getAccountId(), play/stop and next are shown whatever
                // the mic state, and the current-song label is hidden.
                if (TextUtils.equals(XMParams.getAccountId(), item.getAccId())) {
                    holder.playStopButton.setVisibility(View.VISIBLE);
                    holder.nextButton.setVisibility(View.VISIBLE);
                    holder.curSongView.setVisibility(View.GONE);
                } else {
                    holder.curSongView.setVisibility(View.VISIBLE);
                    // Rows are recycled, so each branch removes the layout rule the other branch
                    // adds before adding its own; otherwise a reused row could keep both the
                    // right-align rule and the start-of rule.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.curSongView.getLayoutParams();
                    // On mic, the label sits to the start of the play/stop button with a 10dp end
                    // margin and the name is capped at 8 ems; off mic it aligns to the parent's
                    // right with a 16dp margin and the name gets 10 ems.
                    if (singerOnMic) {
                        holder.nextButton.setVisibility(View.VISIBLE);
                        holder.playStopButton.setVisibility(View.VISIBLE);
                        lp.setMarginEnd(DensityUtils.dpIntToPx(10));
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        lp.addRule(RelativeLayout.START_OF, R.id.iv_play_stop);
                        holder.musicNameView.setMaxEms(8);
                    } else {
                        lp.setMarginEnd(DensityUtils.dpIntToPx(16));
                        lp.removeRule(RelativeLayout.START_OF);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // INVISIBLE keeps the next button's space in the layout while GONE removes
                        // the play/stop button's.
                        holder.nextButton.setVisibility(View.INVISIBLE);
                        holder.playStopButton.setVisibility(View.GONE);
                        holder.musicNameView.setMaxEms(10);
                    }
                }
                holder.playStopButton.setImageResource(R.drawable.ic_ktv_item_play_music);
                holder.topButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.notesIcon.setVisibility(View.VISIBLE);
                holder.positionText.setText("");
                ImageLoader.loadImageDefault(holder.notesIcon, ResourceUtils2.getResourceUrl(R.drawable.ic_item_ktv_song_ing));
            } else {
                holder.curSongView.setVisibility(View.GONE);
                // Delete shows for a user on mic or for the account that chose the song, for every
                // row without status "1".
                if (singerOnMic || TextUtils.equals(item.getAccId(), XMParams.getAccountId())) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
                // Top hides only at position 1 and otherwise follows the mic flag, position 0
                // included.
                if (position == 1) {
                    holder.topButton.setVisibility(View.GONE);
                } else {
                    holder.topButton.setVisibility(singerOnMic ? View.VISIBLE : View.GONE);
                }
                // The row at position 0 shows the stop icon and the song-stop notes image; its
                // play/stop and next buttons follow the same mic-or-owner rule as delete.
                if (position == 0) {
                    if (singerOnMic || TextUtils.equals(item.getAccId(), XMParams.getAccountId())) {
                        holder.nextButton.setVisibility(View.VISIBLE);
                        holder.playStopButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.nextButton.setVisibility(View.INVISIBLE);
                        holder.playStopButton.setVisibility(View.GONE);
                    }
                    holder.notesIcon.setVisibility(View.VISIBLE);
                    holder.positionText.setText("");
                    holder.playStopButton.setImageResource(R.drawable.ic_ktv_item_stop_music);
                    holder.notesIcon.setImageResource(R.drawable.ic_item_ktv_song_stop);
                } else {
                    holder.playStopButton.setVisibility(View.GONE);
                    holder.nextButton.setVisibility(View.INVISIBLE);
                    holder.notesIcon.setVisibility(View.GONE);
                    // Positions are 0-based, so the row at position 3 shows "4".
                    holder.positionText.setText(String.valueOf(position + 1));
                }

            }
            holder.musicNameView.setText(item.getName());
            holder.singerView.setText(item.getNickName());
            ImageLoader.loadCircleWithPlaceholder(holder.avatarView.getContext(), holder.avatarView, item.getHeadImg(), R.drawable.default_circle_head);
            // New listeners are built on every bind and keep the item, position and mic flag as
            // they were at that bind.
            holder.nextButton.setOnClickListener(new SingItemClickListener(this, item, position, singerOnMic));
            holder.playStopButton.setOnClickListener(new StatusToggleClickListener(this, item, position, singerOnMic));
            holder.deleteButton.setOnClickListener(new MusicAlreadyItemClickListener(this, item, position));
            holder.topButton.setOnClickListener(new MusicTopClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up each row view once when the holder is created, so binding needs no further
         * searches.
         */
        public static class MusicAlreadyViewHolder extends RecyclerView.ViewHolder {
            private final MediumBoldTextView positionText;
            private final ImageView notesIcon;
            private final ImageView avatarView;
            private final TextView musicNameView;
            private final TextView singerView;
            private final ImageView deleteButton;
            private final ImageView topButton;
            private final ImageView playStopButton;
            private final ImageView nextButton;
            private final TextView curSongView;

            public MusicAlreadyViewHolder(View view) {
                super(view);
                positionText = view.findViewById(R.id.tv_position);
                notesIcon = view.findViewById(R.id.iv_notes);
                avatarView = view.findViewById(R.id.iv_avatar);
                musicNameView = view.findViewById(R.id.tv_music_name);
                singerView = view.findViewById(R.id.tv_singer);
                deleteButton = view.findViewById(R.id.iv_delete);
                topButton = view.findViewById(R.id.iv_top_music);
                playStopButton = view.findViewById(R.id.iv_play_stop);
                nextButton = view.findViewById(R.id.iv_next_music);
                curSongView = view.findViewById(R.id.tv_cur_song_music);
            }
        }
    }


    /**
     * Implemented by AlreadyListActionListener, which the pager passes to the adapter as its
     * callback.
     */
    interface MusicAlreadyCallback {
        void onDataChanged();
        void onLoadMore();
        void onRefresh();
    }

    // ========== Pager ==========

    private final String tagId;

    XRecyclerView recyclerView;
    TextView emptyView;

    /**
     * Sent with tagId to getChosenSongList; initPageId puts it back to its initial value before
     * reloading from the start.
     */
    String cursor = "";

    /**
     * Final and handed to the adapter, so it is only changed in place.
     */
    final List<KtvMusic> musicList = new ArrayList<>();
    int pageIndex = 1;
    /**
     * initPageId sets it to true before each reload from the start.
     */
    boolean refreshing;

    MusicAlreadyAdapter adapter;

    /**
     * Only the first setLoadedTrue with needRefresh true goes through recyclerView.refresh();
     * later ones call initPageId.
     */
    private boolean firstLoad = true;

    private final MusicAlreadyCallback actionListener = new AlreadyListActionListener(this);

    public MusicAlreadyListPager(@NonNull Context context, String tagId) {
        super(context);
        this.tagId = tagId;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.pager_music_already_list, this);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler);
        emptyView = (TextView) findViewById(R.id.tv_data_null);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MusicAlreadyAdapter(musicList, tagId, actionListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new AlreadyListRefreshListener(this));
    }

    /**
     * 请求已点列表数据，使用 {@link AlreadyListDataCallback} 处理响应。
     */
    final void loadData() {
        KtvMusicApi.getChosenSongList(tagId, cursor, new AlreadyListDataCallback(this));
    }

    /**
     * Nothing beyond the base class happens unless needRefresh is true. The first time calls refresh(),
     * and later times reload from the start through initPageId.
     */
    @Override
    public void setLoadedTrue(boolean needRefresh) {
        super.setLoadedTrue(needRefresh);
        if (!needRefresh) {
            return;
        }
        if (firstLoad) {
            recyclerView.refresh();
            firstLoad = false;
        } else {
            initPageId();
        }
    }

    /**
     * Order matters: cursor, pageIndex and refreshing are reset before loadData so the request and
     * its callback see the restarted state.
     */
    public void initPageId() {
        cursor = "";
        pageIndex = 1;
        refreshing = true;
        loadData();
    }
}
