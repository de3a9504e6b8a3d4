/*
 * Card section for a user's family. It shows a "mine" or "ta" title, a cover image, the family
 * name and one summary line built from a member count and a role code. bindData shows the card
 * only when the info has a non-empty getName(), and saves that value in familyId. The click
 * listener set on the whole card and the FamilyClickCallback field are both package-visible for
 * use when the card is clicked.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.UserExtraInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

public class RoomCardFamilyInfoView extends RelativeLayout {
    private Context context;
    private TextView titleText;
    private RoundCornerImageView coverImage;
    private TextView nameText;
    private TextView basicInfoText;
    /**
     * Set from getName() on each visible bind and kept unchanged when a later bind hides the card.
     */
    String familyId;

    public RoomCardFamilyInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomCardFamilyInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context c) {
        this.context = c;
        inflate(c, R.layout.room_card_family_info_view, this);
        titleText = findViewById(R.id.tv_family_info_title);
        coverImage = findViewById(R.id.rciv_family_cover);
        nameText = findViewById(R.id.tv_family_name);
        basicInfoText = findViewById(R.id.tv_family_basic_info);
        setOnClickListener(new RoomCardFamilyInfoClickListener(this));
    }

    private boolean isVisiable(UserExtraInfo userExtraInfo) {
        // Null info, or info whose getName() is null or empty, hides the card.
        return userExtraInfo != null && !TextUtils.isEmpty(userExtraInfo.getName());
    }

    public void bindData(String userId, UserExtraInfo userExtraInfo) {
        if (isVisiable(userExtraInfo)) {
            familyId = userExtraInfo.getName();
            // The title is "mine" only when userId equals XMParams.getAccountId(); any other id,
            // null included, gets "ta".
            if (TextUtils.equals(XMParams.getAccountId(), userId)) {
                titleText.setText(R.string.family_mine);
            } else {
                titleText.setText(R.string.family_ta);
            }
            // The cover URL comes from getLabel() and the shown name comes from getDescription().
            ImageLoader.loadFitImage(context, coverImage, userExtraInfo.getLabel());
            nameText.setText(userExtraInfo.getDescription());
            StringBuilder textBuilder = new StringBuilder();
            // The count part is added only when getDetail() is non-empty. Example: detail "25"
            // with role "2" gives "25人 | 长老".
            if (!TextUtils.isEmpty(userExtraInfo.getDetail())) {
                textBuilder.append(userExtraInfo.getDetail());
                textBuilder.append("人");
                textBuilder.append(" | ");
            }
            String role = userExtraInfo.getNote();
            // Role codes "4" to "1" map to 家族长, 副家族长, 长老 and 成员. Any other code adds nothing, so a
            // count with no known role ends in " | ", and neither part yields an empty line.
            if (TextUtils.equals("4", role)) {
                textBuilder.append("家族长");
            } else if (TextUtils.equals("3", role)) {
                textBuilder.append("副家族长");
            } else if (TextUtils.equals("2", role)) {
                textBuilder.append("长老");
            } else if (TextUtils.equals("1", role)) {
                textBuilder.append("成员");
            }
            basicInfoText.setText(textBuilder.toString());
            setVisibility(View.VISIBLE);
        } else {
            // Hiding leaves the earlier texts, cover and familyId in place.
            setVisibility(GONE);
        }
    }

    public void setRoomCardFamilyCallBack(FamilyClickCallback call) {
        this.callback = call;
    }

    /**
     * Package-visible so the card's click listener can hand familyId to it. It stays null until
     * setRoomCardFamilyCallBack is called.
     */
    FamilyClickCallback callback;

    public interface FamilyClickCallback {
        void onFamilySelected(String familyId);
    }
}
