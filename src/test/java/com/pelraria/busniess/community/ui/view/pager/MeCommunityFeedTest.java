package com.pelraria.busniess.community.ui.view.pager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.busniess.community.video.activity.PlayVideoActivity;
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
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Community feed: the square tab lists the posts the server has, a post published from the editor,
 * a post's video page with its comments, and a comment written on a post's page. */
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

    @Test(timeout = 120000)
    public void publishedPictureAndTextReachTheSquare() throws Exception {
        MeTestSupport.login("13900000132");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        Intent start = new Intent().putExtra("key_type", 1).putStringArrayListExtra("selectItems", picked);
        PublishDynamicDetailActivity editor = Robolectric.buildActivity(PublishDynamicDetailActivity.class, start).setup().get();
        ((android.widget.EditText) editor.findViewById(R.id.edit)).setText("我的第一条动态");
        editor.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        assertTrue("the editor did not close", editor.isFinishing());
        assertTrue("not published", MeTestSupport.waitFor(
                () -> StubServer.get().requests().contains("/ugcqt/article/v2/user/publish")));

        DynamicMainActivity activity = Robolectric.buildActivity(DynamicMainActivity.class).setup().get();
        CommunitySquarePager square = find(activity.getWindow().getDecorView(), CommunitySquarePager.class);
        assertTrue("not in the square", MeTestSupport.waitFor(() -> contents(square.items).contains("我的第一条动态")));
    }

    @Test(timeout = 120000)
    public void videoPageShowsTheAuthorAndThePostsComments() throws Exception {
        MeTestSupport.login("13900000133");
        DynamicMainActivity main = Robolectric.buildActivity(DynamicMainActivity.class).setup().get();
        CommunitySquarePager square = find(main.getWindow().getDecorView(), CommunitySquarePager.class);
        assertTrue("no posts", MeTestSupport.waitFor(() -> post(square.items, "周末一起去爬山吗？") != null));
        DynamicInfo info = post(square.items, "周末一起去爬山吗？");
        DynamicInfo.VideoBean video = new DynamicInfo.VideoBean();
        video.setUrl("http://127.0.0.1:18080/video.mp4");
        DynamicInfo.DataBean data = new DynamicInfo.DataBean();
        data.setVideo(video);
        DynamicInfo.MediaBean media = new DynamicInfo.MediaBean();
        media.setData(data);
        info.setMedia(media);
        Intent open = new Intent().putExtra("DYNAMIC_INFO", info);
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, open).setup().get();
        View root = player.getWindow().getDecorView();
        assertEquals("小雨", ((TextView) player.findViewById(R.id.tv_nick)).getText().toString());
        assertTrue("no comments", MeTestSupport.waitFor(() -> texts(root).contains("算我一个")));
    }

    @Test(timeout = 120000)
    public void commentWrittenOnThePostPageIsListed() throws Exception {
        MeTestSupport.login("13900000134");
        DynamicMainActivity main = Robolectric.buildActivity(DynamicMainActivity.class).setup().get();
        CommunitySquarePager square = find(main.getWindow().getDecorView(), CommunitySquarePager.class);
        assertTrue("no posts", MeTestSupport.waitFor(() -> post(square.items, "周末一起去爬山吗？") != null));
        Intent open = new Intent().putExtra("DYNAMIC_ID", post(square.items, "周末一起去爬山吗？").getRequestId());
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertTrue("no comments", MeTestSupport.waitFor(() -> rows(list).contains("算我一个")));
        detail.findViewById(R.id.layout_write_post).performClick();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.et_comment)).setText("我也去");
        input.findViewById(R.id.send_btn).performClick();
        assertTrue("comment not listed", MeTestSupport.waitFor(() -> rows(list).contains("我也去")));
    }

    private static DynamicInfo post(List<BaseSectionBean> items, String content) {
        for (BaseSectionBean item : items) {
            if (item instanceof DynamicSectionBean && content.equals(((DynamicSectionBean) item).getDynamicInfo().getContent())) {
                return ((DynamicSectionBean) item).getDynamicInfo();
            }
        }
        return null;
    }

    /** The texts of every row of a list (it lays out only the rows that show, so it is scrolled to each). */
    private static List<String> rows(androidx.recyclerview.widget.RecyclerView list) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            found.addAll(texts(list));
        }
        return found;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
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
