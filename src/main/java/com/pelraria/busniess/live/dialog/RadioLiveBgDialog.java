/*
 * Bottom sheet grid for choosing a radio-room background. The caller passes the current background
 * and a listener; setBgList marks which item starts selected and loads the list into the adapter,
 * or requests one from LiveConfigApi when given nothing, with RadioLiveBgListCallback feeding a
 * non-empty result back into setBgList. Taps go through RadioLiveBgSelectCallback, which notifies
 * the caller and updates selectedBg.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.adapter.RadioLiveBgAdapter;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.common.imagepicker.utils.GridSpaceItemDecoration;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.parsers.LiveConfigApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能简述:音频背景弹窗
 */
public class RadioLiveBgDialog extends BaseDialog {
    private Context context;
    private RecyclerView recyclerView;
    RadioLiveBgAdapter adapter;
    /**
     * Handed to the adapter once; setBgList replaces its contents rather than the reference.
     */
    private List<RadioLiveBgBean> bgList = new ArrayList<>();
    RadioLiveBgListener listener;
    /**
     * Package-visible so RadioLiveBgSelectCallback can update it after a tap.
     */
    RadioLiveBgBean selectedBg;

    public RadioLiveBgDialog(@NonNull Context context, RadioLiveBgBean radioLiveBgBean, RadioLiveBgListener listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.selectedBg = radioLiveBgBean;
        this.listener = listener;
        initView();
        initWindow();
    }

    private void requestBgList() {
        LiveConfigApi.fetchRadioBackgrounds(new RadioLiveBgListCallback(this));
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_radio_live_bg, null);
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.rv_live_bg);
        GridLayoutManager manager = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(manager);
        // Three columns with 6 dp spacing on both axes.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3
                , DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(6)));

        adapter = new RadioLiveBgAdapter(context, bgList, new RadioLiveBgSelectCallback(this));
        recyclerView.setAdapter(adapter);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = DensityUtils.dpIntToPx(365);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // No dimming behind the sheet.
        window.setDimAmount(0f);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    public void setBgList(List<RadioLiveBgBean> bgList) {
        // Null or empty input triggers a request; its result comes back here only when it has
        // items, so this cannot request again and again.
        if (bgList == null || bgList.isEmpty()) {
            requestBgList();
            return;
        }
        // Example: selectedBg id b2 with items b1, b2, b3 marks b2; no selected id marks b1; an id
        // matching nothing marks none. Flags already set on items are left as they are.
        if (selectedBg == null || TextUtils.isEmpty(selectedBg.getId())) {
            bgList.get(0).setSelected(true);
        } else {
            for (RadioLiveBgBean bgBean : bgList) {
                if (bgBean != null && TextUtils.equals(selectedBg.getId(), bgBean.getId())) {
                    bgBean.setSelected(true);
                    break;
                }
            }
        }
        this.bgList.clear();
        this.bgList.addAll(bgList);
        adapter.notifyDataSetChanged();
    }

    public interface RadioLiveBgListener{
        void onBgSelected(RadioLiveBgBean data);
    }
}
