/*
 * Shows a list of live-room management functions as single text rows. Each row's name view gets a
 * PowerItemClickListener built with this adapter and its LivePowerBean. A selection listener is
 * set separately through setListener.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.live.bean.LivePowerBean;
import com.xyz.qingtian.R;

import java.util.List;

public class LivePowerAdapter extends RecyclerView.Adapter<LivePowerAdapter.LiveOnlineUserViewHolder> {
    private Context context;
    private List<LivePowerBean> powers;
    /**
     * Package-private and set through setListener; the click listeners created in onBindViewHolder
     * are given this adapter.
     */
    PowerSelectListener listener;

    public LivePowerAdapter(Context context, List<LivePowerBean> powers) {
        this.context = context;
        this.powers = powers;
    }


    @Override
    public void onBindViewHolder(LiveOnlineUserViewHolder holder, final int position) {
        final LivePowerBean livePower = powers.get(position);
        holder.nameView.setText(livePower.getName());
        // Only the name text view is clickable, not the whole row, and a new listener per bind
        // keeps it tied to the power now shown.
        holder.nameView.setOnClickListener(new PowerItemClickListener(this, livePower));
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
    }


    public void setListener(PowerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return powers != null ? powers.size() : 0;
    }

    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout_ attributes from XML are not
        // applied.
        View itemView = View.inflate(context, R.layout.item_live_power, null);
        return new LiveOnlineUserViewHolder(itemView);
    }

    public interface PowerSelectListener {
        void onPowerSelected(String powerName);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public LiveOnlineUserViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_manage_function);

        }
    }
}
