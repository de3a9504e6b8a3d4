/*
 * A focusable, outside-touchable popup that lists gift entries in a RecyclerView and is drawn
 * above an anchor view. Callers supply entries with setGiftList and then call showAtAnchor or
 * showAtAnchorWide; with no entries those methods dismiss the popup instead of showing it. The
 * inner adapter binds each entry's number and description and attaches a click listener per row,
 * and the free-gift check on the constructor's type picks both the list background and the
 * description color.
 */
package com.pelraria.busniess.gift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.gift.cache.GiftTypes;
import com.xyz.qingtian.R;

import java.util.List;

public class GiftNumPopup extends PopupWindow {
    private RecyclerView recyclerView;
    private GiftNumAdapter adapter;
    GiftSelectListener listener;

    public interface GiftSelectListener {
        void onGiftSelected(GiftComponent gift);
    }

    @SuppressLint("WrongConstant")
    public GiftNumPopup(Context context, int type) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_gift_num, null);
        initViews(root, type);
        setContentView(root);
        // Width is fixed at 124dp; the height stays WRAP_CONTENT so showAtAnchor measures the list
        // at its natural height.
        setWidth(DensityUtils.dpIntToPx(124));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec, so the content takes its natural size. Any
     * other value is measured EXACTLY at that pixel size.
     */
    private static int toMeasureSpec(int value) {
        int mode = value == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode);
    }

    private void initViews(View view, int type) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppGlobals.getContext()));
        adapter = new GiftNumAdapter(type);
        recyclerView.setAdapter(adapter);
        if (GiftTypes.isFreeGiftType(type)) {
            recyclerView.setBackgroundResource(R.drawable.gift_chat_select_num_bg_shape);
        } else {
            recyclerView.setBackgroundResource(R.drawable.gift_select_num_bg_shape);
        }
    }

    public void showAtAnchor(View anchor) {
        // An empty or never-set list (getItemCount returns 0) hides an open popup rather than
        // showing an empty frame.
        if (adapter.getItemCount() == 0) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        View contentView = getContentView();
        // The content is measured here because the offsets below need its size before the window
        // is shown.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        // Half the absolute width difference; for example, content 372px and anchor 100px give an
        // x offset of 136px.
        int xOffset = Math.abs(getContentView().getMeasuredWidth() - anchor.getWidth()) / 2;
        // showAsDropDown puts the popup's top at the anchor's bottom; moving up by the anchor
        // height plus the content height puts the popup's bottom on the anchor's top, and 8dp more
        // leaves a gap. Example: content 300px, anchor 60px and 8dp at 24px give -384.
        int yOffset = -(getContentView().getMeasuredHeight() + anchor.getHeight()) - DensityUtils.dpIntToPx(8);
        // The x offset counts from the anchor's start edge.
        PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, Gravity.START);
    }

    public void setOnGiftSelectListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    public void setGiftList(List<GiftComponent> gifts) {
        adapter.setGifts(gifts);
        adapter.notifyDataSetChanged();
    }

    public void showAtAnchorWide(View anchor) {
        // The 160dp width is set before the empty check and stays on the popup, so later
        // showAtAnchor calls also use it.
        setWidth(DensityUtils.dpIntToPx(160));
        if (adapter.getItemCount() == 0) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        View contentView = getContentView();
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int xOffset = DensityUtils.dpIntToPx(8);
        int yOffset = -(getContentView().getMeasuredHeight() + anchor.getHeight()) - DensityUtils.dpIntToPx(8);
        PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, Gravity.START);
    }

    public class GiftNumAdapter extends RecyclerView.Adapter<GiftNumAdapter.GiftNumViewHolder> {
        /**
         * Reference to the enclosing popup, for code that holds only the adapter, such as each
         * row's click listener.
         */
        final GiftNumPopup popup = GiftNumPopup.this;
        private List<GiftComponent> gifts;
        private int numType;

        public GiftNumAdapter(int type) {
            this.numType = type;
        }

        @Override
        public void onBindViewHolder(GiftNumViewHolder holder, int position) {
            GiftComponent gift = gifts.get(position);
            // A null entry returns before any binding, so a recycled row keeps whatever it showed
            // before.
            if (gift == null) {
                return;
            }
            // The top divider line appears only on the first row.
            holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Only free-gift types override the description color; other types keep the layout's
            // color.
            if (GiftTypes.isFreeGiftType(numType)) {
                holder.descText.setTextColor(Color.parseColor("#333333"));
            }
            holder.numText.setText(gift.getNum());
            holder.descText.setText(gift.getDesc());
            // A new click listener bound to this row's entry replaces any listener left on the
            // recycled view.
            holder.root.setOnClickListener(new GiftNumClickListener(this, gift));
        }

        public void setGifts(List<GiftComponent> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getItemCount() {
            // Zero before setGifts is first called, which makes the show methods dismiss instead
            // of show.
            return gifts != null ? gifts.size() : 0;
        }

        @Override
        public GiftNumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gift_num_item, parent, false);
            return new GiftNumViewHolder(view);
        }

        class GiftNumViewHolder extends RecyclerView.ViewHolder {
            View root;
            View topLine;
            TextView numText;
            TextView descText;

            public GiftNumViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                topLine = itemView.findViewById(R.id.topViewLine);
                numText = (TextView) itemView.findViewById(R.id.tv_gift_num);
                descText = (TextView) itemView.findViewById(R.id.tv_gift_desc);
            }
        }
    }
}
