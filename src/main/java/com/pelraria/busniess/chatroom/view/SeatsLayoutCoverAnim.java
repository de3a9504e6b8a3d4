/*
 * Inflates a layout holding eight SVGA image views, one cover per seat, and keeps them both as
 * fields and in coverViews, where list index n holds coverViewN. All three constructors run
 * initViews, so the covers exist as soon as the view is built; nothing in this class starts or
 * stops an animation.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.chatroom.callback.RoomEventMarker;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SeatsLayoutCoverAnim extends RelativeLayout implements RoomEventMarker {
    protected SVGAImageView coverView0;
    protected SVGAImageView coverView1;
    protected SVGAImageView coverView2;
    protected SVGAImageView coverView3;
    protected SVGAImageView coverView4;
    protected SVGAImageView coverView5;
    protected SVGAImageView coverView6;
    protected SVGAImageView coverView7;
    /**
     * Filled only by initViews, in seat order; the entries come from findViewById, so a layout
     * without one of the ids leaves null at that index.
     */
    protected List<SVGAImageView> coverViews = new ArrayList<>();

    public SeatsLayoutCoverAnim(Context context) {
        super(context);
        initViews();
    }

    public SeatsLayoutCoverAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SeatsLayoutCoverAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs once per instance from the constructor; another call would inflate a second copy and
     * append eight more entries to coverViews.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.chat_room_widget_seats_layout_cover_anim, this);
        coverView0 = findViewById(R.id.seat0);
        coverView1 = findViewById(R.id.seat1);
        coverView2 = findViewById(R.id.seat2);
        coverView3 = findViewById(R.id.seat3);
        coverView4 = findViewById(R.id.seat4);
        coverView5 = findViewById(R.id.seat5);
        coverView6 = findViewById(R.id.seat6);
        coverView7 = findViewById(R.id.seat7);
        coverViews.add(coverView0);
        coverViews.add(coverView1);
        coverViews.add(coverView2);
        coverViews.add(coverView3);
        coverViews.add(coverView4);
        coverViews.add(coverView5);
        coverViews.add(coverView6);
        coverViews.add(coverView7);
    }
}
