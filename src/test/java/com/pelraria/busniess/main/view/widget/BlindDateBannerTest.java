package com.pelraria.busniess.main.view.widget;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.pelraria.business.common.view.widget.cycleViewPager.InfiniteViewPager;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The blind-date entry's banner turns its pages by itself and starts over after the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlindDateBannerTest {

    @Test
    public void bannerCyclesThroughItsImages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlindDateStyleTwoView view = new BlindDateStyleTwoView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(1080, 400));
        BlindDateBean bean = new BlindDateBean();
        bean.setRecomandImgs(Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png"));
        view.setData(bean);
        view.startBanner();
        InfiniteViewPager pager = ((InitRecycleViewpager) view.findViewById(R.id.irv_blind_data_style_two)).getInfinite_Pager();

        int[] shown = new int[4];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = pager.getCurrentItem() % 3;
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        }
        assertEquals("[0, 1, 2, 0]", Arrays.toString(shown));

        view.stopBanner();
        int stoppedAt = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(stoppedAt, pager.getCurrentItem());
    }
}
