/*
 * Displays one game-play order and lets the viewer act on it according to the order's status and
 * the viewer's role. The order comes either as a serialized bean in the launch intent or later
 * through PlayGameOrderApi.getOrderDetail. initViews binds views and reads the intent, refreshUi
 * redraws from whatever order is held, and fetchOrder requests details by id. refreshUi also
 * recomputes isTaker and countdownSeconds, and onClick depends on isTaker. Clicks send status
 * updates or refund answers through PlayGameOrderApi, each with a callback object that receives
 * this activity, and a main-looper handler runs a countdown for statuses 0 to 2.
 */
package com.pelraria.busniess.mine.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.order.dialog.OrderFinishDialog;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DeviceUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

/**
 * Shows one order. The layout depends on the order status (0 to 5) and on whether the order's
 * account id equals XMParams.getAccountId().
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout topFrame;
    private TextView priceDescView;
    private TextView totalPriceView;
    private TextView refuseView;
    private View topView;
    private FrameLayout titleBgFrame;
    private ImageView backIcon;
    private TextView titleView;
    /**
     * Tall top background, shown only for statuses 3 to 5; initViews sets its height.
     */
    private View finishView;
    private TextView orderStatusView;
    /**
     * Progress-step row, visible for statuses 0 to 2 and gone for 3 to 5.
     */
    private LinearLayout topLayout;
    private ImageView preIcon;
    private ImageView conductingIcon;
    private ImageView finishIcon;
    private MediumBoldTextView preText;
    private MediumBoldTextView conductingText;
    private MediumBoldTextView finishText;
    TextView orderDetailView;
    private TextView finishOrderView;
    private TextView nickNameView;
    private ImageView orderIconView;
    private TextView orderNameView;
    private TextView orderPriceView;
    private LinearLayout chatLayout;
    private TextView orderNumberView;
    private TextView copyView;
    private TextView orderTimeView;
    private TextView orderDescView;
    private RecycleEmptyView emptyView;
    /**
     * The order being shown. It is null when the intent carried no DATA extra, and refreshUi then
     * draws nothing, so the empty view stays visible.
     */
    PlayGameOrderBean order;
    /**
     * True when the order's account id equals the logged-in account id. Every refreshUi recomputes
     * it, and onClick uses it to pick actions and chat or profile targets.
     */
    boolean isTaker;
    /**
     * Whole seconds left until the order end time, clamped at 0; every refreshUi recomputes it.
     */
    int countdownSeconds;


    /**
     * Id used for fetching. It comes from the ORDER_ID extra, but the bean's own id replaces it
     * when a bean was passed.
     */
    private String orderId;
    /**
     * Created the first time the taker confirms finishing, then reused.
     */
    private OrderFinishDialog refundDialog;
    /**
     * Created lazily by showLoading and reused; onClick checks it before sending a refund refusal.
     */
    private LoadingDialog loadingDialog;

    /**
     * Starts the screen with only an id, so it opens empty behind a loading dialog until the fetch
     * answers.
     */
    public static void start(Context context, String orderId) {
        start(context, orderId, null);
    }

    /**
     * The bean is optional; when it is null, no DATA extra is added.
     */
    public static void start(Context context, String orderId, PlayGameOrderBean orderBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        if (orderBean != null) {
            intent.putExtra("DATA", orderBean);
        }
        intent.putExtra("ORDER_ID", orderId);
        // Android will not start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Bound to the main looper and to this activity. refreshUi clears its queue and posts message
     * 0 to start the countdown.
     */
    Handler timerHandler = new CountdownHandler(this, Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        // The order matters. initViews binds every view and reads the intent first, refreshUi then
        // draws any passed bean at once, and fetchOrder asks the server for details by orderId.
        initViews();
        refreshUi();
        fetchOrder();
    }

    /**
     * Styles one step of the progress row. A finished step gets the finish icon, the color_333333
     * colour and a 1.2 stroke; an unfinished step gets the pre icon, color_666666 and a 0.5
     * stroke.
     */
    private void setStepState(ImageView iconView, MediumBoldTextView textView, boolean isFinish) {
        if (isFinish) {
            iconView.setImageResource(R.drawable.order_finish_icon);
            textView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
            textView.setStrokeWidth(1.2f);
        } else {
            textView.setStrokeWidth(0.5f);
            iconView.setImageResource(R.drawable.order_pre_icon);
            textView.setTextColor(ResourceUtils.getColor2(R.color.color_666666));
        }
    }

    /**
     * May run many times for the same order. Pending countdown messages are removed first, so each
     * call leaves at most one countdown running. A status outside 0 to 5 skips every layout branch
     * but still fills the shared fields further down.
     */
    final void refreshUi() {
        timerHandler.removeCallbacksAndMessages(null);
        if (order != null) {
            emptyView.setVisibility(View.GONE);
            dismissLoading();
            // Example: if accId equals the logged-in id, isTaker is true. The footer then shows
            // the lump sum under 合计, and the nickname row shows the taker.
            isTaker = TextUtils.equals(order.getAccId(), XMParams.getAccountId());
            // The end time is measured against SystemClock.elapsedRealtime with truncating
            // division. For example, 65,900 ms left gives 65. Anything under one second, negative
            // included, becomes 0, and then no countdown is posted.
            countdownSeconds = (int) ((order.getOrderEndTime() - SystemClock.elapsedRealtime()) / 1000);
            if (countdownSeconds < 1) {
                countdownSeconds = 0;
            }
            // Status 0: only the first step is done, the middle step reads 进行中 and the header is
            // white. Only the non-taker gets the 拒绝 and 接单 buttons.
            if (order.getOrderStatus() == 0) {
                topFrame.setBackgroundResource(R.color.white);
                finishView.setVisibility(View.INVISIBLE);
                titleBgFrame.setBackgroundResource(R.color.white);
                topLayout.setVisibility(View.VISIBLE);
                orderStatusView.setVisibility(View.GONE);
                conductingText.setText("进行中");
                setStepState(preIcon, preText, true);
                setStepState(conductingIcon, conductingText, false);
                setStepState(finishIcon, finishText, false);
                if (isTaker) {
                    finishOrderView.setVisibility(View.GONE);
                    refuseView.setVisibility(View.GONE);
                } else {
                    finishOrderView.setVisibility(View.VISIBLE);
                    refuseView.setVisibility(View.VISIBLE);
                    refuseView.setText("拒绝");
                    finishOrderView.setText("接单");
                }
                // The countdown starts only for statuses 0, 1 and 2, and only when time is left.
                if (countdownSeconds > 0) {
                    timerHandler.sendEmptyMessage(0);
                }
                titleView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
                backIcon.setImageResource(R.drawable.back);
            } else if (order.getOrderStatus() == 1) {
                if (isTaker) {
                    finishOrderView.setVisibility(View.VISIBLE);
                    refuseView.setVisibility(View.GONE);
                    finishOrderView.setBackgroundResource(R.drawable.order_refunding_item_bg);
                    finishOrderView.setText("已发起退款申请");
                } else {
                    finishOrderView.setVisibility(View.VISIBLE);
                    refuseView.setVisibility(View.VISIBLE);
                    refuseView.setText("拒绝退款");
                    finishOrderView.setText("同意退款");
                }
                orderStatusView.setVisibility(View.GONE);
                titleBgFrame.setBackgroundResource(R.color.white);
                topFrame.setBackgroundResource(R.color.white);
                finishView.setVisibility(View.INVISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                conductingText.setText("退款中");
                setStepState(preIcon, preText, true);
                setStepState(conductingIcon, conductingText, true);
                setStepState(finishIcon, finishText, false);
                if (countdownSeconds > 0) {
                    timerHandler.sendEmptyMessage(0);
                }
                titleView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
                backIcon.setImageResource(R.drawable.back);
            } else if (order.getOrderStatus() == 2) {
                if (isTaker) {
                    finishOrderView.setVisibility(View.VISIBLE);
                    refuseView.setVisibility(View.GONE);
                    finishOrderView.setText("确定完成");
                } else {
                    finishOrderView.setVisibility(View.GONE);
                    refuseView.setVisibility(View.GONE);
                }
                titleBgFrame.setBackgroundResource(R.color.white);
                orderStatusView.setVisibility(View.GONE);
                topFrame.setBackgroundResource(R.color.white);
                finishView.setVisibility(View.INVISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                conductingText.setText("进行中");
                setStepState(preIcon, preText, true);
                setStepState(conductingIcon, conductingText, true);
                setStepState(finishIcon, finishText, false);
                if (countdownSeconds > 0) {
                    timerHandler.sendEmptyMessage(0);
                }
                titleView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
                backIcon.setImageResource(R.drawable.back);
            } else if (order.getOrderStatus() == 3) {
                // The action buttons are not touched in these three branches, so they keep the
                // visibility from the layout or from an earlier refresh.
                orderStatusView.setVisibility(View.VISIBLE);
                orderStatusView.setText("订单已退款");
                titleBgFrame.setBackgroundResource(R.color.transparent);
                topFrame.setBackgroundResource(R.color.transparent);
                finishView.setVisibility(View.VISIBLE);
                finishView.setBackgroundResource(R.drawable.order_detail_top_bg);
                topLayout.setVisibility(View.GONE);
                conductingText.setText("进行中");
                setStepState(preIcon, preText, true);
                setStepState(conductingIcon, conductingText, true);
                setStepState(finishIcon, finishText, true);
                titleView.setTextColor(ResourceUtils.getColor2(R.color.white));
                backIcon.setImageResource(R.drawable.icon_back_white);
            } else if (order.getOrderStatus() == 4) {
                // conductingText is not set for statuses 4 and 5, so it keeps its earlier text.
                orderStatusView.setVisibility(View.VISIBLE);
                orderStatusView.setText("订单已完成");
                titleBgFrame.setBackgroundResource(R.color.transparent);
                topFrame.setBackgroundResource(R.color.transparent);
                finishView.setVisibility(View.VISIBLE);
                finishView.setBackgroundResource(R.drawable.order_detail_top_bg);
                topLayout.setVisibility(View.GONE);
                setStepState(preIcon, preText, true);
                setStepState(conductingIcon, conductingText, true);
                setStepState(finishIcon, finishText, true);
                titleView.setTextColor(ResourceUtils.getColor2(R.color.white));
                backIcon.setImageResource(R.drawable.icon_back_white);
            } else if (order.getOrderStatus() == 5) {
                orderStatusView.setVisibility(View.VISIBLE);
                orderStatusView.setText("订单已取消");
                titleBgFrame.setBackgroundResource(R.color.transparent);
                topLayout.setVisibility(View.GONE);
                topFrame.setBackgroundResource(R.color.transparent);
                finishView.setVisibility(View.VISIBLE);
                finishView.setBackgroundResource(R.drawable.order_detail_top_bg);
                setStepState(preIcon, preText, true);
                setStepState(conductingIcon, conductingText, true);
                setStepState(finishIcon, finishText, true);
                titleView.setTextColor(ResourceUtils.getColor2(R.color.white));
                backIcon.setImageResource(R.drawable.icon_back_white);
            }

            // The fields from here to the end are filled for every status.
            ImageLoader.loadFitImage(this, orderIconView, order.getSkillPicture());
            orderNameView.setText(order.getSkillName());
            orderPriceView.setText(order.getLumpSum() + "金币");
            orderNameView.setText(order.getSkillName());
            orderNumberView.setText(order.getOrderId());
            orderTimeView.setText(DateUtils.formatFullDateTime(order.getCreatedAt()));
            orderDescView.setText(order.getRemark());
            // The footer and nickname depend on role. The taker side shows the lump sum in 金币
            // under 合计 plus the taker's nickname. The other side shows getBouns in 积分 under 预计收入
            // plus the order's nickname.
            if (isTaker) {
                totalPriceView.setText(order.getLumpSum() + "金币");
                priceDescView.setText("合计: ");
                nickNameView.setText(order.getTakerNickName() + " >");
            } else {
                nickNameView.setText(order.getNickName() + " >");
                priceDescView.setText("预计收入：");
                totalPriceView.setText(order.getBouns() + "积分");
            }
        }
    }

    /**
     * Must run before refreshUi, because refreshUi assumes every view field is already bound.
     */
    private void initViews() {
        topFrame = findViewById(R.id.ff_top);
        priceDescView = findViewById(R.id.tv_price_dsc);
        totalPriceView = findViewById(R.id.tv_totall_price);
        refuseView = findViewById(R.id.tv_refuse);
        topView = findViewById(R.id.view_top);
        titleBgFrame = findViewById(R.id.ll_title_bg);
        backIcon = findViewById(R.id.im_back);
        titleView = findViewById(R.id.tv_title);
        finishView = findViewById(R.id.view_order_finish);
        orderStatusView = findViewById(R.id.tv_order_status);
        topLayout = findViewById(R.id.ll_top);
        preIcon = findViewById(R.id.im_pre);
        conductingIcon = findViewById(R.id.im_conducting);
        finishIcon = findViewById(R.id.im_finish);
        preText = findViewById(R.id.tv_pre);
        conductingText = findViewById(R.id.tv_conducting);
        finishText = findViewById(R.id.tv_finish);
        orderDetailView = findViewById(R.id.tv_order_detail);
        finishOrderView = findViewById(R.id.tv_finish_order);
        nickNameView = findViewById(R.id.tv_nick_name);
        orderIconView = findViewById(R.id.im_order_icon);
        orderNameView = findViewById(R.id.tv_order_name);
        orderPriceView = findViewById(R.id.tv_order_price);
        chatLayout = findViewById(R.id.ll_chat);
        orderNumberView = findViewById(R.id.tv_order_number);
        copyView = findViewById(R.id.tv_copy);
        orderTimeView = findViewById(R.id.tv_order_time);
        orderDescView = findViewById(R.id.tv_order_dsc);
        emptyView = findViewById(R.id.empty_view);
        // The empty view starts visible, and only refreshUi hides it, once an order exists.
        emptyView.setVisibility(View.VISIBLE);
        chatLayout.setOnClickListener(this);
        finishText.setOnClickListener(this);
        copyView.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        ScreenUtils.setStatusBarPlaceholder(this, topView);
        // Height is 163 dp plus the status bar. For example, if dpIntToPx(163) returns 489 and the
        // status bar is 72 px, the height is 561 px.
        finishView.getLayoutParams().height = DensityUtils.dpIntToPx(163) + ScreenUtils.getStatusBarHeight(this);
        if (getIntent().hasExtra("DATA")) {
            order = (PlayGameOrderBean) getIntent().getSerializableExtra("DATA");
        }
        orderId = getIntent().getStringExtra("ORDER_ID");
        // A passed bean's own id wins over the ORDER_ID extra, so the fetch targets the order
        // already on screen. Without a bean, the loading dialog covers the wait.
        if (order != null) {
            orderId = order.getOrderId();
        } else {
            showLoading();
        }
        // finish() does not return, so the rest of this method still runs and onCreate still calls
        // refreshUi and fetchOrder. fetchOrder then stops on the empty id.
        if (TextUtils.isEmpty(orderId)) {
            UserErrorToaster.showErrorMessage("数据异常");
            finish();
        }
        refuseView.setBackgroundResource(R.drawable.order_refuse_item_bg);
        refuseView.setOnClickListener(this);
        finishOrderView.setOnClickListener(this);
        nickNameView.setOnClickListener(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker hook before the switch dispatches it.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_chat:
                // Chats with the taker when isTaker is true, otherwise with the order's account.
                // order must be non-null here.
                if (isTaker) {
                    ChatLauncher.openSingleChat(OrderDetailActivity.this, order.getTakerInviteCode(), order.getTakerAccid(), order.getTakerNickName());
                } else {
                    ChatLauncher.openSingleChat(OrderDetailActivity.this, order.getInviteCode(), order.getAccId(), order.getNickName());
                }
                break;
            case R.id.tv_copy:
                // The toast shows only when the clipboard copy reports success.
                if (DeviceUtils.copyToClipboard(AppGlobals.getContext(), order.getOrderId())) {
                    UserErrorToaster.showErrorToast(R.string.person_id_copied);
                }
                break;
            case R.id.tv_finish_order:
                // The taker can act only in status 2, by confirming in OrderFinishDialog.
                // Returning while that dialog is showing prevents a second one on a double tap.
                if (isTaker) {
                    if (order.getOrderStatus() == 2) {
                        if (refundDialog != null && refundDialog.isShowing()) {
                            return;
                        }
                        if (refundDialog == null) {
                            refundDialog = new OrderFinishDialog(this);
                        }
                        refundDialog.setCallbackAndShow(new CancelOrderDialogListener(this));
                    }
                } else {
                    // For the other side, status 0 sends status 1 through updateOrderStatus, and
                    // status 1 answers the refund with "1". Any other status does nothing.
                    if (order.getOrderStatus() == 0) {
                        PlayGameOrderApi.updateOrderStatus(order.getOrderId(), 1, new ReceiveOrderCallback(this));
                    } else if (order.getOrderStatus() == 1) {
                        PlayGameOrderApi.handleRefund(order.getOrderId(), order.getRefundOrderId(),
                                "1", new FinishOrderCallback(this));
                    }
                }
                break;
            case R.id.tv_refuse:
                // Refusing: status 0 sends status 2, and status 1 answers the refund with "2". The
                // refund answer is skipped while the loading dialog is showing.
                if (order.getOrderStatus() == 0) {
                    PlayGameOrderApi.updateOrderStatus(order.getOrderId(), 2, new RefundOrderCallback(this));
                } else if (order.getOrderStatus() == 1) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        return;
                    }
                    PlayGameOrderApi.handleRefund(order.getOrderId(), order.getRefundOrderId(),
                            "2", new RefreshOrderCallback(this));
                }
                break;
            case R.id.tv_nick_name:
                // Opens the profile of the same account that the chat action picks for this role.
                String accid = isTaker ? order.getTakerAccid() : order.getAccId();
                Bundle bundle = new Bundle();
                bundle.putString(UserDetailActivity.tagAccidKey, accid);
                ActivityNavigator.startActivity(this, UserDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * Requests details for orderId and hands this activity to OrderLoadCallback for the result. An
     * empty id means no request is sent.
     */
    final void fetchOrder() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        PlayGameOrderApi.getOrderDetail(orderId, new OrderLoadCallback(this));
    }

    /**
     * 防止多次创建dialog
     */
    public void showLoading() {
        // No dialog is shown on an activity that is finishing or destroyed.
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The first call creates the dialog; later calls reuse that single instance.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Dismisses only a dialog that exists and is showing, so refreshUi can call this even when
        // no loading was started.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
