/*
 * Base row holder that keeps the context and bean of the last bind for subclasses; subclasses call
 * super.bind first so both are set before they use them.
 */
package com.pelraria.busniess.friends.base.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.friends.base.bean.FriendsBean;

/**
 * 好友 基础 holder
 */
public class FriendsBaseHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected FriendsBean bean;

    public FriendsBaseHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, FriendsBean bean) {
        this.context = context;
        this.bean = bean;
    }
}
