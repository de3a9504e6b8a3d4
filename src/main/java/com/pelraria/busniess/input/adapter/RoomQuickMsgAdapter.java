/*
 * Shows a list of quick-message strings in a RecyclerView and reports the tapped string through
 * QuickMsgSelectListener. Each bind sets the row text and attaches a QuickMsgClickListener that
 * holds that row's string. The listener field is package-private so that click handler can read
 * it.
 */
package com.pelraria.busniess.input.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

import java.util.List;

public class RoomQuickMsgAdapter extends RecyclerView.Adapter<RoomQuickMsgAdapter.QuickMsgHolder> {

    QuickMsgSelectListener listener;

    private List<String> messages;

    public RoomQuickMsgAdapter(List<String> messages, QuickMsgSelectListener listener){
        // The list is kept by reference, not copied. Changes made to it later appear only after
        // the usual RecyclerView notify calls.
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public QuickMsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_quick_msg, parent, false);
        return new QuickMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickMsgHolder holder, int i) {
        String text = messages.get(i);
        holder.msgText.setText(text);
        // A new listener is made on each bind, so a recycled row sends the text it now shows
        // rather than the text of its previous position.
        holder.itemView.setOnClickListener(new QuickMsgClickListener(this, text));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return messages == null ? 0 : messages.size();
    }

    public static class QuickMsgHolder extends RecyclerView.ViewHolder {

        private TextView msgText;

        public QuickMsgHolder(@NonNull View itemView) {
            super(itemView);
            msgText = itemView.findViewById(R.id.tv_msg);
        }
    }

    public interface QuickMsgSelectListener {
        void onSelect(String text);
    }
}
