/*
 * Shows the rewards of a blind box in a full-screen two-column grid, together with the batch id.
 * loadRules starts the repository request with this dialog as the listener. onDetailLoaded refills
 * the list the adapter was built on, refreshes the adapter and shows the dialog, while onFail
 * shows the error message. Both callbacks return early when the host Activity is gone, so the
 * dialog shows itself only after a successful load.
 */
package com.pelraria.blindbox.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.blindbox.callback.BlindBoxDetailListener;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.busniess.gift.adapter.BlindBoxDscAdapter;
import com.pelraria.busniess.gift.bean.GiftRewardBatchBean;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class BlindBoxRuleDialog extends BaseDialog implements View.OnClickListener,BlindBoxDetailListener{
    /**
     * Cast to Activity in both callbacks, so it must be an Activity.
     */
    private Context context;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView ruleText;
    private BlindBoxDscAdapter adapter;
    /**
     * Owned here and shared with the adapter. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<GiftRewardItemBean> items= new ArrayList<>() ;
    public BlindBoxRuleDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.blind_box_detail_dsc_dialog,null));
        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        closeButton = findViewById(R.id.im_close);
        recyclerView=   findViewById(R.id.recyclerView);
        ruleText=   findViewById(R.id.tv_rule);
        closeButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration( new GridNormalDividerItemDecoration(2, DensityUtils.dpIntToPx(5)));
        adapter = new BlindBoxDscAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetailLoaded(GiftRewardBatchBean giftRewardBatchBean) {
        try {
            // Once the host is gone, the dialog is neither filled nor shown.
            if(ActivityUtils.isActivityGone((Activity) context)){
                return;
            }
            // The list is replaced, not appended to: a second load for another gift leaves only
            // that gift's rewards.
            items.clear();
            items.addAll(giftRewardBatchBean.getRewardList());
            adapter.notifyDataSetChanged();
            ruleText.setText(""+giftRewardBatchBean.getBatchId());
            show();
        }catch (Exception e){

        }
    }

    /**
     * Returns at once. The result arrives later through onDetailLoaded or onFail.
     */
    public void loadRules(GiftEntity giftEntity) {
        BlindBoxRepository.getInstance().loadBlindBoxDetail(giftEntity.getGiftId(),this);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == R.id.im_close) {
            dismiss();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        if(ActivityUtils.isActivityGone((Activity) context)){
            return;
        }
        UserErrorToaster.showErrorMessage(errorMsg);
    }
}
