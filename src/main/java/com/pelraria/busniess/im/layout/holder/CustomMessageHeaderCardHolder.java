/*
 * Shows or collapses a profile header card at the top of a chat list, depending on a flag that
 * setVisible must set before bind runs. When the card is visible, bind looks up the child views,
 * takes the user card from the adapter and fills it in through bindUserCard, then reports the card
 * view to ViewReporter. bindUserCard fills the text labels and builds at most five photo
 * thumbnails and at most six skill items. The rounded backgrounds are built once per holder and
 * shared across every bind.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.bean.ChatUserCardBean;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class CustomMessageHeaderCardHolder extends CustomMessageBaseHolder {

    /**
     * Read only by bind. It defaults to false, so the row stays collapsed until setVisible(true)
     * is called before binding.
     */
    private boolean visible;
    private LinearLayout headerCardLayout;
    private TextView infoText1;
    private TextView infoText2;
    private LinearLayout galleryLayout;
    private TextView commonText;
    private TextView topicText;
    private RelativeLayout orderLayout;
    private LinearLayout orderContainer;

    /**
     * Each holder builds these drawables once, and every bind reuses them. The corner radius is
     * given in dp and converted to pixels.
     */
    protected GradientDrawable headerBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(12));
    protected GradientDrawable labelBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#F6F7F8"), DensityUtils.dpIntToPx(11));
    protected GradientDrawable orderItemBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#F6F7F8"), DensityUtils.dpIntToPx(10));
    /**
     * The price badge fills left to right between two resource colors, with an 8dp corner radius.
     */
    protected GradientDrawable orderPriceBackground = DrawableUtils.createGradientDrawable(
            DensityUtils.dpIntToPx(8),
            new int[]{ResourceUtils.getColor2(R.color.color_C067F6), ResourceUtils.getColor2(R.color.color_8D57FC)},
            GradientDrawable.Orientation.LEFT_RIGHT);

    public CustomMessageHeaderCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // The same params object is changed in both branches and applied once at the end, so a
        // hidden row also gets its zero size.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (visible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setVisibility(View.VISIBLE);
            // The child views are looked up only on the visible path. bindUserCard depends on
            // these fields, so this lookup must come before it.
            headerCardLayout = (LinearLayout) rootView.findViewById(R.id.ll_header_card);
            infoText1 = (TextView) rootView.findViewById(R.id.tv_card_info1);
            infoText2 = (TextView) rootView.findViewById(R.id.tv_card_info2);
            galleryLayout = (LinearLayout) rootView.findViewById(R.id.ll_card_gallery);
            commonText = (TextView) rootView.findViewById(R.id.tv_card_common);
            topicText = (TextView) rootView.findViewById(R.id.tv_card_topic);
            orderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_card_order);
            orderContainer = (LinearLayout) rootView.findViewById(R.id.ll_card_order_container);
            // With no adapter, the views are found but filled with no data. The exposure report
            // below still runs.
            if (adapter != null) {
                ChatUserCardBean userCard = adapter.getUserCard();
                bindUserCard(userCard);
            }
            ViewReporter.reportDetailed("55", 3, "", "", headerCardLayout);
        } else {
            // Setting zero size together with GONE makes the hidden row take no space in the
            // RecyclerView.
            params.height = 0;
            params.width = 0;
            rootView.setVisibility(View.GONE);
        }
        rootView.setLayoutParams(params);
    }

    /**
     * A null card leaves every view as it is. A text field whose value is empty is not touched, so
     * it keeps the text it already has.
     */
    private void bindUserCard(ChatUserCardBean cardData) {
        if (cardData != null) {
            headerCardLayout.setBackground(headerBackground);
            // The listener holds this card's data, so a click acts on the card from the latest
            // bind.
            headerCardLayout.setOnClickListener(new HeaderCardClickListener(this, cardData));
            if (!TextUtils.isEmpty(cardData.getLab1())) {
                infoText1.setText(cardData.getLab1());
                infoText1.setBackground(labelBackground);
            }
            if (!TextUtils.isEmpty(cardData.getLab2())) {
                infoText2.setText(cardData.getLab2());
                infoText2.setBackground(labelBackground);
            }
            if (!TextUtils.isEmpty(cardData.getSameDesc())) {
                commonText.setText(cardData.getSameDesc());
            }
            if (!TextUtils.isEmpty(cardData.getHobbies())) {
                topicText.setText(cardData.getHobbies());
            }
            List<String> photos = cardData.getPhotoUrls();
            if (photos != null && photos.size() > 0) {
                galleryLayout.setVisibility(View.VISIBLE);
                // The old photos are removed first, so rebinding a recycled row does not pile up
                // thumbnails.
                galleryLayout.removeAllViews();

                ImageView ivGalleryIcon = new ImageView(rootView.getContext());
                ivGalleryIcon.setImageResource(R.drawable.im_card_gallery);
                galleryLayout.addView(ivGalleryIcon);
                // A new ImageView has no layout params until addView assigns the container's
                // defaults. Reading and resizing them must therefore come after addView.
                LinearLayout.LayoutParams galleryIconParams = (LinearLayout.LayoutParams) ivGalleryIcon.getLayoutParams();
                galleryIconParams.width = DensityUtils.dpIntToPx(16);
                galleryIconParams.height = DensityUtils.dpIntToPx(16);

                for (int i = 0; i < photos.size(); i++) {
                    // Index 5 and higher stop the loop, so at most five photos appear. For
                    // example, a list of eight photos shows indices 0 to 4.
                    if (i > 4) {
                        break;
                    }
                    ImageView photo = new ImageView(rootView.getContext());
                    ImageLoader.loadRoundedCorners(rootView.getContext(), photo, photos.get(i), DensityUtils.dpIntToPx(8));
                    galleryLayout.addView(photo);
                    LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) photo.getLayoutParams();
                    photoParams.width = DensityUtils.dpIntToPx(50);
                    photoParams.height = DensityUtils.dpIntToPx(50);
                    // The first photo sits 8dp from the gallery icon and each later photo sits 6dp
                    // from the one before it.
                    photoParams.leftMargin = i == 0 ? DensityUtils.dpIntToPx(8) : DensityUtils.dpIntToPx(6);
                }
            } else {
                galleryLayout.setVisibility(View.GONE);
            }

            List<UserSkillBean> skills = cardData.getSkills();
            if (skills != null && skills.size() > 0) {
                orderLayout.setVisibility(View.VISIBLE);
                orderContainer.removeAllViews();

                for (int i = 0; i < skills.size(); i++) {
                    // Index 6 and higher stop the loop, so a list of ten skills shows only indices
                    // 0 to 5.
                    if (i > 5) {
                        break;
                    }
                    UserSkillBean skill = skills.get(i);
                    View orderItem = View.inflate(context, R.layout.message_adapter_header_card_order_item, null);
                    ImageView icon = orderItem.findViewById(R.id.iv_card_order_item_icon);
                    TextView title = orderItem.findViewById(R.id.tv_card_order_item_title);
                    TextView price = orderItem.findViewById(R.id.tv_card_order_item_price);
                    TextView order = orderItem.findViewById(R.id.tv_card_order_item_order);
                    orderItem.setBackground(orderItemBackground);
                    order.setBackground(orderPriceBackground);

                    ImageLoader.loadFitImage(context, icon, skill.getPicture());
                    title.setText(skill.getName());
                    // The unit price and the unit are joined with a slash. For example, 50 and
                    // "min" display as "50/min".
                    price.setText(skill.getUnitPrice() + "/" + skill.getUnit());

                    orderContainer.addView(orderItem);
                    // As with the photos, the params exist only after addView. Each item gets a
                    // fixed size of 182 by 48 dp with an 8dp gap on the right.
                    LinearLayout.LayoutParams galleryItemParams = (LinearLayout.LayoutParams) orderItem.getLayoutParams();
                    galleryItemParams.width = DensityUtils.dpIntToPx(182);
                    galleryItemParams.height = DensityUtils.dpIntToPx(48);
                    galleryItemParams.rightMargin = DensityUtils.dpIntToPx(8);

                    // Each item's listener gets the whole skill list and its own index, so a click
                    // knows which skill was picked.
                    orderItem.setOnClickListener(new UserCardMenuClickListener(this, cardData, skills, i));
                }
            } else {
                orderLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
