/*
 * Shows a bottom sheet for ordering one of a user's skills, with a horizontal list of skills, a
 * quantity stepper, a remark field and a running total. setOrderData fills the shared skills list
 * and selects one entry. selectSkill marks it, and showSkill copies its details into the views and
 * resets the quantity to 1. The stepper buttons and updateTotalPrice keep the total equal to
 * quantity times unit price, both read back from the text views. The order button sends the chosen
 * skill, quantity and remark through RelationApi, and ConfirmOrderSubmitCallback receives the
 * result.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.busniess.mine.order.adapter.ConfirmOrderListAdapter;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.mine.service.callback.OrderResultCallback;
import com.pelraria.busniess.social.api.RelationApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private ImageView skillIcon;
    private TextView skillName;
    private TextView skillPrice;
    private ImageView subtractButton;
    private TextView sizeText;
    private ImageView addButton;
    private EditText requirementInput;
    private TextView totalPriceText;
    private TextView goOrderButton;
    private TextView priceUnitText;
    private RecyclerView orderList;
    private ConfirmOrderListAdapter adapter;
    private int totalPrice;
    String userId;
    /**
     * This list object is handed to the adapter in initView and refilled in place by setOrderData,
     * so it is never reassigned.
     */
    private List<UserSkillBean> skills = new ArrayList<>();
    /**
     * Stored by setOrderData and only read when the order is submitted.
     */
    private String fromPage;
    Context context;

    public ConfirmOrderDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public ConfirmOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView(context);
    }

    /**
     * Returns the first skill whose select flag is set, or null when none is. selectSkill keeps at
     * most one flag set.
     */
    private UserSkillBean getSelectedSkill() {
        for (UserSkillBean skill : skills) {
            if (skill.isSelect()) {
                return skill;
            }
        }
        return null;
    }

    /**
     * Sets the flag only on the skill at position and clears it on all others. It then redraws the
     * list. If position is outside the list, every skill is deselected and the header views keep
     * their old content. The adapter must already exist, so this only works after initView has run
     * in the constructor.
     */
    void selectSkill(int position) {
        for (int i = 0; i < skills.size(); i++) {
            UserSkillBean skill = skills.get(i);
            if (i == position) {
                skill.setSelect(true);
                showSkill(skill);
            } else {
                skill.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflates the layout, sizes the window, styles the order button with a left-to-right gradient
     * and wires the click listeners. It then builds the horizontal skill list over the skills
     * field. Clicks on list items go to ConfirmOrderAdapterListener, which is given this dialog.
     */
    private void initView(Context mContext) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_order, null);

        closeButton = rootView.findViewById(R.id.iv_confirm_order_close);
        skillIcon = rootView.findViewById(R.id.iv_skill_icon);
        skillName = rootView.findViewById(R.id.tv_skill_name);
        skillPrice = rootView.findViewById(R.id.tv_skill_price);
        subtractButton = rootView.findViewById(R.id.iv_subtract);
        sizeText = rootView.findViewById(R.id.tv_size);
        addButton = rootView.findViewById(R.id.iv_add);
        requirementInput = rootView.findViewById(R.id.et_requirement);
        totalPriceText = rootView.findViewById(R.id.tv_total_price);
        goOrderButton = rootView.findViewById(R.id.tv_go_order);
        priceUnitText = rootView.findViewById(R.id.tv_skill_price_unit);
        orderList = rootView.findViewById(R.id.rv_order_list);
        setContentView(rootView);


        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Full screen width with a fixed 520dp height anchored to the
        // bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpIntToPx(520);
        dialogWindow.setAttributes(params);

        GradientDrawable drawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(22)
                ,new int[]{0xFFE05DFF,0xFF8D57FC}, GradientDrawable.Orientation.LEFT_RIGHT);

        goOrderButton.setBackground(drawable);
        closeButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        sizeText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        goOrderButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        orderList.setLayoutManager(layoutManager);
        adapter = new ConfirmOrderListAdapter(skills);
        orderList.setAdapter(adapter);
        orderList.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(12)));

        adapter.setOnItemClickListener(new ConfirmOrderAdapterListener(this));
    }

    /**
     * A null skill leaves every view unchanged. Otherwise the quantity text is reset to 1 before
     * the total is recomputed, so the total starts at one unit of the new skill's price.
     */
    private void showSkill(UserSkillBean skill) {
        if (skill != null) {
            ImageLoader.loadWithPlaceholder(getContext(), skillIcon, skill.getPicture(), R.drawable.default_circle_head);
            skillName.setText(skill.getName());
            skillPrice.setText(skill.getUnitPrice());
            priceUnitText.setText("/" + skill.getUnit());
            sizeText.setText(String.valueOf(1));

            updateTotalPrice();
        }
    }

    /**
     * Returns silently without a network call when no user id has been set or no skill is
     * selected. The quantity is sent exactly as the text shown in sizeText.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UserSkillBean skill = getSelectedSkill();
        if (skill == null) {
            return;
        }

        String size = sizeText.getText().toString();
        String remark = requirementInput.getText().toString();
        RelationApi.submitSkillOrder(userId, skill.getId(), size, remark , fromPage,
                new ConfirmOrderSubmitCallback(this));

    }

    /**
     * Parses both numbers back out of the TextViews. For example, a quantity of "3" and a unit
     * price of "20" give 60. This needs skillPrice to hold a plain integer, as set by showSkill.
     */
    private void updateTotalPrice() {
        int count = StringUtils2.toInt(sizeText.getText());
        int price = StringUtils2.toInt(skillPrice.getText());
        totalPrice = count * price;
        totalPriceText.setText(String.valueOf(totalPrice));
    }

    public void setOrderCallback(OrderResultCallback callback) {
        orderCallback = callback;
    }

    OrderResultCallback orderCallback ;
    /**
     * When data is null, the previous list and selection are kept and only userId and fromPage
     * change. Call this after construction and before the user can press the order button.
     */
    public void setOrderData(String userId, List<UserSkillBean> data,
                             int selectedPosition,String fromPage) {
        this.userId = userId;
        if (data != null) {
            skills.clear();
            skills.addAll(data);
            selectSkill(selectedPosition);
        }
        this.fromPage= fromPage;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int count;
        switch (v.getId()) {
            case R.id.iv_confirm_order_close:
                dismiss();
                break;
            // The quantity never drops below 1 here. A count of 2 becomes 1, and a count of 1
            // stays 1. The minus button is dimmed to 0.2 alpha whenever the result is 1 or less.
            case R.id.iv_subtract:
                count = StringUtils2.toInt(sizeText.getText());
                if (count > 1) {
                    count--;
                }
                if (count <= 1) {
                    subtractButton.setAlpha(0.2f);
                } else {
                    subtractButton.setAlpha(1f);
                }
                sizeText.setText(String.valueOf(count));
                updateTotalPrice();
                break;
            // There is no upper bound. Each press adds one, restores the minus button to full
            // opacity and recomputes the total.
            case R.id.iv_add:
                count = StringUtils2.toInt(sizeText.getText());
                count++;
                subtractButton.setAlpha(1f);
                sizeText.setText(String.valueOf(count));
                updateTotalPrice();
                break;
            case R.id.tv_go_order:
                submitOrder();
                break;
            default:
        }
    }
}
