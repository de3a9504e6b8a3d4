/*
 * Centered dialog where the user picks occupied chat-room seats for a team PK, laid out as a
 * four-column grid. refreshSeats copies the seats not marked as compere from ChatRoomState into a
 * list that the adapter shares by reference. The adapter draws each seat with its position badge
 * and selection mark, and PkMemberConfirmListener reads the same list to build the result. The
 * constructor builds the views first because refreshSeats needs the adapter to exist.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PkMemberSelectedDialog extends BaseDialog {
    /**
     * Public, and also set by setOnSelectListener; it is read only when confirm is tapped, so it
     * can be set after showDialog returns.
     */
    public SelectionListener listener;
    /**
     * The same list instance is handed to SeatMemberAdapter, so clearing and refilling it here
     * changes what the adapter shows once it is notified.
     */
    final List<Seat> seats = new ArrayList<>();
    private final Context context;
    private SeatMemberAdapter adapter;
    /**
     * Passed back unchanged to the listener together with the chosen seats.
     */
    final boolean selectMode;

    public PkMemberSelectedDialog(@NonNull Context context, boolean selectMode) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.selectMode = selectMode;
        initViews();
        // Passing true starts a fresh dialog with every seat unchecked. Seat objects come from
        // ChatRoomState's map and keep their checked flag between dialogs, so without this, checks
        // from an earlier dialog would carry over.
        refreshSeats(true);
    }

    /**
     * Builds and shows the dialog in one step, then returns it so the caller can attach a listener
     * afterwards.
     */
    public static PkMemberSelectedDialog showDialog(Context ctx, boolean selectMode) {
        PkMemberSelectedDialog dialog = new PkMemberSelectedDialog(ctx, selectMode);
        dialog.show();
        return dialog;
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.chatroom_selected_pk_member, null);
        contentView.setBackground(DrawableUtils.createRoundRect(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10)));
        setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycle);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Four columns with a 7dp divider. Change animations are turned off so that a seat rebound
        // after a selection change updates in place without the default crossfade.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new GridNormalDividerItemDecoration(4, DensityUtils.dpIntToPx(7)));
        recyclerView.setScrollBarStyle(ScrollView.SCROLLBARS_INSIDE_OVERLAY);
        recyclerView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SeatMemberAdapter(seats);
        recyclerView.setAdapter(adapter);
        TextView confirmBtn = contentView.findViewById(R.id.tvb_confirm);
        TextView cancelBtn = contentView.findViewById(R.id.tvb_cancel);
        confirmBtn.setOnClickListener(new PkMemberConfirmListener(this));
        cancelBtn.setOnClickListener(new PkMemberCancelListener(this));
        adjustWindow();
    }

    /**
     * Centers the dialog at a fixed 310dp width with dimAmount 0, so the screen behind is not
     * darkened; nothing is changed when getWindow returns null.
     */
    private void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0f;
            params.width = DensityUtils.dpIntToPx(310);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setOnSelectListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the seat list in ChatRoomState's seat ID order, skipping IDs with no Seat and seats
     * marked as compere, and resets the adapter's selectedCount to 0. With resetSelection false,
     * each Seat keeps its checked flag.
     */
    public void refreshSeats(boolean resetSelection) {
        seats.clear();
        adapter.selectedCount = 0;
        ConcurrentHashMap<String, Seat> seatMap = ChatRoomState.getInstance().getSeatMap();
        for (String seatId : ChatRoomState.getInstance().getSeatIds()) {
            Seat seat = seatMap.get(seatId);
            if (seat == null || seat.isCompere()) continue;
            if (resetSelection) {
                seat.setChecked(false);
            }
            seats.add(seat);
        }
        adapter.notifyDataSetChanged();
    }

    public interface SelectionListener {
        void onMembersChosen(boolean selectMode, String chosenMembers);
    }

    public static class SeatMemberAdapter extends RecyclerView.Adapter<SeatMemberAdapter.ViewHolder> {
        /**
         * Package-private so other code in this package can reach it; refreshSeats sets it back to
         * 0 on every rebuild.
         */
        int selectedCount = 0;
        private final List<Seat> seats;

        public SeatMemberAdapter(List<Seat> data) {
            seats = data;
        }

        /**
         * Maps a grid position to its number badge: positions 1 to 7 get badges 2 to 8, and any
         * other position, including 0, gets badge 1.
         */
        public static int getNumberIcon(int position) {
            switch (position) {
                case 1:
                    return R.drawable.ic_pk_selected_num_2;
                case 2:
                    return R.drawable.ic_pk_selected_num_3;
                case 3:
                    return R.drawable.ic_pk_selected_num_4;
                case 4:
                    return R.drawable.ic_pk_selected_num_5;
                case 5:
                    return R.drawable.ic_pk_selected_num_6;
                case 6:
                    return R.drawable.ic_pk_selected_num_7;
                case 7:
                    return R.drawable.ic_pk_selected_num_8;
                default:
                    return R.drawable.ic_pk_selected_num_1;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Seat seat = seats.get(position);

            // An empty seat shows the waiting text, a default avatar and a transparent selection
            // mark. An occupied seat loads the user's avatar and nickname and shows the selection
            // mark only when checked.
            if (seat.isNoUser()) {
                holder.nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
                holder.avatarView.setImageResource(R.drawable.ic_pk_default_member);
                holder.selectedBgView.setImageResource(R.drawable.trans_1px);
            } else {
                ImageLoader.loadCircle(holder.itemView.getContext(), holder.avatarView, seat.getUser().getHeadImg());
                holder.nickNameView.setText(seat.getUser().getNickName());
                holder.selectedBgView.setImageResource(seat.isChecked() ? R.drawable.ic_pk_selected_member : R.drawable.trans_1px);
            }

            holder.nickNameView.setCompoundDrawablesWithIntrinsicBounds(getNumberIcon(position), 0, 0, 0);
            // A new SeatClickListener is attached on every bind, so it always holds the seat and
            // position currently bound to this row.
            holder.itemView.setOnClickListener(new SeatClickListener(this, seat, position));
        }

        @Override
        public int getItemCount() {
            return seats.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_audio_room_pk_member, parent, false));
        }

        /**
         * Holds the avatar, selection overlay and nickname views, looked up once per inflated row.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView avatarView;
            private final ImageView selectedBgView;
            private final TextView nickNameView;

            public ViewHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.ivAvatar);
                selectedBgView = itemView.findViewById(R.id.ivSelectedBg);
                nickNameView = itemView.findViewById(R.id.tvNickName);
            }
        }

    }
}
