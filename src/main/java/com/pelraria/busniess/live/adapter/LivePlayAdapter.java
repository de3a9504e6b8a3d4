/*
 * Supplies the pages of a live playback list, picking the holder class from each LiveInfo's own
 * view type. View types 2 to 5 all use LiveRoomPlayHolder, which receives the view type. All
 * others use LivePlayHolder. Binding passes the item view, position and LiveInfo to the holder,
 * then records the position for the tracker.
 */
package com.pelraria.busniess.live.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.holder.LivePlayHolder;
import com.pelraria.busniess.live.holder.LiveRoomPlayHolder;

import java.util.List;

public class LivePlayAdapter extends RecyclerView.Adapter<LivePlayHolder> {

    private List<LiveInfo> lives;

    public LivePlayAdapter(List<LiveInfo> lives) {
        this.lives = lives;
    }

    @Override
    public void onBindViewHolder(LivePlayHolder viewHolder, int position) {
        viewHolder.bindPlayView(viewHolder.itemView, position, lives.get(position));
        TelleLix.getInstance().setViewPosition(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        if (lives == null || lives.isEmpty()) {
            return 0;
        }
        return lives.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Needs lives to be non-null; getItemCount returns 0 for null, so this is only called when
        // items exist.
        return lives.get(position).getItemViewType();
    }

    @Override
    public LivePlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: view type 4 creates LiveRoomPlayHolder with 4, while 0 or 6 falls through to
        // the plain LivePlayHolder.
        if (viewType == 2) {
            return LiveRoomPlayHolder.create(parent.getContext(), viewType);
        } else if (viewType == 3) {
            return LiveRoomPlayHolder.create(parent.getContext(), viewType);
        } else if (viewType == 4) {
            return LiveRoomPlayHolder.create(parent.getContext(), viewType);
        } else if (viewType == 5) {
            return LiveRoomPlayHolder.create(parent.getContext(), viewType);
        }
        return LivePlayHolder.create(parent.getContext());
    }
}
