package io.agora.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.agora.lrcview.bean.LrcData;

/**
 * Stand-in for the Agora lyrics view (LrcView): shows the label, or the lyric line at the current
 * time with the next one below it. Dragging to seek is not offered here.
 */
public class LrcView extends View {
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LrcData data;
    private String label = "";
    private long time;
    private int totalDuration;
    private boolean enableDrag;
    private OnActionListener actionListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 16 * getResources().getDisplayMetrics().scaledDensity;
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextSize(size);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(Color.LTGRAY);
        otherPaint.setTextSize(size * 0.85f);
        otherPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabel(String label) {
        this.label = label != null ? label : "";
        invalidate();
    }

    public void setLrcData(LrcData data) {
        this.data = data;
        invalidate();
    }

    public void reset() {
        data = null;
        time = 0;
        invalidate();
    }

    public void updateTime(long time) {
        this.time = time;
        invalidate();
    }

    public void setTotalDuration(int duration) {
        this.totalDuration = duration;
    }

    /**
     * The flag is only stored, and there is no touch handling here, so the listener is never
     * called; the library's view uses drags to seek and reports them through this listener.
     */
    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void setActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (data == null) {
            canvas.drawText(label, x, y, currentPaint);
            return;
        }
        int index = -1;
        while (index + 1 < data.times.size() && data.times.get(index + 1) <= time) {
            index++;
        }
        if (index >= 0) {
            canvas.drawText(data.lines.get(index), x, y, currentPaint);
        }
        if (index + 1 < data.lines.size()) {
            canvas.drawText(data.lines.get(index + 1), x, y + currentPaint.getTextSize() * 1.6f, otherPaint);
        }
    }

    /** Told when the user drags the lyrics to seek. */
    public interface OnActionListener {
        void onStartTrackingTouch();

        void onProgressChanged(long progress);

        void onStopTrackingTouch();
    }
}
