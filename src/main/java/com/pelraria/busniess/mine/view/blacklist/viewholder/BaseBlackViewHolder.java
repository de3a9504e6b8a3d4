/*
 * Base row holder that keeps the context, bean and position from the latest bind so that
 * subclasses can read them. It sets up no views of its own.
 */
package com.pelraria.busniess.mine.view.blacklist.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;

public class BaseBlackViewHolder extends RecyclerView.ViewHolder {
    protected BlackInfoBean bean;
    protected Context context;
    protected int position;

    public BaseBlackViewHolder(View view) {
        super(view);
    }

    public void bind(Context context, BlackInfoBean chatBean, int position2) {
        this.context = context;
        this.bean = chatBean;
        this.position = position2;
    }
}
