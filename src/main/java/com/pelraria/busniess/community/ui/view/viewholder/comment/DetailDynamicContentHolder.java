/*
 * Shows the text body and publish time of a dynamic post in the detail list. create inflates
 * detail_dynamic_content_item, and the constructor caches both TextViews. bind fills them from the
 * item's DynamicInfo, passing the raw publish time through CommentConverter.formatPublishTime.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;

public class DetailDynamicContentHolder extends CommentBaseHolder {
    TextView contentView;
    TextView publishTimeView;

    public DetailDynamicContentHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.content);
        publishTimeView = itemView.findViewById(com.xyz.qingtian.R.id.publish_time);
    }

    public static DetailDynamicContentHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(com.xyz.qingtian.R.layout.detail_dynamic_content_item, parent, false);
        return new DetailDynamicContentHolder(itemView);
    }


    @Override
    public void bindDetailItem(DetailItem item, int pos) {
        super.bindDetailItem(item, pos);
        // There is no type check here, unlike the other detail holders. Any DetailItem bound to
        // this row must carry a non-null DynamicInfo, or the calls below throw a
        // NullPointerException.
        DynamicInfo info = item.getDynamicInfo();
        contentView.setText(info.getContent());
        publishTimeView.setText(CommentConverter.formatPublishTime(info.getPublishTime()));
    }
}
