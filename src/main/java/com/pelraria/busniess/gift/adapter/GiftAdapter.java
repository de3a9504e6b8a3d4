/*
 * Fills one page of a paged gift grid. The whole gift list is passed in, but this adapter shows
 * only the slice of at most ten gifts starting at index pageIndex * 10. pageType 2 binds a row
 * with the package count as its tag and lost-date text; every other pageType binds it with the
 * gift tag and the price. In both layouts the gift's checked flag decides between a static cover
 * alone and a static plus animated cover. Each bound holder is recorded in holderMap under its
 * index in the full list, and clicks and long clicks go to listener objects that receive this
 * adapter, the gift and the holder.
 */
package com.pelraria.busniess.gift.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.blindbox.callback.GiftClickListener;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.gift.cache.GiftTypes;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftHolder> {

    Context context;
    private List<GiftEntity> gifts;
    /**
     * selectedIndex is not a row position. It is only passed to GiftTypes.isFreeGiftType to decide
     * whether rows switch to the grey text colors.
     */
    private int selectedIndex = -1;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    public GiftClickListener clickListener;
    private int pageIndex, pageType;
    /**
     * Keys are pageIndex * 10 + position, the gift's index in the full list. Rebinding a position
     * replaces its entry, and nothing in this class removes entries.
     */
    private HashMap<Integer, GiftHolder> holderMap = new HashMap<>();
    int checkedIndex = -1;

    public GiftAdapter(Context context, List<GiftEntity> gifts, int pageIndex, int pageType) {
        this.context = context;

        this.gifts = gifts;
        this.pageType = pageType;
        this.pageIndex = pageIndex;
    }

    /**
     * Scales the view from 0.8 to full size on both axes over 150 ms with linear timing. The two
     * animators and their set are created on first use and then reused. Each call only retargets
     * them to the new view, so starting a new play moves the one shared animation to that view.
     */
    void playScaleAnimation(View view) {

        if (scaleXAnimator == null) {
            scaleXAnimator = new ObjectAnimator();
            scaleXAnimator.setPropertyName("scaleX");
            scaleXAnimator.setFloatValues(0.8f, 1);
            scaleXAnimator.setInterpolator(new LinearInterpolator());
            scaleXAnimator.setDuration(150);
        }
        scaleXAnimator.setTarget(view);

        if (scaleYAnimator == null) {
            scaleYAnimator = new ObjectAnimator();
            scaleYAnimator.setPropertyName("scaleY");
            scaleYAnimator.setFloatValues(0.8f, 1);
            scaleYAnimator.setInterpolator(new LinearInterpolator());
            scaleYAnimator.setDuration(150);
        }
        scaleYAnimator.setTarget(view);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        }
        animatorSet.start();
    }

    /**
     * A checked gift loads its static icon into cover and its animation icon into animCover,
     * handing both views to GiftImageLoadListener for the result of the animated load. An
     * unchecked gift shows only the static cover. In both cases a blank static icon falls back to
     * the URL GiftEntityHelper derives from the entity.
     */
    private void bindIcon(final ImageView cover, final ImageView animCover, GiftEntity item) {

        if (item.isChecked()) {
            if (StringUtils2.isBlank(item.getStaticIcon())) {
                String staticIconUrl = GiftEntityHelper.getStaticIconUrl(item);
                ImageLoader.loadFitImage(context, cover, staticIconUrl);
            } else {
                ImageLoader.loadFitImage(context, cover, item.getStaticIcon());
            }

            ImageLoader.loadImageWithCallback(animCover, item.getAnimationIcon(), 1, new GiftImageLoadListener(this, cover, animCover));
        } else {
            // Done before the static load, so a recycled holder that last showed an animated gift
            // drops the animation.
            setAnimVisibility(cover, animCover, false);
            if (StringUtils2.isBlank(item.getStaticIcon())) {
                String staticIconUrl = GiftEntityHelper.getStaticIconUrl(item);
                ImageLoader.loadFitImage(context, cover, staticIconUrl);
            } else {
                ImageLoader.loadFitImage(context, cover, item.getStaticIcon());
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both image views holding their space, so swapping covers
     * does not shift the row. When stopping, animCover also gets the trans_1px drawable in place
     * of the previous animated image.
     */
    void setAnimVisibility(ImageView cover, ImageView animCover, boolean isPlay) {

        if (isPlay) {
            cover.setVisibility(View.INVISIBLE);
            animCover.setVisibility(View.VISIBLE);

        } else {
            cover.setVisibility(View.VISIBLE);
            animCover.setVisibility(View.INVISIBLE);
            animCover.setImageResource(R.drawable.trans_1px);
        }
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setClickListener(GiftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, int position) {

        // position is local to this page; getItem adds the page offset.
        GiftEntity item = getItem(position);
        if (item == null) {
            return;
        }
        holder.rootLayout.setBackgroundResource(item.isChecked() ? R.drawable.gift_selector_border : R.drawable.gift_unselector_border);
        // Tag scale is reset on every bind so that a reused holder starts at normal size.
        holder.tagView.setScaleX(1);
        holder.tagView.setScaleY(1);
        int priceIconResId = R.drawable.ic_gift_item_money;

        // For pageType 2 the tag is always made visible and shows the package count; every other
        // pageType takes the else branch.
        if (pageType == 2) {

            bindIcon(holder.cover, holder.animCover, item);

            if (holder.tagView.getVisibility() == View.GONE) {
                holder.tagView.setVisibility(View.VISIBLE);
            }

            holder.nameView.setText(item.getCommodityName());
            holder.tagView.setText(String.valueOf(item.getPackageNum()));
            holder.tagView.setTextSize(11);

            // Level "11" shows the effect text with no coin icon. Otherwise a checked gift shows
            // its price (textPrice, or dPrice when that is blank) with the icon. An unchecked gift
            // shows its lost-date text without the icon when that text is present, and textPrice
            // with the icon when it is not.
            if (TextUtils.equals(item.getGiftLevel(), "11")) {
                holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.moneyView.setText(StringUtils2.isBlank(item.getEffectText()) ? "" : item.getEffectText());
            } else {
                if (item.isChecked()) {
                    holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gift_item_money, 0, 0, 0);
                    holder.moneyView.setText(StringUtils2.isBlank(item.getTextPrice()) ? item.getdPrice() : item.getTextPrice());
                } else {
                    boolean isBlank = StringUtils2.isBlank(item.getLostDateText());
                    holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(isBlank ? priceIconResId : 0, 0, 0, 0);
                    holder.moneyView.setText(isBlank ? item.getTextPrice() : item.getLostDateText());
                }
            }

            // Text colors are set only for free gift types, so in other cases the views keep their
            // current colors, while the tag background is set either way.
            if (GiftTypes.isFreeGiftType(selectedIndex)) {
                holder.nameView.setTextColor(Color.parseColor("#4A4A4A"));
                holder.moneyView.setTextColor(Color.parseColor("#9D9D9D"));
                holder.tagView.setTextColor(Color.parseColor("#9D9D9D"));
                holder.tagView.setBackgroundResource(R.drawable.gift_chat_tag_num_backpack_bg_shape);
            } else {
                holder.tagView.setBackgroundResource(R.drawable.gift_tag_num_backpack_bg_shape);
            }


        } else {

            bindIcon(holder.cover, holder.animCover, item);

            holder.nameView.setText(item.getCommodityName());
            holder.moneyView.setText(StringUtils2.isBlank(item.getTextPrice()) ? item.getdPrice() : item.getTextPrice());
            holder.tagView.setTextSize(9);
            // The fast-send badge needs all three conditions: fast send is on, the fast-send list
            // is non-empty, and the gift is checked. curGiftFastIndex selects whose count is
            // shown, so index 1 over counts [1, 10, 66] shows "x10".
            if(item.isFastSend() && item.getGiftFastSend() != null && item.getGiftFastSend().size() > 0 ? item.isChecked() : false){
                GradientDrawable drawable = DrawableUtils.createRoundedDrawable(Color.parseColor("#FF5D8A"), DensityUtils.dpIntToPx(7));
                holder.tagView.setBackground(drawable);
                GiftComponent component = item.getGiftFastSend().get(item.curGiftFastIndex);
                holder.tagView.setText("x" + component.getCount());
                holder.tagView.setVisibility(View.VISIBLE);
            } else if(TextUtils.isEmpty(item.getGiftTag())){
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(item.getGiftTag());
                if(!TextUtils.isEmpty(item.getGiftTagColor())) {
                    // The tag color holds one or two comma-separated color strings. One color
                    // gives a solid pill and two give a left-to-right gradient. A parse result of
                    // -1 for any part, or three or more parts, falls back to gift_tag_bg_shape.
                    String[] colorStrs = item.getGiftTagColor().split(",");
                    GradientDrawable drawable = null;
                    if(colorStrs.length == 1) {
                        int color = ResourceUtils.parseColorString(colorStrs[0]);
                        if (color != -1) {
                            drawable = DrawableUtils.createRoundedDrawable(color, DensityUtils.dpIntToPx(360));
                        }
                    } else if(colorStrs.length == 2){
                        int start = ResourceUtils.parseColorString(colorStrs[0]);
                        int end = ResourceUtils.parseColorString(colorStrs[1]);
                        if (start != -1 && end != -1) {
                            drawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(360), new int[] {start, end}, GradientDrawable.Orientation.LEFT_RIGHT);
                        }
                    }
                    if(drawable != null) {
                        holder.tagView.setBackground(drawable);
                    } else {
                        holder.tagView.setBackgroundResource(R.drawable.gift_tag_bg_shape);
                    }
                } else {
                    holder.tagView.setBackgroundResource(R.drawable.gift_tag_bg_shape);
                }
            }

            // This runs after the price text was set above, so for level "7" the remark replaces
            // the price and the coin icon is removed.
            if (TextUtils.equals(item.getGiftLevel(), "7")) {
                holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.moneyView.setText(item.getTextRemark());
            } else {
                holder.moneyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gift_item_money, 0, 0, 0);
            }

            if (GiftTypes.isFreeGiftType(selectedIndex)) {
                holder.nameView.setTextColor(Color.parseColor("#4A4A4A"));
                holder.moneyView.setTextColor(Color.parseColor("#9D9D9D"));
            }
        }

        // New listeners are attached on each bind, so the gift and holder they capture match what
        // the row now shows.
        holder.itemView.setOnClickListener(new GiftItemClickListener(this, item, holder));
        holder.itemView.setOnLongClickListener(new GiftItemLongClickListener(this, item, holder));

        // longPressed is read from the gift on every bind, so it follows the bound item, not the
        // reused holder.
        holder.longPressed = item.isIs_long_press() == 1;
        holderMap.put(pageIndex * 10 + position, holder);

        holder.longPressTag.setText(item.getLong_press_content());

        // The long-press tag is shown when press_anime_index is 0 or more and hidden for -1 or
        // lower.
        if (item.press_anime_index > -1) {
            holder.longPressTag.setVisibility(View.VISIBLE);

        } else {
            holder.longPressTag.setVisibility(View.GONE);
        }
    }

    public List<GiftEntity> getGiftList() {
        return gifts;
    }

    public HashMap<Integer, GiftHolder> getHolderMap() {
        return holderMap;
    }

    /**
     * Maps a page-local position into the full list by adding pageIndex * 10, so position 3 on
     * page 1 gives index 13. Both -1, which is RecyclerView's no-position value, and indexes past
     * the end give null.
     */
    public GiftEntity getItem(int position) {
        if (position == -1) {
            return null;
        }

        try {
            position = position + pageIndex * 10;
            if (gifts.size() > position) {
                return gifts.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {

        // The last page shows the remainder and every earlier page shows ten. For example, with 23
        // gifts, page 2 gives 23 - 20 = 3 rows, while pages 0 and 1 give 10 each.
        if (gifts.size() <= (pageIndex + 1) * 10) {
            return gifts.size() - pageIndex * 10;
        }
        return 10;
    }

    @Override
    public long getItemId(int position) {
        // Returns the gift's index in the full list, so ids stay distinct across pages.
        return position + pageIndex * 10L;
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gift_item_layout, parent, false);
        return new GiftHolder(view);
    }

    public static class GiftHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView longPressTag;
        ImageView animCover;
        TextView nameView;
        TextView moneyView;
        TextView tagView;
        RelativeLayout rootLayout;

        public boolean longPressed;

        GiftHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivGiftCover);
            longPressTag = itemView.findViewById(R.id.tvGiftLongPressTag);
            animCover = itemView.findViewById(R.id.ivGiftAnimCover);
            nameView = itemView.findViewById(R.id.tvGiftName);
            moneyView = itemView.findViewById(R.id.tvMoney);
            tagView = itemView.findViewById(R.id.tvGiftTag);
            rootLayout = itemView.findViewById(R.id.item_root);
        }
    }
}
