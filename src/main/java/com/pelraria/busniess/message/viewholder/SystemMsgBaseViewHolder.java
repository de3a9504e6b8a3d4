/*
 * Base holder for message rows; bind stores the context and bean in protected fields, and
 * subclasses call super.bind before filling their views.
 */
package com.pelraria.busniess.message.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.message.bean.SystemMsgBean;

public class SystemMsgBaseViewHolder extends RecyclerView.ViewHolder{

    protected Context context;
    protected SystemMsgBean bean;

    public SystemMsgBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, SystemMsgBean bean){
        this.context = context;
        this.bean = bean;
    }
}
