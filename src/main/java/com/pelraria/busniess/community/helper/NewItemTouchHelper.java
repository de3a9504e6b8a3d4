/*
 * Drives drag-to-reorder for the MediaFile list behind a PublishPhotoAdapter: only positions whose
 * MediaFile has type 1 can be picked up or dropped on. onMove reorders the shared mediaFiles list
 * in place and then notifies the adapter, so that list has to be the one the adapter renders. Grid
 * layouts allow dragging in four directions, other layouts only up and down, and swiping is off. A
 * picked-up item vibrates briefly and turns light grey until clearView restores a transparent
 * background.
 */
package com.pelraria.busniess.community.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.ui.view.adapter.PublishPhotoAdapter;
import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.Collections;
import java.util.List;

public class NewItemTouchHelper extends ItemTouchHelper.Callback {

    private PublishPhotoAdapter adapter;
    private List<MediaFile> mediaFiles;
    private final Vibrator vibrator;
    private Activity activity;


    public NewItemTouchHelper(Activity activity, @NonNull PublishPhotoAdapter adapter, @NonNull List<MediaFile> mediaFiles) {
        this.adapter = adapter;
        this.mediaFiles = mediaFiles;
        this.activity = activity;
        vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * True only for an index inside the list whose MediaFile has type 1; -1 (no position) and
     * out-of-range indexes are rejected.
     */
    private boolean isMovable(int index) {
        return index >= 0 && index < mediaFiles.size() && (mediaFiles.get(index).getType() == 1);
    }


    // 拖动时判断目标 item 是否可以换入
    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = current.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Both ends must be movable; otherwise the default check is skipped and the drop is
        // refused.
        if (isMovable(fromPosition) && isMovable(toPosition)) {
            return super.canDropOver(recyclerView, current, target);
        }
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlag;
        if (layoutManager instanceof GridLayoutManager) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(dragFlag, 0);
    }

    /**
     * 多于一项时才可以被长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return mediaFiles.size() > 1;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        int fromPosition = current.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (isMovable(fromPosition) && isMovable(toPosition)) {
            // Adjacent swaps carry the item one step at a time: moving from 1 to 3 swaps (1,2)
            // then (2,3), so the item lands at 3 and the items at 2 and 3 shift back by one, which
            // matches notifyItemMoved.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mediaFiles, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mediaFiles, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // An unmovable item returns early, skipping the vibration, the highlight and the super
            // call.
            if (!isMovable(viewHolder.getAdapterPosition())) {
                return;
            }
            // Vibrates for 60 ms, then highlights the selected row until clearView resets it.
            vibrator.vibrate(60L);
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
