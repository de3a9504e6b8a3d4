/*
 * Shows a guide dialog built from an ABRecommend. updateRecommend stores the recommendation, fills
 * the avatar strip, the cover icon and a description chosen by the account's sex, and then shows
 * the dialog. The go button opens the recommended room, choosing the audio chat room or the live
 * room by live type. Without a recommended room it starts an auction-room lookup through
 * AuctionApi, and its FreshGuideRoomCallback opens the room and closes the dialog. Show and
 * dismiss listeners are attached once, at construction.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.busniess.live.bean.ABRecommend;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.lovestory.view.ManyUserView;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class FreshGuideDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Package-visible; FreshGuideRoomCallback reads it to start the chat room from this activity.
     */
    Activity activity;
    private ImageView bgView;
    private ImageView closeView;
    private ImageView iconView;
    ManyUserView manyUserView;
    private TextView titleView;
    private TextView descView;
    private SVGAImageView goButton;
    /**
     * Set by updateRecommend; the go-button branch reads it, so updateRecommend must run before
     * the dialog can be clicked.
     */
    private ABRecommend recommend;

    public FreshGuideDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        activity = context;
        // All view fields and listeners are wired here, before updateRecommend can touch them.
        initView();
    }

    private void joinAuctionRoom() {
        // The callback holds this dialog and dismisses it only when a room id comes back, so an
        // empty or failed lookup leaves the guide on screen.
        AuctionApi.fetchAuctionStatus(new FreshGuideRoomCallback(this));
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_fresh_guide_b, null);
        // The content must be set before the findViewById calls below, which search the dialog's
        // current content.
        setContentView(view);
        closeView = view.findViewById(R.id.close);
        bgView = findViewById(R.id.bg);
        closeView = findViewById(R.id.close);
        titleView = findViewById(R.id.tv_title);
        manyUserView = findViewById(R.id.many_user);
        descView = findViewById(R.id.tv_dsc);
        goButton = findViewById(R.id.svg_go);
        iconView = findViewById(R.id.im_icon);

        closeView.setOnClickListener(this);
        goButton.setOnClickListener(this);

        manyUserView.setItemConfig(DensityUtils.dpIntToPx(32), -DensityUtils.dpIntToPx(6), 5);
        setOnShowListener(new FreshGuideShowListener(this));
        setOnDismissListener(new FreshGuideDismissListener(this));
        // Loads the animated asset into the go button, which also acts as the click target.
        SVGALoader.loadIntoView(goButton, "live_nav_btn.svga");
    }

    public void updateRecommend(ABRecommend recommend) {
        this.recommend = recommend;
        manyUserView.setRollUser(recommend.getHeadImgList());
        // Without a recommended room the icon keeps whatever the layout shows.
        if (recommend.getRecomandLiveVo() != null) {
            ImageLoader.loadRoundedCornersSimple(activity, iconView, recommend.getRecomandLiveVo().getCover(), DensityUtils.dpIntToPx(19));
        }
        // Only sex "0" picks the first description; any other value, including null, picks the
        // second.
        if (TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getSex(), "0")) {
            descView.setText("师父带你认识2，3个男嘉宾");
        } else {
            descView.setText("师父带你认识2，3个女嘉宾");
        }
        // Binding and showing happen together, so each call rebinds the views and then shows the
        // dialog.
        show();
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.svg_go:
                // Audio types open the audio chat room and other types open the live
                // room. Without a recommendation, an auction room is looked up, and the dialog
                // stays open until the lookup answers.
                if (recommend.getRecomandLiveVo() != null) {
                    // The live type is joined to "" so isAudioType always receives a string,
                    // whatever type getLiveType returns.
                    if (LiveTypeUtils.isAudioType("" + recommend.getRecomandLiveVo().getLiveType())) {
                        ChatRoomAudioActivity.start(activity, recommend.getRecomandLiveVo().getLiveId(), "1");
                    } else {
                        LiveRoomLauncher.launch(activity, recommend.getRecomandLiveVo().getLiveId(), recommend.getRecomandLiveVo().getCover(), 0, "1");
                    }
                    dismiss();
                } else {
                    joinAuctionRoom();
                }
                // The report fires on every go click, whichever branch ran.
                ViewReporter.reportDetailed("205", 1, "", "", null);
                break;
        }
    }
}
