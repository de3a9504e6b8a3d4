/*
 * Shows a guide dialog with a red-packet image and a close button. Callers hand it an ABRecommend
 * through showRecommend. Tapping the image opens the recommended room, or requests fresh data
 * through AuctionApi when the recommendation carries no room. The views are built once in the
 * constructor, and the recommendation is read only on a tap, so showRecommend stores it before
 * calling show().
 */
package com.pelraria.busniess.chatroom.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.busniess.live.bean.ABRecommend;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.live.type.LiveTypeUtils;
import com.xyz.qingtian.R;

public class FreshGuideDialog2 extends BaseDialog implements View.OnClickListener {

    /**
     * Kept to inflate the layout and as the context for launching the recommended room.
     */
    Activity activity;
   private ImageView grabRedPacketView;
    private ImageView closeView;
    private ABRecommend recommend;

    public FreshGuideDialog2(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        activity = context;
        initViews();
    }

    private void requestRecommend(){
      AuctionApi.fetchAuctionStatus(new DialogRoomCallback(this));
    }

    private void initViews(){
        @SuppressLint("InflateParams") View mDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_fresh_guide,null);
        setContentView(mDialogView);
        grabRedPacketView = mDialogView.findViewById(R.id.grab_red_packet);
        closeView = mDialogView.findViewById(R.id.close);
        grabRedPacketView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        setOnShowListener(new DialogShowStatListener(this));
    }

    /**
     * Replaces any earlier recommendation, so the same dialog can be shown again with new data.
     */
    public void showRecommend( ABRecommend  recommend){
        this.recommend = recommend;
        show();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.grab_red_packet:
                // When a room is present, the tap navigates and closes the dialog. Without one,
                // the dialog stays open while AuctionApi.fetchAuctionStatus runs with a
                // DialogRoomCallback bound to this dialog.
                if(recommend.getRecomandLiveVo() != null){
                    // The numeric live type is converted to a string by concatenation because
                    // isAudioType takes a string. Audio rooms open ChatRoomAudioActivity; all
                    // others go through LiveRoomLauncher together with the cover image.
                    if(LiveTypeUtils.isAudioType(recommend.getRecomandLiveVo().getLiveType() + "")){
                        ChatRoomAudioActivity.start(activity,recommend.getRecomandLiveVo().getLiveId(),"1");
                    }else{
                        LiveRoomLauncher.launch(activity,recommend.getRecomandLiveVo().getLiveId(),recommend.getRecomandLiveVo().getCover(),0,"1");
                    }

                    dismiss();
                }else{
                    requestRecommend();
                }
                // Fires on every tap of the image, whether the tap navigated or started a new
                // request.
                ViewReporter.reportDetailed(
                        "120",
                        1,
                        "",
                        "",
                        null);
                break;
            default:
                break;
        }
    }
}
