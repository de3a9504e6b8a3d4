package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;
import android.view.ViewGroup;

import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.mine.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Community feed: the square tab lists the posts the server has. */
@RunWith(RobolectricTestRunner.class)
public class MeCommunityFeedTest {

    @Test(timeout = 90000)
    public void squareListsTheServersPosts() throws Exception {
        MeTestSupport.login("13900000131");
        DynamicMainActivity activity = Robolectric.buildActivity(DynamicMainActivity.class).setup().get();
        CommunitySquarePager square = find(activity.getWindow().getDecorView(), CommunitySquarePager.class);
        assertNotNull("no square tab", square);
        assertTrue("no posts", MeTestSupport.waitFor(() -> contents(square.items).contains("周末一起去爬山吗？")));
        assertTrue(contents(square.items).contains("今天天气真好"));
    }

    private static List<String> contents(List<BaseSectionBean> items) {
        List<String> texts = new ArrayList<>();
        for (BaseSectionBean item : items) {
            if (item instanceof DynamicSectionBean) {
                texts.add(((DynamicSectionBean) item).getDynamicInfo().getContent());
            }
        }
        return texts;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
