package com.pelraria.b.p.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.busniess.main.bean.BlindDateData;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.live.type.LiveTypeUtils;

/**
 * Audio types open the audio chat room, open types open the live room, and anything else
 * opens nothing. The dialog is still dismissed and event "188" with 1 is reported in every case,
 * including a null bean.
 */
class BlindDateClickListener implements View.OnClickListener {
    final LiveGuideDialog dialog;
    final BlindDateData blindDateInfo;
    BlindDateClickListener(LiveGuideDialog dialog, BlindDateData blindDateInfo) {
        this.dialog = dialog;
        this.blindDateInfo = blindDateInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        BlindDateBean blindDate = blindDateInfo.getBlindDate();
        if (blindDate != null) {
            // The interactive check comes first, so a type matching both checks goes to the audio
            // room.
            if (LiveTypeUtils.isAudioType(blindDate.getLiveType())) {
                ChatRoomAudioActivity.start(dialog.activity, blindDate.getLiveId(), -1, "1");
            }else if (LiveTypeUtils.isOpenType(blindDate.getLiveType())) {
                LiveRoomLauncher.launch(dialog.activity, blindDate.getLiveId(), blindDate.getCover(),-1, "1");
            }
        }
        dialog.dismiss();
        ViewReporter.reportSimple("188",1);
    }
}
