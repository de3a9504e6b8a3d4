/*
 * Part of the backend stand-in (see StubServer): everything the server knows, in memory: users
 * and their login tokens and SMS codes, profiles, follows and blocks, rooms and their seats,
 * families, posts and comments, the gift catalogue, balances and orders (orders stay unpaid
 * unless a test calls markPaid), and files the app uploaded. The endpoints change it only
 * through the methods here; seed() fills it at start through the same methods.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {

    interface Entity {
        JSONObject json() throws Exception;
    }

    /** An account and its profile. Sex is "1" for a man and "0" for a woman, as the app sends it. */
    public static final class User implements Entity {
        public final String accid;
        public final String inviteCode;
        public String mobile;
        public final long regTime;
        String token;
        public String nickName = "";
        public String sex = "";
        public String birthday = "";
        public String headImg = "";
        public String place = "";
        public String sign = "";
        public String voiceSign = "";
        public String voiceSeconds = "0";
        public String job = "";
        public String height = "";
        public String income = "";
        public String background = "";
        public final List<String> photos = new ArrayList<>();
        public final List<String> tags = new ArrayList<>();
        public long gold;
        public long beans;
        /** Gold spent on gifts so far (the wealth level follows it). */
        long spent;
        public int charmLevel = 1;
        public int wealthLevel = 1;
        public String nobleLevel = "0";
        public String headFrame = "";
        public String juvenilePassword = "";
        public boolean online;
        public String roomId = "";
        public String familyId = "";
        public String realNameStatus = "0";
        public String realPersonStatus = "0";
        public final Map<String, String> switches = new LinkedHashMap<>();
        /** Profile fields the server only keeps and shows back (weight, skin care, ...). */
        public final Map<String, String> extra = new LinkedHashMap<>();
        /** Facts about the user the server keeps to itself (appeals, check pictures). */
        final Map<String, String> own = new LinkedHashMap<>();
        /** Head frames and cars the user owns, by id: until when (ms); the ones worn, "" when none. */
        final Map<String, Long> frames = new LinkedHashMap<>();
        String frameWorn = "";
        String carWorn = "";
        /** The user's own quick chat messages, by id. */
        final Map<String, String> quickMessages = new LinkedHashMap<>();
        /** Gifts received, by gift id: how many. */
        final Map<String, Integer> received = new LinkedHashMap<>();
        String imUserSig;
        /** Where the app last said it is, and its push client id (not shown to others). */
        String lng = "";
        String lat = "";
        String pushCid = "";
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        /** Live types the user may open (AccessListManager): "1" normal, "2" multi-person, "3" radio. */
        public final Set<String> liveAccess = new LinkedHashSet<>(java.util.Arrays.asList("1", "2", "3"));
        /** System notices to this user, oldest first (status "0" unread). */
        final List<JSONObject> notices = new ArrayList<>();
        /** The CP partner's account id, "" when none; who invited this user to be a CP. */
        String cpPartner = "";
        public final Set<String> cpInvites = new LinkedHashSet<>();
        /** What happened to this user's posts (likes, comments), oldest first. */
        final List<JSONObject> postMessages = new ArrayList<>();
        /** Gifts the user got for free, by gift id: how many. */
        final Map<String, Integer> pack = new LinkedHashMap<>();
        /** Props (call cards, ...) by id: how many. */
        public final Map<String, Integer> props = new LinkedHashMap<>();
        /** Who looked at this profile, latest last. */
        final Set<String> visitors = new LinkedHashSet<>();

        User(String accid, String inviteCode, String mobile, long regTime) {
            this.accid = accid;
            this.inviteCode = inviteCode;
            this.mobile = mobile;
            this.regTime = regTime;
        }

        public String token() {
            return token;
        }

        boolean profileDone() {
            return !sex.isEmpty() && !nickName.isEmpty() && !birthday.isEmpty() && !headImg.isEmpty();
        }

        /** How complete the profile is, in percent. */
        int perfection() {
            int filled = 0;
            String[] fields = {nickName, sex, birthday, headImg, place, sign, job, height, voiceSign};
            for (String field : fields) {
                if (!field.isEmpty()) {
                    filled++;
                }
            }
            return filled * 100 / fields.length;
        }

        int age() {
            if (birthday.length() < 4) {
                return 0;
            }
            try {
                return Math.max(0, Calendars.year() - Integer.parseInt(birthday.substring(0, 4)));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user as the lists and cards of the app read one (each caller takes the names it knows). */
        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("accid", accid);
            o.put("userId", accid);
            o.put("uid", accid);
            o.put("inviteCode", inviteCode);
            o.put("invitecode", inviteCode);
            o.put("nickName", nickName);
            o.put("nickname", nickName);
            o.put("headImg", headImg);
            o.put("headimg", headImg);
            o.put("avatar", headImg);
            o.put("sex", sex);
            o.put("brithday", birthday);
            o.put("birthday", birthday);
            o.put("age", String.valueOf(age()));
            o.put("place", place);
            o.put("city", place);
            o.put("soliloquy", sign);
            o.put("signature", sign);
            o.put("job", job);
            o.put("height", height);
            o.put("income", income);
            o.put("online", online ? "1" : "0");
            o.put("ustatus", online ? "1" : "0");
            o.put("headFrame", headFrame);
            o.put("peerlevel", nobleLevel);
            o.put("charmLevel", String.valueOf(charmLevel));
            o.put("wealthLevel", String.valueOf(wealthLevel));
            o.put("userLevel", String.valueOf(wealthLevel));
            o.put("authStatus", realPersonStatus);
            o.put("verifiedStatus", realNameStatus);
            o.put("voiceSign", voiceSign);
            o.put("liveId", roomId);
            o.put("roomId", roomId);
            o.put("familyId", familyId);
            for (Map.Entry<String, String> field : extra.entrySet()) {
                o.put(field.getKey(), field.getValue());
            }
            JSONArray album = new JSONArray();
            for (int i = 0; i < photos.size(); i++) {
                album.put(new JSONObject().put("imageId", String.valueOf(i)).put("imageURL", photos.get(i)).put("type", 1));
            }
            o.put("userAlbumList", album);
            return o;
        }
    }

    /** A voice room (8 seats, seat 0 the compere's) or a live room (the anchor's seat), with who is in it. */
    public static final class Room implements Entity {
        public final String id;
        public final String owner;
        public final String type;
        public String title;
        public String notice = "";
        public String cover = "";
        public String tag = "";
        public String password = "";
        public String familyId = "";
        public boolean open = true;
        public final String[] seats;
        public final boolean[] seatLocked;
        public final boolean[] seatMuted;
        public final boolean[] seatCameraOff;
        public final boolean[] seatAway;
        public final Set<String> audience = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final Set<String> banned = new LinkedHashSet<>();
        /** Who may not speak in the room's chat; who may take a seat without asking. */
        public final Set<String> muted = new LinkedHashSet<>();
        public final Set<String> seatAllowed = new LinkedHashSet<>();
        public String speakType = "0";
        public String paster = "";
        /** The blind-date lighting round: whether it runs and who lit for whom (position -> position). */
        public boolean lighting;
        /** The running auction (relation, duration, gift, seller, state "1" running / "2" paused), or null. */
        public JSONObject auction;
        /** The love (heartbeat) game: stage (0 when not running) and each player's pick (accid -> accid). */
        public int loveStage;
        public final Map<String, String> lovePicks = new LinkedHashMap<>();
        final Map<String, String> lights = new LinkedHashMap<>();
        public String pasterText = "";
        public String subType = "0";
        /** Whether the room's chat rows show the new-user tag. */
        public boolean freshTag = true;
        public final List<String> micQueue = new ArrayList<>();
        /** Songs chosen in the room, the one playing first. */
        final List<Chosen> songQueue = new ArrayList<>();
        /** Gold of the gifts each user received in this room. */
        final Map<String, Long> giftGold = new LinkedHashMap<>();
        /** Whether taking a seat needs the owner's yes. */
        public boolean applyToSeat;
        /** How many entered since it opened. */
        public long visits;
        public long heat;
        final long created = System.currentTimeMillis();

        Room(String id, String owner, String type, String title, int seatCount) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.title = title;
            this.seats = new String[seatCount];
            this.seatLocked = new boolean[seatCount];
            this.seatMuted = new boolean[seatCount];
            this.seatCameraOff = new boolean[seatCount];
            this.seatAway = new boolean[seatCount];
        }

        int seatedCount() {
            int count = 0;
            for (String seat : seats) {
                if (seat != null) {
                    count++;
                }
            }
            return count;
        }

        /** Voice rooms: "3" chat room, "4" party, "5" family, "6" radio; the others ("1", "2", "7", "8") are live rooms. */
        static boolean isVoice(String type) {
            return "3".equals(type) || "4".equals(type) || "5".equals(type) || "6".equals(type);
        }

        long seatGold(String accid) {
            Long gold = giftGold.get(accid);
            return gold == null ? 0 : gold;
        }

        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("roomId", id);
            o.put("liveId", id);
            o.put("id", id);
            o.put("chatRoomId", id);
            o.put("groupId", id);
            o.put("channelId", id);
            o.put("liveType", type);
            o.put("type", type);
            o.put("title", title);
            o.put("roomName", title);
            o.put("name", title);
            o.put("notice", notice);
            o.put("cover", cover);
            o.put("coverUrl", cover);
            o.put("tag", tag);
            o.put("isLock", password.isEmpty() ? "0" : "1");
            o.put("hot", String.valueOf(heat));
            o.put("heat", String.valueOf(heat));
            o.put("onlineNum", String.valueOf(audience.size()));
            o.put("online", String.valueOf(audience.size()));
            o.put("familyId", familyId);
            o.put("status", open ? "1" : "0");
            o.put("accid", owner);
            o.put("anchorAccid", owner);
            return o;
        }
    }

    /**
     * A public chat group (the chat hall): members in the order they joined (the first is its
     * owner), managers, and who may not speak until when (ms, Long.MAX_VALUE for ever).
     */
    public static final class ChatGroup {
        public final String id;
        public String name;
        public String notice = "";
        public String headImg = "";
        public final Set<String> members = new LinkedHashSet<>();
        public final Set<String> managers = new LinkedHashSet<>();
        public final Map<String, Long> muted = new LinkedHashMap<>();

        ChatGroup(String id, String name) {
            this.id = id;
            this.name = name;
        }

        boolean mutedNow(String accid) {
            Long until = muted.get(accid);
            return until != null && until > System.currentTimeMillis();
        }
    }

    /** A family: owner, members by role ("1" owner, "2" admin, "3" member), applicants. */
    public static final class Family implements Entity {
        public final String id;
        public String name;
        public String notice = "";
        public String cover = "";
        public String owner;
        public String joinCondition = "0";
        public final Map<String, String> members = new LinkedHashMap<>();
        public final Set<String> applicants = new LinkedHashSet<>();
        public final Set<String> followers = new LinkedHashSet<>();
        public final Set<String> muted = new LinkedHashSet<>();
        /** Family head frames the family owns (id: until, ms) and the one it wears. */
        final Map<String, Long> frames = new LinkedHashMap<>();
        String frameWorn = "";
        /** Blocked from the family chat (the chat's black list). */
        public final Set<String> blocked = new LinkedHashSet<>();
        /** Why each applicant wants in. */
        final Map<String, String> reasons = new LinkedHashMap<>();
        /** Where each joiner asked from (the app's source: "12"/"14" a room's title bar, ...). */
        public final Map<String, String> joinSources = new LinkedHashMap<>();
        /** Each member's contribution. */
        final Map<String, Long> contributions = new LinkedHashMap<>();
        /** The member the owner offered the family to, "" when none. */
        public String heir = "";
        /** Settings the leaders changed (public chat/audio room, up-mike type). */
        final Map<String, String> settings = new LinkedHashMap<>();
        /** When each member last looked at the family's posts. */
        final Map<String, Long> feedSeen = new LinkedHashMap<>();
        /** Members and the day they last signed in. */
        final Map<String, String> signedOn = new LinkedHashMap<>();
        /** Rewards members claimed: "accid:task" to the day (daily tasks) or "accid:stage:n" to "1". */
        final Map<String, String> claimed = new LinkedHashMap<>();
        public long prestige;
        final long created = System.currentTimeMillis() / 1000;

        long contribution(String accid) {
            Long value = contributions.get(accid);
            return value == null ? 0 : value;
        }

        void contribute(String accid, long value) {
            contributions.put(accid, contribution(accid) + value);
            prestige += value;
        }

        boolean signed(String accid) {
            return Calendars.today().equals(signedOn.get(accid));
        }

        /** Signs the member in for today; false if already signed in today. */
        boolean signIn(String accid) {
            if (signed(accid)) {
                return false;
            }
            signedOn.put(accid, Calendars.today());
            return true;
        }

        Family(String id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }

        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("familyId", id);
            o.put("id", id);
            o.put("groupId", id);
            o.put("familyName", name);
            o.put("name", name);
            o.put("familyNotice", notice);
            o.put("notice", notice);
            o.put("familyCover", cover);
            o.put("familyHeadImg", cover);
            o.put("headImg", cover);
            o.put("ownerAccid", owner);
            o.put("memberNum", members.size());
            o.put("memberCount", members.size());
            o.put("prestige", prestige);
            o.put("joinCondition", joinCondition);
            o.put("createTime", created);
            return o;
        }
    }

    /** A community post with its likes and comments. */
    public static final class Post implements Entity {
        public final String id;
        public final String author;
        public final String content;
        public final List<String> images = new ArrayList<>();
        public String video = "";
        public String topicId = "";
        public String visible = "0";
        /** For a love story: the partner, its stage and whether the partner confirmed it. */
        public String loveWith = "";
        public int loveType;
        public boolean confirmed;
        public final long time = System.currentTimeMillis();
        public final Set<String> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();

        Post(String id, String author, String content) {
            this.id = id;
            this.author = author;
            this.content = content;
        }

        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("postId", id);
            o.put("id", id);
            o.put("content", content);
            o.put("accid", author);
            JSONArray pics = new JSONArray();
            for (String image : images) {
                pics.put(image);
            }
            o.put("images", pics);
            o.put("video", video);
            o.put("topicId", topicId);
            o.put("likeNum", likes.size());
            o.put("commentNum", comments.size());
            o.put("createTime", time);
            return o;
        }
    }

    public static final class Comment implements Entity {
        public final String id;
        public final String postId;
        public final String author;
        public final String content;
        public final String replyTo;
        /** The comment this one replies under ("" for a comment on the post). */
        public String parent = "";
        public final long time = System.currentTimeMillis();
        public final Set<String> likes = new LinkedHashSet<>();

        Comment(String id, String postId, String author, String content, String replyTo) {
            this.id = id;
            this.postId = postId;
            this.author = author;
            this.content = content;
            this.replyTo = replyTo;
        }

        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("commentId", id);
            o.put("id", id);
            o.put("postId", postId);
            o.put("accid", author);
            o.put("content", content);
            o.put("replyAccid", replyTo);
            o.put("likeNum", likes.size());
            o.put("createTime", time);
            return o;
        }
    }

    /** A gift of the catalogue; price in gold. */
    public static final class Gift implements Entity {
        public final String id;
        public final String name;
        public final long price;
        public final String tab;
        public String icon = "";
        /** Whether sending it is announced to everyone connected (float, barrage and TV-wall messages). */
        public boolean announced;
        final long added = System.currentTimeMillis();
        /** For a blind box: the gifts it may hold, by gift id, and their chance in percent. */
        final Map<String, Integer> box = new LinkedHashMap<>();
        /** The panel's kind (gift_level): "1" a gift, "7" the red packet entry, whose remark shows in place of a price. */
        String level = "1";
        String remark = "";

        Gift(String id, String name, long price, String tab) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.tab = tab;
        }

        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("giftId", id);
            o.put("id", id);
            o.put("giftName", name);
            o.put("name", name);
            o.put("price", price);
            o.put("gold", price);
            o.put("giftIcon", icon);
            o.put("icon", icon);
            o.put("img", icon);
            o.put("tab", tab);
            return o;
        }
    }

    /** A red packet: total gold split into shares, and who took which. */
    public static final class RedPacket {
        public final String id;
        public final String sender;
        public final long total;
        public final String bless;
        /** Where it was given: a room, a group or a user. */
        public final String receiver;
        public final String type;
        public final int delay;
        public String room = "";
        final long created = System.currentTimeMillis();
        final List<Long> shares = new ArrayList<>();
        final Map<String, Long> taken = new LinkedHashMap<>();
        final Map<String, Long> takenAt = new LinkedHashMap<>();

        RedPacket(String id, String sender, long total, String bless, String receiver, String type, int delay) {
            this.id = id;
            this.sender = sender;
            this.total = total;
            this.bless = bless;
            this.receiver = receiver;
            this.type = type;
            this.delay = delay;
        }
    }

    /** An airdrop: a bag of gifts dropped in a group, and who opened it when. */
    public static final class Drop {
        public final String id;
        public final String sender;
        public final String group;
        public final String giftId;
        public int left;
        public int joinType;
        final long created;
        final long until;
        final Map<String, Long> opened = new LinkedHashMap<>();

        Drop(String id, String sender, String group, String giftId, int left, long created, long until) {
            this.id = id;
            this.sender = sender;
            this.group = group;
            this.giftId = giftId;
            this.left = left;
            this.created = created;
            this.until = until;
        }
    }

    /** A user's task in a room: 0 running, 1 done, 2 reward taken. */
    public static final class Task {
        final String id;
        final String token;
        /** 1 running, 2 done (RoomTaskBean). */
        public int status = 1;
        final long started = System.currentTimeMillis();

        Task(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    /** A skill a user offers to play with others, at a price (gold) a unit. */
    public static final class Skill {
        public final String id;
        public final String accid;
        public final String name;
        public final long price;
        public final String unit;
        public String picture = "";

        Skill(String id, String accid, String name, long price, String unit) {
            this.id = id;
            this.accid = accid;
            this.name = name;
            this.price = price;
            this.unit = unit;
        }
    }

    /** An order for a skill; status as SkillApis describes. */
    public static final class SkillOrder {
        public final String id;
        public final String skillId;
        public final String boss;
        public final int units;
        public final String remark;
        public int status;
        public String refundId = "";
        final long created = System.currentTimeMillis();

        SkillOrder(String id, String skillId, String boss, int units, String remark) {
            this.id = id;
            this.skillId = skillId;
            this.boss = boss;
            this.units = units;
            this.remark = remark;
        }
    }

    /** A blind-box send: which gift each receiver's box held. */
    public static final class BoxOrder {
        /** A box not opened within this time (ms) has expired. */
        static final long LIFETIME = 24 * 3600 * 1000L;
        final String id;
        final String sender;
        final String giftId;
        /** What each receiver's box holds, by receiver accid. */
        final Map<String, String> contents = new LinkedHashMap<>();
        /** Receivers who opened theirs. */
        final Set<String> opened = new LinkedHashSet<>();
        /** The group chat it was sent in ("" when none). */
        String groupId = "";
        final long sent = System.currentTimeMillis();

        boolean expired() {
            return System.currentTimeMillis() - sent > LIFETIME;
        }

        /** 0 not opened, 1 opened, 2 expired (GroupBlindBoxItem.status). */
        int status(String receiver) {
            return opened.contains(receiver) ? 1 : expired() ? 2 : 0;
        }

        BoxOrder(String id, String sender, String giftId) {
            this.id = id;
            this.sender = sender;
            this.giftId = giftId;
        }
    }

    /** A head frame of the catalogue and how one gets it. */
    public static final class Frame {
        public final String id;
        public final String name;
        public final String method;
        public String picture = "";
        /** "2" for a family's frame, "1" for a car, "" for a user's frame. */
        public String kind = "";

        Frame(String id, String name, String method) {
            this.id = id;
            this.name = name;
            this.method = method;
        }
    }

    /** A song of the singing library. */
    public static final class Song {
        public final String id;
        public final String name;
        public final String singer;
        public String poster = "";
        public String track = "";

        Song(String id, String name, String singer) {
            this.id = id;
            this.name = name;
            this.singer = singer;
        }

        String lyric() {
            return "[00:00.00]" + name + " - " + singer + "\n[00:01.00]" + name;
        }
    }

    /** A song someone chose in a room. */
    public static final class Chosen {
        final String id;
        final String songId;
        final String accid;
        boolean playing;

        Chosen(String id, String songId, String accid) {
            this.id = id;
            this.songId = songId;
            this.accid = accid;
        }
    }

    /** A recharge order. It stays unpaid unless a test marks it paid. */
    public static final class Order implements Entity {
        public final String id;
        public final String accid;
        public final String amount;
        public final String payType;
        public final String item;
        public boolean paid;
        final long created = System.currentTimeMillis() / 1000;

        Order(String id, String accid, String amount, String payType, String item) {
            this.id = id;
            this.accid = accid;
            this.amount = amount;
            this.payType = payType;
            this.item = item;
        }

        @Override
        public JSONObject json() throws Exception {
            JSONObject o = new JSONObject();
            o.put("orderId", id);
            o.put("order_id", id);
            o.put("amount", amount);
            o.put("payType", payType);
            o.put("status", paid ? "1" : "0");
            o.put("payStatus", paid ? "1" : "0");
            return o;
        }
    }

    private final StubServer server;
    private final Random random = new Random();
    private long nextId = 100001;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Family> families = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    /** Community topics: id to name. */
    final Map<String, String> topics = new LinkedHashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    /** The gift panel's red packet entry: listed with the gifts (tab "1"), but no gift itself. */
    Gift packetEntry;
    final Map<String, Song> songs = new LinkedHashMap<>();
    final Map<String, Drop> drops = new LinkedHashMap<>();
    final Map<String, Skill> skills = new LinkedHashMap<>();
    public final Map<String, Frame> frames = new LinkedHashMap<>();
    final Map<String, BoxOrder> boxOrders = new LinkedHashMap<>();
    final Map<String, SkillOrder> skillOrders = new LinkedHashMap<>();
    /** Chat backgrounds one user set for the chat with another, by "from>to". */
    final Map<String, String> chatBackgrounds = new LinkedHashMap<>();
    /** Intimacy of each pair of users, by "accidA|accidB" (A < B). */
    final Map<String, Long> intimacies = new LinkedHashMap<>();
    /** Room tasks by "accid@room". */
    final Map<String, Task> tasks = new LinkedHashMap<>();
    /** Words a chat message may not hold (the message check answers riskLevel 102); tests may add. */
    public final Set<String> forbiddenWords = new LinkedHashSet<>();
    /** Seasonal widgets the operator started, by the family or room they show in (Pushes.seasonWidget). */
    final Map<String, JSONObject> widgets = new LinkedHashMap<>();
    /** Public chat groups by id. */
    final Map<String, ChatGroup> chatGroups = new LinkedHashMap<>();
    /** Who is in a family's group chat as a visitor (not a member), by family id. */
    final Map<String, Set<String>> familyVisitors = new LinkedHashMap<>();
    /** Accounts made by a third-party sign-in, by "usertype:openid". */
    final Map<String, User> thirdParty = new LinkedHashMap<>();
    /** Master of each apprentice (by the apprentice's accid) and when they were bound (s). */
    final Map<String, String> masters = new LinkedHashMap<>();
    final Map<String, Long> masterSince = new LinkedHashMap<>();
    /** Room backgrounds (id to picture address) the room owner may choose from. */
    final Map<String, String> roomBackgrounds = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Error reports, user reports and statistics log lines the app sent. */
    public final List<JSONObject> errorLogs = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> logs = new ArrayList<>();
    /**
     * The app release the server offers (version_int, version_name, description, download_url,
     * force_type, dialog_type); empty at start, so every app is up to date. Tests may set it.
     */
    public final JSONObject release = new JSONObject();
    /** The community's publish switch (get_switch's level): "10" shows the write buttons; tests may turn it off. */
    public String publishLevel = "10";
    /** The server's switches and settings, sent whole as the polling configuration; tests may change them. */
    public final JSONObject settings = new JSONObject();

    Store(StubServer server) {
        this.server = server;
    }

    StubServer server() {
        return server;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---- accounts ----

    /** Makes a fresh code for this phone (what the SMS would carry) and keeps only it. */
    synchronized String makeSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once, for the code made for this phone; the code is then used up. */
    synchronized boolean takeSmsCode(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected != null && expected.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The account for this phone, made on first login. */
    synchronized User register(String mobile) {
        User user = userByMobile(mobile);
        return user == null ? newUser(mobile) : user;
    }

    private User newUser(String mobile) {
        String accid = newId();
        User user = new User(accid, String.valueOf(Long.parseLong(accid) + 800000), mobile, System.currentTimeMillis() / 1000);
        user.gold = 0;
        users.put(accid, user);
        notice(user, "欢迎", "欢迎来到晴天，完善资料后就可以认识新朋友了");
        return user;
    }

    /**
     * The account of a third-party sign-in (usertype and openid as the app sends them), made on
     * first sign-in with the nickname, sex and picture the app passed on; it has no phone yet.
     */
    synchronized User registerThirdParty(String type, String openid, String nickName, String sex, String picture) {
        String key = type + ":" + openid;
        User user = thirdParty.get(key);
        if (user == null) {
            user = newUser("");
            user.nickName = nickName;
            user.sex = "1".equals(sex) || "2".equals(sex) ? ("1".equals(sex) ? "1" : "0") : "";
            user.headImg = picture;
            user.own.put("usertype", type);
            thirdParty.put(key, user);
        }
        return user;
    }

    /**
     * A new login token for the user; the old one stops working, and an IM session of the old
     * sign-in in this JVM is kicked off (TIMManager.kickOffline).
     */
    synchronized String login(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            ImOut.signedInElsewhere(this, user);
        }
        user.token = java.util.UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
        user.online = true;
        return user.token;
    }

    synchronized void logout(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            user.token = null;
        }
        user.online = false;
    }

    synchronized User userByNickname(String name) {
        for (User user : users.values()) {
            if (name.equals(user.nickName)) {
                return user;
            }
        }
        return null;
    }

    /** The IM user signature given to this user (made on first ask). */
    synchronized String imUserSig(User user) {
        if (user.imUserSig == null) {
            user.imUserSig = java.util.UUID.randomUUID().toString().replace("-", "");
        }
        return user.imUserSig;
    }

    /** For the IM stand-in: whether this signature was given to this IM identifier (invite code). */
    public synchronized boolean imUserSigValid(String identifier, String sig) {
        User user = findUser(identifier);
        return user != null && sig != null && sig.equals(user.imUserSig);
    }

    synchronized User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    synchronized User userByAccid(String accid) {
        return accid == null ? null : users.get(accid);
    }

    /** By account id, invite code (the IM identifier) or mobile. */
    public synchronized User findUser(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        User user = users.get(id);
        if (user != null) {
            return user;
        }
        for (User each : users.values()) {
            if (id.equals(each.inviteCode) || id.equals(each.mobile)) {
                return each;
            }
        }
        return null;
    }

    synchronized Collection<User> allUsers() {
        return new ArrayList<>(users.values());
    }

    synchronized void follow(User who, User whom, boolean on) {
        if (on) {
            who.following.add(whom.accid);
        } else {
            who.following.remove(whom.accid);
        }
    }

    boolean follows(User who, User whom) {
        return who != null && whom != null && who.following.contains(whom.accid);
    }

    synchronized List<User> fans(User whom) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (user.following.contains(whom.accid)) {
                list.add(user);
            }
        }
        return list;
    }

    synchronized List<User> following(User who) {
        List<User> list = new ArrayList<>();
        for (String accid : who.following) {
            User user = users.get(accid);
            if (user != null) {
                list.add(user);
            }
        }
        return list;
    }

    /** Users who follow each other. */
    synchronized List<User> friends(User who) {
        List<User> list = new ArrayList<>();
        for (User user : following(who)) {
            if (user.following.contains(who.accid)) {
                list.add(user);
            }
        }
        return list;
    }

    /** A system notice to the user. */
    synchronized void notice(User user, String title, String content) {
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject notice = new JSONObject();
            notice.put("id", newId());
            notice.put("title", title);
            notice.put("content", content);
            notice.put("type", "1");
            notice.put("status", "0");
            notice.put("send_time_int", now);
            notice.put("send_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(now * 1000)));
            notice.put("created_at", notice.optString("send_time"));
            user.notices.add(notice);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void pairCp(User a, User b) {
        a.cpPartner = b.accid;
        b.cpPartner = a.accid;
        a.cpInvites.remove(b.accid);
        b.cpInvites.remove(a.accid);
        notice(a, "CP", "你和" + b.nickName + "成为了CP");
        notice(b, "CP", "你和" + a.nickName + "成为了CP");
    }

    synchronized void unpairCp(User a, User b) {
        a.cpPartner = "";
        b.cpPartner = "";
        notice(b, "CP", a.nickName + "解除了与你的CP关系");
    }

    // ---- rooms ----

    synchronized Room openRoom(User owner, String type, String title) {
        Room old = rooms.get(owner.roomId);
        if (old != null && old.type.equals(type)) {
            old.open = true;
            old.title = title;
            return old;
        }
        if (old != null && old.open) {
            closeRoom(old);
        }
        Room room = new Room(newId(), owner.accid, type, title, Room.isVoice(type) ? 8 : 1);
        room.cover = owner.headImg;
        rooms.put(room.id, room);
        owner.roomId = room.id;
        room.seats[0] = owner.accid;
        return room;
    }

    synchronized Room room(String id) {
        return id == null ? null : rooms.get(id);
    }

    synchronized List<Room> openRooms(String type) {
        List<Room> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.open && (type == null || type.equals(room.type))) {
                list.add(room);
            }
        }
        return list;
    }

    synchronized void closeRoom(Room room) {
        room.open = false;
        for (String accid : new ArrayList<>(room.audience)) {
            User user = users.get(accid);
            if (user != null) {
                leaveRoom(room, user);
            }
        }
        room.micQueue.clear();
    }

    synchronized void enterRoom(Room room, User user) {
        if (room.audience.add(user.accid)) {
            room.visits++;
            room.heat++;
        }
        if (user.accid.equals(room.owner)) {
            room.open = true;
            room.seats[0] = user.accid;
        }
    }

    synchronized void leaveRoom(Room room, User user) {
        room.audience.remove(user.accid);
        room.micQueue.remove(user.accid);
        int seat = seatOf(room, user.accid);
        if (seat > 0) {
            room.seats[seat] = null;
        }
    }

    /** Seats the user at this index (or the first free, unlocked seat when -1); the index, or -1 when none. */
    synchronized int takeSeat(Room room, User user, int index) {
        int current = seatOf(room, user.accid);
        if (current >= 0 && (index < 0 || index == current)) {
            return current;
        }
        if (index < 0) {
            for (int i = 1; i < room.seats.length; i++) {
                if (room.seats[i] == null && !room.seatLocked[i]) {
                    index = i;
                    break;
                }
            }
        }
        if (index <= 0 || room.seats[index] != null || room.seatLocked[index]) {
            return -1;
        }
        if (current > 0) {
            room.seats[current] = null;
        }
        room.seats[index] = user.accid;
        room.seatMuted[index] = false;
        room.seatCameraOff[index] = false;
        room.seatAway[index] = false;
        room.audience.add(user.accid);
        room.micQueue.remove(user.accid);
        return index;
    }

    /** The open room the user is in, owner's own first. */
    public synchronized Room roomOf(User user) {
        Room own = rooms.get(user.roomId);
        if (own != null && own.open) {
            return own;
        }
        for (Room room : rooms.values()) {
            if (room.open && room.audience.contains(user.accid)) {
                return room;
            }
        }
        return null;
    }

    /** Takes the user off every seat and out of every audience (the connection dropped). */
    synchronized void leaveRooms(User user) {
        for (Room room : rooms.values()) {
            room.audience.remove(user.accid);
            room.micQueue.remove(user.accid);
            int seat = seatOf(room, user.accid);
            if (seat > 0) {
                room.seats[seat] = null;
            }
        }
    }

    /** Index of the seat the user sits on, or -1. */
    static int seatOf(Room room, String accid) {
        for (int i = 0; i < room.seats.length; i++) {
            if (accid.equals(room.seats[i])) {
                return i;
            }
        }
        return -1;
    }

    // ---- chat groups ----

    synchronized ChatGroup createChatGroup(User owner, String name, String notice) {
        ChatGroup group = new ChatGroup(newId(), name);
        group.notice = notice;
        group.headImg = image("group-" + group.id, 0xFFFFB74D);
        group.members.add(owner.accid);
        group.managers.add(owner.accid);
        chatGroups.put(group.id, group);
        return group;
    }

    // ---- families ----

    synchronized Family createFamily(User owner, String name) {
        Family family = new Family(newId(), name, owner.accid);
        family.members.put(owner.accid, "4");
        owner.familyId = family.id;
        families.put(family.id, family);
        return family;
    }

    public synchronized Family family(String id) {
        return id == null ? null : families.get(id);
    }

    synchronized void joinFamily(Family family, User user) {
        family.applicants.remove(user.accid);
        family.members.put(user.accid, "1");
        user.familyId = family.id;
        Pushes.joinedFamily(this, family, user);
    }

    synchronized void leaveFamily(Family family, User user) {
        family.members.remove(user.accid);
        if (family.id.equals(user.familyId)) {
            user.familyId = "";
        }
    }

    synchronized void dismissFamily(Family family) {
        for (String accid : new ArrayList<>(family.members.keySet())) {
            User user = users.get(accid);
            if (user != null) {
                leaveFamily(family, user);
            }
        }
        for (Room room : rooms.values()) {
            if (family.id.equals(room.familyId)) {
                closeRoom(room);
            }
        }
        families.remove(family.id);
    }

    /** The family's open room, or null. */
    synchronized Room familyRoom(Family family) {
        for (Room room : rooms.values()) {
            if (room.open && family.id.equals(room.familyId)) {
                return room;
            }
        }
        return null;
    }

    /** 1 for the family with the most prestige. */
    synchronized int familyRank(Family family) {
        int rank = 1;
        for (Family other : families.values()) {
            if (other.prestige > family.prestige) {
                rank++;
            }
        }
        return rank;
    }

    // ---- community ----

    synchronized Post publish(User author, String content, List<String> images) {
        Post post = new Post(newId(), author.accid, content);
        post.images.addAll(images);
        posts.put(post.id, post);
        try {
            push(author.accid, "QTSQ_POST_PUB_SUCCESS", new JSONObject().put("postId", post.id));
            for (User user : users.values()) {
                if (user != author && follows(user, author)) {
                    push(user.accid, "QTSQ_FOLLOW_POST_PUB_NOTICE", new JSONObject().put("postId", post.id).put("accid", author.accid));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return post;
    }

    synchronized Comment comment(Post post, User author, String content, String replyTo) {
        Comment comment = new Comment(newId(), post.id, author.accid, content, replyTo);
        post.comments.add(comment);
        return comment;
    }

    /** Tells the post's author that someone liked ("1") or commented ("2") on it. */
    synchronized void notifyAuthor(Post post, User from, String type, Comment comment) {
        User author = users.get(post.author);
        if (author == null || author == from) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("msgType", type);
            message.put("userId", from.accid);
            message.put("username", from.nickName);
            message.put("headImage", from.headImg);
            message.put("postId", post.id);
            message.put("cover", post.images.isEmpty() ? "" : post.images.get(0));
            message.put("postStatus", "1");
            message.put("publishTime", System.currentTimeMillis());
            if (comment != null) {
                message.put("comment", comment.content);
                message.put("commentId", comment.id);
                message.put("commentLevel", comment.parent.isEmpty() ? "0" : "1");
                message.put("secondCommentId", comment.parent);
                message.put("commentStatus", "1");
            }
            message.put("read", false);
            author.postMessages.add(message);
            int likes = 0;
            int comments = 0;
            for (JSONObject one : author.postMessages) {
                if (!one.optBoolean("read")) {
                    if ("1".equals(one.optString("msgType"))) {
                        likes++;
                    } else {
                        comments++;
                    }
                }
            }
            push(author.accid, "QTSQ_NOTICE_MESSAGE_COUNT", new JSONObject().put("likeCount", likes)
                    .put("commentCount", comments).put("total", likes + comments));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String addTopic(String name) {
        String id = newId();
        topics.put(id, name);
        return id;
    }

    synchronized List<Post> postsNewestFirst() {
        List<Post> list = new ArrayList<>(posts.values());
        java.util.Collections.reverse(list);
        return list;
    }

    // ---- gifts, balances, orders ----

    synchronized Gift addGift(String name, long price, String tab) {
        Gift gift = new Gift(newId(), name, price, tab);
        gift.icon = image("gift-" + gift.id, 0xFFE0A030);
        gifts.put(gift.id, gift);
        return gift;
    }

    /** Draws one gift of a blind box by its chances. */
    synchronized String openBox(Gift box) {
        int roll = random.nextInt(100);
        for (Map.Entry<String, Integer> entry : box.box.entrySet()) {
            roll -= entry.getValue();
            if (roll < 0) {
                return entry.getKey();
            }
        }
        return box.box.keySet().iterator().next();
    }

    synchronized Frame addFrame(String name, String method) {
        Frame frame = new Frame(newId(), name, method);
        frame.picture = image("frame-" + frame.id, 0xFFFFD54F);
        frames.put(frame.id, frame);
        return frame;
    }

    /** Gives the user a frame (or a car) for this many days. */
    public synchronized void giveFrame(User user, Frame frame, int days) {
        long from = Math.max(System.currentTimeMillis(), user.frames.containsKey(frame.id) ? user.frames.get(frame.id) : 0);
        user.frames.put(frame.id, from + days * 24L * 3600 * 1000);
    }

    /** Gives the family a family frame for this many days. */
    synchronized void giveFrame(Family family, Frame frame, int days) {
        long from = Math.max(System.currentTimeMillis(), family.frames.containsKey(frame.id) ? family.frames.get(frame.id) : 0);
        family.frames.put(frame.id, from + days * 24L * 3600 * 1000);
    }

    synchronized Skill addSkill(User user, String name, long price, String unit) {
        Skill skill = new Skill(newId(), user.accid, name, price, unit);
        skill.picture = image("skill-" + skill.id, 0xFF9575CD);
        skills.put(skill.id, skill);
        return skill;
    }

    synchronized Song addSong(String name, String singer) {
        Song song = new Song(newId(), name, singer);
        song.poster = image("song-" + song.id, 0xFF4DB6AC);
        song.track = putFile("song-" + song.id + ".wav", Placeholder.silence());
        songs.put(song.id, song);
        return song;
    }

    private static String pair(User a, User b) {
        return a.accid.compareTo(b.accid) < 0 ? a.accid + "|" + b.accid : b.accid + "|" + a.accid;
    }

    synchronized long intimacy(User a, User b) {
        Long value = intimacies.get(pair(a, b));
        return value == null ? 0 : value;
    }

    synchronized void addIntimacy(User a, User b, long value) {
        int before = IntimacyApis.level(intimacy(a, b));
        intimacies.put(pair(a, b), intimacy(a, b) + value);
        int after = IntimacyApis.level(intimacy(a, b));
        if (after > before) {
            try {
                JSONObject data = new JSONObject();
                data.put("fromInviteCode", a.inviteCode);
                data.put("fromHeadImgUrl", a.headImg);
                data.put("toInviteCode", b.inviteCode);
                data.put("toHeadImgUrl", b.headImg);
                data.put("level", String.valueOf(after));
                push(a.accid, "INTIMACY_LEVEL_UPDATE", data);
                push(b.accid, "INTIMACY_LEVEL_UPDATE", data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        Pushes.intimacyAdded(this, a, b, value);
    }

    private void syncLevels(User user) {
        try {
            push(user.accid, "sync_level", new JSONObject().put("charmLevel", String.valueOf(user.charmLevel))
                    .put("wealthLevel", String.valueOf(user.wealthLevel)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pushes {imBizType, data} to the user over the long connection, if connected. */
    synchronized void push(String accid, String imBizType, JSONObject data) {
        if (server.link != null) {
            server.link.push(accid, imBizType, data);
        }
    }

    synchronized Gift cheapestGift() {
        Gift cheapest = null;
        for (Gift gift : gifts.values()) {
            if (cheapest == null || gift.price < cheapest.price) {
                cheapest = gift;
            }
        }
        return cheapest;
    }

    /** Moves gold from the sender to the receiver's beans; false when the balance is short. */
    synchronized boolean sendGift(User from, User to, Gift gift, int count) {
        long cost = gift.price * Math.max(1, count);
        if (from.gold < cost) {
            return false;
        }
        from.gold -= cost;
        to.beans += cost;
        to.received.merge(gift.id, Math.max(1, count), Integer::sum);
        addIntimacy(from, to, cost);
        from.spent += cost;
        int wealth = 1 + (int) Math.min(99, from.spent / 1000);
        int charm = 1 + (int) Math.min(99, to.beans / 1000);
        if (wealth != from.wealthLevel) {
            from.wealthLevel = wealth;
            syncLevels(from);
        }
        if (charm != to.charmLevel) {
            to.charmLevel = charm;
            syncLevels(to);
        }
        return true;
    }

    synchronized Order createOrder(User user, String amount, String payType, String item) {
        Order order = new Order("O" + newId(), user.accid, amount, payType, item);
        orders.put(order.id, order);
        return order;
    }

    /**
     * For tests only: what the billing service would report after a real payment. Marks the order
     * paid, credits the gold it bought (10 gold a yuan) and pushes PAY_SUCCESS to the buyer.
     */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order != null && !order.paid) {
            order.paid = true;
            User user = users.get(order.accid);
            if (user != null) {
                try {
                    user.gold += order.item.startsWith("gold:") ? Math.round(Double.parseDouble(order.amount) * 10) : 0;
                } catch (NumberFormatException e) {
                    // an amount that is no number buys nothing
                }
                try {
                    push(user.accid, "PAY_SUCCESS", new JSONObject().put("order_id", order.id).put("gold_balance", user.gold));
                    Pushes.paid(this, user, order);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** For tests: the orders made so far. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    // ---- files ----

    /** The server's own address (http://127.0.0.1:port). */
    String base() {
        return server.base();
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    synchronized String putFile(String name, byte[] bytes) {
        String key = newId() + "-" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(key, bytes);
        return server.base() + "/files/" + key;
    }

    /** Keeps a file under the given key (the upload stand-in's object key); returns its address. */
    public synchronized String putFileAt(String key, byte[] bytes) {
        files.put(key, bytes);
        return server.base() + "/files/" + key;
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** A plain one-colour picture (placeholder art), kept as a file; returns its address. */
    synchronized String image(String name, int argb) {
        return putFile(name + ".png", Placeholder.png(argb));
    }

    // ---- seed ----

    /** The state the server starts with, made through the methods the endpoints use. */
    void seed() {
        seedSettings();
        String[][] people = {
                {"13800000001", "小雨", "0", "1998-04-12", "杭州"},
                {"13800000002", "阿杰", "1", "1995-09-30", "上海"},
                {"13800000003", "晴天", "0", "2000-01-20", "北京"},
                {"13800000004", "大海", "1", "1993-07-07", "深圳"},
        };
        int[] colors = {0xFFE57373, 0xFF64B5F6, 0xFFBA68C8, 0xFF81C784};
        List<User> made = new ArrayList<>();
        for (int i = 0; i < people.length; i++) {
            User user = register(people[i][0]);
            login(user);
            user.nickName = people[i][1];
            user.sex = people[i][2];
            user.birthday = people[i][3];
            user.place = people[i][4];
            user.headImg = image("avatar-" + user.accid, colors[i]);
            user.gold = 1000;
            made.add(user);
        }
        follow(made.get(0), made.get(1), true);
        follow(made.get(1), made.get(0), true);
        follow(made.get(2), made.get(3), true);
        Room voice = openRoom(made.get(0), "3", made.get(0).nickName + "的语音房");
        openRoom(made.get(1), "4", made.get(1).nickName + "的派对");
        voice.audience.add(made.get(1).accid);
        // Listed under the live tab of its kind (视频, id "2").
        openRoom(made.get(3), "2", made.get(3).nickName + "的直播间").tag = "2";
        Family family = createFamily(made.get(1), "晴天家族");
        // A family is created with its avatar (the create screen asks for one).
        family.cover = image("family-" + family.id, 0xFFFFB74D);
        joinFamily(family, made.get(2));
        String weekend = addTopic("周末去哪儿");
        addTopic("晒晒我的宠物");
        publish(made.get(2), "今天天气真好", new ArrayList<String>());
        Post post = publish(made.get(0), "周末一起去爬山吗？", new ArrayList<String>());
        post.topicId = weekend;
        comment(post, made.get(1), "算我一个", "");
        String[][] catalogue = {{"玫瑰", "1", "1"}, {"棒棒糖", "10", "1"}, {"爱心", "52", "1"}, {"跑车", "1314", "2"}};
        List<Gift> madeGifts = new ArrayList<>();
        for (String[] gift : catalogue) {
            madeGifts.add(addGift(gift[0], Long.parseLong(gift[1]), gift[2]));
        }
        madeGifts.get(3).announced = true;
        Gift box = addGift("幸运盲盒", 20, "1");
        box.box.put(madeGifts.get(0).id, 60);
        box.box.put(madeGifts.get(2).id, 35);
        box.box.put(madeGifts.get(3).id, 5);
        packetEntry = new Gift(newId(), "红包", 0, "1");
        packetEntry.level = "7";
        packetEntry.remark = "发红包";
        addSkill(made.get(2), "王者荣耀陪玩", 20, "局");
        Frame frame = addFrame("新人头像框", "完成新人任务获得");
        addFrame("贵族头像框", "开通贵族获得");
        giveFrame(made.get(0), frame, 30);
        addFrame("星空跑车", "座驾商城购买").kind = "1";
        Frame familyFrame = addFrame("家族头像框", "家族创建即得");
        familyFrame.kind = "2";
        giveFrame(family, familyFrame, 30);
        ChatGroup hall = createChatGroup(made.get(0), "晴天聊天大厅", "欢迎来到聊天大厅，文明聊天");
        hall.members.add(made.get(1).accid);
        roomBackgrounds.put(newId(), image("room-bg-sky", 0xFF90CAF9));
        roomBackgrounds.put(newId(), image("room-bg-night", 0xFF283593));
        String[][] library = {{"晴天", "歌手甲"}, {"小幸运", "歌手乙"}, {"平凡之路", "歌手丙"}};
        for (String[] song : library) {
            addSong(song[0], song[1]);
        }
    }

    /** The switches of the features this server serves, all on; the refresh and polling intervals. */
    private void seedSettings() {
        try {
            String[] on = {"video_switch", "audio_switch", "chatroom_switch", "flower_switch", "couple_switch",
                    "bottom_nav_bar_switch", "badge_switch", "community_topic", "pk_switch", "pk_family_switch",
                    "pk_voice_switch", "recommend_family_switch", "living_switch", "ktv_switch", "ktv_effect_switch",
                    "red_rain_switch", "week_rank_switch", "family_index_switch", "blind_date_switch"};
            for (String name : on) {
                settings.put(name, new JSONObject().put("onoff", true));
            }
            settings.put("family_nav_switch", new JSONObject().put("site", "1"));
            settings.put("private_letter_switch", "1");
            settings.put("default_navigation_bar", new JSONObject().put("site", 1));
            settings.put("main_refresh_time", new JSONObject().put("time", 60));
            settings.put("family_refresh_time", new JSONObject().put("time", 60));
            settings.put("main_tab_name", new JSONObject().put("tab_v1", new JSONObject()
                    .put("tab1_1", "推荐").put("tab2_1", "热门").put("tab1_2", "推荐").put("tab2_2", "热门").put("onoff", true)));
            // The main screen's live tab: one page per live category (PollingConfig.getLiveTabs).
            JSONArray liveTabs = new JSONArray()
                    .put(new JSONObject().put("id", "0").put("name", "推荐").put("seq", "1").put("liveType", "0"))
                    .put(new JSONObject().put("id", "2").put("name", "视频").put("seq", "2").put("liveType", "2"))
                    .put(new JSONObject().put("id", "3").put("name", "聊天室").put("seq", "3").put("liveType", "3"));
            settings.put("new_living_channel_switch", new JSONObject().put("info", liveTabs.toString()));
            settings.put("polling_interval", 300);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A room tag's name: the live tab's category of that id (PollingConfig.getLiveTabs), else the tag as it is. */
    public String tagName(String tag) {
        JSONObject channels = settings.optJSONObject("new_living_channel_switch");
        try {
            JSONArray tabs = new JSONArray(channels == null ? "[]" : channels.optString("info", "[]"));
            for (int i = 0; i < tabs.length(); i++) {
                if (tag.equals(tabs.getJSONObject(i).optString("id"))) {
                    return tabs.getJSONObject(i).optString("name", tag);
                }
            }
        } catch (Exception e) {
            // Categories that don't read leave the tag as it is.
        }
        return tag;
    }

    static final class Calendars {
        static String today() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        }

        static int year() {
            return Integer.parseInt(new SimpleDateFormat("yyyy", Locale.US).format(new Date()));
        }
    }
}
