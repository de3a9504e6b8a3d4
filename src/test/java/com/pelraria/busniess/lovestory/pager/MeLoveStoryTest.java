package com.pelraria.busniess.lovestory.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.lovestory.activity.LoveStoryMainActivity;
import com.pelraria.busniess.lovestory.activity.LoveStoryPublishActivity;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Love stories: a story told with three photos and a partner shows on the author's own tab. */
@RunWith(RobolectricTestRunner.class)
public class MeLoveStoryTest {

    @Test(timeout = 120000)
    public void publishedStoryIsListedOnMyTab() throws Exception {
        MeTestSupport.login("13900000161");
        CloseFriendBean partner = new CloseFriendBean();
        partner.setAccid(StubServer.get().store().findUser("13800000003").accid);
        LoveStoryStageInfo stage = new LoveStoryStageInfo();
        stage.setType(1);
        Intent start = new Intent().putExtra("extra_selected_user", partner).putExtra("extra_stage", stage);
        LoveStoryPublishActivity editor = Robolectric.buildActivity(LoveStoryPublishActivity.class, start).setup().get();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "us" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getAbsolutePath());
        }
        shadowOf(editor).callOnActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("key_type", 1).putStringArrayListExtra("selectItems", photos));
        StringBuilder story = new StringBuilder("我们在图书馆相遇。");
        while (story.length() < 200) {
            story.append("后来每个周末都一起去看书。");
        }
        ((EditText) editor.findViewById(R.id.edit)).setText(story);
        editor.findViewById(R.id.submit).performClick();
        assertTrue("not published", MeTestSupport.waitFor(
                () -> StubServer.get().requests().contains("/ugcqt/love-story/publish-post")));

        LoveStoryMainActivity main = Robolectric.buildActivity(LoveStoryMainActivity.class).setup().get();
        LoveStoryMinePager mine = find(main.getWindow().getDecorView(), LoveStoryMinePager.class);
        find(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        assertTrue("not on my tab", MeTestSupport.waitFor(() -> {
            for (LoveStoryInfo info : mine.items) {
                if (story.toString().equals(info.getContent())) {
                    return true;
                }
            }
            return false;
        }));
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
