/*
 * Renders family room cards. Each card has a background chosen by row position, a notice line, a
 * cover image and up to three overlapping avatars of users on seats. Below them are a viewer count
 * and a shared gradient on the action label. Binding also records each row's position with the
 * tracker and attaches FamilyOfficialClickListener with the room and its position. The setTag
 * value is stored on the adapter for other code to read.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Description：家族官方主页的列表
 */
public class FamilyOfficialAdapter extends RecyclerView.Adapter<FamilyOfficialAdapter.RecommendHolder> {

    List<LiveInfo> liveList;
    Context context;
    /**
     * A negative pixel step of 3dp. Each later avatar is shifted left by this many pixels per
     * index so that the avatars overlap.
     */
    private int offset;

    /**
     * A single gradient instance is built once and set on every row's action label, so all rows
     * share the same drawable object.
     */
    private GradientDrawable clickBackground = DrawableUtils.createGradient(DensityUtils.dpToPx(12.0f),
            new int[]{Color.parseColor("#FF3EC5"), Color.parseColor("#FF7171")},
            GradientDrawable.Orientation.LEFT_RIGHT);
    String tag;

    public FamilyOfficialAdapter(Context context, List<LiveInfo> items) {
        this.liveList = items;
        this.context = context;
        offset = -DensityUtils.dpIntToPx(3);
    }

    @Override
    public void onBindViewHolder(FamilyOfficialAdapter.RecommendHolder holder, int position) {
        LiveInfo liveInfo = liveList.get(position);
        // The backgrounds cycle through three drawables by position. For example, position 4 gives
        // 4 % 3 = 1, the second background.
        if (position % 3 == 0) {
            holder.root.setBackgroundResource(R.drawable.audio_room_recommend_item_bg);
        } else if (position % 3 == 1) {
            holder.root.setBackgroundResource(R.drawable.audio_room_recommend_item_bg2);
        } else {
            holder.root.setBackgroundResource(R.drawable.audio_room_recommend_item_bg3);
        }

        // An empty or null notice falls back to the default welcome text. Both branches keep the
        // same leading spaces.
        if (!TextUtils.isEmpty(liveInfo.getNotice())) {
            holder.notice.setText("     " + liveInfo.getNotice());
        } else {
            holder.notice.setText("     欢迎加入本家族");
        }

        String cover = liveInfo.getCover();
        // If the cover is empty, the host avatar is used as the card image instead.
        if (TextUtils.isEmpty(cover)) {
            cover = liveInfo.getHeadImg();
        }
        ImageLoader.loadRoundedCornersSimple(context, holder.icon, cover, DensityUtils.dpIntToPx(6));

        //麦上用户头像，最多显示三个并相互重叠
        List<String> liveUserList = liveInfo.getLivePosUserImgs();

        if (liveUserList != null) {
            // Views are cleared first because holders are recycled, and the previous binding's
            // avatar images would otherwise pile up.
            holder.onlineContainer.removeAllViews();

            // translatePos is the total leftward shift of the last avatar shown: offset × (count −
            // 1), capped at two steps because at most three are drawn. Example: with offset −9px
            // and 5 users, translatePos is −18. With 2 users it is −9, and with 0 users it stays
            // 0.
            int translatePos = 0;
            if (liveUserList.size() > 0) {
                if (liveUserList.size() > 3) {
                    //肯定会显示三个
                    translatePos = offset * 2;
                } else {
                    translatePos = offset * (liveUserList.size() - 1);
                }
            }

            for (int j = 0; j < liveUserList.size(); j++) {
                ImageView img = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(16), DensityUtils.dpIntToPx(16));
                img.setLayoutParams(layoutParams);
                ImageLoader.loadRoundedWithBorder(context, img, liveUserList.get(j), DensityUtils.dpToPx(0.5f), Color.parseColor("#FFFFFF"));
                // The first avatar stays in place and each later one moves left by |offset| × j.
                // At j = 2 that shift is 6dp.
                if (j > 0) {
                    img.setTranslationX(offset * j);
                }
                holder.onlineContainer.addView(img);

                // The loop ends after the third avatar (j = 2), so lists longer than three show
                // only their first three images.
                if (j >= 2) {
                    break;
                }
            }

            // Shifts the whole row right by half the overlap so the stacked avatars stay centred.
            // Example: translatePos −18 gives +9px. Integer division truncates, so −9 gives +4px.
            holder.onlineContainer.setTranslationX(-translatePos / 2);
        }

        //点击
        holder.itemView.setOnClickListener(new FamilyOfficialClickListener(this, liveInfo, position));
        //位置管理
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
        holder.clickText.setBackground(clickBackground);

        //观看人数
        if (StringUtils2.toLong(liveInfo.getViewerNum()) > 0L) {
            // The count is shown only when it parses to a positive long. Otherwise the view is
            // INVISIBLE, which keeps its layout space so the card does not shift.
            holder.viewerNum.setVisibility(View.VISIBLE);
            holder.viewerNum.setText(liveInfo.getViewerNum() + "人在玩");
        } else {
            holder.viewerNum.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadResourceImage(holder.webpImage, ResourceUtils2.getResourceId(R.drawable.audio_title));

    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_official, parent, false);
        return new RecommendHolder(itemView);
    }


    public class RecommendHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private LinearLayout topLayout;
        private ImageView icon;
        //麦上用户头像的容器
        private LinearLayout onlineContainer;
        private TextView viewerNum;
        private TextView notice;
        private TextView clickText;
        private ImageView webpImage;

        public RecommendHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_root);
            topLayout = itemView.findViewById(R.id.ll_top);
            icon = itemView.findViewById(R.id.im_icon);
            onlineContainer = itemView.findViewById(R.id.ll_online_contain);
            viewerNum = itemView.findViewById(R.id.tv_num);
            notice = itemView.findViewById(R.id.tv_notice);
            clickText = itemView.findViewById(R.id.tv_click);
            webpImage = itemView.findViewById(R.id.im_webp);
        }
    }

    public void setTag(String memberTag) {
        this.tag = memberTag;
    }
}
