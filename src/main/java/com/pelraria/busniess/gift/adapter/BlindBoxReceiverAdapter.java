/*
 * Lists blind box receivers in a RecyclerView, each row showing a circular avatar, a nickname and
 * a combined sex/age badge taken directly from a BlindBoxReceiverBean. The adapter keeps the given
 * context for image loading and keeps the caller's list as the row source. Only the avatar, not
 * the whole row, gets a click handler, and that handler receives this adapter and the row's bean.
 */
package com.pelraria.busniess.gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.bean.BlindBoxReceiverBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.xyz.qingtian.R;

import java.util.List;

public class BlindBoxReceiverAdapter extends RecyclerView.Adapter<BlindBoxReceiverAdapter.ReceiverViewHolder> {

    private List<BlindBoxReceiverBean> receivers;
    Context context;

    public BlindBoxReceiverAdapter(Context context, List<BlindBoxReceiverBean> receiverBeans) {
        this.context = context;
        this.receivers = receiverBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiverViewHolder holder, int position) {
        BlindBoxReceiverBean receiverBean = receivers.get(position);

        ImageLoader.loadCircle(context, holder.avatar, receiverBean.getHeadImg());
        holder.nickName.setText(receiverBean.getNickName());
        // Only a sex value of exactly "0" passes false as the flag; any other value, null
        // included, passes true. The age is turned into text by string concatenation, so 23
        // becomes "23".
        if (TextUtils.equals("0", receiverBean.getSex())) {
            holder.sexAge.updateAgeByFlag(receiverBean.getAge() + "", false);
        } else {
            holder.sexAge.updateAgeByFlag(receiverBean.getAge() + "", true);
        }

        // A fresh listener is attached on every bind, so a recycled holder reports the bean it now
        // shows rather than an earlier one.
        holder.avatar.setOnClickListener(new BlindBoxReceiverClickListener(this, receiverBean));
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    @NonNull
    @Override
    public ReceiverViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_blind_box_receiver_layout, viewGroup, false);
        return new ReceiverViewHolder(view);
    }

    public static class ReceiverViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView nickName;
        LiveSexAgeView sexAge;

        public ReceiverViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            nickName = view.findViewById(R.id.tv_nick_name);
            sexAge = view.findViewById(R.id.lsav_sex_age);
        }
    }
}
