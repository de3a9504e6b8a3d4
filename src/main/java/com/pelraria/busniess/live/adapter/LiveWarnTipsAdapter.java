/*
 * Lists warning tip strings, each with a selection icon; a row whose text equals selectedTip shows
 * the selected icon. A click goes through WarnTipClickListener, which stores the tip in
 * selectedTip, reports it to tipListener and redraws all rows, so the icons follow the last click.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

import java.util.List;

public class LiveWarnTipsAdapter extends RecyclerView.Adapter<LiveWarnTipsAdapter.LiveOnlineUserViewHolder> {

    private Context context;
    private List<String> tips;

    /**
     * Matched by string value, not by position, so if the list holds the same tip twice, both rows
     * show as selected.
     */
    String selectedTip;

    /**
     * Must be set through setTipListener before any row is clicked, because WarnTipClickListener
     * calls it directly.
     */
    WarnTipListener tipListener;

    public LiveWarnTipsAdapter(Context context, List<String> tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public void onBindViewHolder(LiveOnlineUserViewHolder holder, int position) {
        final String tip = tips.get(position);
        holder.tipText.setText(tip);
        if (TextUtils.equals(tip, selectedTip)) {
            holder.selectIcon.setImageResource(R.drawable.icon_warn_tips_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.icon_warn_tips);
        }
        holder.itemView.setOnClickListener(new WarnTipClickListener(this, tip));
    }

    public void setTipListener(WarnTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout params and
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_warn_tip_layout, parent, false);
        return new LiveOnlineUserViewHolder(itemView);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIcon;
        TextView tipText;

        public LiveOnlineUserViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_warn_select);
            tipText = itemView.findViewById(R.id.tv_warn_tip);
        }
    }

    public interface WarnTipListener {
        void onTipSelected(String tip);
    }
    
}
