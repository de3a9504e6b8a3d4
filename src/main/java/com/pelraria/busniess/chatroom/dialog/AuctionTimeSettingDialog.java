/*
 * Shows a bottom sheet where the user picks one auction duration from a horizontal list and saves
 * it for the current live room. The constructor builds the view and wires a MenuAdapter to the
 * dialog's own timeList. It then starts a fetch of the available times, passing the dialog and the
 * adapter to AuctionTimeLoadCallback. Each row's click goes to a SeatTimeItemClickListener that
 * holds the adapter and that row's bean. On save, the first checked bean's type is sent to the
 * server, and any click on this listener closes the dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.AuctionTimeBean;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class AuctionTimeSettingDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The adapter keeps this same list object rather than a copy, so the beans placed here are the
     * rows it shows.
     */
    final List<AuctionTimeBean> timeList = new ArrayList<>();
    /**
     * Zero means nothing is chosen; only a positive value is ever sent to the server.
     */
    int selectedType = 0;

    int relationTimeSetting;

    public AuctionTimeSettingDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    /**
     * initView runs here, so the time fetch starts as soon as the dialog is constructed, not when
     * it is shown.
     */
    public AuctionTimeSettingDialog(@NonNull Context context, int i) {
        super(context, i);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_auction_time_setting, null);
        setContentView(inflate);
        int dp10 = DensityUtils.dpIntToPx(10);
        int backgroundColor = Color.parseColor("#FFFFFF");
        // rounded top corners only
        Drawable dialogBackground = DrawableUtils.createCornerDrawable(backgroundColor,
                new float[]{
                        dp10,
                        dp10,
                        dp10,
                        dp10,
                        0,
                        0,
                        0,
                        0
                }, 255);
        inflate.setBackground(dialogBackground);

        RecyclerView mRecycle = inflate.findViewById(R.id.recycle);

        // 设置recycle
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        HDividerItemDecoration decoration = new HDividerItemDecoration(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(16));
        mRecycle.addItemDecoration(decoration);
        mRecycle.setLayoutManager(layoutManager);

        // timeList is still empty at this point, so the list shows no rows until it has been
        // filled.
        MenuAdapter timeListAdapter = new MenuAdapter(timeList);
        mRecycle.setAdapter(timeListAdapter);

        MediumBoldTextView tv_save_setting = inflate.findViewById(R.id.tv_save_setting);
        tv_save_setting.setOnClickListener(this);
        Drawable mGradientColor = DrawableUtils.createGradientDrawable(
                DensityUtils.dpIntToPx(24),
                new int[]{-2073089, -7514116},
                GradientDrawable.Orientation.LEFT_RIGHT
        );
        tv_save_setting.setBackground(mGradientColor);

        // getWindow may return null, so the bottom-sheet sizing and animation are applied only
        // when a window exists.
        Window mDialogWindow = getWindow();
        if (mDialogWindow != null) {
            mDialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = mDialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialogWindow.setWindowAnimations(R.style.AnimBottom);
            mDialogWindow.setAttributes(p);
        }
        // Falls back to 0 when the preference has never been stored.
        relationTimeSetting = SharedPrefsHelper.getInt2("key_relation_time_setting", 0);
        // The live room id is read from the ChatRoomState singleton at construction time, so the
        // fetch targets whatever room is current then.
        AuctionApi.fetchAuctionTimes(ChatRoomState.getInstance().getLiveId(),
                new AuctionTimeLoadCallback(this, timeListAdapter));

    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        // Both this listener and the save button route here, and dismiss runs for every id, not
        // only for save.
        int id = v.getId();
        if (id == R.id.tv_save_setting) {
            // Reset before the scan so a type from an earlier save is not sent again when no row
            // is checked now. For example, if the rows have types 1, 2 and 3 and only the second
            // is checked, the loop stops there and "2" is sent.
            selectedType = 0;
            for (int index = 0; index < timeList.size(); index++) {
                AuctionTimeBean bean = timeList.get(index);
                if (bean.isChecked()) {
                    selectedType = bean.getType();
                    break;
                }
            }

            // The request is asynchronous, and the dialog is dismissed right after it is started
            // without waiting for SaveTimeCallback.
            if (selectedType > 0) {
                AuctionApi.setAuctionTime(
                        ChatRoomState.getInstance().getLiveId(),
                        String.valueOf(selectedType),
                        new SaveTimeCallback(this)
                );
            }
        }
        dismiss();
    }

    public static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        final List<AuctionTimeBean> items;

        public MenuAdapter(List<AuctionTimeBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_time, parent, false);
            return new MenuViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            AuctionTimeBean item = items.get(position);
            // A checked row gets the highlight text colour and every other row the normal dark
            // colour, so the colour is reset on each bind when a view is reused.
            holder.contentView.setTextColor(Color.parseColor(item.isChecked() ? "#8D57FC" : "#222424"));
            holder.contentView.setText(item.getName());
            // A new listener is made on every bind so that it holds the bean for the row's current
            // position.
            holder.itemView.setOnClickListener(new SeatTimeItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return items != null ? items.size() : 0;
        }

        public static class MenuViewHolder extends RecyclerView.ViewHolder {
            private final TextView contentView;

            public MenuViewHolder(View v) {
                super(v);
                contentView = v.findViewById(R.id.tv_item_content);
                // Each holder gets its own rounded light-grey background, so rows share no
                // drawable state.
                Drawable mGradientColor = DrawableUtils.createRoundDrawable(
                        Color.parseColor("#F6F7F8"),
                        DensityUtils.dpIntToPx(20),
                        255
                );
                contentView.setBackground(mGradientColor);
            }
        }
    }
}
