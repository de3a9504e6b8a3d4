/*
 * Part of the backend stand-in (see StubServer): one request as an endpoint sees it: its
 * parameters (the app's common parameters included: "lt" is the login token, "accid" the
 * account id), the caller's account, and the reply message.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

    static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final StubServer server;
    final Store store;
    final String path;
    final Map<String, String> params;
    /** Message put in "msg" and "message". */
    String message = "success";
    /** Fields some callers read beside "data" at the top of the reply. */
    final Map<String, Object> top = new LinkedHashMap<>();

    Call(StubServer server, String path, Map<String, String> params) {
        this.server = server;
        this.store = server.store;
        this.path = path;
        this.params = params;
    }

    /** The parameter, or "" when it was not sent. */
    String p(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** The first of these parameters that was sent non-empty, or "". */
    String any(String... keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                return value;
            }
        }
        return "";
    }

    int i(String key, int fallback) {
        try {
            return Integer.parseInt(p(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The caller's account, from its login token or account id; null for a visitor. */
    Store.User me() {
        Store.User user = store.userByToken(p("lt"));
        return user != null ? user : store.userByAccid(p("accid"));
    }

    /** The caller's account; a visitor gets the "log in first" failure. */
    Store.User user() throws Failure {
        Store.User user = me();
        if (user == null) {
            throw new Failure("-100", "请先登录");
        }
        return user;
    }

    /** The user named by one of these parameters (account id, invite code or user id). */
    Store.User target(String... keys) throws Failure {
        Store.User user = store.findUser(any(keys));
        if (user == null) {
            throw new Failure("-1", "用户不存在");
        }
        return user;
    }

    static Failure fail(String code, String message) {
        return new Failure(code, message);
    }
}
