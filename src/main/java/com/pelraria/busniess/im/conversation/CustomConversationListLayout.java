/*
 * Vertical RecyclerView for conversations built on SwipeRecyclerView. init sets a wrap-content
 * linear layout manager, no extra view cache, fixed size and no change animations, and setAdapter
 * keeps a typed ConversationListAdapter reference. The item style and listener setters forward to
 * that adapter, so they only work after setAdapter; before it mAdapter is null.
 */
package com.pelraria.busniess.im.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelraria.business.recycler.SwipeRecyclerView;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.im.conversation.interfaces.ConversationFeature;
import com.pelraria.busniess.im.conversation.interfaces.IConversationAdapter;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

public class CustomConversationListLayout extends SwipeRecyclerView implements ConversationFeature {
    private ConversationListAdapter mAdapter;
    private WrapContentLinearLayoutManager layoutManager;


    public CustomConversationListLayout(Context context) {
        super(context);
        init();
    }

    public CustomConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomConversationListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Run by every constructor; its last step disables change animations, so updated rows are
     * redrawn without a cross-fade on refresh.
     */
    public void init() {
        setLayoutFrozen(false);
        // A cache size of 0 sends off-screen rows straight to the recycled pool, so rows scrolled
        // back in are rebound through onBindViewHolder.
        setItemViewCacheSize(0);
        setHasFixedSize(true);
        setFocusableInTouchMode(false);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * Overrides the base getter to return the typed adapter stored by setAdapter, or null before
     * it.
     */
    @Override
    public ConversationListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public WrapContentLinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    @Override
    public CustomConversationListLayout getListLayout() {
        return this;
    }

    public void setAdapter(IConversationAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for any IConversationAdapter that is not a
        // ConversationListAdapter; it runs after super.setAdapter, so the list already holds that
        // adapter by then.
        mAdapter = (ConversationListAdapter) adapter;
    }


    /**
     * An int overload that sets a solid background color, separate from
     * View.setBackground(Drawable).
     */
    public void setBackground(int bgColor) {
        setBackgroundColor(bgColor);
    }


    public void setItemAvatarRadius(int radius) {
        mAdapter.setAvatarRadius(radius);
    }

    public void setItemBottomTextSize(int size) {
        mAdapter.setBottomTextSize(size);
    }

    public void setItemDateTextSize(int size) {
        mAdapter.setDateTextSize(size);
    }

    public void setItemTopTextSize(int size) {
        mAdapter.setTopTextSize(size);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mAdapter.setItemLongClickListener(listener);

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversation);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo conversation);
    }
}
