/*
 * Centered, full-width guide dialog that lists gifts horizontally and lets the user accept or
 * decline them. Construction inflates the layout, sizes the window, wires the buttons and starts
 * the gift request, whose result GiftLoadListener appends into gifts. Each button sends a claim
 * through GuideGiftApi and disables GuideGiftManager. Declining closes the dialog at once, while
 * accepting waits for GiftClaimListener, which closes it on success and reports to the
 * OnClaimListener.
 */
package com.pelraria.guide.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.guidemale.adapter.GuideGiftsAdapter;
import com.pelraria.busniess.guidemale.bean.GuideGiftBean;
import com.pelraria.guide.gift.GuideGiftApi;
import com.pelraria.guide.gift.GuideGiftManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class GuideGiftDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Package-private and shared with the adapter, so GiftLoadListener can fill it after the
     * asynchronous load.
     */
    List<GuideGiftBean> gifts = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView gotItButton;
    private ImageView closeButton;
    private TextView refuseButton;
    GuideGiftsAdapter giftsAdapter;

    public GuideGiftDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public GuideGiftDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Runs after the super call, when the window exists; it also starts the gift load, so each
        // new dialog sends one request.
        initView(context);
    }

    private void loadGifts() {
        GuideGiftApi.fetchGifts(new GiftLoadListener(this));
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_get_gift, null);

        recyclerView = view.findViewById(R.id.rv_gifts);
        gotItButton = view.findViewById(R.id.tv_got_it_now);
        closeButton = view.findViewById(R.id.iv_guide_cancel);
        refuseButton = view.findViewById(R.id.tv_refuse);

        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is fixed at 259 dp converted to pixels, and width matches the parent.
        wlp.height = DensityUtils.dpIntToPx(259);
        window.setAttributes(wlp);

        gotItButton.setOnClickListener(this);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        giftsAdapter = new GuideGiftsAdapter(context, gifts);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(giftsAdapter);
        gotItButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);

        loadGifts();
    }

    /**
     * Set by GuideGiftManager and read by GiftClaimListener only for claim type "1"; it may be
     * null.
     */
    OnClaimListener claimListener;

    private void claimReward(String claimType) {
        GuideGiftApi.claimGift(claimType, new GiftClaimListener(this, claimType));
        // Turned off as soon as any claim starts, whatever the server replies, so
        // GuideGiftManager.show does nothing until it is re-enabled.
        GuideGiftManager.getInstance().setEnabled(false);
    }

    public void setClaimListener(OnClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    public interface OnClaimListener {
        void onResult(boolean b);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.iv_guide_cancel:
            case R.id.tv_refuse:
                // Declining sends "0" and closes without waiting; its result reaches no claim
                // listener.
                claimReward("0");
                dismiss();
                break;
            case R.id.tv_got_it_now:
                // Accepting sends "1" and keeps the dialog open until a successful response.
                claimReward("1");
                break;

        }
    }



}
