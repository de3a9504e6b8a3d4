/*
 * Draws grouped section headers for a RecyclerView whose items implement FamilySuspensionItem.
 * getItemOffsets reserves a gap of suspensionHeight above the first item of each tag group, and
 * onDraw paints that group's header into the gap. onDrawOver paints one header pinned to the top
 * of the list for the first visible item, and pushes it upward when the next group's item reaches
 * it. The setters must be called before the list draws, because every color, height and offset
 * starts at zero.
 */
package com.pelraria.busniess.family.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.family.callback.FamilySuspensionItem;

import java.util.List;

/**
 * 用于列表界面悬浮显示
 */
public class SortSuspensionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by onDraw and onDrawOver; its color is switched before every rect and every text, and
     * its text size changes only through setTextSize.
     */
    private Paint paint;
    private int bgColor;
    private int textColor;
    private int textSize;
    private int suspensionHeight;
    private Rect textBounds;
    private int textOffsetX;

    private List<? extends FamilySuspensionItem> dataList;
    /**
     * Number of adapter positions that come before dataList, so position minus headerCount indexes
     * dataList; a list row at adapter position 3 reads dataList.get(2) when headerCount is 1.
     */
    private int headerCount = 0;

    /**
     * The list is kept by reference, so later changes to it show up on the next layout and draw;
     * the context argument is not used.
     */
    public SortSuspensionItemDecoration(Context context, List<? extends FamilySuspensionItem> list, RecyclerView recyclerView) {
        dataList = list;
        textBounds = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        if (recyclerView instanceof XRecyclerView) {
            headerCount = 1;
        }
    }

    /**
     * Fills the reserved gap above the child, from its top minus its top margin up by
     * suspensionHeight, then writes the tag in it; an empty tag draws nothing, which can leave the
     * gap reserved for position 0 blank.
     */
    private void drawSuspension(Canvas c, int left, int right, View child, RecyclerView.LayoutParams lp, int position) {
        String letter = dataList.get(position).getSuspensionTag();
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        paint.setColor(bgColor);
        c.drawRect(left, child.getTop() - lp.topMargin - suspensionHeight, right, child.getTop() - lp.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(letter, 0, letter.length(), textBounds);
        // The baseline sits half the header height minus half the text height above the gap's
        // bottom; with a height of 30 and text 10 px tall it is 15 - 5 = 10 px above the child's
        // top edge.
        c.drawText(letter, textOffsetX, child.getTop() - lp.topMargin - (suspensionHeight / 2 - textBounds.height() / 2), paint);
    }

    public SortSuspensionItemDecoration setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public SortSuspensionItemDecoration setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SortSuspensionItemDecoration setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(this.textSize);
        return this;
    }

    /**
     * With the default of 0 no gap is reserved and both headers have zero height.
     */
    public SortSuspensionItemDecoration setSuspensionHeight(int suspensionHeight) {
        this.suspensionHeight = suspensionHeight;
        return this;
    }

    public SortSuspensionItemDecoration setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Positions outside dataList, such as the header row or a footer, fall through the range
        // check and get no offset.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - headerCount;
        if (dataList != null && dataList.size() != 0 && position >= 0 && position <= dataList.size() - 1) {
            FamilySuspensionItem data = dataList.get(position);
            if (data.isShowSuspension()) {
                // Position 0 always opens a group; any later item gets a gap only when it has a
                // non-empty tag that differs from the previous item's tag, so "A","A","B" reserves
                // space above items 0 and 2.
                if (position != 0) {
                    String suspensionTag = data.getSuspensionTag();
                    if (TextUtils.isEmpty(suspensionTag)) {
                        return;
                    }
                    if (suspensionTag.equals(dataList.get(position - 1).getSuspensionTag())) {
                        return;
                    }
                }
                outRect.set(0, suspensionHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Applies the same grouping rule as getItemOffsets, so headers are drawn only where a gap
        // was reserved.
        for (int i = headerCount; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - headerCount;
            if (dataList != null && dataList.size() != 0 && position >= 0 && position <= dataList.size() - 1) {
                FamilySuspensionItem data = dataList.get(position);
                if (data == null || !data.isShowSuspension()) {
                    continue;
                }
                if (position != 0) {
                    String suspensionTag = data.getSuspensionTag();
                    if (TextUtils.isEmpty(suspensionTag)) {
                        continue;
                    }
                    if (suspensionTag.equals(dataList.get(position - 1).getSuspensionTag())) {
                        continue;
                    }
                }
                drawSuspension(c, left, right, child, params, position);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The pinned header needs findFirstVisibleItemPosition, so other layout managers get no
        // pinned header.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - headerCount;
        if (dataList == null || dataList.size() == 0 || position < 0 || position > dataList.size() - 1) {
            return;
        }
        FamilySuspensionItem data = dataList.get(position);
        if (data == null || !data.isShowSuspension()) {
            return;
        }
        String letter = dataList.get(position).getSuspensionTag();
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        int finalDrawPosBottom = 0;
        // Without a laid-out holder there is no child position to measure the push-up against, so
        // nothing is drawn.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position + headerCount);
        if (null == holder) {
            return;
        }
        View child = holder.itemView;
        boolean flag = false;
        int nextPos = position + 1;
        // The header is pushed up only when the next item starts a new group and the first visible
        // item's bottom is above suspensionHeight; with a height of 30 and a bottom at 20 the
        // canvas moves up by 20 - 30 = -10.
        if (nextPos < dataList.size() && (!letter.equals(dataList.get(nextPos).getSuspensionTag()))) {
            if ((child.getHeight() + child.getTop()) < suspensionHeight) {
                c.save();
                flag = true;
                finalDrawPosBottom = child.getHeight() + child.getTop() - suspensionHeight;
                c.translate(0, finalDrawPosBottom);
            }
        }
        paint.setColor(bgColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + suspensionHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(letter, 0, letter.length(), textBounds);
        c.drawText(letter, textOffsetX, parent.getPaddingTop() + suspensionHeight - (suspensionHeight / 2 - textBounds.height() / 2), paint);

        // Undoes the save from the push-up branch so the translation does not leak into later
        // drawing on this canvas.
        if (flag) {
            c.restore();
        }
    }
}
