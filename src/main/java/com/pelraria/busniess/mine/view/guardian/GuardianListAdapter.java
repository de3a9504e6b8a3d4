/*
 * Binds guardian entries to RecyclerView rows showing rank, avatar, nickname and intimacy. The
 * list is held by reference, so its owner changes it and calls notifyDataSetChanged.
 * onBindViewHolder gives the top three rows medal backgrounds and sets every other row back to
 * plain styling. It also attaches a listener that opens the user detail for the tapped avatar.
 */
package com.pelraria.busniess.mine.view.guardian;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

import java.util.List;

public class GuardianListAdapter extends RecyclerView.Adapter<GuardianListAdapter.GuardianListViewHolder> {
    Context context;
    private List<GuardianBean> guardians;
    /**
     * Set only by the three-argument constructor; otherwise it stays false.
     */
    private boolean showDivider;

    public GuardianListAdapter(Context context, List<GuardianBean> list) {
        this.context = context;
        this.guardians = list;
    }

    public GuardianListAdapter(Context context, List<GuardianBean> list, boolean showDivider) {
        this.context = context;
        this.guardians = list;
        this.showDivider = showDivider;
    }

    private GuardianBean getItem(int position) {
        // Returns null for a null list or a position past the end, and onBindViewHolder then
        // leaves that row untouched.
        if (this.guardians == null || this.guardians.size() <= position) {
            return null;
        }
        return this.guardians.get(position);
    }

    @Override
    public void onBindViewHolder(GuardianListViewHolder guardianListViewHolder, int position) {
        GuardianBean item = getItem(position);
        if (item != null) {
            guardianListViewHolder.nickName.setText(item.getNickName());
            guardianListViewHolder.guardDesc.setText("亲密度：" + item.getIntimacy() + "°C");
            // Rank is 1-based: position 0 shows "1".
            guardianListViewHolder.ranking.setText("" + (position + 1));
            ImageLoader.loadCircleWithPlaceholder(this.context, guardianListViewHolder.avatar, item.getHeadImg(), R.drawable.guardian_default_avatar);
            // The first three places get medal backgrounds
            if (position < 3) {
                if (position == 0) {
                    guardianListViewHolder.ranking.setBackgroundResource(R.drawable.guardian_first);
                    guardianListViewHolder.avatar.setBackgroundResource(R.drawable.bg_guardian_first);
                } else if (position == 1) {
                    guardianListViewHolder.ranking.setBackgroundResource(R.drawable.guardian_second);
                    guardianListViewHolder.avatar.setBackgroundResource(R.drawable.bg_guardian_second);
                } else if (position == 2) {
                    guardianListViewHolder.ranking.setBackgroundResource(R.drawable.guardian_third);
                    guardianListViewHolder.avatar.setBackgroundResource(R.drawable.bg_guardian_third);
                }
                // Smaller white text sits on the medal background; the other rows use larger
                // colored text on a transparent background.
                guardianListViewHolder.ranking.setTextSize(12.0f);
                guardianListViewHolder.ranking.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                guardianListViewHolder.ranking.setBackgroundResource(R.color.transparent);
                guardianListViewHolder.ranking.setTextSize(18.0f);
                guardianListViewHolder.ranking.setTextColor(Color.parseColor("#AF88FF"));
                guardianListViewHolder.avatar.setBackgroundResource(R.color.transparent);
            }
            guardianListViewHolder.avatar.setOnClickListener(new GuardianItemClickListener(this, item));
            // The divider color is applied only when showDivider is true; otherwise the layout's
            // own line background stays.
            if (this.showDivider) {
                guardianListViewHolder.line.setBackgroundColor(ResourceUtils.getColor2(R.color.main_line_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (this.guardians != null) {
            return this.guardians.size();
        }
        return 0;
    }

    @Override
    public GuardianListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the inflated item root does not take its layout params from the
        // RecyclerView.
        return new GuardianListViewHolder(View.inflate(this.context, R.layout.item_guardian_list_layout, null));
    }

    /**
     * Looks up the row's subviews once, so binding does not search for them again.
     */
    public class GuardianListViewHolder extends RecyclerView.ViewHolder {
        TextView nickName;
        TextView guardDesc;
        TextView ranking;
        View line;
        ImageView avatar;

        public GuardianListViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
            this.guardDesc = (TextView) view.findViewById(R.id.tv_guard_des);
            this.ranking = (TextView) view.findViewById(R.id.tv_ranking);
            this.line = view.findViewById(R.id.view_line);
        }
    }
}
