/*
 * Shows a category header above a group of task rows. create inflates family_task_title_item, and
 * bind writes the bean's category into the title.
 */
package com.pelraria.busniess.family.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.xyz.qingtian.R;

public class FamilyTaskTitleHolder extends RecyclerView.ViewHolder {

    private Context taskContext;
    private View gapView;
    private TextView titleText;

    public FamilyTaskTitleHolder(View view) {
        super(view);
        taskContext = view.getContext();
        gapView = view.findViewById(R.id.v_title_gap);
        titleText = view.findViewById(R.id.tv_task_title);
    }

    public static FamilyTaskTitleHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_task_title_item, parent, false);
        return new FamilyTaskTitleHolder(view);
    }

    public void bind(FamilyTaskBean bean, int position) {
        // The gap is hidden only at adapter position 0. Position 0 gives GONE and position 4 gives
        // VISIBLE, so headers after the first are set apart by the gap.
        gapView.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        titleText.setText(bean.getCategory());
    }
}
