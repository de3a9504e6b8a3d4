/*
 * Shows recommended live rooms as a RecyclerView list, each with a name and a rounded cover. Each
 * bind attaches a new RecommendLiveClickListener holding this adapter, the item and its holder.
 * The listener and LiveEnterCallback use the package-visible context and liveList to start rooms
 * or remove items. reportRecommend is shared by binding and clicking.
 */
package com.pelraria.busniess.im.layout.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.layout.view.RecommendLiveRoomView;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class RecommendLiveAdapter extends RecyclerView.Adapter<RecommendLiveAdapter.ViewHolder> {

    private RecommendLiveRoomView roomView;

    Context context;
    /**
     * Holds the caller's list itself, not a copy, so a removal made here also shows in the
     * caller's list.
     */
    List<LiveInfo> liveList;

    public RecommendLiveAdapter(RecommendLiveRoomView view, Context context, List<LiveInfo> list) {
        this.roomView = view;
        this.context = context;
        this.liveList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recommend_live, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        LiveInfo bean = liveList.get(i);
        viewHolder.name.setText(bean.getItemTagName());
        ImageLoader.loadRoundedCorners(viewHolder.itemView.getContext(), viewHolder.cover,
                bean.getCover(), DensityUtils.dpIntToPx(10));
        viewHolder.itemView.setOnClickListener(new RecommendLiveClickListener(this, bean, viewHolder));
        // Runs on every bind, so an item scrolled back into view is reported again; bind passes 3
        // and a click passes 1.
        reportRecommend(bean.getRecomandType(), 3);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return liveList != null ? liveList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView name;

        public ViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_cover);
            name = view.findViewById(R.id.tv_name);
        }

    }

    /**
     * Maps recommend types 1 to 4 to one event code each and reports it with the given value; any
     * other type, such as 0, returns without reporting.
     */
    final void reportRecommend(int type, int position) {
        String eventCode;
        if (1 == type) {
            eventCode = "199";
        } else if (2 == type) {
            eventCode = "198";
        } else if (3 == type) {
            eventCode = "200";
        } else if (4 == type) {
            eventCode = "201";
        } else {
            return;
        }
        ViewReporter.reportSimple(eventCode, position);
    }

}
