/*
 * A vertical message list that keeps the row click listeners and hands them to its adapter, and
 * writes text size and colours into one process-wide UiConfig. Listeners and adapter can be set in
 * either order: each listener setter stores the listener and also passes it to the current
 * adapter, and setAdapter passes the stored listeners to the new adapter. Because UiConfig is a
 * single static instance, the size and colour setters reach every list that reads it, not only
 * this one.
 */
package com.pelraria.busniess.im.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of a chat: a vertical list whose text sizes and colours the chat screen sets,
 * and which hands the click listeners on to its adapter.
 */
public class CustomMessageLayoutUI extends RecyclerView {
    /**
     * Kept next to RecyclerView's own adapter so subclasses get the typed adapter without a cast.
     */
    protected CustomMessageListAdapter adapter;
    /**
     * Stored so that an adapter set later still receives it in setAdapter.
     */
    protected CustomMessageLayout.OnItemClickListener onItemClickListener;
    protected CustomMessageLayout.OnItemLongClickListener onChildViewClickListener;

    public CustomMessageLayoutUI(Context context) {
        super(context);
        init();
    }

    public CustomMessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMessageLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Run by every constructor. An item view cache size of 0 sends rows scrolled off screen to the
     * recycled pool instead of the per-list cache, so a row that comes back is bound again by the
     * adapter.
     */
    private void init() {
        setItemViewCacheSize(0);
        // Touching the list does not move focus onto it.
        setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    /**
     * An overload for the typed adapter, not an override: a call to the base setAdapter with
     * another adapter type skips this method and leaves the field as it was. A null adapter clears
     * both, and no listeners are handed on.
     */
    public void setAdapter(CustomMessageListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setItemClickListener(onItemClickListener);
            adapter.setItemLongClickListener(onChildViewClickListener);
        }
    }

    /**
     * Stores the listener and also forwards it at once if an adapter is already set.
     */
    public void setOnItemClickListener(CustomMessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
        if (adapter != null) {
            adapter.setItemClickListener(listener);
        }
    }

    public void setOnChildViewClickListener(CustomMessageLayout.OnItemLongClickListener listener) {
        onChildViewClickListener = listener;
        if (adapter != null) {
            adapter.setItemLongClickListener(listener);
        }
    }

    /**
     * Only writes the shared UiConfig.
     */
    public void setChatContextFontSize(int size) {
        UiConfig.getInstance().textSize = size;
    }

    public void setLeftChatContentFontColor(int color) {
        UiConfig.getInstance().otherTextColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        UiConfig.getInstance().selfTextColor = color;
    }

    /**
     * How the message rows look; 0 or null means the row keeps the look of its layout.
     */
    public static class UiConfig {
        /**
         * Created once, when the class loads; getInstance always returns this same object.
         */
        private static final UiConfig instance = new UiConfig();
        /**
         * Package-private so the setters of the enclosing list can write these three directly.
         */
        int textSize;
        int selfTextColor;
        int otherTextColor;
        private int[] avatarSize;
        private int nameColor;
        private int nameFontSize;
        private int leftNameVisibility;
        private int rightNameVisibility;
        private Drawable tipsBackground;
        private int tipsTextColor;
        private int tipsTextSize;
        private Drawable bubbleBackground;
        private int bubbleTextColor;
        private int bubbleTextSize;

        public static UiConfig getInstance() {
            return instance;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getSelfTextColor() {
            return selfTextColor;
        }

        public int getOtherTextColor() {
            return otherTextColor;
        }

        public int[] getAvatarSize() {
            return avatarSize;
        }

        public int getNameColor() {
            return nameColor;
        }

        public int getNameFontSize() {
            return nameFontSize;
        }

        public int getLeftNameVisibility() {
            return leftNameVisibility;
        }

        public int getRightNameVisibility() {
            return rightNameVisibility;
        }

        public Drawable getTipsBackground() {
            return tipsBackground;
        }

        public int getTipsTextColor() {
            return tipsTextColor;
        }

        public int getTipsTextSize() {
            return tipsTextSize;
        }

        public Drawable getBubbleBackground() {
            return bubbleBackground;
        }

        public int getBubbleTextColor() {
            return bubbleTextColor;
        }

        public int getBubbleTextSize() {
            return bubbleTextSize;
        }
    }
}
