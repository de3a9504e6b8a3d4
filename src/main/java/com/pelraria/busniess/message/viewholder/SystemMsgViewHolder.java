/*
 * Row holder for one system message: create inflates the row layout without attaching it, and bind
 * fills time, title and content, then sets up the cover by message type.
 */
package com.pelraria.busniess.message.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.message.bean.SystemMsgBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

/**
 * 系统消息ViewHolder
 */

public class SystemMsgViewHolder extends SystemMsgBaseViewHolder {

    TextView timeView;
    ImageView coverView;
    TextView titleView;
    TextView contentView;

    /**
     * Private, so create is the only way to build one.
     */
    private SystemMsgViewHolder(View itemView) {
        super(itemView);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
    }

    public static SystemMsgViewHolder create(LayoutInflater inflater, ViewGroup parency) {
        View view = inflater.inflate(R.layout.item_system_msg_layout, parency, false);
        return new SystemMsgViewHolder(view);
    }

    @Override
    public void bind(Context context, SystemMsgBean bean) {
        super.bind(context, bean);

        if(bean != null) {
            // Seconds become milliseconds for formatTimeAgo, e.g. 90 becomes 90000.
            timeView.setText(StringUtils2.formatTimeAgo(bean.getSend_time_int() * 1000L));
            titleView.setText(bean.getTitle());
            contentView.setText(bean.getContent());
            // Type 1 hides the cover; type 2 shows and loads it with a redirect click handler; any
            // other type leaves the cover as the recycled row last set it.
            if(bean.getType() == 1) {
                coverView.setVisibility(View.GONE);
            } else if(bean.getType() == 2) {
                coverView.setVisibility(View.VISIBLE);
                ImageLoader.loadFitImage(AppGlobals.getContext(), coverView, bean.getArticle_img());
                // A new listener per bind replaces the previous one, so clicks follow the bean now
                // shown.
                coverView.setOnClickListener(new RedirectClickListener(this, bean));
            }
        }
    }
}
