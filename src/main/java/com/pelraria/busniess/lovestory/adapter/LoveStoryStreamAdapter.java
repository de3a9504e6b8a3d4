/*
 * Shows love story cards in a RecyclerView. onBindViewHolder sizes each cover by its crop type,
 * fills in the text, avatars and like count, and attaches this package's click listeners, which
 * read back the adapter's context and itemClickListener. Each holder remembers its bound item, so
 * the attach and detach callbacks can add it to and remove it from the ScreenLogManager for that
 * item's point id type. updateItem and removeItem change the shared list in place, matching by
 * requestId, then redraw every row.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.loopview.OnItemClickListener;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.Iterator;
import java.util.List;

public class LoveStoryStreamAdapter extends RecyclerView.Adapter<LoveStoryStreamAdapter.LoveStoryInfoHolder> {

    /**
     * Package-visible so the click listeners can start activities with it.
     */
    Context context;
    /**
     * The caller's list is stored as is, not copied; updateItem and removeItem change it in place,
     * so it must be mutable.
     */
    private List<LoveStoryInfo> items;
    /**
     * Notified by LoveStoryStreamItemClickListener after it opens the detail screen; may be null.
     */
    OnItemClickListener itemClickListener;

    private LayoutInflater inflater;
    /**
     * Cover heights in pixels, computed once from the screen width at construction.
     */
    private int verticalImageHeight;
    private int horizontalImageHeight;

    public LoveStoryStreamAdapter(@NonNull Context context, List<LoveStoryInfo> list, OnItemClickListener listener) {
        this.context = context;
        this.items = list;
        this.itemClickListener = listener;
        inflater = LayoutInflater.from(this.context);
        // Screen width minus 6dp padding on each side and a 6dp gap, halved for one column, then
        // scaled to 4:3. Example: at 1080px with 6dp = 18px, (1080-36-18)/2 = 513 and 513*4/3 =
        // 684. Multiplying before dividing by 3 keeps the integer result exact here.
        verticalImageHeight = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(6) * 2 - DensityUtils.dpIntToPx(6)) / 2 * 4 / 3; //竖图比例 3 :4
        // Same column width scaled to 2:3, so 513 gives 513*2/3 = 342.
        horizontalImageHeight = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(6) * 2 - DensityUtils.dpIntToPx(6)) / 2 * 2 / 3; //横图比例 3 :2
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they follow the slot and not the story.
        return position;
    }

    @Override
    public LoveStoryInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //使用inflate的方法来加载新的布局文件
        View view = inflater.inflate(R.layout.item_love_story_info, parent, false);
        return new LoveStoryInfoHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull LoveStoryInfoHolder holder) {
        // holder.info is only set in onBindViewHolder, so a holder attached before its first bind
        // is skipped.
        if (holder != null && holder.info != null) {
            ScreenLogManager.getInstance(holder.info.getPointIdType()).addEntity(holder.info);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull LoveStoryInfoHolder holder) {
        if (holder != null && holder.info != null) {
            // Uses the same point id type as the attach callback, so the entity is removed from
            // the manager it was added to.
            ScreenLogManager.getInstance(holder.info.getPointIdType()).removeEntity(holder.info);
        }
    }

    @Override
    public void onBindViewHolder(LoveStoryInfoHolder holder, final int position) {
        final LoveStoryInfo info = this.items.get(position);
        // The item is stored before anything else so the attach and detach callbacks see the story
        // now shown.
        holder.setInfo(info);
        ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
        // Any crop type other than IMAGE_VERTICAL, including 0 when unset, gets the horizontal 3:2
        // height.
        layoutParams.height = info.getQtLsCropType() == LoveStoryInfo.IMAGE_VERTICAL ? verticalImageHeight : horizontalImageHeight;
        holder.coverImage.setLayoutParams(layoutParams);
        holder.border.setBackground(DrawableUtils.createRoundedDrawable(ResourceUtils.parseColorString("#EDEDED"), DensityUtils.dpIntToPx(5), 1));
        // Only the first thumbnail is shown; a null or empty list or a null first entry falls back
        // to a plain grey fill.
        if (info.getThumbnail() != null && !info.getThumbnail().isEmpty() && info.getThumbnail().get(0) != null) {
            ImageLoader.loadFitImage(context, holder.coverImage, info.getThumbnail().get(0).getUrl());
        } else {
            holder.coverImage.setImageResource(R.color.color_F2F2F2);
        }
        if (TextUtils.isEmpty(info.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            EmojiSpanHelper.setEmojiText(holder.contentText, info.getContent(), false);
            holder.contentText.setVisibility(View.VISIBLE);
        }
        // Counts of zero or less show as empty text, not "0". The text is always set because
        // recycled holders would otherwise keep the previous item's count.
        if (info.getLikeNum() > 0) {
            holder.blessNumText.setText(String.valueOf(info.getLikeNum()));
        } else {
            holder.blessNumText.setText("");
        }

        ImageLoader.loadFitImage(context, holder.avatar, info.getHeadImage());
        holder.nickName.setText(info.getUserName());
        holder.avatar.setOnClickListener(new LoveStoryAuthorClickListener(this, info));
        // Without a linked user, the partner avatar gets a transparent 1px image and the name is
        // cleared, so a reused row never shows an earlier partner.
        if (info.getQtLsUserItem() != null) {
            ImageLoader.loadFitImage(context, holder.cpAvatar, info.getQtLsUserItem().getAvatar());
            holder.cpNickName.setText(info.getQtLsUserItem().getUserName());
        } else {
            holder.cpAvatar.setImageResource(R.drawable.trans_1px);
            holder.cpNickName.setText("");
        }
        holder.cpAvatar.setOnClickListener(new LoveStoryPartnerClickListener(this, info));
        // Listeners are recreated on every bind, so the captured position is refreshed whenever
        // rows are rebound, as after updateItem or removeItem.
        holder.itemView.setOnClickListener(new LoveStoryStreamItemClickListener(this, info, position));
    }

    /**
     * 用新数据替换requestId相同的条目
     */
    public void updateItem(LoveStoryInfo info) {
        // Returns at once on a null item or a null or empty list.
        if (info == null || items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Items are read as DynamicInfo because requestId comes from that superclass.
            // TextUtils.equals treats two null ids as equal, so an item with a null id replaces
            // the first stored item whose id is null.
            DynamicInfo item = items.get(i);
            if (TextUtils.equals(info.getRequestId(), item.getRequestId())) {
                // Only the first match is replaced, then every row is rebound.
                items.set(i, info);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 移除requestId相同的条目
     */
    public void removeItem(LoveStoryInfo info) {
        if (info == null || items == null || items.size() <= 0) {
            return;
        }
        // Removes through the iterator so the list can shrink during the walk; it stops after the
        // first match.
        Iterator<LoveStoryInfo> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            DynamicInfo item = iterator.next();
            if (TextUtils.equals(info.getRequestId(), item.getRequestId())) {
                iterator.remove();
                notifyDataSetChanged();
                return;
            }
        }
    }

    public static class LoveStoryInfoHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;

        private View border;

        private TextView contentText;

        private ImageView avatar;

        private TextView nickName;

        private ImageView cpAvatar;

        private TextView cpNickName;

        private TextView blessNumText;

        /**
         * Public so the attach and detach callbacks can read the story bound to this holder.
         */
        public LoveStoryInfo info;

        public LoveStoryInfoHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.cover);
            border = view.findViewById(R.id.border);
            contentText = (TextView) view.findViewById(com.bun.miitmdid.R.id.content);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            cpAvatar = (ImageView) view.findViewById(R.id.cp_avatar);
            nickName = (TextView) view.findViewById(R.id.nickName);
            cpNickName = (TextView) view.findViewById(R.id.cp_nickName);
            blessNumText = (TextView) view.findViewById(R.id.bless_num);
        }

        public void setInfo(LoveStoryInfo info) {
            this.info = info;
        }
    }
}
