/*
 * Bottom-anchored filter sheet that shows option labels in a three-column grid. The dialog owns
 * the items and selectedItems lists and passes both to SearchScreenNormalAdapter. selectedItems
 * starts with "不限". updateItems appends labels and sets the selected index. Confirm dismisses the
 * sheet and then hands selectedItems to the FilterConfirmListener.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maindialog.adapter.SearchScreenNormalAdapter;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗
 */
public class SearchScreenDialog extends BaseDialog implements View.OnClickListener {
    private TextView mCancel, mDetermine;
    /**
     * The same list instance is given to the adapter, and updateItems only ever adds to it.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Starts as ["不限"] and is the list reported on confirm.
     */
    private List<String> selectedItems = new ArrayList<>();
    private SearchScreenNormalAdapter adapter;
    private RecyclerView rvNormal;
    private FilterConfirmListener filterConfirmListener;

    public SearchScreenDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public SearchScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search_screen_normal, null);
        rvNormal = view.findViewById(R.id.rv_normal);
        mCancel = view.findViewById(R.id.tv_cancel);
        mDetermine = view.findViewById(R.id.tv_determine);

        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Three columns, with 14dp dividers between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvNormal.setLayoutManager(gridLayoutManager);
        rvNormal.addItemDecoration(new GridNormalDividerItemDecoration(3, DensityUtils.dpIntToPx(14)));
        selectedItems.add("不限");
        adapter = new SearchScreenNormalAdapter(context, items, selectedItems);
        rvNormal.setAdapter(adapter);

        mCancel.setOnClickListener(this);
        mDetermine.setOnClickListener(this);
    }

    /**
     * 更新数据
     */
    public void updateItems(int selectedIndex, List<String> searchScreenTypeLabels) {
        if (searchScreenTypeLabels != null) {
            items.addAll(searchScreenTypeLabels);
            adapter.setSelectedType(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public void setConfirmListener(FilterConfirmListener confirmListener){
        this.filterConfirmListener = confirmListener;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_determine:
                // Dismissed first, and the listener is called only if one was set.
                dismiss();
                if(filterConfirmListener != null){
                    // 选中了"不限"时只保留"不限"
                    if(selectedItems.contains("不限")){
                        selectedItems.clear();
                        selectedItems.add("不限");
                    }
                    // Passes the field itself, not a copy, so the listener holds the same list the
                    // dialog keeps.
                    filterConfirmListener.onConfirm(selectedItems);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the selected labels when the user confirms.
     */
    public interface FilterConfirmListener{
        void onConfirm(List<String> selectedItems);
    }
}
