/*
 * Inflates comment_load_view into itself and keeps handles to an expand row with its text and
 * icon, plus a loading image.
 */
package com.pelraria.busniess.community.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xyz.qingtian.R;

public class CommentLoadView extends LinearLayout {

    private Context context;

    //展开
    private LinearLayout expandLayout;
    private TextView expandText;
    private ImageView expandIcon;

    //加载中动画
    private ImageView loadingAnim;

    private int type;

    public CommentLoadView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children straight to this
     * LinearLayout. The findViewById lookups that follow only find them because they run after it.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.comment_load_view,this);
        expandLayout = (LinearLayout) findViewById(R.id.ll_expand);
        expandText = (TextView) findViewById(R.id.tv_expand_dsc);
        expandIcon = (ImageView) findViewById(R.id.im_expand);
        loadingAnim = (ImageView) findViewById(R.id.sv_anim);
    }

    public int getType(){
        return type;
    }

}
