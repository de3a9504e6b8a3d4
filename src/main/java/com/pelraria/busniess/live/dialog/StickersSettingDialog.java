/*
 * Shows a bottom panel with a three-column grid of stickers and marks the one whose name matches a
 * given id. showWithSelected stores that id, runs updateSelection and then starts the list
 * request, whose callback receives this dialog. The dialog and LiveAnchorStickersAdapter hold the
 * same list object, so items added to stickers appear after notifyDataSetChanged. Cell clicks are
 * handled per item in the adapter, and the listener given to setListener is kept by both the
 * dialog and the adapter.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.SelectableItem;
import com.pelraria.common.imagepicker.utils.GridSpaceItemDecoration;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class StickersSettingDialog extends BaseDialog {
    private LiveAnchorStickersAdapter adapter;
    Context context;
    StickerListener listener;
    /**
     * Compared with each sticker's name, which is also the string the adapter loads as the
     * sticker's image.
     */
    String selectedId;
    List<SelectableItem> stickers = new ArrayList();

    public interface StickerListener {
        void onStickerEdited(SelectableItem selectableItem);

        void onStickerSelected(SelectableItem selectableItem);
    }

    public StickersSettingDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public StickersSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Does nothing on an empty list, so the dialog is not shown until stickers exist. Only the
     * first sticker whose name equals selectedId is flagged; this method only sets flags to true
     * and never resets any. An exception while updating or showing is printed and swallowed.
     */
    final void updateSelection() {
        if (this.stickers.size() > 0) {
            try {
                if (!TextUtils.isEmpty(this.selectedId)) {
                    int i = 0;
                    while (true) {
                        if (i >= this.stickers.size()) {
                            break;
                        } else if (TextUtils.equals(this.selectedId, this.stickers.get(i).getName())) {
                            this.stickers.get(i).setSelected(true);
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                this.adapter.notifyDataSetChanged();
                if (!isShowing()) {
                    show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_live_anchor_stickers_setting, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerMenu);
        setContentView(inflate);
        // Three columns, with 10dp spacing both across and down.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10)));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter constructor stores this very list, so later changes to stickers are what the
        // grid renders.
        this.adapter = new LiveAnchorStickersAdapter(this.stickers, context);
        inflate.setBackground(DrawableUtils.createRoundedDrawable(Color.parseColor("#222024"), new float[]{DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), 0.0f, 0.0f, 0.0f, 0.0f}, 255));
        Window window = getWindow();
        if (window != null) {
            // The height is fixed at 254dp,
            // not wrapped.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = DensityUtils.dpIntToPx(254);
            window.setAttributes(attributes);
        }
        recyclerView.setAdapter(this.adapter);
        setOnDismissListener(new StickersDismissListener(this));
    }

    /**
     * The adapter is created in the constructor, so this can run before the first show; both
     * stored copies of the listener are replaced.
     */
    public void setListener(StickerListener stickerListener) {
        this.listener = stickerListener;
        this.adapter.setListener(stickerListener);
    }

    /**
     * Example: on the first call the list is empty, so updateSelection returns at once and only
     * the request goes out. Once stickers are loaded, a call flags the match and shows the dialog
     * if it is hidden.
     */
    public void showWithSelected(String selectedId) {
        this.selectedId = selectedId;
        updateSelection();
        LiveRoomApi.fetchRankList(new StickersListCallback(this));
    }

    public static class LiveAnchorStickersAdapter extends RecyclerView.Adapter<LiveAnchorStickersAdapter.LiveAnchorStickersViewHolder> {
        StickerListener listener;
        List<SelectableItem> stickers;
        private Context context;

        public LiveAnchorStickersAdapter(List<SelectableItem> stickers, Context context) {
            this.stickers = stickers;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull LiveAnchorStickersViewHolder liveAnchorStickersViewHolder, int position) {
            // Text color comes from desc, and an empty desc falls back to a fixed color. A desc
            // that is not a valid color string makes Color.parseColor throw.
            SelectableItem selectableItem = this.stickers.get(position);
            liveAnchorStickersViewHolder.titleView.setText(selectableItem.getValue());
            String desc = selectableItem.getDesc();
            if (TextUtils.isEmpty(desc)) {
                desc = "#C6655E";
            }
            liveAnchorStickersViewHolder.titleView.setTextColor(Color.parseColor(desc));
            // The item's name is used as the image source.
            ImageLoader.loadFitImage(this.context, liveAnchorStickersViewHolder.bgImage, selectableItem.getName());
            // Both branches set the background, because a recycled holder would otherwise keep the
            // previous item's highlight.
            if (selectableItem.isSelected()) {
                liveAnchorStickersViewHolder.bgLayout.setBackgroundResource(R.drawable.stickers_selected_bg);
            } else {
                liveAnchorStickersViewHolder.bgLayout.setBackground(null);
            }
            // A new listener is attached on each bind, so a recycled cell reports the item it
            // currently shows.
            liveAnchorStickersViewHolder.itemView.setOnClickListener(new StickerItemClickListener(this, selectableItem));
        }

        public void setListener(StickerListener stickerListener) {
            this.listener = stickerListener;
        }

        @Override
        public int getItemCount() {
            return this.stickers.size();
        }

        @Override
        @NonNull
        public LiveAnchorStickersViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated without a parent view, so the item layout's own root size is not applied
            // against the grid.
            return new LiveAnchorStickersViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_stickers_item_setting, null));
        }

        public static class LiveAnchorStickersViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout bgLayout;
            private ImageView bgImage;
            private TextView titleView;

            public LiveAnchorStickersViewHolder(View view) {
                super(view);
                this.bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
                this.bgImage = (ImageView) view.findViewById(R.id.im_bg);
                this.titleView = (TextView) view.findViewById(R.id.tv_title);
            }
        }
    }
}
