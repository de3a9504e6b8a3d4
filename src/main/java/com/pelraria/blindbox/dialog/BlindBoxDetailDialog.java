/*
 * Shows a full-screen detail dialog for a blind box gift and lets the user pick a count and send
 * it. showGift fills the dialog, starts a one-shot SVGA animation and shows it, and
 * GifStateCallback then swaps in a looping animation. Tapping the count row opens a GiftNumPopup,
 * and GiftNumSelectListener writes the choice into selectedComponent and giftNumText. The giving
 * button hands selectedComponent to the stored listener and dismisses. The detail text opens a
 * reused BlindBoxRuleDialog, and DialogDismissListener closes the popup whenever this dialog is
 * dismissed.
 */
package com.pelraria.blindbox.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.blindbox.callback.BlindBoxDetailListener;
import com.pelraria.busniess.blindbox.callback.GiftComponentListener;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.widget.GiftNumPopup;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class BlindBoxDetailDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Package-private so GifStateCallback can change its loops and load the state animation after
     * the first run.
     */
    SVGAImageView animView;
    private Button givingButton;
    private Context context;
    private ImageView closeButton;
    TextView giftNumText;
    private GiftEntity gift;
    private TextView detailText;
    private ImageView linkImage;
    private LinearLayout numSelectorLayout;
    /**
     * Created on first use in showNumPopup and then reused. DialogDismissListener reads it to
     * close the popup together with the dialog.
     */
    GiftNumPopup numPopup;
    /**
     * Null until the user picks in the popup. showGift resets it to null on each call, even when a
     * component is passed in.
     */
    GiftComponent selectedComponent;
    private ImageView titleImage;
    private GiftComponentListener listener;
    private BlindBoxRuleDialog ruleDialog;

    public BlindBoxDetailDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.blind_box_detail_dialog,null));
        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window fills the screen.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        this.detailText = (TextView) findViewById(R.id.tv_detail);
        this.closeButton = (ImageView) findViewById(R.id.im_close);
        this.titleImage = (ImageView) findViewById(R.id.im_title);
        this.animView = (SVGAImageView) findViewById(R.id.svg_blind_box);
        this.numSelectorLayout = (LinearLayout) findViewById(R.id.ll_num_selected);
        this.giftNumText = (TextView) findViewById(R.id.gift_num_text);
        this.givingButton = (Button) findViewById(R.id.btnGiving);
        this.linkImage = (ImageView) findViewById(R.id.im_link);
        this.givingButton.setOnClickListener(this);
        this.numSelectorLayout.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.detailText.setOnClickListener(this);
        setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * The popup's list is reset from the current gift each time it opens, so a reused popup
     * reflects the gift from the latest showGift call.
     */
    private void showNumPopup() {
        if (this.numPopup == null) {
            this.numPopup = new GiftNumPopup(getContext(), -1);
            this.numPopup.setOnGiftSelectListener(new GiftNumSelectListener(this));
        }
        this.numPopup.setGiftList(this.gift.getGiftComponents());
        this.numPopup.showAtAnchorWide(this.numSelectorLayout);
    }

    /**
     * The giftComponent argument only sets the shown count, or "1" when it is null. It does not
     * become selectedComponent, so sending without opening the popup reports null to the listener.
     * Any exception inside is swallowed, and the dialog is then not shown.
     */
    public void showGift(GiftEntity giftEntity, GiftComponent giftComponent, boolean isPrivateGift, boolean isDemoRoom, GiftComponentListener giftComponentListener) {
        this.listener = giftComponentListener;
        this.gift = giftEntity;
        this.selectedComponent = null;
        try {
            String label;
            Button button = this.givingButton;
            // isPrivateGift takes precedence over isDemoRoom. With both false, the default label is used.
            if (isPrivateGift) {
                label = "我也要送";
            } else if (isDemoRoom) {
                label = "继续赠送";
            } else {
                label = "立即赠送";
            }
            button.setText(label);
            if (giftComponent != null) {
                this.giftNumText.setText(String.valueOf(giftComponent.getCount()));
            } else {
                this.giftNumText.setText("1");
            }
            if (this.gift.isGiftComponent()) {
                this.linkImage.setVisibility(View.VISIBLE);
            } else {
                this.linkImage.setVisibility(View.GONE);
            }
            SVGALoader.loadIntoView(this.animView, "blind_box_anim.svga");
            // With one loop, onFinished fires once and GifStateCallback can replace the animation.
            // With clearing after stop turned off, the finished animation is not cleared before
            // the next one loads.
            this.animView.setLoops(1);
            this.animView.setClearsAfterStop(false);
            this.animView.setCallback(new GifStateCallback(this));
            BlindBoxRepository.getInstance().loadBlindBoxDetail(giftEntity.getGiftId(), (BlindBoxDetailListener) null);
            show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // onClick reads gift, so showGift must have run before the count row or the detail text is
        // tapped.
        int id = view.getId();
        if (id != R.id.btnGiving) {
            if (id == R.id.im_close) {
                dismiss();
            } else if (id == R.id.ll_num_selected) {
                // For gifts that are not component gifts, tapping the count row does nothing.
                if (this.gift.isGiftComponent()) {
                    showNumPopup();
                }
            } else if (id == R.id.tv_detail) {
                // The rule dialog is built once and reused. loadRules only starts the request, and
                // that dialog shows itself when the detail arrives.
                if (this.ruleDialog == null) {
                    this.ruleDialog = new BlindBoxRuleDialog(this.context);
                }
                this.ruleDialog.loadRules(this.gift);
            }
        } else {
            // The dialog is dismissed whether or not a listener is set.
            if (this.listener != null) {
                this.listener.onComponentLoaded(this.selectedComponent);
            }
            dismiss();
        }
    }
}
