/*
 * A badge with the number of a group's unopened blind boxes, loaded from BlindBoxRepository with
 * this view as the listener. loadImage stores the group id that a tap later puts into the bundle
 * under key_group_id. A tap before loadImage sends a null group id.
 */
package com.pelraria.busniess.im.layout.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelraria.busniess.blindbox.callback.GroupBlindBoxInfoListener;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;
import com.pelraria.busniess.gift.activity.GroupBlindBoxListActivity;
import com.pelraria.busniess.gift.bean.GroupBlindBoxInfoBean;
import com.pelraria.common.drawable.ActivityNavigator;

/**
 * The blind boxes of a group chat still to be opened: their number on a badge; a tap opens the
 * group's blind box list.
 */
public class BlindBoxUnreadCountView extends UnreadCountTextView implements View.OnClickListener, GroupBlindBoxInfoListener {
    private String groupId;

    public BlindBoxUnreadCountView(Context context) {
        super(context);
        init();
    }

    public BlindBoxUnreadCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlindBoxUnreadCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
        // Hidden until a load reports at least one unopened box.
        setVisibility(GONE);
    }

    public void loadImage(String groupId) {
        this.groupId = groupId;
        BlindBoxRepository.getInstance().loadGroupBlindBoxInfo(groupId, this);
    }

    @Override
    public void onInfoLoaded(GroupBlindBoxInfoBean bean) {
        // A null bean counts as 0, and 0 hides the badge. Counts above 99 are capped in the text:
        // 150 shows "99+", while 7 shows "7".
        int unopened = bean != null ? bean.getUnopened() : 0;
        setVisibility(unopened > 0 ? VISIBLE : GONE);
        setText(unopened > 99 ? "99+" : String.valueOf(unopened));
    }

    @Override
    public void onFailure(String msg) {
        // A failed load hides the badge, whatever it showed before.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("key_group_id", groupId);
        ActivityNavigator.start(getContext(), GroupBlindBoxListActivity.class, bundle);
    }
}
