/*
 * Shows a vertical list of conversation holders inside a frame that stays hidden until there is
 * something to show. Construction inflates the layout and connects the RecyclerView to an adapter
 * built over this view's own list. setMessages swaps that list's contents and toggles visibility.
 * refresh only redraws what the list already holds.
 */
package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.main.bean.ConversationHolder;
import com.pelraria.busniess.main.view.adapter.OfficialGroupAdapter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class OfficialGroupTopMsgView extends FrameLayout {

    private RecyclerView recyclerView;
    private OfficialGroupAdapter adapter;
    /**
     * This same list object is handed to the adapter in initView, so it is edited in place and
     * never reassigned.
     */
    private List<ConversationHolder> messages = new ArrayList<>();

    public OfficialGroupTopMsgView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public OfficialGroupTopMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.office_group_msg_item, this);

        recyclerView = (RecyclerView) findViewById(R.id.offcial_recycler);
        // The view starts hidden and only becomes visible once setMessages receives at least one
        // item.
        setVisibility(GONE);
        LinearLayoutManager layoutManager = new OfficialGroupLayoutManager(this, context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new OfficialGroupAdapter(messages);
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A null argument throws on addAll after the old items have already been cleared. An empty
     * list leaves the view GONE.
     */
    public void setMessages(List<ConversationHolder> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
        setVisibility(this.messages.size() > 0 ? VISIBLE : GONE);
    }
}
