/*
 * Builds the coin rain sending page: a three-column grid of coin amounts fetched for the current
 * live session, a send button, and the charge flow. setSendParams must run first; it stores the
 * room, maps the incoming type to the packet type used for sending and for picking a charge code,
 * then starts the fetch whose callback fills chargeOptions and preselects the first amount. Cell
 * taps change selectedOptions, which the holder reads on each bind, and the send button posts the
 * first selected amount. The sending flag, cleared by SendPacketCallback, blocks repeat sends
 * while one is in flight.
 */
package com.pelraria.busniess.live.redpackage.pager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.coinrain.request.CoinRainApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.hongbao.view.StatusImageDecoration;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SendRoomCoinRainPager extends BasePager implements View.OnClickListener {

    /**
     * Views are built here, so they exist before setSendParams starts the fetch; the dialog is
     * kept so a successful send can dismiss it.
     */
    public SendRoomCoinRainPager(@NonNull Activity activity, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        initView();
    }

    Activity activity;
    private PayWebviewDialog chargeDialog;
    /**
     * Set when a send is posted and cleared by SendPacketCallback; sendPacket refuses to send
     * while it is true.
     */
    boolean sending;
    Dialog dialog;

    /**
     * Translates an incoming type to the packet type used here; unlisted values pass through
     * unchanged. For example 7 becomes 1, which showChargeDialog turns into its first charge code,
     * while 5 stays 5 and matches no code branch.
     */
    private int mapPacketType(int type) {
        if (type == 7) {
            return 1;
        }
        if (type == 6) {
            return 2;
        }
        if (type == 8) {
            return 3;
        }
        if (type == 9) {
            return 4;
        }
        if (type == 4) {
            return 8;
        }
        if (type == 10) {
            return 13;
        }
        if (type == 11) {
            return 14;
        }
        if (type == 12) {
            return 15;
        }
        return type;
    }

    final void showChargeDialog() {
        // Avoids stacking a second charge dialog when a rejection arrives while one is still open.
        if (chargeDialog != null && chargeDialog.isShowing()) {
            return;
        }
        // Only packet types 1, 2, 3 and 13 select a code; any other type sends the initial value.
        String code = "";
        if (packetType == 1) {
            code = "10303";
        } else if (packetType == 2) {
            code = "10304";
        } else if (packetType == 3) {
            code = "10305";
        } else if (packetType == 13) {
            code = "10306";
        }
        chargeDialog = new PayWebviewDialog(activity);
        chargeDialog.showPay(code, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
    }

    private void initView() {
        inflate(activity, R.layout.pager_send_room_coin_rain, this);
        RecyclerView rvSendPacket = (RecyclerView) findViewById(R.id.rv_send_packet);
        TextView tvSendPacketSend = (TextView) findViewById(R.id.tv_send_packet_send);
        tvSendPacketSend.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50), new int[]{ResourceUtils.parseColorString("#FE8840"), ResourceUtils.parseColorString("#FD523E")}, GradientDrawable.Orientation.LEFT_RIGHT));
        rvSendPacket.setLayoutManager(new GridLayoutManager(activity, 3));
        chargeAdapter = new ChargeAdapter();
        rvSendPacket.addItemDecoration(new StatusImageDecoration(3, DensityUtils.dpIntToPx(8), false));
        rvSendPacket.setAdapter(chargeAdapter);
        tvSendPacketSend.setOnClickListener(this);
    }

    class ChargeAdapter extends RecyclerView.Adapter<ChargeViewHolder> {
        // The page whose amount, room and choice the rows' clicks read (CoinAmountClickListener).
        final SendRoomCoinRainPager pager = SendRoomCoinRainPager.this;

        @Override
        public void onBindViewHolder(ChargeViewHolder holder, int position) {
            String charge = chargeOptions.get(position);
            holder.bindCharge(charge);
            // A new listener on each bind, so a recycled row carries the amount it now shows
            // rather than an earlier one. It is the package's listener, which also opens the custom
            // amount sheet from the trailing cell; the nested one of that name only selects.
            holder.itemView.setOnClickListener(new com.pelraria.busniess.live.redpackage.pager.CoinAmountClickListener(this, charge));
        }

        @Override
        public int getItemCount() {
            return chargeOptions.size();
        }

        @Override
        public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_send_packet_charge, parent, false);
            return new ChargeViewHolder(itemView);
        }

    }

    /**
     * Draws one grid cell either as the custom-amount cell or as a coin amount, highlighted when
     * the amount is in selectedOptions.
     */
    class ChargeViewHolder extends RecyclerView.ViewHolder {
        private TextView chargeText;
        private int itemSpacing = DensityUtils.dpIntToPx(1);
        private int cornerRadius = DensityUtils.dpIntToPx(10);
        private LinearLayout chargeLayout;
        private LinearLayout coinNumLayout;
        private LinearLayout customCoinLayout;

        ChargeViewHolder(View itemView) {
            super(itemView);
            chargeLayout = (LinearLayout) itemView.findViewById(R.id.ll_rv_charge);
            coinNumLayout = (LinearLayout) itemView.findViewById(R.id.ll_coin_num);
            customCoinLayout = (LinearLayout) itemView.findViewById(R.id.ll_custom_coin_num);
            chargeText = (TextView) itemView.findViewById(R.id.tv_rv_charge);
        }

        void bindCharge(String charge) {
            // The label added by ChargeListCallback marks the custom cell; this branch hides the
            // amount layout and never applies the selected style.
            if (TextUtils.equals(charge, "自定义金额")) {
                coinNumLayout.setVisibility(GONE);
                customCoinLayout.setVisibility(VISIBLE);
                chargeLayout.setBackground(DrawableUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.color_F6F6F6), cornerRadius));
            } else {
                coinNumLayout.setVisibility(VISIBLE);
                customCoinLayout.setVisibility(GONE);
                chargeText.setText(charge);
                chargeText.setCompoundDrawables(null, null, null, null);
                // Selection is read from the page's list at bind time, so any change to that list
                // needs an adapter refresh to show.
                if (selectedOptions.contains(charge)) {
                    chargeText.setTextColor(ResourceUtils.getColor2(R.color.color_FFA63B));
                    chargeLayout.setBackground(DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.color_FEB600), cornerRadius, itemSpacing, ResourceUtils.getColor2(R.color.color_FDFAEF)));
                } else {
                    chargeText.setTextColor(ResourceUtils.getColor2(R.color._ff222222));
                    chargeLayout.setBackground(DrawableUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.color_F6F6F6), cornerRadius));
                }
            }
        }
    }

    /**
     * Single-choice selection for a cell: a tap on the amount already chosen does nothing,
     * otherwise the tapped amount becomes the choice and the grid is rebound.
     */
    class CoinAmountClickListener implements OnClickListener {
        private final ChargeAdapter chargeAdapter;
        private final String charge;

        CoinAmountClickListener(ChargeAdapter chargeAdapter, String charge) {
            this.chargeAdapter = chargeAdapter;
            this.charge = charge;
        }

        @Override
        public void onClick(View v) {
            if (selectedOptions.contains(charge)) {
                return;
            }
            // With exactly one entry the old choice is dropped first; with none the tap just adds.
            // For example, selected ["100"] and a tap on "500" leaves ["500"].
            if (selectedOptions.size() == 1) {
                selectedOptions.clear();
            }
            selectedOptions.add(charge);
            chargeAdapter.notifyDataSetChanged();
        }
    }

    String roomId;
    /**
     * Packet type after mapPacketType; sent with each request and used to pick the charge code.
     */
    int packetType;
    /**
     * Labels shown in the grid, replaced by ChargeListCallback with the custom-amount label last.
     */
    List<String> chargeOptions = new ArrayList<>();
    /**
     * Its first entry is the amount sendPacket sends; the grid highlights every entry it contains.
     */
    List<String> selectedOptions = new ArrayList<>();
    ChargeAdapter chargeAdapter;

    private void sendPacket() {
        // A second tap while a send is pending only shows a toast.
        if (sending) {
            UserErrorToaster.showErrorToast(R.string.sending_red_packet);
            return;
        }
        // Empty until the fetch succeeds, so a tap before then only shows the tip toast.
        if (selectedOptions.size() > 0) {
            // Set before the request so a tap during the call is caught by the check above.
            sending = true;
            CoinRainApi.sendCoin(roomId, ChatRoomState.getInstance().getLiveId(),
                    selectedOptions.get(0), packetType, new SendPacketCallback(this));
        } else {
            UserErrorToaster.showErrorToast(R.string.sending_red_num_tips);
        }
    }

    long coinAmount;
    private void loadChargeList() {
        // The amount list is requested for the current live session, not for roomId.
        CoinRainApi.fetchBatchIds(ChatRoomState.getInstance().getLiveId(), new ChargeListCallback(this));
    }

    /**
     * Must be called before the page is used: the fetch runs here rather than in the constructor,
     * and hasSendParams tests the values stored here.
     */
    public void setSendParams(int type, String roomId) {
        this.roomId = roomId;
        this.packetType = mapPacketType(type);
        loadChargeList();
    }

    public boolean hasSendParams() {
        // False until setSendParams gives a non-empty roomId; packetType starts at 0, which passes
        // the second test.
        return !TextUtils.isEmpty(roomId) && packetType > -1;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send_packet_send:
                sendPacket();
                break;
        }
    }
}
