/*
 * A search bar with a text field, a clear icon and a cancel label. Key presses and text changes go
 * to separate helper listeners that receive this view. The clear icon empties the field and hides
 * itself, while cancel hides the bar and then tells the registered listener. Showing the bar opens
 * the soft keyboard on the field, and hiding it closes the keyboard for the activity on top of the
 * stack.
 */
package com.pelraria.busniess.family.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.domain.ActivityStack;
import com.xyz.qingtian.R;

public class SearchView extends RelativeLayout implements View.OnClickListener {

    EditText searchEdit;
    private TextView cancelText;
    ImageView clearImage;

    OnSearchClickListener listener;

    public SearchView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.view_search,this);
        searchEdit = this.findViewById(R.id.et_comment);
        cancelText = this.findViewById(R.id.tv_cancel);
        clearImage = this.findViewById(R.id.im_clear);

        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        clearImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.im_clear) {
            searchEdit.setText("");
            clearImage.setVisibility(GONE);
        } else if (id == R.id.tv_cancel) {
            // Goes through the override below, so the keyboard is also closed before onCancel
            // runs.
            setVisibility(GONE);
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.listener = onSearchClickListener;
    }

    /**
     * searchEdit is null if this runs before initView, so the keyboard is requested only once the
     * field exists. Hiding uses the top activity rather than this view's context, and nothing
     * happens when the stack is empty.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (searchEdit != null) {
                ScreenUtils.showSoftInput(searchEdit);
            }

        } else {
            Activity activity = ActivityStack.top();
            if (activity != null) {
                ScreenUtils.hideSoftInput(activity);
            }
        }
    }

    public interface OnSearchClickListener{
        void onSearch(String key);

        void onCancel();
    }
}
