/*
 * Shows quick reply strings as rounded white chips, with emoji rendered in the text. Each row's
 * click goes to a listener object built from this adapter and that row's string. The list and the
 * callback are given once, at construction.
 */
package com.pelraria.busniess.im.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 男player输入框上方的快捷回复语
 */
public class ChatManQuickMsgAdapter extends RecyclerView.Adapter<ChatManQuickMsgAdapter.QuickMsgHolder> {

    private final List<String> messages;
    /**
     * Package-private so that click listener classes in this package can reach the callback.
     */
    final OnQuickMsgClickListener listener;

    public ChatManQuickMsgAdapter(List<String> messages, OnQuickMsgClickListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickMsgHolder holder, int position) {
        String msg = messages.get(position);
        EmojiSpanHelper.setEmojiText(holder.textView, msg, false);
        // A new listener is made on each bind, so a recycled row always carries the string it
        // currently shows.
        holder.itemView.setOnClickListener(new ChatManQuickMsgClickListener(this, msg));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty. onBindViewHolder is then never called, so it needs no
        // null check of its own.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @NonNull
    @Override
    public QuickMsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_chat_man_quick_msg, parent, false));
    }

    public static class QuickMsgHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public QuickMsgHolder(@NonNull View itemView) {
            super(itemView);
            // The background is built once per holder, not per bind. The 15 dp corner radius is
            // converted to pixels for the current screen density.
            Drawable drawable = DrawableUtils.createRoundedBackground(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(15));
            itemView.setBackground(drawable);
            textView = itemView.findViewById(R.id.tv_msg);
        }
    }

    public interface OnQuickMsgClickListener {
        void onMessageClick(String msg);
    }
}
