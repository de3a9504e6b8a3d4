/*
 * Binds one user's profile card: avatar, name, age, city, a selection tick and, on one path,
 * height or job. bind sizes the card for a grid cell whose span count comes from getSpanCount. It
 * sets the avatar height, places the age label either beside the name or in the avatar's corner,
 * and attaches a click listener for the user. setData is a separate fill with no listener. It
 * always hides the tick and uses one fixed layout with the height row shown. Both edit the
 * existing layout params, so rules left by an earlier call stay unless overwritten or removed.
 */
package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.maindialog.adapter.RecommonAdapter;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class RecommendedItemView extends RelativeLayout {


    private RoundCornerImageView avatarView;//头像
    private TextView nameText;
    private TextView ageText;
    ImageView checkIcon;
    private TextView cityText;
    private TextView heightText;//身高

    /**
     * Maps a number to 2 or 3 columns: 1, 2, 4 and 5 give 2, and anything else, including 0, 3 or
     * a negative, gives 3.
     */
    public static int getSpanCount(int dataType) {
        switch (dataType) {
            case 1:
            case 2:
            case 4:
            case 5:
                return 2;
            default:
                return 3;
        }
    }

    public RecommendedItemView(Context context) {
        super(context);
        initView();
    }

    public RecommendedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.recommon_item_list_item, this);
        cityText = findViewById(R.id.tv_city);
        ageText = findViewById(R.id.tv_age);
        checkIcon = findViewById(R.id.im_cecked);
        avatarView = findViewById(R.id.iv_recommon_icon);
        nameText = findViewById(R.id.tv_name);
        heightText = findViewById(R.id.tv_height);
    }

    /**
     * The span is looked up from position, so position 4 takes the two-column branch and position
     * 3 the three-column one. The two height arguments give the avatar height for those cases.
     */
    public void bind(UserInfoEntity bean, int position, int imgHeightBigSpan, int imgHeightOtherSpan, RecommonAdapter.OnRecommendActionListener callback) {
        checkIcon.setImageResource(bean.isSelected() ? R.drawable.recommon_selected_icon : R.drawable.trans_1px);
        nameText.setText(bean.getNickName());
        ageText.setText(bean.getAge());
        cityText.setText(bean.getPlace());
        RelativeLayout.LayoutParams ageParams = (RelativeLayout.LayoutParams) ageText.getLayoutParams();
        switch (getSpanCount(position)) {
            case 2:
                // In a two-column cell the avatar is taller, and the age label sits to the right
                // of the name, bottom-aligned with it.
                avatarView.getLayoutParams().height = imgHeightBigSpan;
                ageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_name);
                // 锚点为-1，不对应任何控件，覆盖之前设置的对齐
                ageParams.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
                ageParams.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
                ageParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_name);
                ageParams.leftMargin = DensityUtils.dpIntToPx(5);
                ageParams.bottomMargin = DensityUtils.dpIntToPx(3);
                break;
            case 3:
            default:
                // In a three-column cell the age label moves inside the avatar's bottom-right
                // corner, 8dp from its right and 6dp from its bottom.
                avatarView.getLayoutParams().height = imgHeightOtherSpan;
                ageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_recommon_icon);
                ageParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_recommon_icon);
                // These rules are removed because the other branch may have set them on these same
                // params in an earlier bind, and they would otherwise keep the label next to the
                // name.
                ageParams.removeRule(RelativeLayout.RIGHT_OF);
                ageParams.removeRule(RelativeLayout.ALIGN_END);
                ageParams.leftMargin = 0;
                ageParams.rightMargin = DensityUtils.dpIntToPx(8);
                ageParams.bottomMargin = DensityUtils.dpIntToPx(6);
                break;
        }
        ImageLoader.loadWithPlaceholder(getContext(), avatarView, bean.getHeadImg(), R.drawable.icon_small_user_default);
        // A new listener is made on each bind so that clicks report the bean bound last.
        setOnClickListener(new RecommendedItemClickListener(this,bean,callback));
    }

    public void setData(UserInfoEntity data) {
        checkIcon.setImageResource(R.drawable.trans_1px);
        nameText.setText(data.getNickName());
        ageText.setText(data.getAge());
        cityText.setText(data.getPlace());

        if (heightText.getVisibility() == GONE) {
            heightText.setVisibility(VISIBLE);
        }

        // When height is blank, the job is shown in the height slot instead.
        String showHeight = StringUtils2.isBlank(data.getHeight()) ? data.getJob() : data.getHeight();
        heightText.setText(showHeight);
        RelativeLayout.LayoutParams ageParams = (RelativeLayout.LayoutParams) ageText.getLayoutParams();
        ageParams.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
        ageParams.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
        ageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_name);
        ageParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_name);
        ageParams.leftMargin = DensityUtils.dpIntToPx(3);
        ageParams.bottomMargin = DensityUtils.dpIntToPx(3);

        RelativeLayout.LayoutParams cityParams = (RelativeLayout.LayoutParams) cityText.getLayoutParams();
        // The one-argument addRule aligns the city with the parent's right edge.
        cityParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cityParams.rightMargin = DensityUtils.dpIntToPx(8);
        cityParams.bottomMargin = DensityUtils.dpIntToPx(7);
        // This is an ARGB value with alpha 0x80, so the city text is white at about half opacity.
        cityText.setTextColor(0x80FFFFFF);
        cityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_accost_constellation, 0, 0, 0);
        RelativeLayout.LayoutParams heightParams = (RelativeLayout.LayoutParams) heightText.getLayoutParams();
        heightParams.bottomMargin = DensityUtils.dpIntToPx(7);

        ImageLoader.loadWithPlaceholder(AppGlobals.getContext(), avatarView, data.getHeadImg(), R.drawable.icon_userimg_default);
    }
}
