/*
 * Renders one contributor seat. The avatar ring and index badge take blue colours on the left side
 * and red ones on the right. It shows the contributor's head image, or a side-specific placeholder
 * when none is given, plus a one-based position number.
 */
package com.pelraria.busniess.live.pk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * pk 观众进入成员坐席
 */
public class LivePkFansSeatView extends RelativeLayout {

    private CircularWithBoxImage avatarImage;
    private TextView indexText;
    /**
     * Kept for the ImageLoader call in bindSeat.
     */
    private Context context;

    public LivePkFansSeatView(Context context) {
        super(context);
        initView(context);
    }

    public LivePkFansSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        RelativeLayout v = (RelativeLayout) inflate(context, R.layout.live_pk_fans_seat_view, this);
        avatarImage = v.findViewById(R.id.im_fans_user);
        indexText = v.findViewById(R.id.tv_index);
    }

    /**
     * Every call resets both the colours and the image, so rebinding a seat with null replaces an
     * earlier avatar with the placeholder.
     */
    public void bindSeat(PkContributionInfo contributor, int index, boolean onLeft) {
        if (onLeft) {
            avatarImage.setCircleBox(Color.parseColor("#ff1B66F2"));
            indexText.setBackground(DrawableUtils.createRoundRect(Color.parseColor("#ff1B66F2"), DensityUtils.dpIntToPx(10)));
        } else {
            avatarImage.setCircleBox(Color.parseColor("#ffAD0041"));
            indexText.setBackground(DrawableUtils.createRoundRect(Color.parseColor("#ffFF1D53"), DensityUtils.dpIntToPx(10)));
        }
        if (contributor != null) {
            ImageLoader.loadFitImage(context, avatarImage, contributor.getHeadImg());
        } else {
            avatarImage.setImageResource(onLeft ? R.drawable.pk_left_seat_icon : R.drawable.pk_right_seat_icon);
        }
        // index is the zero-based list position, so index 0 shows "1"; with the reversed left
        // list, "1" appears on left_seat3.
        indexText.setText((index + 1) + "");
    }
}
