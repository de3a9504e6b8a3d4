/*
 * Fills the family avatar frame picker, one row per HeadFrameBean, with a frame image, title,
 * description, expiry text and a coloured background. An entry whose state is "1" is the no-frame
 * choice and gets fixed content; other entries take their image, text and colour from the bean.
 * The bean's select flag marks the whole row as selected and shows a check mark. Taps go to a
 * FamilyFrameClickListener built with this adapter and the position.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.headframe.api.HeadFrameExpireText;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyFrameAdapter extends RecyclerView.Adapter<FamilyFrameAdapter.MemberViewHolder> {

    private Context context;
    private List<HeadFrameBean> frames;

    /**
     * Package-private and set through setListener, so classes in this package can read it.
     */
    OnFrameClickListener listener;

    public FamilyFrameAdapter(Context context, List<HeadFrameBean> frames) {
        this.context = context;
        this.frames = frames;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_frame_layout, parent, false);
        return new MemberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        HeadFrameBean headFrameBean = frames.get(position);

        // State "1" shows the empty-frame icon with "No avatar frame" and "Try other frames" text,
        // clears the expiry and uses background #F3F7FF. Every view is set here, so a recycled row
        // loses any earlier frame data.
        if (TextUtils.equals("1",headFrameBean.getState())){
            holder.frameImage.setImageResource(R.drawable.icon_family_frame_empty);
            holder.titleText.setText("无头像框");
            holder.descText.setText("试试其它头像框吧");
            holder.validityText.setText("");
            holder.backgroundView.setBackgroundColor(Color.parseColor("#F3F7FF"));

        }else {
            // The style value is handed to the image loader as the frame image, with the round
            // default head as placeholder.
            ImageLoader.loadWithPlaceholder(holder.itemView.getContext(),
                    holder.frameImage,headFrameBean.getStyle(),R.drawable.default_circle_head);
            holder.titleText.setText(headFrameBean.getName());
            // The remarks fill the description only when the name is null or empty. Otherwise the
            // name fills both the title and the description.
            if (!TextUtils.isEmpty(
                    headFrameBean.getName())) {
                holder.descText.setText(
                        headFrameBean.getName());
            } else {
                holder.descText.setText(headFrameBean.getRemarks());
            }

            // The expiry text is built from both the expire time and the method value.
            holder.validityText.setText(
                    HeadFrameExpireText.formatExpiry(headFrameBean.getExpiretime(),
                            headFrameBean.getMethod()));
            // The row background colour is parsed from the bean's list style string.
            holder.backgroundView.setBackgroundColor(ResourceUtils.parseColorString(headFrameBean.getListstyle()));

        }

        if (headFrameBean.isSelect()) {
            // The selected state is set on the whole row as well as on the mark, and GONE hides
            // the mark without leaving its space.
            holder.itemView.setSelected(true);
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setSelected(false);
            holder.selectMark.setVisibility(View.GONE);
        }

        // This second icon appears only on the no-frame entry, whatever the select flag says.
        if (TextUtils.equals("1",headFrameBean.getState())){
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new FamilyFrameClickListener(this, position));

    }

    public void setListener(OnFrameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public interface OnFrameClickListener {
        void onItemClick(int position);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        View backgroundView;//背景
        ImageView frameImage;//头像框
        ImageView selectIcon;//选中标识
        TextView titleText;//标题
        TextView descText;//介绍
        TextView validityText;//有效期
        ImageView selectMark;

        public MemberViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.view_family_bg);
            frameImage = itemView.findViewById(R.id.iv_family_frame);
            selectIcon = itemView.findViewById(R.id.iv_head_frame_select);
            titleText = itemView.findViewById(R.id.tv_frame_title);
            descText = itemView.findViewById(R.id.tv_frame_des);
            validityText = itemView.findViewById(R.id.tv_term_validity);
            selectMark = itemView.findViewById(R.id.iv_family_frame_select);
        }
    }
}
