/*
 * Base RecyclerView adapter that keeps its rows in a list and applies each new list through
 * DiffUtil, so RecyclerView receives granular insert, remove, move and change notifications
 * instead of a full refresh. Callers pass a whole new list to submitList, or append through
 * addItem and addItems, which copy the current rows, append and resubmit; removeRange instead
 * edits the lists in place and notifies directly. Row identity and change detection come from
 * DiffItem: getItemKey decides which rows are the same item, getContentKey whether its content
 * changed, and the key's hash also serves as the stable item id.
 */
package com.pelraria.busniess.live.diffutils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDiffAdapter<T extends DiffItem, V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<V> implements DiffListOwner<T> {
    private List<T> mItems = new ArrayList<>();

    public BaseDiffAdapter() {
        // Stable ids must be switched on before the adapter gets observers, hence in the
        // constructor; getItemId supplies them from item keys.
        setHasStableIds(true);
    }

    /**
     * mOldList is what getItemCount, getItem and getItems read, and it is the old side of the next
     * diff.
     */
    private List<T> mOldList = new ArrayList<>();

    public List<T> getItems() {
        // Returns the backing list itself, not a copy, so edits made through it bypass the diff
        // and send no notifications.
        return mOldList;
    }

    public void notifyItemRemovedAt(int index) {
        try {
            if (mOldList != null) {
                notifyItemRemoved(index);
                // The list is not changed here, so the count uses its current size: the rows from
                // index to the end are rebound, e.g. size 5 and index 2 gives 3 rows; Math.max
                // keeps the count at 0 when index is past the end.
                notifyItemRangeChanged(index, Math.max(mOldList.size() - index, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeRange(int startIndex, int endIndex) {
        try {
            if (mOldList != null) {
                // subList takes start inclusive and end exclusive, so removeRange(2, 5) drops
                // indexes 2, 3 and 4 and notifies 3 removed rows; an out-of-range pair throws, and
                // the catch swallows it before any notification.
                mOldList.subList(startIndex, endIndex).clear();
                mItems.subList(startIndex, endIndex).clear();
                notifyItemRangeRemoved(startIndex, endIndex - startIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItem(T item) {
        // Copying first matters: submitList diffs against mOldList, so adding to mOldList directly
        // would make both sides of the diff equal and nothing would be dispatched.
        List<T> list = new ArrayList<>(mOldList);
        list.add(item);
        submitList(list);
    }

    public void addItems(List<T> list) {
        if (list != null) {
            List<T> newList = new ArrayList<>(mOldList);
            newList.addAll(list);
            submitList(newList);
        }
    }

    // Diff调度相关
    public void submitList(List<T> newList) {
        // The diff runs against mOldList, the rows shown, before it is refilled. A null newList
        // counts as empty here, but then throws at addAll.
        DiffUtil.calculateDiff(new DiffCallback(mOldList, newList)).dispatchUpdatesTo(this);
        // 更新数据源 mItems 和 oldList
        mItems.clear();
        mItems.addAll(newList);
        // newList must not be the list returned by getItems: mOldList is cleared here before the
        // copy, which would then leave it empty.
        mOldList.clear();
        mOldList.addAll(newList);
    }

    public T getItem(int position) {
        // Out-of-range positions, such as -1, return null instead of throwing, which getItemId
        // relies on.
        if ((position < 0) || (position >= mOldList.size())) {
            return null;
        }
        return mOldList.get(position);
    }

    @Override
    public int getItemCount() {
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        T item = getItem(position);
        if (item == null) {
            // Positions without an item fall back to the adapter's default id.
            return super.getItemId(position);
        }
        // The key's String hash becomes the id, so the same key maps to the same id across
        // submissions.
        return item.getItemKey().hashCode();
    }

    /**
     * Compares the two snapshots given to it; calculateDiff reads them synchronously, before
     * submitList refills mOldList.
     */
    private class DiffCallback extends DiffUtil.Callback {

        private List<T> oldList;
        private List<T> newList;

        private DiffCallback(List<T> oldList, List<T> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as size zero on either side.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        /**
         * 如果返回true（此处判断同一个item）会继续调用areContentsTheSame判断View内容是否改变，否则本次更新结束。
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getItemKey().equals(newList.get(newItemPosition).getItemKey());
        }

        /**
         * 只有当areItemsTheSame返回true时，此方法才被调用。
         * 此方法根据一定条件来判断两个Item中的内容是否一致。
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content keys are primitive longs, so == compares their values.
            return oldList.get(oldItemPosition).getContentKey() == newList.get(newItemPosition).getContentKey();
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // No payload, so a changed row is rebound in full.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(V holder, int position) {

    }
}
