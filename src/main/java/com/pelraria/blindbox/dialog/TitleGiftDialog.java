/*
 * Shows a centered dialog for giving a title gift: it fills in the validity period and the gold
 * cost derived from the gift, shows a preview tag, and lets the user type the title name when
 * editable is set. The constructor stores every argument and then builds the view. Tapping the
 * give button does one of two things. For an editable title, it posts the entered name, the gift
 * period and the family and account ids to the title check API. For a fixed title, it reports
 * quantity and gift to the registered OnGiftSentListener and dismisses.
 */
package com.pelraria.blindbox.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.view.TitleGiftView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

public class TitleGiftDialog extends BaseDialog implements View.OnClickListener {

    private TextView givingView;
    /**
     * Multiplier applied to both the shown validity days and the gold cost.
     */
    private int unitCount;
    /**
     * When true the user types the title name and the give button goes through the server check;
     * when false the name is preset and the listener is called directly.
     */
    private boolean editable;
    private String famName;
    private String famId;
    private String raccId;

    /**
     * Feeds the gold cost and is passed unchanged to onGiftSelected.
     */
    int quantity;
    GiftEntity gift;
    EditText giftNameEdit;
    /**
     * Stays null unless setSelectListener is called; onClick checks for null before using it.
     */
    OnGiftSentListener sentListener;

    public interface OnGiftSentListener {
        void onGiftSelected(int quantity, GiftEntity gift);
    }

    public TitleGiftDialog(@NonNull Context context, boolean isEditable, int quantity,
                           int unitCount, GiftEntity giftEntity, String famName, String famId, String raccId) {
        super(context, R.style.common_dialog);
        this.editable = isEditable;
        this.quantity = quantity;
        this.unitCount = unitCount;
        this.gift = giftEntity;
        this.famName = famName;
        this.famId = famId;
        this.raccId = raccId;
        // Must run after the fields above are assigned, because initView reads gift, quantity,
        // unitCount and editable to fill the texts.
        initView(context);
    }

    /**
     * Builds and shows the dialog at once; a listener set afterwards still applies because
     * sentListener is only read at click time.
     */
    public static TitleGiftDialog create(Context context, boolean isEditable, int quantity,
                                         int unitCount, GiftEntity giftEntity, String famName, String famId, String raccId) {
        TitleGiftDialog dialog = new TitleGiftDialog(context, isEditable, quantity, unitCount, giftEntity, famName, famId, raccId);
        dialog.show();
        return dialog;
    }


    /**
     * Sets width to 320dp in pixels, height to wrap content and background dim to 0.6; does
     * nothing when the dialog has no window.
     */
    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams np = window.getAttributes();
            np.width = DensityUtils.dpIntToPx(320);
            np.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(np);
            Window window2 = getWindow();
            WindowManager.LayoutParams attr = window2.getAttributes();
            attr.dimAmount = 0.6f;
            window2.setAttributes(attr);
        }
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_title_gift, null);
        setContentView(contentView);
        contentView.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10)));
        RelativeLayout etGroup = contentView.findViewById(R.id.rl_et_group);
        // Looked up on the dialog rather than on contentView, which works only because
        // setContentView has already run.
        TitleGiftView titleGiftView = findViewById(R.id.title_gift_tag);
        giftNameEdit = contentView.findViewById(R.id.et_title_gift_name);
        givingView = contentView.findViewById(R.id.tv_giving);
        TextView tvValidityDay = contentView.findViewById(R.id.tv_validity_day);
        TextView goldTextView = contentView.findViewById(R.id.tv_gold);
        TextView wordCountView = contentView.findViewById(R.id.tv_max_input);
        ImageView closeImage = contentView.findViewById(R.id.ivClose);
        // The counter starts at 0/4 and is handed to the text watcher below.
        wordCountView.setText("0/4");
        int day = StringUtils2.toInt(gift.getPeriod());
        // Example: period "7" and unitCount 3 show "21天"; a period that does not parse to a
        // positive number is shown as given.
        tvValidityDay.setText(day > 0 ? (unitCount * day) + "天" : gift.getPeriod() + "天");
        String payGolds = "";
        // Backpack gifts cost no gold, so the cost text stays empty for them.
        if (!gift.isBackpackGift()) {
            int dPrice = StringUtils2.toInt(gift.getdPrice());
            // Example: quantity 2, unitCount 3 and dPrice 10 give "消耗60金币".
            int golds = quantity * unitCount * dPrice;
            payGolds = "消耗" + golds + "金币";
        }
        goldTextView.setText(payGolds);
        titleGiftView.showGiftTag(gift.getStaticIcon(), gift.getColor(), gift.getTextBg());
        titleGiftView.setInputTextAndMinWidth(39);
        titleGiftView.applyLargeLayout();
        if (editable) {
            giftNameEdit.setEnabled(true);
            wordCountView.setVisibility(View.VISIBLE);
            etGroup.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#F5F5F5"), DensityUtils.dpIntToPx(5)));
        } else {
            giftNameEdit.setEnabled(false);
            wordCountView.setVisibility(View.GONE);
            // The fixed title gets preset text, which also lets the blank-name check in onClick
            // pass.
            giftNameEdit.setText("普通称号");
            giftNameEdit.setPadding(0, 0, 0, 0);
            giftNameEdit.setTextSize(15);
            titleGiftView.setText(gift.getItemName());
        }
        givingView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        giftNameEdit.addTextChangedListener(new TitleTextWatcher(this, wordCountView, titleGiftView));
        setOnShowListener(new ShowDelayListener(this));
        setOnDismissListener(new DismissContextListener(this, context));
        // Window sizing is applied last, after the content view is in place.
        configureWindow();
    }

    public void setSelectListener(OnGiftSentListener listener) {
        sentListener = listener;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int vid = v.getId();
        if (vid == R.id.tv_giving) {
            // A blank name shows an error toast and keeps the dialog open.
            if (StringUtils2.isBlank(giftNameEdit.getText().toString())) {
                UserErrorToaster.showErrorMessage("请输入称号名称~");
                return;
            }
            if (editable) {
                Map<String, String> param = new HashMap<>();
                param.put("giftname", giftNameEdit.getText().toString());
                param.put("exptime", gift.getPeriod());
                param.put("famname", famName);
                param.put("famid", famId);
                param.put("raccid", raccId);
                // Returns without dismissing, so the dialog stays open while the check request
                // runs; the callback holds a reference to this dialog.
                HttpClient.postParamsNoRetry(UrlConfig.checkTitleApi, param, new SignResponseCallback(this));
                return;
            } else {
                if (sentListener != null) {
                    sentListener.onGiftSelected(quantity, gift);
                }
            }
        } else if (vid != R.id.ivClose) {
            return;
        }
        dismiss();
    }
}
