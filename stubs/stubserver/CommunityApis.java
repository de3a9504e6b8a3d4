/*
 * Part of the backend stand-in (see StubServer): the community feed on the community host
 * (success "200"): posts (a post's id is its "requestId"), likes, comments and replies, topics,
 * a user's post preview, the messages about one's own posts (likes "1", comments "2"), and love
 * stories (posts with a partner, shown once the partner confirms them).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommunityApis {

    private final Store store;

    CommunityApis(Routes routes, Store store) {
        this.store = store;
        routes.on("200", "/ugcqt/recommend/v1/feed", call -> feed(call, post -> true));
        routes.on("200", "/ugcqt/follow/v1/follow-feed", call -> feed(call, post -> store.follows(call.me(), store.userByAccid(post.author))));
        routes.on("200", "/ugcqt/topic/recommend/v1/feed", call -> feed(call, post -> post.topicId.equals(call.p("topicId"))));
        routes.on("200", "/ugcqt/user/v1/list-user-post", this::userPosts);
        routes.on("200", "/ugcqt/article/v1/detail", call -> postJson(post(call), call.me()));
        routes.on("200", "/ugcqt/article/v3/user/validate", call -> new JSONObject().put("access", call.user() != null));
        routes.on("200", "/ugcqt/article/v2/user/publish", this::publish);
        routes.on("200", "/ugcqt/article/v1/user/remove", this::remove);
        routes.on("200", "/ugcqt/praise/v1/like-post", this::like);
        routes.on("200", "/ugcqt/comment/v2/user/publish", this::comment);
        routes.on("200", "/ugcqt/comment-feed/v1/lv0-list/time-desc", this::comments);
        routes.on("200", "/ugcqt/comment-feed/v1/lv1-list/time-desc", this::replies);
        routes.on("200", "/ugcqt/comment/v1/user/del", this::deleteComment);
        routes.on("200", "/ugcqt/user/v1/user-home-page", this::homePage);
        routes.on("200", "/ugcqt/topic/v1/detail", this::topic);
        routes.on("200", "/ugcqt/topic/v1/home-recommend-list", call -> topics());
        routes.on("200", "/ugcqt/topic/v1/home-more-list", call -> topics());
        routes.on("200", "/ugcqt/topic/v1/pub-all-list", call -> topics());
        routes.on("200", "/ugcqt/topic/v1/pub-recommend-list", call -> topics());
        routes.on("200", "/ugcqt/message/v1/unread-message-count", this::unread);
        routes.on("200", "/ugcqt/message/v1/list-message", this::messages);
        routes.on("200", "/ugcqt/love-story/publish-post", this::publishStory);
        routes.on("200", "/ugcqt/love-story/confirm-post", this::confirmStory);
        routes.on("200", "/ugcqt/love-story/delete", this::deleteStory);
        routes.on("200", "/ugcqt/love-story/validate", this::storyStage);
        routes.on("200", "/ugcqt/love-story/v1/recommend-feed", call -> stories(call, null));
        routes.on("200", "/ugcqt/love-story/v1/user-feed", call -> stories(call, call.user()));
        routes.on("200", "/ugcqt/love-story/praise-cnt", this::storyPraises);
        routes.on("200", "/ugcqt/love-story/ls-type-info", call -> new JSONObject().put("list", stages().toString()));
        routes.on("200", "/ugcqt/love-story/feed-image", this::storyImages);
    }

    /** The stages a love story can tell. */
    static final String[] STAGES = {"相识", "相恋", "订婚", "结婚"};

    private static JSONArray stages() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < STAGES.length; i++) {
            list.put(new JSONObject().put("qtLsType", i + 1).put("type", i + 1).put("name", STAGES[i]));
        }
        return list;
    }

    /** A love story as LoveStoryInfo reads it: the post, the partner and who liked it. */
    private JSONObject storyJson(Store.Post post, Store.User viewer) throws Exception {
        JSONObject o = postJson(post, viewer);
        Store.User partner = store.userByAccid(post.loveWith);
        o.put("qtLsAccid", post.loveWith);
        o.put("qtLsType", post.loveType);
        o.put("qtLsCropType", 1);
        o.put("qtLsLabelPic", "");
        o.put("qtLsUserItem", userInfo(partner));
        o.put("status", post.confirmed ? 1 : 0);
        JSONArray heads = new JSONArray();
        for (String accid : post.likes) {
            Store.User user = store.userByAccid(accid);
            if (user != null && heads.length() < 5) {
                heads.put(user.headImg);
            }
        }
        o.put("lsPraiseHeadImageList", heads);
        return o;
    }

    /** A love story with a partner (qtLsAccid); it shows once the partner confirms it. */
    private Object publishStory(Call call) throws Exception {
        Store.User me = call.user();
        Store.User partner = call.target("qtLsAccid");
        if (partner == me) {
            throw Call.fail("400", "请选择另一半");
        }
        List<String> images = new ArrayList<>();
        String urls = call.p("imageCdnUrls");
        if (urls.startsWith("[")) {
            JSONArray array = new JSONArray(urls);
            for (int i = 0; i < array.length(); i++) {
                images.add(array.optString(i));
            }
        }
        Store.Post post = store.publish(me, call.p("content"), images);
        post.loveWith = partner.accid;
        post.loveType = call.i("qtLsType", 1);
        post.visible = "1";
        store.notice(partner, "恋爱故事", me.nickName + "发布了你们的恋爱故事，等待你的确认");
        return new JSONObject().put("requestId", post.id);
    }

    /** The partner confirms ("1") or turns down the story; "20005" when it was already answered. */
    private Object confirmStory(Call call) throws Exception {
        Store.User me = call.user();
        Store.Post post = store.posts.get(call.p("requestId"));
        if (post == null || !me.accid.equals(post.loveWith)) {
            throw Call.fail("404", "故事不存在");
        }
        if (post.confirmed) {
            throw Call.fail("20005", "已经确认过了");
        }
        if ("1".equals(call.p("lsPostConfirmType"))) {
            post.confirmed = true;
            post.visible = "0";
        } else {
            store.posts.remove(post.id);
        }
        return null;
    }

    private Object deleteStory(Call call) throws Exception {
        Store.User me = call.user();
        Store.Post post = store.posts.get(call.p("requestId"));
        if (post == null || (!post.author.equals(me.accid) && !me.accid.equals(post.loveWith))) {
            throw Call.fail("404", "故事不存在");
        }
        store.posts.remove(post.id);
        return null;
    }

    private Object storyStage(Call call) throws Exception {
        Store.User me = call.user();
        for (Store.Post post : store.posts.values()) {
            if (!post.loveWith.isEmpty() && (post.author.equals(me.accid) || post.loveWith.equals(me.accid))
                    && (post.loveWith.equals(call.p("qtLsAccid")) || post.author.equals(call.p("qtLsAccid")))) {
                post.loveType = call.i("qtLsType", post.loveType);
            }
        }
        return null;
    }

    /** Confirmed stories, newest first (of one user, when given), 20 a page. */
    private Object stories(Call call, Store.User of) throws Exception {
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post post : store.postsNewestFirst()) {
            if (!post.loveWith.isEmpty() && (of == null ? post.confirmed
                    : post.author.equals(of.accid) || post.loveWith.equals(of.accid))) {
                found.add(post);
            }
        }
        int from = Math.max(0, call.i("callback", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + FeedApis.PAGE); i++) {
            list.put(storyJson(found.get(i), call.me()));
        }
        return new JSONObject().put("feedList", list).put("callback", String.valueOf(from + list.length()));
    }

    private Object storyPraises(Call call) throws Exception {
        Store.User me = call.user();
        int count = 0;
        for (Store.Post post : store.posts.values()) {
            if (!post.loveWith.isEmpty() && (post.author.equals(me.accid) || post.loveWith.equals(me.accid))) {
                count += post.likes.size();
            }
        }
        return new JSONObject().put("praiseCnt", String.valueOf(count));
    }

    /** The newest confirmed stories' first pictures, as banners. */
    private Object storyImages(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.Post post : store.postsNewestFirst()) {
            if (post.confirmed && !post.images.isEmpty() && list.length() < 5) {
                list.put(new JSONObject().put("requestId", post.id).put("preview", post.images.get(0))
                        .put("qtLsType", post.loveType).put("label", STAGES[Math.max(0, Math.min(STAGES.length, post.loveType) - 1)]));
            }
        }
        return list;
    }

    private Store.Post post(Call call) throws Call.Failure {
        Store.Post post = store.posts.get(call.any("postId", "requestId", "targetKey"));
        if (post == null) {
            throw Call.fail("404", "动态不存在");
        }
        return post;
    }

    /** A post as DynamicInfo reads it. */
    JSONObject postJson(Store.Post post, Store.User viewer) throws Exception {
        Store.User author = store.userByAccid(post.author);
        JSONObject o = new JSONObject();
        o.put("requestId", post.id);
        o.put("userId", post.author);
        o.put("userName", author.nickName);
        o.put("headImage", author.headImg);
        o.put("sex", author.sex);
        o.put("age", author.age());
        o.put("inviteCode", author.inviteCode);
        o.put("peerlevel", author.nobleLevel);
        o.put("content", post.content);
        o.put("publishTime", post.time);
        o.put("likeNum", post.likes.size());
        o.put("commentNum", post.comments.size());
        o.put("praise", viewer != null && post.likes.contains(viewer.accid));
        o.put("visibleStatus", post.visible.matches("\\d+") ? Integer.parseInt(post.visible) : 0);
        o.put("status", 1);
        o.put("topicId", post.topicId);
        o.put("city", author.place);
        Store.Room room = store.roomOf(author);
        o.put("liveStatus", room == null ? "0" : "1");
        o.put("liveId", room == null ? "" : room.id);
        o.put("liveType", room == null ? "" : room.type);
        JSONObject media = new JSONObject();
        JSONObject data = new JSONObject();
        if (!post.video.isEmpty()) {
            media.put("type", 2);
            data.put("video", new JSONObject().put("url", post.video).put("mediaCover", post.images.isEmpty() ? "" : post.images.get(0)));
            o.put("contentType", 2);
        } else {
            media.put("type", 1);
            JSONArray pictures = new JSONArray();
            for (String image : post.images) {
                pictures.put(new JSONObject().put("url", image).put("width", "64").put("height", "64").put("ratio", "1"));
            }
            data.put("pic", new JSONObject().put("thumbnail", pictures).put("preview", pictures).put("ori", pictures));
            o.put("contentType", post.images.isEmpty() ? 0 : 1);
        }
        media.put("data", data);
        o.put("media", media);
        JSONArray topics = new JSONArray();
        if (!post.topicId.isEmpty() && store.topics.containsKey(post.topicId)) {
            topics.put(topicJson(post.topicId));
        }
        o.put("topics", topics);
        return o;
    }

    /** Posts everyone may see, newest first, 20 a page ("callback" is where the next page starts). */
    /** Posts the viewer may see (public ones, own ones, none of a blocked author), newest first. */
    private List<Store.Post> visible(Store.User me, Predicate<Store.Post> filter) {
        List<Store.Post> visible = new ArrayList<>();
        for (Store.Post post : store.postsNewestFirst()) {
            Store.User author = store.userByAccid(post.author);
            if (author != null && ("0".equals(post.visible) || post.visible.isEmpty() || author == me)
                    && (me == null || !me.blocked.contains(author.accid)) && filter.test(post)) {
                visible.add(post);
            }
        }
        return visible;
    }

    /** A feed page from the cursor "callback" (the count already shown); the next cursor comes back. */
    private Object feed(Call call, Predicate<Store.Post> filter) throws Exception {
        Store.User me = call.me();
        List<Store.Post> visible = visible(me, filter);
        int from = Math.max(0, call.i("callback", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(visible.size(), from + FeedApis.PAGE); i++) {
            list.put(postJson(visible.get(i), me));
        }
        JSONObject data = new JSONObject();
        data.put("feedList", list);
        data.put("callback", String.valueOf(from + list.length()));
        return data;
    }

    /** One user's posts, by page (from 1) and pageSize; data is the array itself. */
    private Object userPosts(Call call) throws Exception {
        Store.User me = call.me();
        Store.User user = call.target("queryUserId");
        List<Store.Post> posts = visible(me, post -> post.author.equals(user.accid));
        int size = Math.max(1, call.i("pageSize", FeedApis.PAGE));
        int from = (Math.max(1, call.i("page", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(posts.size(), from + size); i++) {
            list.put(postJson(posts.get(i), me));
        }
        return list;
    }

    /** Text and pictures (imageCdnUrls, a JSON array) or a video, with its topics and visibility. */
    private Object publish(Call call) throws Exception {
        Store.User me = call.user();
        List<String> images = new ArrayList<>();
        String urls = call.p("imageCdnUrls");
        if (urls.startsWith("[")) {
            JSONArray array = new JSONArray(urls);
            for (int i = 0; i < array.length(); i++) {
                images.add(array.optString(i));
            }
        }
        if (call.p("content").trim().isEmpty() && images.isEmpty() && call.p("videoUrl").isEmpty()) {
            throw Call.fail("400", "内容不能为空");
        }
        String content = Pushes.reviewPost(store, me, call.p("content"), images, call.p("videoUrl"));
        if (content == null) {
            return new JSONObject().put("requestId", store.newId());
        }
        Store.Post post = store.publish(me, content, images);
        post.video = call.p("videoUrl");
        post.visible = call.p("visibleStatus").isEmpty() ? "0" : call.p("visibleStatus");
        String topicsText = call.p("topicsStr");
        if (topicsText.startsWith("[")) {
            JSONArray topics = new JSONArray(topicsText);
            if (topics.length() > 0) {
                JSONObject first = topics.optJSONObject(0);
                post.topicId = first == null ? topics.optString(0) : first.optString("topicId", first.optString("id"));
            }
        }
        Pushes.reviewTopic(store, post);
        call.message = "发布成功";
        return new JSONObject().put("requestId", post.id);
    }

    private Object remove(Call call) throws Exception {
        Store.Post post = post(call);
        if (!post.author.equals(call.user().accid)) {
            throw Call.fail("403", "只能删除自己的动态");
        }
        store.posts.remove(post.id);
        return null;
    }

    /** Toggles the caller's like on the post (targetKey). */
    private Object like(Call call) throws Exception {
        Store.User me = call.user();
        Store.Post post = post(call);
        if (!post.likes.remove(me.accid)) {
            post.likes.add(me.accid);
            store.notifyAuthor(post, me, "1", null);
        }
        return new JSONObject().put("praise", post.likes.contains(me.accid)).put("likeNum", post.likes.size());
    }

    /** A comment as CommentBean reads it. */
    private JSONObject commentJson(Store.Comment comment) throws Exception {
        Store.User author = store.userByAccid(comment.author);
        JSONObject o = new JSONObject();
        o.put("id", comment.id);
        o.put("actionObjectId", comment.postId);
        o.put("content", comment.content);
        o.put("publishTime", comment.time);
        o.put("cts", comment.time);
        o.put("commentLevel", comment.parent.isEmpty() ? 0 : 1);
        o.put("secondCommentId", comment.parent);
        o.put("userId", comment.author);
        o.put("inviteCode", author == null ? "" : author.inviteCode);
        o.put("sex", author == null ? "" : author.sex);
        o.put("age", author == null ? 0 : author.age());
        o.put("userInfo", userInfo(author));
        o.put("targetUser", comment.replyTo);
        o.put("targetUserInfo", userInfo(store.userByAccid(comment.replyTo)));
        o.put("status", 1);
        return o;
    }

    private static JSONObject userInfo(Store.User user) throws Exception {
        JSONObject o = new JSONObject();
        if (user != null) {
            o.put("userId", user.accid);
            o.put("userName", user.nickName);
            o.put("avatar", user.headImg);
            o.put("sex", user.sex);
            o.put("inviteCode", user.inviteCode);
        }
        return o;
    }

    /** commentLevel "0" on the post, "1" a reply under secondCommentId. */
    private Object comment(Call call) throws Exception {
        Store.User me = call.user();
        Store.Post post = post(call);
        if (call.p("content").trim().isEmpty()) {
            throw Call.fail("400", "评论不能为空");
        }
        JSONObject target = call.p("targetUserInfoStr").startsWith("{") ? new JSONObject(call.p("targetUserInfoStr")) : new JSONObject();
        String parent = "1".equals(call.p("commentLevel")) ? call.p("secondCommentId") : "";
        if ("0".equals(parent) || "null".equals(parent)) {
            parent = "";
        }
        Store.User replyTo = store.findUser(target.optString("userId"));
        Store.Comment comment = store.comment(post, me, call.p("content"), replyTo == null ? "" : replyTo.accid);
        comment.parent = parent;
        store.notifyAuthor(post, me, "2", comment);
        call.message = "评论成功";
        return commentJson(comment);
    }

    private Object comments(Call call) throws Exception {
        Store.Post post = post(call);
        List<Store.Comment> top = new ArrayList<>();
        for (Store.Comment comment : post.comments) {
            if (comment.parent.isEmpty()) {
                top.add(0, comment);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Comment comment : SocialApis.slice(call, top)) {
            JSONObject item = commentJson(comment);
            JSONArray replies = new JSONArray();
            for (Store.Comment reply : post.comments) {
                if (comment.id.equals(reply.parent)) {
                    replies.put(commentJson(reply));
                }
            }
            item.put("list", replies);
            item.put("size", replies.length());
            list.put(item);
        }
        return list;
    }

    private Object replies(Call call) throws Exception {
        String parent = call.p("commentId");
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            for (Store.Comment comment : post.comments) {
                if (parent.equals(comment.parent)) {
                    found.add(comment);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Comment comment : SocialApis.slice(call, found)) {
            list.put(commentJson(comment));
        }
        return list;
    }

    private Object deleteComment(Call call) throws Exception {
        Store.User me = call.user();
        String id = call.p("commentId");
        for (Store.Post post : store.posts.values()) {
            for (Store.Comment comment : new ArrayList<>(post.comments)) {
                if (comment.id.equals(id)) {
                    if (!comment.author.equals(me.accid) && !post.author.equals(me.accid)) {
                        throw Call.fail("403", "没有权限");
                    }
                    post.comments.removeIf(c -> c.id.equals(id) || c.parent.equals(id));
                    return null;
                }
            }
        }
        throw Call.fail("404", "评论不存在");
    }

    private Object homePage(Call call) throws Exception {
        Store.User user = call.target("queryUserId");
        int count = 0;
        JSONArray images = new JSONArray();
        for (Store.Post post : store.postsNewestFirst()) {
            if (post.author.equals(user.accid)) {
                count++;
                for (String image : post.images) {
                    if (images.length() < 4) {
                        images.put(image);
                    }
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("postCounter", count);
        data.put("previewImages", images);
        return data;
    }

    private JSONObject topicJson(String id) throws Exception {
        int posts = 0;
        for (Store.Post post : store.posts.values()) {
            if (id.equals(post.topicId)) {
                posts++;
            }
        }
        String name = store.topics.get(id);
        JSONObject o = new JSONObject();
        o.put("topicId", id);
        o.put("id", id);
        o.put("topicName", name);
        o.put("name", name);
        o.put("title", name);
        o.put("postNum", posts);
        o.put("dynamicNum", posts);
        return o;
    }

    private JSONArray topics() throws Exception {
        JSONArray list = new JSONArray();
        for (String id : store.topics.keySet()) {
            list.put(topicJson(id));
        }
        return list;
    }

    private Object topic(Call call) throws Exception {
        String id = call.p("topicId");
        if (!store.topics.containsKey(id)) {
            throw Call.fail("404", "话题不存在");
        }
        return topicJson(id);
    }

    private Object unread(Call call) throws Exception {
        Store.User me = call.user();
        int likes = 0;
        int comments = 0;
        for (JSONObject message : me.postMessages) {
            if (!message.optBoolean("read")) {
                if ("1".equals(message.optString("msgType"))) {
                    likes++;
                } else {
                    comments++;
                }
            }
        }
        return new JSONObject().put("likeCount", likes).put("commentCount", comments).put("total", likes + comments);
    }

    /** Messages of one kind about the caller's posts, newest first; reading them marks them read. */
    private Object messages(Call call) throws Exception {
        Store.User me = call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject message : me.postMessages) {
            if (call.p("msgType").isEmpty() || call.p("msgType").equals(message.optString("msgType"))) {
                found.add(0, message);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject message : SocialApis.slice(call, found)) {
            message.put("read", true);
            list.put(message);
        }
        return list;
    }
}
