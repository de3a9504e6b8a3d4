/*
 * Handles the play and close buttons of the mini chat room view. Play reopens the audio room
 * activity for the current live id. Close either exits the room at once or first shows one of
 * three confirmation dialogs: a seated user in a started love game, the auction owner seat in room
 * type "5", or a user part way through a watch-time task who has not yet been prompted today.
 * Whichever case matches first shows its dialog and returns before the exit; each dialog's buttons
 * go to listeners that hold this object.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.MiniChatRoomView;
import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.JsonUtils;

class MiniRoomActionListener implements MiniChatRoomView.MiniChatRoomCallback
{
    /**
     * This field is an AudioViewEventListener, whatever its name; the actual view container is
     * reached through its own container field.
     */
    final AudioViewEventListener container;
    final String roomType;

    MiniRoomActionListener(AudioViewEventListener container, String roomType)
    {
        this.container = container;
        this.roomType = roomType;
    }

    @Override
    public void onPlayerClick(Context context, MiniChatRoomBean miniChatRoomBean)
    {
        // enterSource comes from the container, so the reopened room keeps the entry source it was
        // first opened with.
        ChatRoomAudioActivity.start(context, ChatRoomState.getInstance().getLiveId(), container.container.enterSource);
    }

    @Override
    public void onCloseClick(MiniChatRoomBean miniChatRoomBean)
    {
        // All three conditions must hold; an unseated user, or a game not yet started, falls
        // through to exitRoom.
        if(container.container.seatLayout instanceof AudioSeatsLayoutLove 
        && ChatRoomState.getInstance().isSeated() && ((AudioSeatsLayoutLove) container.container.seatLayout).isGameStarted()) {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(ActivityStack.top());
            builder.setSpannableText("您正在心动游戏中，确定退出房间吗？");
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("取消");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setConfirmListener(new HostConfirmListener(this));
            builder.setCancelListener(new HostDismissDialogListener(this));
            builder.build();
            return;
        } else if(container.container.seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            // A null seat skips the owner-seat check and moves on to the task check.
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            // TextUtils.equals handles null, so a null roomType just fails this check.
            if(mySeat !=null && ((AudioSeatsLayoutMasterAuction) container.container.seatLayout).isOwnerSeat(mySeat.getSeatId()) && TextUtils.equals("5", roomType)) {
                CommonDialog.Builder builder = DialogFactory.createCommonBuilder(ActivityStack.top());
                builder.setSpannableText("当前有用户出价，下麦后本场拍卖将会失败");
                builder.setCancelText("确定");
                builder.setCancelColor(Color.parseColor("#8D57FC"));
                builder.setConfirmText("我再想想");
                builder.setConfirmColor(Color.parseColor("#333333"));
                builder.setConfirmListener(new HostConfirmActionListener(this));
                builder.setCancelListener(new HostDialogDismissListener(this));
                builder.build();
                return;
            }

            // Task state is kept in preferences keyed by room id; if nothing is stored, the start
            // time reads as 0 and the task JSON as an empty string.
            String roomTaskKey = "key_room_task_start_time" + ChatRoomState.getInstance().getRoomId2();
            long predictTime = SharedPrefsHelper.getLong2(roomTaskKey, 0L);
            String currentTaskKey = "key_room_current_task" + ChatRoomState.getInstance().getRoomId2(); //当前任务
            RoomTaskBean currentTask = JsonUtils.fromJson(SharedPrefsHelper.getString3(currentTaskKey, ""), RoomTaskBean.class);
            if (currentTask != null) {  //当前正在任务中
                // Remaining seconds are the required seconds minus the seconds elapsed since the
                // stored start time; for example, a reqNum of 60 with 15000 ms elapsed gives 60 -
                // 15 = 45.
                int remainTime = currentTask.getReqNum() - (int) (SystemClock.elapsedRealtime() - predictTime) / 1000;    //返回剩余倒计时

                // The once-a-day record is keyed only by the user's invite code, not by room, so
                // at most one prompt is shown per day across all rooms.
                String backTaskKey = "key_room_task_back_confirm_time" + AccountManager.getInstance(container.container.activity).getInviteCode();
                long backTaskTime = SharedPrefsHelper.getLong2(backTaskKey, 0L);
                //弹窗条件：任务类型为1+今天未弹过+开始时间大于0+剩余时间大于0且小于要求时长
                if (currentTask.getType() == RoomTaskBean.TYPE_WATCH && !DateUtils.isSameDay(backTaskTime) && predictTime > 0 && remainTime > 0 && remainTime < currentTask.getReqNum()) {
                    SpannableString spannableString = new SpannableString("还差" + remainTime + "s就可以领红包了，\n再待一会儿吧");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.parseColorString("#FF3C3C"));
                    // The red span skips the two leading characters and covers the digits plus the
                    // trailing "s"; for a remainTime of 45 it runs from index 2 to 5, covering
                    // "45s".
                    spannableString.setSpan(colorSpan, 2, 2 + String.valueOf(remainTime).length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CommonDialog.Builder builder = DialogFactory.createCommonBuilder(ActivityStack.top());
                    builder.setSpannableContent(spannableString);
                    builder.setCancelText("退出");
                    builder.setCancelColor(Color.parseColor("#333333"));
                    builder.setConfirmText("再待一会");
                    builder.setConfirmColor(Color.parseColor("#8D57FC"));
                    builder.setConfirmListener(new HostConfirmTrackListener(this));
                    builder.setCancelListener(new HostDismissTrackListener(this));
                    builder.build();
                    // The prompt time is saved as soon as the dialog is built, so isSameDay blocks
                    // another prompt until a later day, whichever button is pressed.
                    SharedPrefsHelper.putLong2(backTaskKey, System.currentTimeMillis());
                    ViewReporter.reportSimple("209", 3);
                    ViewReporter.reportSimple("210", 3);
                    return;
                }
            }
        }
        // Reached when no dialog case matched, including master-auction rooms where the task check
        // did not trigger.
        ChatRoomState.getInstance().exitRoom();
    }
}
