/*
 * Makes two seeded accounts close friends through server calls, then publishes a love story
 * through the app's screens. As the partner, the test sends the author every catalogue gift with
 * the given name. It then walks from the main screen through community and the love-story list to
 * the prepare screen. There it picks the partner and the first stage, passes the server's validate
 * call, and reaches the editor. The editor gets three generated photos and a text of at least 200
 * characters before publishing. Finally the test reopens the list and waits until the author's own
 * tab shows a text starting with the story's first sentence.
 */
package com.pelraria.busniess.lovestory.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.community.ui.view.pager.CommunitySquarePager;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.lovestory.activity.LoveStoryMainActivity;
import com.pelraria.busniess.lovestory.activity.LoveStoryPrepareActivity;
import com.pelraria.busniess.lovestory.activity.LoveStoryPublishActivity;
import com.pelraria.busniess.lovestory.activity.LoveStorySelectActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Love stories (the community square's love-story section): a story told with a close friend, a
 * stage and three photos is published and shows on the author's own tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MeLoveStoryTest {

    @After
    public void tearDown() {
        // Logs out so the next test does not inherit this session.
        CoreTestLogin.logout();
    }

    /**
     * Climbs from a view to the nearest ancestor with a click listener. A friend row's name label
     * usually has none of its own; its row container does.
     */
    private static View tappable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test(timeout = 240000)
    public void publishedStoryIsListedOnMyTab() throws Exception {
        // start() gives the running server. Its store is read to get both accounts' tokens, accids
        // and nicknames.
        Store store = StubServer.start().store();
        Store.User me = store.findUser("13800000004");
        Store.User partner = store.findUser("13800000001");
        // The partner's app sends me a rose: we are close friends.
        JSONArray catalogue = new JSONObject(EconomyTestSupport.postAs(partner.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        // Scans the whole catalogue and sends one gift for every entry with that name. If no entry
        // matches, nothing is sent and the close-friend wait below fails.
        for (int i = 0; i < catalogue.length(); i++) {
            if ("玫瑰".equals(catalogue.getJSONObject(i).optString("name"))) {
                EconomyTestSupport.postAs(partner.token(), "/shop/gift/batch_send_gift", "gift_id",
                        catalogue.getJSONObject(i).getString("id"), "to_accids", me.accid, "gift_num", "1");
            }
        }

        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        // The community entry sits on the message tab's page, so that tab is tapped first.
        MeTestSupport.tap(main.findViewById(R.id.rl_msg_tab));
        DynamicMainActivity community = MeTestSupport.tapToOpen(main, R.id.rl_dynamic_entry, DynamicMainActivity.class);
        View square = MeTestSupport.find(community.getWindow().getDecorView(), CommunitySquarePager.class);
        // The square loads its love-story section after it appears, so the "more" link is awaited
        // rather than looked up at once.
        assertTrue("love stories", MeTestSupport.waitFor(() -> square.findViewById(R.id.tv_more_love_story) != null));
        LoveStoryMainActivity stories = MeTestSupport.tapToOpen(community, R.id.tv_more_love_story, LoveStoryMainActivity.class);
        LoveStoryPrepareActivity prepare = MeTestSupport.tapToOpen(stories, R.id.iv_write_love_story, LoveStoryPrepareActivity.class);

        LoveStorySelectActivity select = MeTestSupport.tapToOpen(prepare, R.id.ll_select_user, LoveStorySelectActivity.class);
        View friends = select.findViewById(R.id.recycler_view);
        // The friend list fills from the server, so the test waits for the partner's nickname to
        // be shown.
        assertTrue("close friend", MeTestSupport.waitFor(() -> MeTestSupport.findText(friends, partner.nickName) != null));
        MeTestSupport.tap(tappable(MeTestSupport.findText(friends, partner.nickName)));
        assertTrue(select.isFinishing());
        // The selection screen's result is not delivered on its own here. The test hands its
        // result code and intent to the prepare screen, as onActivityResult would receive them.
        shadowOf(prepare).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        RecyclerView stages = prepare.findViewById(R.id.rv_stage);
        // Waits until the stage adapter has bound its first row. Position 0 is the stage chosen.
        assertTrue("stages", MeTestSupport.waitFor(() -> stages.findViewHolderForAdapterPosition(0) != null));
        MeTestSupport.tap(stages.findViewHolderForAdapterPosition(0).itemView);
        MeTestSupport.tap(prepare.findViewById(R.id.next_step));
        // The server is asked whether this pair's story may be told at this stage first.
        assertTrue("not checked", MeTestSupport.waitFor(() -> StubServer.get().requests().contains("/ugcqt/love-story/validate")));
        // The editor is only started after the validate reply, so the test waits for a started
        // intent before opened builds it.
        MeTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LoveStoryPublishActivity editor = MeTestSupport.opened(LoveStoryPublishActivity.class);

        // The photo list's add tile opens the picker, which answers with three pictures.
        RecyclerView photos = editor.findViewById(R.id.recyclerView);
        // Position 0 of the photo list is the add tile while no photo is chosen.
        assertTrue("add tile", MeTestSupport.waitFor(() -> photos.findViewHolderForAdapterPosition(0) != null));
        MeTestSupport.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        // The picker's intent from the started-for-result record is what receiveResult needs to
        // match the request.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Real 40×30 PNG files are written to the cache directory, so each path in the picker
            // result names an existing image.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "us" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            chosen.add(photo.getAbsolutePath());
        }
        // The result carries the three paths under selectItems, together with key_type 1.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("key_type", 1).putStringArrayListExtra("selectItems", chosen));
        // Pads the text past 200 characters. The first sentence has 9 characters and each appended
        // one has 13, so 9 + 13 × 15 = 204 after fifteen rounds.
        StringBuilder story = new StringBuilder("我们在图书馆相遇。");
        while (story.length() < 200) {
            story.append("后来每个周末都一起去看书。");
        }
        ((EditText) editor.findViewById(R.id.edit)).setText(story);
        MeTestSupport.tap(editor.findViewById(R.id.submit));
        assertTrue("not published", MeTestSupport.waitFor(
                () -> StubServer.get().requests().contains("/ugcqt/love-story/publish-post")));

        // My tab of the love stories lists it.
        LoveStoryMainActivity again = MeTestSupport.tapToOpen(community, R.id.tv_more_love_story, LoveStoryMainActivity.class);
        // The author's tab is found by its label text, not by an id.
        MeTestSupport.tap(MeTestSupport.findText(again.getWindow().getDecorView(), "我的"));
        LoveStoryMinePager mine = MeTestSupport.find(again.getWindow().getDecorView(), LoveStoryMinePager.class);
        // The first 9 characters are exactly the first sentence. A prefix match still works if the
        // list shows the story shortened.
        String start = story.substring(0, 9);
        // Polls until any shown text on the tab starts with that sentence. False is returned while
        // the list is still empty or loading.
        assertTrue("not on my tab", MeTestSupport.waitFor(() -> {
            for (String text : MeTestSupport.texts(mine)) {
                if (text.startsWith(start)) {
                    return true;
                }
            }
            return false;
        }));
    }
}
