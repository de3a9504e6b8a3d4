/*
 * Shows a centered, full-width, 385dp-tall promotion dialog filled from a SuperRBean by bindData.
 * The main button's action depends on the bean's type. Type "1" binds a housekeeper using the
 * app's invite code and opens a one-to-one chat with them. Type "2" opens the bean's H5 URL. Every
 * dismissal, from either button or from cancelling, runs SuperRDismissListener, which clears
 * SuperRDialogManager.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.superr.SuperRBean;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class SuperRDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView titleText;
    private TextView descText;
    private ImageView giftIcon;
    private TextView giftTitleText;
    private TextView giftDescText;
    private TextView buttonText;
    private SuperRBean superRBean;

    public SuperRDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public SuperRDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Besides layout and window sizing, this registers the dismiss listener, so the manager is
     * cleared however the dialog closes.
     */
    private void initView(Context mContext) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_super_r, null);

        closeButton = rootView.findViewById(R.id.iv_super_r_close);
        titleText = rootView.findViewById(R.id.tv_super_r_title);
        descText = rootView.findViewById(R.id.tv_super_r_des);
        giftIcon = rootView.findViewById(R.id.iv_super_r_gift_icon);
        giftTitleText = rootView.findViewById(R.id.tv_super_r_gift_title);
        giftDescText = rootView.findViewById(R.id.tv_super_r_gift_des);

        buttonText= rootView.findViewById(R.id.tv_super_r_button);
        setContentView(rootView);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpIntToPx(385);
        dialogWindow.setAttributes(params);


        closeButton.setOnClickListener(this);
        buttonText.setOnClickListener(this);



        setOnDismissListener(new SuperRDismissListener(this));
    }

    /**
     * The bean must be non-null, since each field is read straight away. The gift icon shows the
     * round default head image until the remote picture loads.
     */
    public void bindData(SuperRBean bean){
        superRBean = bean;
        titleText.setText(bean.getMainTitle());
        descText.setText(bean.getSubtitle());
        giftTitleText.setText(bean.getMainTitleOfEquity());
        giftDescText.setText(bean.getEquitySubtitle());
        buttonText.setText(bean.getButtonDess());
        ImageLoader.loadWithPlaceholder(getContext(), giftIcon, bean.getIcon(), R.drawable.default_circle_head);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_super_r_close:
                break;
            case R.id.tv_super_r_button:
                if(superRBean!=null){
                    // Type values other than "1" and "2" do nothing here, and the dialog is still
                    // dismissed below.
                    if(TextUtils.equals("1",superRBean.getType())){
                        // No callback is passed, so the bind result is not handled. The chat is
                        // opened straight after the request is sent, without waiting for a reply.
                        RelationApi.bindHousekeeper(XMParams.getInviteCode(), superRBean.getHouseInvitedId(), null);
                        ChatLauncher.openSingleChat(getContext(), superRBean.getHouseInvitedId(), superRBean.getHouseAccid(), superRBean.getNickName());
                    }else if(TextUtils.equals("2",superRBean.getType())){
                        AppNavigator.openH5Url(getContext(),superRBean.getButtonUrl());
                    }

                }
                break;
            default:
                return;
        }

        dismiss();
    }
}
