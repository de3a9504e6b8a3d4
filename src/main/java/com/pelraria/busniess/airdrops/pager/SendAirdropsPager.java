/*
 * A pager view where the user picks an airdrop bag from two tiers, a recipient condition and a
 * start mode, then submits the choice through AirdropsApi.joinAirdrops. show() must be called
 * first: it records the entry type and tag, requests the config, and reads and then refreshes the
 * gold balance. onConfigLoaded fills the two bag lists and calls refreshGiftInfo, which draws the
 * selected bag and sets commodityId. The send click depends on that state: it checks commodityId
 * and compares the price shown on screen with coinBalance, then either submits or opens the pay
 * dialog. Submit results come back to this pager, which notifies the optional listener, broadcasts
 * the node and dismisses the parent dialog.
 */
package com.pelraria.busniess.airdrops.pager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.cache.BalanceManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.airdrops.dialog.AirdropNodeListener;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.busniess.airdrops.bean.AirdropsBean;
import com.pelraria.busniess.airdrops.bean.AirdropsConfigBean;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.bean.Tools;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SendAirdropsPager extends BasePager implements View.OnClickListener, AirdropsApi.AirdropsNodeListener {

    /**
     * Selected tier: 1 uses luxuryBags and luxuryIndex, 2 uses superBags and superIndex. It starts
     * at 1, so the luxury tier is highlighted and drawn until the user switches.
     */
    private int bagType = 1;
    /**
     * Recipient condition sent as-is to joinAirdrops. The click handler maps the no-condition view
     * to 0, the female view to 2 and the male view to 1, and updateConditionState paints the same
     * mapping.
     */
    private int conditionType;
    /**
     * Entry type given to show(). Only 2, 3 and 5 pick a request code in the send branch and a
     * bean id in showPayDialog; any other value yields 0 and an empty id.
     */
    private int airdropType;
    /**
     * Only the sign matters: any value above zero submits start mode 2 and zero submits mode 1.
     * The 300 default means an untouched pager submits mode 2.
     */
    private int delaySeconds = 300;
    private LinearLayout luxuryLayout;
    private TextView luxuryText;
    private TextView luxuryHint;
    private LinearLayout superLayout;
    private TextView superText;
    private TextView superHint;
    private TextView changeView;
    private LinearLayout giftLayout;
    private LinearLayout labelLayout;
    private TextView labelName;
    private TextView labelTag;
    private ImageView gift1Icon;
    private TextView gift1Name;
    private TextView gift1Num;
    private TextView gift1Label;
    private ImageView gift2Icon;
    private TextView gift2Name;
    private TextView gift2Num;
    private TextView gift2Label;
    private ImageView gift3Icon;
    private TextView gift3Name;
    private TextView gift3Num;
    private TextView gift3Label;
    private ImageView gift4Icon;
    private TextView gift4Name;
    private TextView gift4Num;
    private TextView gift4Label;
    private TextView conditionNo;
    private TextView conditionFemale;
    private TextView conditionMale;
    private TextView delayView;
    private TextView nowView;
    private TextView sendView;

    /**
     * Both lists are replaced only by non-empty lists from a config, so a later config with a null
     * or empty list keeps the earlier entries.
     */
    private List<AirdropsBean> luxuryBags = new ArrayList<>();
    private List<AirdropsBean> superBags = new ArrayList<>();

    private AirdropNodeListener listener;
    /**
     * Positions in the two lists, advanced by the change button modulo the list size. They are not
     * reset when a config replaces a list, so refreshGiftInfo checks them against the size before
     * each read.
     */
    private int luxuryIndex;
    private int superIndex;
    /**
     * Set only by refreshGiftInfo from the selected bag. It keeps its previous value when no bag
     * can be selected, and the send click does nothing while it is empty.
     */
    private String commodityId;
    /**
     * Tag from show(), passed through unchanged to joinAirdrops.
     */
    private String sourceTag;

    /**
     * Host dialog, which may be null. It is dismissed after a successful submit and after the
     * insufficient-gold path, and only while the activity is not finishing.
     */
    private Dialog parentDialog;

    /**
     * Shared unselected backgrounds in the same light colour, with 10dp corners for the tier boxes
     * and 17dp for the condition chips. The update methods put these back on the views they
     * deselect.
     */
    private Drawable cornerSmallBg;
    private Drawable cornerLargeBg;
    private Activity activity;

    /**
     * initViews must run before the background calls because they dereference the inflated views.
     * The two update calls then paint the initial selection: the luxury tier (bagType 1) and no
     * condition (conditionType 0).
     */
    public SendAirdropsPager(@NonNull Activity context, Dialog bottomDialog) {
        super(context);
        activity = context;
        parentDialog = bottomDialog;
        initViews();

        cornerSmallBg = DrawableUtils.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_F6F6F6), DensityUtils.dpIntToPx(10));
        cornerLargeBg = DrawableUtils.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_F6F6F6), DensityUtils.dpIntToPx(17));
        luxuryLayout.setBackground(cornerSmallBg);
        superLayout.setBackground(cornerSmallBg);
        // The gift box gets its own drawable instance with the same colour and radius as
        // cornerSmallBg. The selection updates never replace it.
        giftLayout.setBackground(DrawableUtils.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_F6F6F6), DensityUtils.dpIntToPx(10)));
        conditionNo.setBackground(cornerLargeBg);
        conditionFemale.setBackground(cornerLargeBg);
        conditionMale.setBackground(cornerLargeBg);
        updateTypeState();
        updateConditionState();
    }

    /**
     * Inflating with this as the root attaches the layout inside the pager. Every clickable
     * control shares onClick, which tells them apart by view id.
     */
    private void initViews() {
        View view = FrameLayout.inflate(getContext(), R.layout.pager_send_airdrops, this);
        luxuryLayout = view.findViewById(R.id.ll_luxury);
        luxuryText = view.findViewById(R.id.tv_luxury);
        luxuryHint = view.findViewById(R.id.tv_luxury_hint);
        superLayout = view.findViewById(R.id.ll_super);
        superText = view.findViewById(R.id.tv_super);
        superHint = view.findViewById(R.id.tv_super_hint);
        changeView = view.findViewById(R.id.tv_change);
        giftLayout = view.findViewById(R.id.ll_gift);
        labelLayout = view.findViewById(R.id.ll_label);
        labelName = view.findViewById(R.id.tv_label_name);
        labelTag = view.findViewById(R.id.tv_label_tag);
        gift1Icon = view.findViewById(R.id.svg_gift1);
        gift1Name = view.findViewById(R.id.tv_gift1);
        gift1Num = view.findViewById(R.id.tv_gift_num1);
        gift1Label = view.findViewById(R.id.tv_gift_label1);
        gift2Icon = view.findViewById(R.id.svg_gift2);
        gift2Name = view.findViewById(R.id.tv_gift2);
        gift2Num = view.findViewById(R.id.tv_gift_num2);
        gift2Label = view.findViewById(R.id.tv_gift_label2);
        gift3Icon = view.findViewById(R.id.svg_gift3);
        gift3Name = view.findViewById(R.id.tv_gift3);
        gift3Num = view.findViewById(R.id.tv_gift_num3);
        gift3Label = view.findViewById(R.id.tv_gift_label3);
        gift4Icon = view.findViewById(R.id.svg_gift4);
        gift4Name = view.findViewById(R.id.tv_gift4);
        gift4Num = view.findViewById(R.id.tv_gift_num4);
        gift4Label = view.findViewById(R.id.tv_gift_label4);
        conditionNo = view.findViewById(R.id.tv_condition_no);
        conditionFemale = view.findViewById(R.id.tv_condition_female);
        conditionMale = view.findViewById(R.id.tv_condition_male);
        delayView = view.findViewById(R.id.tv_delay);
        nowView = view.findViewById(R.id.tv_now);
        sendView = view.findViewById(R.id.tv_send);

        luxuryLayout.setOnClickListener(this);
        superLayout.setOnClickListener(this);
        changeView.setOnClickListener(this);
        conditionNo.setOnClickListener(this);
        conditionFemale.setOnClickListener(this);
        conditionMale.setOnClickListener(this);
        delayView.setOnClickListener(this);
        nowView.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    // updated by CoinCountCallback when the balance request returns
    int coinBalance;

    /**
     * The cached gold value is read first, so a send tapped before the fetch answers is checked
     * against that value. CoinCountCallback then overwrites coinBalance with the fetched figure.
     */
    private void getCoinNum() {
        coinBalance = BalanceManager.getInstance().getGoldBalance();
        BalanceManager.getInstance().fetchBalance(new CoinCountCallback(this));
    }

    /**
     * Exactly one chip gets the selected background and purple text, and the other two get
     * cornerLargeBg and dark text. A conditionType outside 0, 1 and 2 leaves all three chips as
     * they were.
     */
    private void updateConditionState() {
        if (conditionType == 0) {
            conditionNo.setBackgroundResource(R.drawable.shape_airdrops_condition_sel_bg);
            conditionNo.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
            conditionFemale.setBackground(cornerLargeBg);
            conditionFemale.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
            conditionMale.setBackground(cornerLargeBg);
            conditionMale.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
        } else if (conditionType == 2) {
            conditionNo.setBackground(cornerLargeBg);
            conditionNo.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
            conditionFemale.setBackgroundResource(R.drawable.shape_airdrops_condition_sel_bg);
            conditionFemale.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
            conditionMale.setBackground(cornerLargeBg);
            conditionMale.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
        } else if (conditionType == 1) {
            conditionNo.setBackground(cornerLargeBg);
            conditionNo.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
            conditionFemale.setBackground(cornerLargeBg);
            conditionFemale.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
            conditionMale.setBackgroundResource(R.drawable.shape_airdrops_condition_sel_bg);
            conditionMale.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
        }
    }

    /**
     * Highlights the active tier box and resets the other to cornerSmallBg. Drawing the bag
     * contents is left to refreshGiftInfo, which onClick runs after the tier changes.
     */
    private void updateTypeState() {
        if (bagType == 1) {
            luxuryLayout.setBackgroundResource(R.drawable.shape_airdrops_type_sel_bg);
            luxuryText.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
            luxuryHint.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
            superLayout.setBackground(cornerSmallBg);
            superText.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
            superHint.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
        } else if (bagType == 2) {
            luxuryLayout.setBackground(cornerSmallBg);
            luxuryText.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
            luxuryHint.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
            superLayout.setBackgroundResource(R.drawable.shape_airdrops_type_sel_bg);
            superText.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
            superHint.setTextColor(ResourceUtils.getColor2(R.color.color_AD86FF));
        }
    }

    /**
     * Both price labels are refreshed whichever tier is active, so each box shows the price of its
     * current bag. Only the active tier's bag sets the pack label, commodityId and the gift grid.
     * If the active list is empty or the index is past its end, nothing below the prices changes.
     */
    private void refreshGiftInfo() {
        if (luxuryBags.size() > luxuryIndex) {
            // The send branch reads this text back and parses it with StringUtils2.toInt for the
            // balance check, so this label is the price the check uses.
            luxuryText.setText(luxuryBags.get(luxuryIndex).getDPrice() + "");
        }
        if (superBags.size() > superIndex) {
            superText.setText(superBags.get(superIndex).getDPrice() + "");
        }
        AirdropsBean airdropsBean = null;
        if (bagType == 1 && luxuryBags.size() > luxuryIndex) {
            airdropsBean = luxuryBags.get(luxuryIndex);
        } else if (bagType == 2 && superBags.size() > superIndex) {
            airdropsBean = superBags.get(superIndex);
        }
        if (airdropsBean != null) {
            // An empty pack name leaves the previous bag's name on screen. An empty tag hides the
            // tag view instead.
            if (!TextUtils.isEmpty(airdropsBean.getPack_name())) {
                labelName.setText(airdropsBean.getPack_name());
            }
            if (!TextUtils.isEmpty(airdropsBean.getPack_tag())) {
                labelTag.setVisibility(VISIBLE);
                labelTag.setText(airdropsBean.getPack_tag());
            } else {
                labelTag.setVisibility(GONE);
            }
            commodityId = airdropsBean.getCommodityId();
            List<Tools> tools = airdropsBean.getTools();
            // With null tools the four gift slots keep whatever the previous bag drew. Otherwise
            // the branches show the first min(n, 4) tools. For example, 3 tools fill slots 1 to 3
            // and hide slot 4, and 6 tools fill all four slots and ignore the last two.
            if (tools != null) {
                // In every filled slot, the label appears only when that tool's pack item tag is
                // non-empty. The icon, name and count toggles do not cover the labels, so each
                // branch hides the labels of unused slots separately.
                if (tools.size() > 3) {
                    gift1Icon.setVisibility(VISIBLE);
                    gift1Name.setVisibility(VISIBLE);
                    gift1Num.setVisibility(VISIBLE);
                    gift2Icon.setVisibility(VISIBLE);
                    gift2Name.setVisibility(VISIBLE);
                    gift2Num.setVisibility(VISIBLE);
                    gift3Icon.setVisibility(VISIBLE);
                    gift3Name.setVisibility(VISIBLE);
                    gift3Num.setVisibility(VISIBLE);
                    gift4Icon.setVisibility(VISIBLE);
                    gift4Name.setVisibility(VISIBLE);
                    gift4Num.setVisibility(VISIBLE);

                    gift1Name.setText(tools.get(0).getName());
                    gift1Num.setText("x" + tools.get(0).getNum());
                    ImageLoader.loadFitImage(activity, gift1Icon, tools.get(0).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(0).getPack_item_tag())) {
                        gift1Label.setVisibility(VISIBLE);
                        gift1Label.setText(tools.get(0).getPack_item_tag());
                    } else {
                        gift1Label.setVisibility(GONE);
                    }

                    gift2Name.setText(tools.get(1).getName());
                    gift2Num.setText("x" + tools.get(1).getNum());
                    ImageLoader.loadFitImage(activity, gift2Icon, tools.get(1).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(1).getPack_item_tag())) {
                        gift2Label.setVisibility(VISIBLE);
                        gift2Label.setText(tools.get(1).getPack_item_tag());
                    } else {
                        gift2Label.setVisibility(GONE);
                    }

                    gift3Name.setText(tools.get(2).getName());
                    gift3Num.setText("x" + tools.get(2).getNum());
                    ImageLoader.loadFitImage(activity, gift3Icon, tools.get(2).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(2).getPack_item_tag())) {
                        gift3Label.setVisibility(VISIBLE);
                        gift3Label.setText(tools.get(2).getPack_item_tag());
                    } else {
                        gift3Label.setVisibility(GONE);
                    }

                    gift4Name.setText(tools.get(3).getName());
                    gift4Num.setText("x" + tools.get(3).getNum());
                    ImageLoader.loadFitImage(activity, gift4Icon, tools.get(3).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(3).getPack_item_tag())) {
                        gift4Label.setVisibility(VISIBLE);
                        gift4Label.setText(tools.get(3).getPack_item_tag());
                    } else {
                        gift4Label.setVisibility(GONE);
                    }
                } else if (tools.size() > 2) {
                    gift1Icon.setVisibility(VISIBLE);
                    gift1Name.setVisibility(VISIBLE);
                    gift1Num.setVisibility(VISIBLE);
                    gift2Icon.setVisibility(VISIBLE);
                    gift2Name.setVisibility(VISIBLE);
                    gift2Num.setVisibility(VISIBLE);
                    gift3Icon.setVisibility(VISIBLE);
                    gift3Name.setVisibility(VISIBLE);
                    gift3Num.setVisibility(VISIBLE);
                    gift4Icon.setVisibility(GONE);
                    gift4Name.setVisibility(GONE);
                    gift4Num.setVisibility(GONE);

                    gift1Name.setText(tools.get(0).getName());
                    gift1Num.setText("x" + tools.get(0).getNum());
                    ImageLoader.loadFitImage(activity, gift1Icon, tools.get(0).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(0).getPack_item_tag())) {
                        gift1Label.setVisibility(VISIBLE);
                        gift1Label.setText(tools.get(0).getPack_item_tag());
                    } else {
                        gift1Label.setVisibility(GONE);
                    }

                    gift2Name.setText(tools.get(1).getName());
                    gift2Num.setText("x" + tools.get(1).getNum());
                    ImageLoader.loadFitImage(activity, gift2Icon, tools.get(1).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(1).getPack_item_tag())) {
                        gift2Label.setVisibility(VISIBLE);
                        gift2Label.setText(tools.get(1).getPack_item_tag());
                    } else {
                        gift2Label.setVisibility(GONE);
                    }

                    gift3Name.setText(tools.get(2).getName());
                    gift3Num.setText("x" + tools.get(2).getNum());
                    ImageLoader.loadFitImage(activity, gift3Icon, tools.get(2).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(2).getPack_item_tag())) {
                        gift3Label.setVisibility(VISIBLE);
                        gift3Label.setText(tools.get(2).getPack_item_tag());
                    } else {
                        gift3Label.setVisibility(GONE);
                    }
                    gift4Label.setVisibility(GONE);
                } else if (tools.size() > 1) {
                    gift1Icon.setVisibility(VISIBLE);
                    gift1Name.setVisibility(VISIBLE);
                    gift1Num.setVisibility(VISIBLE);
                    gift2Icon.setVisibility(VISIBLE);
                    gift2Name.setVisibility(VISIBLE);
                    gift2Num.setVisibility(VISIBLE);
                    gift3Icon.setVisibility(GONE);
                    gift3Name.setVisibility(GONE);
                    gift3Num.setVisibility(GONE);
                    gift4Icon.setVisibility(GONE);
                    gift4Name.setVisibility(GONE);
                    gift4Num.setVisibility(GONE);

                    gift1Name.setText(tools.get(0).getName());
                    gift1Num.setText("x" + tools.get(0).getNum());
                    ImageLoader.loadFitImage(activity, gift1Icon, tools.get(0).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(0).getPack_item_tag())) {
                        gift1Label.setVisibility(VISIBLE);
                        gift1Label.setText(tools.get(0).getPack_item_tag());
                    } else {
                        gift1Label.setVisibility(GONE);
                    }

                    gift2Name.setText(tools.get(1).getName());
                    gift2Num.setText("x" + tools.get(1).getNum());
                    ImageLoader.loadFitImage(activity, gift2Icon, tools.get(1).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(1).getPack_item_tag())) {
                        gift2Label.setVisibility(VISIBLE);
                        gift2Label.setText(tools.get(1).getPack_item_tag());
                    } else {
                        gift2Label.setVisibility(GONE);
                    }
                    gift3Label.setVisibility(GONE);
                    gift4Label.setVisibility(GONE);
                } else if (tools.size() > 0) {
                    gift1Icon.setVisibility(VISIBLE);
                    gift1Name.setVisibility(VISIBLE);
                    gift1Num.setVisibility(VISIBLE);
                    gift2Icon.setVisibility(GONE);
                    gift2Name.setVisibility(GONE);
                    gift2Num.setVisibility(GONE);
                    gift3Icon.setVisibility(GONE);
                    gift3Name.setVisibility(GONE);
                    gift3Num.setVisibility(GONE);
                    gift4Icon.setVisibility(GONE);
                    gift4Name.setVisibility(GONE);
                    gift4Num.setVisibility(GONE);

                    gift1Name.setText(tools.get(0).getName());
                    gift1Num.setText("x" + tools.get(0).getNum());
                    ImageLoader.loadFitImage(activity, gift1Icon, tools.get(0).getStatic_icon());
                    if (!TextUtils.isEmpty(tools.get(0).getPack_item_tag())) {
                        gift1Label.setVisibility(VISIBLE);
                        gift1Label.setText(tools.get(0).getPack_item_tag());
                    } else {
                        gift1Label.setVisibility(GONE);
                    }
                    gift2Label.setVisibility(GONE);
                    gift3Label.setVisibility(GONE);
                    gift4Label.setVisibility(GONE);
                } else {
                    gift1Icon.setVisibility(GONE);
                    gift1Name.setVisibility(GONE);
                    gift1Num.setVisibility(GONE);
                    gift2Icon.setVisibility(GONE);
                    gift2Name.setVisibility(GONE);
                    gift2Num.setVisibility(GONE);
                    gift3Icon.setVisibility(GONE);
                    gift3Name.setVisibility(GONE);
                    gift3Num.setVisibility(GONE);
                    gift4Icon.setVisibility(GONE);
                    gift4Name.setVisibility(GONE);
                    gift4Num.setVisibility(GONE);

                    gift1Label.setVisibility(GONE);
                    gift2Label.setVisibility(GONE);
                    gift3Label.setVisibility(GONE);
                    gift4Label.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Type and tag are stored before the requests because the send branch and showPayDialog read
     * them later. Each call fetches the config and the balance again but does not reset the
     * selection or the indices.
     */
    public void show(int type, String tag) {
        sourceTag = tag;
        airdropType = type;
        AirdropsApi.fetchConfig(SendAirdropsPager.this);
        getCoinNum();
    }

    @Override
    public void onConfigLoaded(AirdropsConfigBean configBean) {
        List<AirdropsBean> luxury_bags = configBean.getLuxury_bags();
        List<AirdropsBean> super_bags = configBean.getSuper_bags();
        if (luxury_bags != null && luxury_bags.size() > 0) {
            luxuryBags.clear();
            luxuryBags.addAll(luxury_bags);
        }
        if (super_bags != null && super_bags.size() > 0) {
            superBags.clear();
            superBags.addAll(super_bags);
        }
        refreshGiftInfo();
    }

    @Override
    public void onNodeLoaded(AirdropsNodeBean nodeBean) {
        if (listener != null) {
            listener.onNodeSelected(nodeBean);
        }
        EventDispatcher.getInstance().sendEventWithData(115, nodeBean);

        if (!activity.isFinishing() && parentDialog != null) {
            parentDialog.dismiss();
        }
    }

    @Override
    public void onNodeFailed(String msg) {
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(msg) ? "发送空投失败" : msg);
    }

    @Override
    public void onConfigFailed(String msg) {
    }

    /**
     * True once any config has delivered a non-empty list. The lists are never emptied afterwards,
     * so it stays true for the pager's lifetime.
     */
    public boolean hasAirdrops() {
        return luxuryBags.size() > 0 || superBags.size() > 0;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.ll_luxury:
                bagType = 1;
                updateTypeState();
                break;
            case R.id.ll_super:
                bagType = 2;
                updateTypeState();
                break;
            case R.id.tv_change:
                // Only the active tier's index moves, and it wraps around. For a list of 3, index
                // 2 becomes (2 + 1) % 3 = 0. If the active list is empty, nothing changes.
                if (bagType == 1 && luxuryBags.size() > 0) {
                    luxuryIndex = (luxuryIndex + 1) % luxuryBags.size();
                } else if (bagType == 2 && superBags.size() > 0) {
                    superIndex = (superIndex + 1) % superBags.size();
                }

                break;
            case R.id.tv_condition_no:
                conditionType = 0;
                updateConditionState();
                return;
            case R.id.tv_condition_female:
                conditionType = 2;
                updateConditionState();
                return;
            case R.id.tv_condition_male:
                conditionType = 1;
                updateConditionState();
                return;
            // The two timing options swap the selected and unselected icons. Only delaySeconds
            // being 300 or 0 reaches the request.
            case R.id.tv_delay:
                delaySeconds = 300;
                delayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_airdrop_dialog_sel, 0, 0, 0);
                nowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_airdrop_dialog_unsel, 0, 0, 0);
                return;
            case R.id.tv_now:
                delaySeconds = 0;
                delayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_airdrop_dialog_unsel, 0, 0, 0);
                nowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_airdrop_dialog_sel, 0, 0, 0);
                return;
            // The checks run in order, and each rejection returns without submitting: missing
            // commodityId, an invalid tier, then the ClickThrottle gate. Only the tier check shows
            // a message.
            case R.id.tv_send:
                if (TextUtils.isEmpty(commodityId)) {
                    return;
                }
                if (bagType != 1 && bagType != 2) {
                    UserErrorToaster.showErrorMessage("请重新选择空投类型");
                    return;
                }
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                // The price comes from the label of the active tier, which refreshGiftInfo filled.
                // Example: the label reads 100 and coinBalance is 80, so 100 > 80 and the user
                // gets the insufficient-gold message and the pay dialog, the host dialog closes,
                // and nothing is submitted.
                String bagPrice = "";
                if (bagType == 1) {
                    bagPrice = luxuryText.getText().toString();
                } else if (bagType == 2) {
                    bagPrice = superText.getText().toString();
                }
                if (StringUtils2.toInt(bagPrice) > coinBalance) {
                    UserErrorToaster.showErrorMessage("您的金币不足，请前往充值～");
                    showPayDialog();
                    if (!activity.isFinishing() && parentDialog != null) {
                        parentDialog.dismiss();
                    }
                    return;
                }

                // request code chosen by the entry type the pager was shown for
                int setAb = 0;
                // Mapping: type 3 gives 1012, type 2 gives 1013 and type 5 gives 1018. Any other
                // type sends 0.
                if (airdropType == 3) {
                    setAb = 1012;
                } else if (airdropType == 2) {
                    setAb = 1013;
                } else if (airdropType == 5) {
                    setAb = 1018;
                }
                // The start mode is derived from delaySeconds, so 300 sends 2 and 0 sends 1.
                // conditionType and bagType are sent raw, and passing this routes the result to
                // onNodeLoaded or onNodeFailed.
                AirdropsApi.joinAirdrops(commodityId, conditionType, delaySeconds > 0 ? 2 : 1, sourceTag, setAb, bagType, this);
                return;
            default:
                return;
        }
        // Reached only after a tier switch or a bag change, so that the label, commodityId and
        // grid follow the new selection before the next send.
        refreshGiftInfo();
    }

    /**
     * Optional, and onNodeLoaded skips the call while it is null. Setting it again replaces the
     * previous listener.
     */
    public void setOnAirdropsListener(AirdropNodeListener listener) {
        this.listener = listener;
    }

    /**
     * Bean ids follow the same entry types as the request codes in the send branch: 3, 2 and 5.
     * Any other type passes an empty id, together with the current account id from AccountManager.
     */
    private void showPayDialog() {
        String beanId = "";
        if (airdropType == 3) {
            beanId = "10801";
        } else if (airdropType == 2) {
            beanId = "10800";
        } else if (airdropType == 5) {
            beanId = "10250";
        }
        new PayWebviewDialog(activity).showPay(beanId, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
    }
}
