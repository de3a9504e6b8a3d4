/*
 * Inflates a cover-animation layout and collects its nine animation views into coverViews, with
 * the host view first and seat 0 to seat 7 after it. This makes a cover view's index match the
 * index of the same seat in the seat layouts.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelraria.busniess.chatroom.view.SeatsLayoutCoverAnim;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

@Deprecated
public class AudioSeatsLayoutCoverAnimNormal extends SeatsLayoutCoverAnim {

    protected SVGAImageView compereAnimView;

    public AudioSeatsLayoutCoverAnimNormal(Context context) {
        super(context);
    }

    public AudioSeatsLayoutCoverAnimNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutCoverAnimNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_cover_anim_normal, this, true);

        compereAnimView = findViewById(R.id.seatCompere);
        coverView0 = findViewById(R.id.seat0);
        coverView1 = findViewById(R.id.seat1);
        coverView2 = findViewById(R.id.seat2);
        coverView3 = findViewById(R.id.seat3);
        coverView4 = findViewById(R.id.seat4);
        coverView5 = findViewById(R.id.seat5);
        coverView6 = findViewById(R.id.seat6);
        coverView7 = findViewById(R.id.seat7);

        // Element 0 is the host view, so seatN's cover is at index N + 1.
        coverViews.add(compereAnimView);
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
