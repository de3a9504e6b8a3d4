// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.lib.entity.V5TextMessage;
import com.solrarix.client.lib.entity.V5VoiceMessage;
import com.solrarix.client.ui.ClientChatActivity;
import com.solrarix.client.ui.emojicon.EmojiconTextView;
import com.solrarix.client.ui.utils.VoiceLoader;
import com.solrarix.client.ui.widget.PopupMenuHelper;

import java.util.List;

/**
 * The chat's messages: the service's on the left, the user's on the right. Text links open
 * through LinkClickListener, a long press offers "Copy", and a voice message is loaded, shows
 * its length and plays when tapped.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MessageViewHolder> {

    final ClientChatActivity context;
    final List<V5Message> items;
    final ItemActionListener listener;
    MediaPlayer mediaPlayer;

    public ChatListAdapter(ClientChatActivity context, List<V5Message> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        final EmojiconTextView contentText;
        final TextView durationText;

        MessageViewHolder(View itemView, EmojiconTextView contentText, TextView durationText) {
            super(itemView);
            this.contentText = contentText;
            this.durationText = durationText;
        }
    }

    /** Plays one voice message and tells the callback when it ends. */
    static class VoicePlayer {

        interface Callback {

            void onPlaybackCompleted();
        }

        final ChatListAdapter adapter;
        final Callback callback;

        VoicePlayer(ChatListAdapter adapter, Callback callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        void play(String filePath, MessageViewHolder holder) {
            if (adapter.mediaPlayer != null) {
                adapter.mediaPlayer.release();
            }
            MediaPlayer player = new MediaPlayer();
            adapter.mediaPlayer = player;
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            player.setOnErrorListener(new PlaybackErrorListener(holder));
            try {
                player.setDataSource(filePath);
                player.prepare();
                player.start();
            } catch (Exception e) {
                Logger.error("ClientChatListAdapter", "MediaPlayer - " + e);
            }
        }
    }

    void setImage(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getDirection();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(viewType == V5Message.DIRECTION_TO_SERVICE ? Gravity.END : Gravity.START);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        EmojiconTextView content = new EmojiconTextView(context);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(pad);
        bubble.setColor(viewType == V5Message.DIRECTION_TO_SERVICE ? 0xFFB3E5FC : 0xFFEEEEEE);
        content.setBackground(bubble);
        content.setPadding(pad, pad, pad, pad);
        content.setTextColor(Color.BLACK);
        content.setOnLinkClickListener(new LinkClickListener(this));
        TextView duration = new TextView(context);
        duration.setVisibility(View.GONE);
        row.addView(content);
        row.addView(duration);
        return new MessageViewHolder(row, content, duration);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        final V5Message message = items.get(position);
        message.setRead(true);
        if (message instanceof V5VoiceMessage) {
            final V5VoiceMessage voice = (V5VoiceMessage) message;
            holder.contentText.setLinkText(message.getDefaultContent(context));
            holder.durationText.setVisibility(View.VISIBLE);
            new VoiceLoader(context, new VoiceLoadListener(this)).load(voice, holder);
            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (voice.getFilePath() != null) {
                        new VoicePlayer(ChatListAdapter.this, new VoicePlayer.Callback() {
                            @Override
                            public void onPlaybackCompleted() {
                                holder.durationText.setSelected(false);
                            }
                        }).play(voice.getFilePath(), holder);
                        holder.durationText.setSelected(true);
                    }
                }
            });
        } else {
            holder.durationText.setVisibility(View.GONE);
            holder.contentText.setOnClickListener(null);
            holder.contentText.setLinkText(message instanceof V5TextMessage ? ((V5TextMessage) message).getContent() : message.getDefaultContent(context));
        }
        PopupMenuHelper.attach(holder.itemView, holder.contentText, position, new String[]{"Copy"}, new CopyMenuListener(this, message));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
