/*
 * Builds the mine page's marquee lines from a pending reward count, then restarts the marquee with
 * a new adapter.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.callback.RequestCallback;
import com.pelraria.b.r.adapter.StringMarqueeAdapter;

import java.util.ArrayList;
import java.util.List;

class RewardMarqueeCallback implements RequestCallback<Integer> {
    final MainMinePager pager;

    RewardMarqueeCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(Integer result) {
        List<String> marquee = new ArrayList<>();
        String marqueeTxt;
        // Example: 20 gives the single line "20积分奖励待领取". Zero or less gives two fixed lines, with
        // "音视频通话可调价" first.
        if (result > 0) {
            marqueeTxt = result + "积分奖励待领取";
        } else {
            marquee.add("音视频通话可调价");
            marqueeTxt = "邀请好友音视频";
        }
        marquee.add(marqueeTxt);
        StringMarqueeAdapter marqueeAdapter = new StringMarqueeAdapter(marquee, pager.activity);
        pager.godnessMarquee.setAdapter(marqueeAdapter);
        pager.godnessMarquee.setInterval(4000);
        pager.godnessMarquee.reset();
        pager.godnessMarquee.start();
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }
}
