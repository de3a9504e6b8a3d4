/*
 * Shows novice tasks read-only, with each row giving the amount followed by 元, the task title and
 * a status icon. A task whose status is the string "0" is drawn unfinished, with a dimmed
 * red-packet icon, a small grey rounded square in place of a tick and lighter text. Every other
 * status, including null, gets the full-opacity icon, a tick image and dark text. No row handles
 * clicks.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.xyz.qingtian.R;

import java.util.List;

public class NoviceDialogAdapter extends RecyclerView.Adapter<NoviceDialogAdapter.NoviceHeaderViewHolder> {

    private List<TaskFemaleGuideBean> tasks;
    private GradientDrawable background;

    public NoviceDialogAdapter(List<TaskFemaleGuideBean> tasks) {
        this.tasks = tasks;
        // A single grey drawable with 2dp corners is shared by every unfinished row's status icon.
        background = DrawableUtils.createRoundDrawable(0xff999999, DensityUtils.dpIntToPx(2));
    }

    @Override
    public void onBindViewHolder(@NonNull NoviceHeaderViewHolder holder, int position) {
        TaskFemaleGuideBean taskBean = tasks.get(position);
        // getMoney() is joined as a string, so a money value of 5 shows as "5元".
        holder.moneyText.setText(taskBean.getMoney() + "元");
        holder.descText.setText(taskBean.getTitle());
        // TextUtils.equals handles null safely, so a null status falls into the finished branch
        // rather than throwing.
        if (TextUtils.equals("0", taskBean.getStatus())) {
            holder.redPacketIcon.setAlpha(0.4f);
            holder.statusIcon.setImageDrawable(background);
            // Every branch sets both alpha and text colour, because a recycled holder would
            // otherwise keep the previous row's look.
            holder.descText.setTextColor(0xff666666);
        } else {
            holder.redPacketIcon.setAlpha(1f);
            holder.statusIcon.setImageResource(R.drawable.icon_novice_task_yes);
            holder.descText.setTextColor(0xff222222);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }


    @NonNull
    @Override
    public NoviceHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novice_dialog_layout, parent, false);
        return new NoviceHeaderViewHolder(view);
    }


    public class NoviceHeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView redPacketIcon;
        TextView moneyText;
        ImageView statusIcon;
        TextView descText;

        public NoviceHeaderViewHolder(View itemView) {
            super(itemView);
            redPacketIcon = itemView.findViewById(R.id.iv_icon_red_packet);
            moneyText = itemView.findViewById(R.id.tv_money);
            statusIcon = itemView.findViewById(R.id.iv_icon);
            descText = itemView.findViewById(R.id.tv_des);
        }
    }
}
