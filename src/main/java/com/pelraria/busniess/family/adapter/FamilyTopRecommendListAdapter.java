/*
 * Binds the cards of the top recommended family list. Each item's status picks the join button's
 * text and style, the group info fills the avatar and name, and only the first card shows a tag
 * image. Cards cycle through gold, pink and green backgrounds by position, but a flagged item
 * hides its content, shows a no-more text and takes a plain bordered background. The drawables are
 * built once per adapter and reused on every bind. Taps on the join button go to
 * RecommendClickListener, and taps on the card go to GroupEnterClickListener.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 顶部推荐家族列表
 */
public class FamilyTopRecommendListAdapter extends RecyclerView.Adapter<FamilyTopRecommendListAdapter.RecommendHolder> {

    /**
     * Held as given; getItemCount reads its size on each call, so the RecyclerView sees changes to
     * the list only after the adapter is notified.
     */
    private List<FamilyPageItem> items;
    /**
     * Package-visible, and used here for circle image loading.
     */
    Context context;

    public FamilyTopRecommendListAdapter(Context context, List<FamilyPageItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {
        final FamilyPageItem item = items.get(position);
        FamilyGroupInfo info = item.getGroupInfo();
        // Status 1 shows the apply-to-join text on the purple outlined applyBackground. Status 3
        // shows joined. Every other value, 0 or 2 for example, falls to the pending-review text,
        // and those last two cases share the grey text and family_has_joins_bg.
        if (item.getStatus() == 1) {
            holder.joinsText.setText("申请加入");
            holder.joinsText.setTextColor(0xFF985DFB);
            holder.joinsText.setBackground(applyBackground);
        } else if (item.getStatus() == 3) {
            holder.joinsText.setText("已加入");
            holder.joinsText.setTextColor(0xFF999999);
            holder.joinsText.setBackgroundResource(R.drawable.family_has_joins_bg);
        } else {
            holder.joinsText.setTextColor(0xFF999999);
            holder.joinsText.setBackgroundResource(R.drawable.family_has_joins_bg);
            holder.joinsText.setText("待审核");
        }

        // Null group info skips the avatar and name calls. Concatenating "" means a null group
        // name is shown as the text null.
        if (null != info) {
            ImageLoader.loadCircle(context, holder.avatar, info.getGroupHeadImg());
            holder.nameText.setText(info.getGroupName() + "");
        }

        // Both branches set the visibility, so a holder recycled from position 0 loses its tag.
        if (position == 0) {
            holder.tagImage.setVisibility(View.VISIBLE);
        } else {
            holder.tagImage.setVisibility(View.GONE);
        }

        // The colour follows position modulo 3. For example, 3 % 3 = 0 gives gold, 4 % 3 = 1 gives
        // pink, and 5 % 3 = 2 gives green.
        if (position % 3 == 0) {
            holder.rootLayout.setBackground(goldBackground);
        } else if (position % 3 == 1) {
            holder.rootLayout.setBackground(pinkBackground);
        } else {
            holder.rootLayout.setBackground(greenBackground);
        }

        // This check runs after the colour choice so that disabledBackground replaces it for
        // flagged items. Unflagged items keep the colour picked above and get their content shown
        // again.
        if (item.isFlagged()) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.noMoreText.setVisibility(View.VISIBLE);
            holder.rootLayout.setBackground(disabledBackground);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.noMoreText.setVisibility(View.GONE);
        }

        // New listeners are created on every bind, capturing the current item, its group info
        // (which may be null) and this holder.
        holder.joinsText.setOnClickListener(new RecommendClickListener(this,item, info, holder));
        holder.itemView.setOnClickListener(new GroupEnterClickListener(this,item));
    }


    /**
     * These drawable fields are initialized when the adapter is constructed and shared by every
     * row that uses them, instead of being created per bind.
     */
    private GradientDrawable applyBackground = DrawableUtils.createStrokeDrawable(
            ResourceUtils.getColor(R.color.transparent),
            Color.parseColor("#985BFB"),
            DensityUtils.dpIntToPx(20), 2);

    /**
     * Gold, pink and green differ only in their colour arguments; they pass the same radius, the
     * value 1 and the top-to-bottom orientation.
     */
    private GradientDrawable goldBackground = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10),
            new int[]{Color.parseColor("#FFFAE4"), Color.parseColor("#FFFFFA")},
            "#FAEACB", 1,
            GradientDrawable.Orientation.TOP_BOTTOM);

    private GradientDrawable pinkBackground = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10),
            new int[]{Color.parseColor("#FFF4F6"), Color.parseColor("#FFFBFD")},
            "#FFDFDF", 1,
            GradientDrawable.Orientation.TOP_BOTTOM);

    private GradientDrawable greenBackground = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10),
            new int[]{Color.parseColor("#EEFFE4"), Color.parseColor("#FDFFFA")},
            "#E0EDCB", 1,
            GradientDrawable.Orientation.TOP_BOTTOM);

    /**
     * Set only on flagged items, overriding the position-based colour.
     */
    private GradientDrawable disabledBackground = DrawableUtils.createStrokeDrawable(
            ResourceUtils.getColor(R.color.transparent),
            Color.parseColor("#E8E8E8"),
            DensityUtils.dpIntToPx(10), 1);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the layout params from the item XML
        // apply, while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_recommend_family_list_item, parent, false);
        return new RecommendHolder(view);
    }

    /**
     * joinsText is package-visible while the other views are private, so only it can be reached
     * from outside through the holder.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        TextView joinsText;
        private ImageView tagImage;
        private RelativeLayout rootLayout;
        private RelativeLayout contentLayout;
        private TextView noMoreText;

        public RecommendHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.im_pic);
            nameText = itemView.findViewById(R.id.tv_title);
            joinsText = itemView.findViewById(R.id.tv_joins);
            tagImage = itemView.findViewById(R.id.im_tag);
            rootLayout = itemView.findViewById(R.id.rl_root);
            contentLayout = itemView.findViewById(R.id.rl_content);
            noMoreText = itemView.findViewById(R.id.tv_no_more);
        }
    }
}
