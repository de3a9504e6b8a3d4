/*
 * Part of the backend stand-in (see StubServer): the main screen's user lists on the user-system
 * host (success code "1"): recommended and hot users. They list the accounts that exist, of the
 * sex the app asks for, the caller left out, 20 a page; "scrollId" is where the next page starts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedApis {

    static final int PAGE = 20;

    private final Store store;

    FeedApis(Routes routes, Store store) {
        this.store = store;
        routes.on("1", "/usersystem/app/homeRecommends.index", call -> users(call, NEWEST));
        routes.on("1", "/usersystem/app/homeHotSpots.index", call -> users(call, HOTTEST));
    }

    /** Newest accounts first, online ones before the others. */
    static final Comparator<Store.User> NEWEST = (a, b) -> a.online != b.online ? (a.online ? -1 : 1)
            : Long.compare(b.regTime, a.regTime) != 0 ? Long.compare(b.regTime, a.regTime) : b.accid.compareTo(a.accid);
    /** Most charm and wealth first. */
    static final Comparator<Store.User> HOTTEST = (a, b) -> Integer.compare(b.charmLevel + b.wealthLevel, a.charmLevel + a.wealthLevel) != 0
            ? Integer.compare(b.charmLevel + b.wealthLevel, a.charmLevel + a.wealthLevel) : NEWEST.compare(a, b);

    private Object users(Call call, Comparator<Store.User> order) throws Exception {
        Store.User me = call.me();
        String sex = call.p("sex");
        List<Store.User> found = new ArrayList<>();
        for (Store.User user : store.allUsers()) {
            if (user != me && user.profileDone() && (sex.isEmpty() || sex.equals(user.sex))
                    && (me == null || !me.blocked.contains(user.accid))) {
                found.add(user);
            }
        }
        found.sort(order);
        return page(call, found);
    }

    /** One page of a list: {list, scrollId, callback, respbatchid}. */
    static JSONObject page(Call call, List<? extends Store.Entity> all) throws Exception {
        int from = Math.max(0, call.i("scrollId", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
            list.put(all.get(i).json());
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("scrollId", String.valueOf(from + list.length()));
        data.put("callback", call.p("callback"));
        data.put("respbatchid", String.valueOf(System.currentTimeMillis()));
        return data;
    }
}
