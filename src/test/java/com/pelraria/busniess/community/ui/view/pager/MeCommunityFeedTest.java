/*
 * Runs the community screens end to end against the stub server. square opens the feed through the
 * messages tab. row and startingWith scroll the RecyclerView one item at a time, because only
 * laid-out rows can be searched. tappable climbs to the nearest view that has a click listener.
 * The publishing tests write a picture to the cache dir and expose it through MediaStoreStandIn
 * under the media store authority. They then go through publishFromGallery, which counts only stub
 * server requests made after its tap. Other tests seed posts and comments by posting with other
 * seeded users' tokens before the app starts.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.busniess.community.ui.activity.TopicDetailActivity;
import com.pelraria.busniess.community.ui.view.widget.AdjustEndTextView;
import com.pelraria.busniess.community.video.activity.PlayVideoActivity;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.view.activity.UserDynamicActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Community (the messages tab's community entry): the square lists the server's posts, a post
 * published from my page's editor reaches it, a video post opens its video page with the author
 * and comments, and a comment written on a post's page is listed there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeCommunityFeedTest {

    @After
    public void tearDown() {
        // Logs out after each test, so every test starts its own login.
        CoreTestLogin.logout();
    }

    /** The square, as the messages tab's community entry opens it. */
    private static View square(MainActivity main) throws Exception {
        // The messages tab is tapped first; the community entry is opened from it.
        MeTestSupport.tap(main.findViewById(R.id.rl_msg_tab));
        DynamicMainActivity community = MeTestSupport.tapToOpen(main, R.id.rl_dynamic_entry, DynamicMainActivity.class);
        // The square is the CommunitySquarePager found under the community activity's window.
        return MeTestSupport.find(community.getWindow().getDecorView(), CommunitySquarePager.class);
    }

    /** The shown row of a list holding the text (the list lays out only the rows that show: it is scrolled to each). */
    private static View row(View container, String text) {
        androidx.recyclerview.widget.RecyclerView list = MeTestSupport.find(container, androidx.recyclerview.widget.RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled, so that row is laid out before
            // the search. After the last item the result is null, as it is at once for an empty
            // adapter.
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            View found = MeTestSupport.findText(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tappable view of a list row (or of a part of it) holding the text. */
    private static View tappable(View view) {
        // The view must have an ancestor, or be itself, with a click listener; the loop climbs
        // until it finds one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test(timeout = 180000)
    public void squareListsTheServersPosts() throws Exception {
        View square = square(CoreTestLogin.startMain("13800000004").get());
        // Both seeded posts must be listed. waitFor retries the two full scans until they match.
        assertTrue("no posts", MeTestSupport.waitFor(() -> row(square, "周末一起去爬山吗？") != null
                && row(square, "今天天气真好") != null));
    }

    @Test(timeout = 180000)
    public void publishedPictureAndTextReachTheSquare() throws Exception {
        // A 40×30 PNG in the app's cache dir is the one picture the gallery offers.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The device's gallery holds the picture.
        MediaStoreStandIn.picture = picture.getAbsolutePath();
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);

        MainActivity main = MeTestSupport.openMe("13800000004");
        Store.User me = StubServer.get().store().findUser("13800000004");
        UserDetailActivity page = MeTestSupport.tapToOpen(main, R.id.iv_mine_photo_id, UserDetailActivity.class);
        // My page has loaded once it shows my nickname.
        assertTrue("my page", MeTestSupport.waitFor(() -> MeTestSupport.texts(page.getWindow().getDecorView()).contains(me.nickName)));
        UserDynamicActivity mine = MeTestSupport.tapToOpen(page, R.id.rl_dynamic_id, UserDynamicActivity.class);
        assertTrue("no write button", mine.findViewById(R.id.iv_write_dynamic).isShown());
        PublishDynamicDetailActivity editor = publishFromGallery(mine, "我的第一条动态");
        // The editor finishing is taken as the publish being done.
        assertTrue("the editor did not close", editor.isFinishing());

        View square = square(main);
        assertTrue("not in the square", MeTestSupport.waitFor(() -> row(square, "我的第一条动态") != null));
    }

    @Test(timeout = 180000)
    public void aPhotoTakenUprightIsPostedUpright() throws Exception {
        // A camera photo: stored landscape with the EXIF tag "rotate 90", too large to post as it is.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        // 1200×800 random pixels from a fixed seed of 1, each forced opaque by setting the alpha
        // byte. The file is the same on every run, and noise keeps the JPEG large.
        int[] noise = new java.util.Random(1).ints(1200 * 800).map(c -> c | 0xff000000).toArray();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        android.media.ExifInterface exif = new android.media.ExifInterface(photo.getPath());
        // With this tag the upright photo is 800 wide by 1200 high, so only a picture rotated by
        // the tag comes out taller than wide.
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        MediaStoreStandIn.picture = photo.getAbsolutePath();
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);

        MainActivity main = MeTestSupport.openMe("13800000004");
        UserDetailActivity page = MeTestSupport.tapToOpen(main, R.id.iv_mine_photo_id, UserDetailActivity.class);
        UserDynamicActivity mine = MeTestSupport.tapToOpen(page, R.id.rl_dynamic_id, UserDynamicActivity.class);
        publishFromGallery(mine, "山顶");
        // The picture the upload stored.
        File uploaded = java.nio.file.Files.walk(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cos").toPath())
                .filter(java.nio.file.Files::isRegularFile).findFirst().get().toFile();
        // inJustDecodeBounds reads only the size into outWidth and outHeight. The upload is the
        // first regular file under filesDir/cos.
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(uploaded.getPath(), size);
        assertTrue("posted lying on its side", size.outHeight > size.outWidth);
    }

    @Test(timeout = 180000)
    public void videoPageShowsTheAuthorAndThePostsComments() throws Exception {
        // Writes go to the store of the started stub server before the app starts, so the feed
        // loads with them.
        Store store = StubServer.start().store();
        Store.User author = store.findUser("13800000001");
        // The author's app publishes a video; another user's app comments on it.
        String post = new JSONObject(EconomyTestSupport.postAs(author.token(), "/ugcqt/article/v2/user/publish",
                "content", "山顶的日出", "videoUrl", "http://127.0.0.1:18080/video.mp4"))
                .getJSONObject("data").getString("requestId");
        // The comment is tied to the post by the requestId that publishing returned.
        EconomyTestSupport.postAs(store.findUser("13800000002").token(), "/ugcqt/comment/v2/user/publish",
                "requestId", post, "content", "太美了");

        View square = square(CoreTestLogin.startMain("13800000004").get());
        assertTrue("no video post", MeTestSupport.waitFor(() -> row(square, "山顶的日出") != null));
        View row = row(square, "山顶的日出");
        // Climbs from the matching text until the ancestor that holds the row's video area.
        while (row.findViewById(R.id.rl_video) == null) {
            row = (View) row.getParent();
        }
        MeTestSupport.tap(row.findViewById(R.id.rl_video));
        // The video page is the activity the tap started.
        PlayVideoActivity player = MeTestSupport.opened(PlayVideoActivity.class);
        View root = player.getWindow().getDecorView();
        assertEquals(author.nickName, ((android.widget.TextView) player.findViewById(R.id.tv_nick)).getText().toString());
        assertTrue("no comments", MeTestSupport.waitFor(() -> MeTestSupport.texts(root).contains("太美了")));
    }

    @Test(timeout = 180000)
    public void aLongPostShowsInFullAfterItsExpandLabelIsTapped() throws Exception {
        // Forty copies of an 11-character phrase between two 4-character markers make 448
        // characters. That is long enough for the post to be folded with an expand label.
        StringBuilder text = new StringBuilder("长文开头");
        for (int i = 0; i < 40; i++) {
            text.append("今天沿着山路走了很久，");
        }
        text.append("长文结尾");
        EconomyTestSupport.postAs(StubServer.start().store().findUser("13800000001").token(),
                "/ugcqt/article/v2/user/publish", "content", text.toString());

        View square = square(CoreTestLogin.startMain("13800000004").get());
        android.widget.TextView[] post = new android.widget.TextView[1];
        assertTrue("no long post", MeTestSupport.waitFor(() -> (post[0] = startingWith(square, "长文开头")) != null));
        android.text.Spanned shown = (android.text.Spanned) post[0].getText();
        assertTrue("no expand label", shown.toString().endsWith("展开"));
        // The ClickableSpan over the last two characters, the expand label, is invoked directly on
        // the post's TextView.
        shown.getSpans(shown.length() - 2, shown.length(), android.text.style.ClickableSpan.class)[0].onClick(post[0]);
        assertTrue("not in full", post[0].getText().toString().contains("长文结尾"));
        android.text.Spanned full = (android.text.Spanned) post[0].getText();
        // In the full text the last two characters hold the fold label's span; clicking it must
        // bring the label 展开 back.
        full.getSpans(full.length() - 2, full.length(), android.text.style.ClickableSpan.class)[0].onClick(post[0]);
        assertTrue("not folded again", post[0].getText().toString().endsWith("展开"));
    }

    @Test(timeout = 180000)
    public void aTopicWithoutCoverShowsItsDescription() throws Exception {
        // The seeded topics have no cover; this post carries one of them as its tag.
        View square = square(CoreTestLogin.startMain("13800000004").get());
        assertTrue("no posts", MeTestSupport.waitFor(() -> row(square, "周末一起去爬山吗？") != null));
        View post = row(square, "周末一起去爬山吗？");
        // Climbs to the direct child of the RecyclerView, the whole post row, so the topic tag
        // inside it can be found.
        while (!(post.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            post = (View) post.getParent();
        }
        // The tag text itself may have no listener, so the tap goes to its nearest clickable
        // ancestor.
        MeTestSupport.tap(tappable(MeTestSupport.findText(post, "周末去哪儿")));
        TopicDetailActivity topic = MeTestSupport.opened(TopicDetailActivity.class);
        assertTrue("no topic", MeTestSupport.waitFor(() -> MeTestSupport.texts(topic.findViewById(R.id.tv_topic_name)).contains("周末去哪儿")));
        // The description must become visible for a topic with no cover.
        assertTrue("description hidden", MeTestSupport.waitFor(() -> topic.findViewById(R.id.tv_desc).getVisibility() == View.VISIBLE));
    }

    /** The shown post text of a list that starts with the text (the list is scrolled to each row). */
    private static android.widget.TextView startingWith(View container, String start) {
        // Like row, but it checks the AdjustEndTextView of every laid-out child and returns the
        // first whose text starts with the given start, or null.
        androidx.recyclerview.widget.RecyclerView list = MeTestSupport.find(container, androidx.recyclerview.widget.RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            for (int j = 0; j < list.getChildCount(); j++) {
                android.widget.TextView found = MeTestSupport.find(list.getChildAt(j), AdjustEndTextView.class);
                if (found != null && found.getText().toString().startsWith(start)) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 180000)
    public void commentWrittenOnThePostPageIsListed() throws Exception {
        View square = square(CoreTestLogin.startMain("13800000004").get());
        assertTrue("no posts", MeTestSupport.waitFor(() -> row(square, "周末一起去爬山吗？") != null));
        MeTestSupport.tap(tappable(row(square, "周末一起去爬山吗？")));
        DynamicDetailActivity detail = MeTestSupport.opened(DynamicDetailActivity.class);
        // The post page's comment list, searched with row like the square.
        View list = detail.findViewById(R.id.recyclerView);
        assertTrue("no comments", MeTestSupport.waitFor(() -> row(list, "算我一个") != null));
        MeTestSupport.tap(detail.findViewById(R.id.layout_write_post));
        // The input dialog is the latest dialog the tap on the write area showed.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("我也去");
        MeTestSupport.tap(input.findViewById(R.id.send_btn));
        // The new comment must appear in the same list as the seeded one.
        assertTrue("comment not listed", MeTestSupport.waitFor(() -> row(list, "我也去") != null));
    }

    /** Stands in for the device's media store: one picture in the gallery, no videos. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; a test sets it before
         * registering the provider.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the requested columns. Only URIs containing "images" get a
            // row, so video queries return an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("images")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Images.Media.DATA:
                            row[i] = picture;
                            break;
                        case MediaStore.Images.Media.MIME_TYPE:
                            row[i] = "image/png";
                            break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                            row[i] = "Camera";
                            break;
                        default:
                            // Every other requested column, such as ids, sizes and dates, reads as
                            // 1.
                            row[i] = 1;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The picker only queries, so the provider's other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * From my posts page: write, pick the gallery's picture, type the text and publish. Only the
     * requests made after the tap count, as the server keeps earlier tests' requests.
     */
    private static PublishDynamicDetailActivity publishFromGallery(UserDynamicActivity mine, String text) throws Exception {
        // Storage permissions are granted before the write tap, so the picker opens with them
        // already held.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The count of requests so far. Only requests from this index on are searched, as the
        // server keeps earlier tests' requests.
        int asked = StubServer.get().requests().size();
        MeTestSupport.tap(mine.findViewById(R.id.iv_write_dynamic));
        // The validate request marks that the write tap went through and the picker is next.
        assertTrue("no picker", MeTestSupport.waitFor(() -> StubServer.get().requests().subList(asked, StubServer.get().requests().size())
                .contains("/ugcqt/article/v3/user/validate")));
        ImagePickerActivity picker = MeTestSupport.opened(ImagePickerActivity.class);
        View grid = picker.findViewById(R.id.viewpage);
        // The grid has loaded once a check box exists. The first check box, the gallery's only
        // picture, is tapped.
        assertTrue("no pictures", MeTestSupport.waitFor(() -> grid.findViewById(R.id.iv_item_check) != null));
        MeTestSupport.tap(grid.findViewById(R.id.iv_item_check));
        MeTestSupport.tap(picker.findViewById(R.id.tv_finish));
        PublishDynamicDetailActivity editor = MeTestSupport.opened(PublishDynamicDetailActivity.class);
        ((EditText) editor.findViewById(R.id.edit)).setText(text);
        MeTestSupport.tap(editor.findViewById(R.id.ll_widgetTitleBar_right));
        // Publishing is done once the publish path appears among this call's requests.
        assertTrue("not published", MeTestSupport.waitFor(() -> StubServer.get().requests().subList(asked, StubServer.get().requests().size())
                .contains("/ugcqt/article/v2/user/publish")));
        return editor;
    }

}
