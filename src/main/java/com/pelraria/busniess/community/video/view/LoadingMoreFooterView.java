/*
 * Footer row for LoadMoreRecyclerView that inflates load_more_foot_view and switches between a
 * loading image and a text line.
 */
package com.pelraria.busniess.community.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

public class LoadingMoreFooterView extends LinearLayout{

    private ImageView loadingImage; //看动画提示
    private TextView loadingText;
    private Context context;

    public LoadingMoreFooterView(Context context) {
        super(context);
        init(context);
    }

    public LoadingMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shows the whole footer, then the image, and makes the text INVISIBLE so it keeps its space.
     * Each call loads the loading drawable into the image through ImageLoader again.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(INVISIBLE);
        ImageLoader.loadResourceImage(loadingImage, R.drawable.second_comment_load_gif);
    }

    public void init(Context context) {
        this.context = context;
        inflate(context, R.layout.load_more_foot_view, this);
        loadingImage = (ImageView) findViewById(R.id.sv_anim);
        loadingText = (TextView) findViewById(R.id.tv_more);
        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams at full width let this view serve directly as a list item.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
