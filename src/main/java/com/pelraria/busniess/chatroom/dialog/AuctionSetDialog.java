/*
 * Builds in code a bottom sheet where the compere picks a relation, a duration and a bidding gift.
 * showForRoom stores the room id, requests the relation and duration lists and the gift list, and
 * shows the sheet; each reply refills a list its adapter already holds. Tapping start reads the
 * three adapters' selections and shows a toast if any is blank; otherwise it signs the contract
 * through AuctionApi and closes the sheet only on a true result. showForRoom must run first, since
 * onClick sends the liveId it stores.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.audio.adapter.AuctionGiftAdapter;
import com.pelraria.busniess.chatroom.audio.adapter.AuctionRelationAdapter;
import com.pelraria.busniess.chatroom.bean.AuctionGiftBean;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The compere's relation-auction setup sheet: the relation to auction (or a custom one), its
 * duration and the bidding gift, then "start" signs the auction for the room. Views are built
 * in code; the rows use the adapters' own item layouts.
 */
public class AuctionSetDialog extends BaseDialog implements View.OnClickListener {

    /** A tap on a relation, duration or gift row. */
    public interface OnViewClickListener {
        void onSelect(View view);
    }

    /**
     * The adapters are built over these exact list objects, so the load callbacks refill them in
     * place and then only need notifyDataSetChanged.
     */
    final List<AuctionRelationAdapter.AuctionRelationBean> relations = new ArrayList<>();
    final List<AuctionRelationAdapter.AuctionRelationBean> durations = new ArrayList<>();
    final List<AuctionGiftBean> gifts = new ArrayList<>();
    final AuctionRelationAdapter relationAdapter = new AuctionRelationAdapter(relations);
    final AuctionRelationAdapter durationAdapter = new AuctionRelationAdapter(durations);
    final AuctionGiftAdapter giftAdapter = new AuctionGiftAdapter(gifts);
    private final TextView startView;
    private String liveId;

    public AuctionSetDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int dp16 = DensityUtils.dpIntToPx(16);
        root.setPadding(dp16, dp16, dp16, dp16);
        int dp10 = DensityUtils.dpIntToPx(10);
        root.setBackground(DrawableUtils.createCornerDrawable(Color.WHITE, new float[]{dp10, dp10, dp10, dp10, 0, 0, 0, 0}, 255));
        root.addView(title(context, "拍卖关系"));
        // Relations and durations lay out four to a row, while the gift list scrolls sideways in a
        // single row.
        root.addView(list(context, relationAdapter, new GridLayoutManager(context, 4)));
        root.addView(title(context, "关系时长"));
        root.addView(list(context, durationAdapter, new GridLayoutManager(context, 4)));
        root.addView(title(context, "竞拍礼物"));
        root.addView(list(context, giftAdapter, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)));
        // The start button reuses title() for its padding and text size, then overrides gravity,
        // colour and background; it is the only view that gets this dialog as its click listener.
        startView = title(context, "开始拍卖");
        startView.setGravity(Gravity.CENTER);
        startView.setTextColor(Color.WHITE);
        startView.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(24),
                new int[]{Color.parseColor("#C067F6"), Color.parseColor("#8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT));
        startView.setOnClickListener(this);
        root.addView(startView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(44)));
        setContentView(root);
        // A tap anywhere in the lists closes the custom relation input.
        giftAdapter.setOnSelectListener(new MenuItemClickListener(this));
        durationAdapter.setOnSelectListener(new MenuItemClickListenerB(this));
        relationAdapter.setOnSelectListener(new MenuItemClickListenerC(this));
        // getWindow can return null, so it is checked first; the edited attributes are written
        // back with setAttributes so that bottom placement, full width and the AnimBottom
        // animation apply.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(params);
        }
    }

    private static TextView title(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#222424"));
        view.setTextSize(15);
        int dp8 = DensityUtils.dpIntToPx(8);
        view.setPadding(0, dp8, 0, dp8);
        return view;
    }

    private static RecyclerView list(Context context, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        return view;
    }

    /**
     * Loads the room's relations, durations and gifts, then shows the sheet.
     */
    public void showForRoom(String liveId) {
        // The room id is stored before any request, so a tap on start signs for this room even
        // while the lists are still loading.
        this.liveId = liveId;
        // One request returns both the relation list and the duration list; gifts come from a
        // second request.
        AuctionApi.fetchAuctionRelations(liveId, new AuctionApi.AuctionRelationListener() {
            @Override
            public void onSuccess(List<AuctionRelationAdapter.AuctionRelationBean> relationItems, List<AuctionRelationAdapter.AuctionRelationBean> durationItems) {
                // Clearing before addAll replaces what an earlier opening loaded instead of
                // appending to it.
                relations.clear();
                relations.addAll(relationItems);
                durations.clear();
                durations.addAll(durationItems);
                relationAdapter.notifyDataSetChanged();
                durationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMessage) {
                // On failure the lists keep what they held before, which is nothing on a first
                // opening.
                UserErrorToaster.showErrorMessage(errorMessage);
            }
        });
        AuctionApi.fetchAuctionGifts(liveId, new AuctionApi.AuctionGiftListener() {
            @Override
            public void onSuccess(List<AuctionGiftBean> items) {
                gifts.clear();
                gifts.addAll(items);
                giftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMessage) {
                UserErrorToaster.showErrorMessage(errorMessage);
            }
        });
        // show() runs as soon as both requests are issued, not from their callbacks, so the sheet
        // can appear before its lists fill.
        show();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v != startView) {
            return;
        }
        // A relation counts as chosen by its name; its type is sent as the adapter returns it,
        // with no blank check.
        String relationType = relationAdapter.getSelectedType();
        String relationName = relationAdapter.getSelectedName();
        String durationType = durationAdapter.getSelectedType();
        String giftId = giftAdapter.getSelectedGiftId();
        // For example, a chosen relation and gift with no duration shows the toast and sends
        // nothing.
        if (isBlank(relationName) || isBlank(durationType) || isBlank(giftId)) {
            UserErrorToaster.showErrorMessage("请选择拍卖关系、时长和礼物");
            return;
        }
        AuctionApi.signAuctionContract(liveId, relationType, relationName, durationType, giftId, new CompleteCallback<Boolean>() {
            @Override
            public void onComplete(Boolean started) {
                // started may be null; only true closes the sheet, while false or null leaves it
                // open with the choices kept.
                if (started != null && started) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Null, empty and whitespace-only values count as blank: "  " trims to "" and returns true.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
