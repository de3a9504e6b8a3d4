/*
 * Lists quick messages with their text and an enter icon. Row clicks, row long clicks and enter
 * icon clicks each get a listener object made from this adapter and the item. The long click also
 * gets the position. The callback is set separately through setListener.
 */
package com.pelraria.busniess.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.modules.message.QuickMsgInfo;
import com.xyz.qingtian.R;

import java.util.ArrayList;

public class QuickMsgAdapter extends RecyclerView.Adapter<QuickMsgAdapter.QuickMsgHolder> {

    private ArrayList<QuickMsgInfo> items;

    /**
     * Package-private, so click listener classes in this package can reach it. It is null until
     * setListener is called.
     */
    OnQuickMsgListener listener;

    private Context context;

    /**
     * The callback is not taken here. setListener must be called to receive item events.
     */
    public QuickMsgAdapter(Context context, ArrayList<QuickMsgInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickMsgHolder holder, int position) {
        QuickMsgInfo info = items.get(position);
        holder.content.setText(info.getText());
        holder.enterIcon.setOnClickListener(new QuickMsgItemClickListener(this, info));
        holder.itemView.setOnClickListener(new QuickMsgActionClickListener(this, info));
        // This replaces the listener set on the same icon a few lines above, so it is the one that
        // stays in effect.
        holder.enterIcon.setOnClickListener(new QuickMsgSecondaryClickListener(this, info));
        // The position is the one at bind time. It stays right only while the adapter is told
        // about every change to items.
        holder.itemView.setOnLongClickListener(new QuickMsgLongClickListener(this, info, position));
    }

    public void setListener(OnQuickMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since there is no null check here.
        return items.size();
    }

    @NonNull
    @Override
    public QuickMsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickMsgHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_msg, parent, false));
    }

    public static class QuickMsgHolder extends RecyclerView.ViewHolder {

        private TextView content;
        private ImageView enterIcon;

        public QuickMsgHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.msg_content);
            enterIcon = itemView.findViewById(R.id.msg_enter);
        }
    }

    public interface OnQuickMsgListener {
        void onItemAction(QuickMsgInfo info);

        void onItemClick(QuickMsgInfo info);

        void onItemLongClick(int position, QuickMsgInfo info);
    }
}
