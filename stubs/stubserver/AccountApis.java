/*
 * Part of the backend stand-in (see StubServer): accounts on the login host (success code "0",
 * text in "message"): SMS codes, login by SMS code and by token, phone binding, the new-user
 * profile (edit_info, random nicknames, nickname check), youth mode, and the IM user signature.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountApis {

    private static final String[] NAME_HEADS = {"快乐的", "安静的", "勇敢的", "温柔的", "爱笑的", "认真的"};
    private static final String[] MAN_TAILS = {"少年", "大叔", "船长", "骑士"};
    private static final String[] WOMAN_TAILS = {"少女", "姑娘", "仙子", "小鹿"};

    private final Store store;
    private final Random random = new Random();

    AccountApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/login/send_sms/sendmessage", this::sendSms);
        routes.on("0", "/login/main_login/loginwithmessage", this::loginBySms);
        routes.on("0", "/login/account_api/bind_mobile", this::bindMobile);
        routes.on("0", "/login/main_login/loginwithtoken", this::loginByToken);
        routes.on("0", "/login/main_login/bind_check", this::bindCheck);
        routes.on("0", "/login/main_login/loginwithotheraccount", this::loginThirdParty);
        routes.on("0", "/login/account_api/bind_other", this::bindThirdParty);
        routes.on("0", "/login/main_login/loginwithsi", this::loginByCarrier);
        routes.on("0", "/user_info/user_info/edit_info", this::editInfo);
        routes.on("0", "/User_info/Get_rand_nickname/get_nickname", this::randomNickname);
        routes.on("0", "/user_info/user_info/yanzheng_nickname", this::checkNickname);
        routes.on("0", "/user_info/Juvenile/set_juvenile", this::setJuvenile);
        routes.on("0", "/user_info/Juvenile/verify_juvenile", this::verifyJuvenile);
        routes.on("0", "/index/usersig/getUsersig", this::userSig);
    }

    private Object sendSms(Call call) throws Exception {
        String mobile = call.p("mobile_num");
        if (!mobile.matches("1\\d{10}")) {
            throw Call.fail("1", "手机号格式不正确");
        }
        store.makeSmsCode(mobile);
        call.message = "验证码已发送";
        return null;
    }

    private Object loginBySms(Call call) throws Exception {
        String mobile = call.p("mobile_num");
        if (!store.takeSmsCode(mobile, call.p("sms_code"))) {
            throw Call.fail("10", "验证码错误");
        }
        Store.User user = store.register(mobile);
        store.login(user);
        call.message = "登录成功";
        return loginData(user);
    }

    /** Logs in (or binds) the phone of an account: lt names the account, when the app has one. */
    private Object bindMobile(Call call) throws Exception {
        String mobile = call.p("mobile_num");
        if (!store.takeSmsCode(mobile, call.p("sms_code"))) {
            throw Call.fail("10", "验证码错误");
        }
        Store.User user = store.userByToken(call.p("lt"));
        boolean signedIn = user != null;
        if (user == null) {
            user = store.userByAccid(call.p("lt"));
        }
        if (user == null) {
            user = store.register(mobile);
        } else if (!mobile.equals(user.mobile)) {
            if (store.userByMobile(mobile) != null) {
                throw Call.fail("2", "该手机号已绑定其他账号");
            }
            user.mobile = mobile;
        }
        if (!signedIn) {
            store.login(user);
        }
        call.message = "绑定成功";
        return loginData(user);
    }

    private Object loginByToken(Call call) throws Exception {
        Store.User user = store.userByToken(call.p("lt"));
        if (user == null) {
            throw Call.fail("-1", "登录已失效，请重新登录");
        }
        user.online = true;
        return loginData(user);
    }

    /**
     * Sign-in through WeChat/QQ/...: the server takes the openid the app passes (it cannot ask the
     * platform, which the app's SDK stand-ins replace); a new openid makes a new account without a
     * phone, so the reply says need_bind "1".
     */
    private Object loginThirdParty(Call call) throws Exception {
        String openid = call.p("openid").isEmpty() ? call.p("unionid") : call.p("openid");
        if (openid.isEmpty() || call.p("usertype").isEmpty()) {
            throw Call.fail("1", "授权信息不完整");
        }
        Store.User user = store.registerThirdParty(call.p("usertype"), openid, call.p("nickname"), call.p("sex"), call.p("figureurl"));
        store.login(user);
        call.message = "登录成功";
        return loginData(user);
    }

    /** Ties a third-party account to the signed-in account (lt). */
    private Object bindThirdParty(Call call) throws Exception {
        Store.User me = call.user();
        String openid = call.p("openid").isEmpty() ? call.p("unionid") : call.p("openid");
        if (openid.isEmpty()) {
            throw Call.fail("1", "授权信息不完整");
        }
        String key = call.p("usertype") + ":" + openid;
        Store.User other = store.thirdParty.get(key);
        if (other != null && other != me) {
            throw Call.fail("2", "该账号已绑定其他用户");
        }
        store.thirdParty.put(key, me);
        call.message = "绑定成功";
        return loginData(me);
    }

    /**
     * One-tap sign-in with the carrier's token: the server would ask the carrier for the phone
     * number behind the token, which nothing here stands in for, so it says so and the app falls
     * back to the SMS code.
     */
    private Object loginByCarrier(Call call) throws Exception {
        throw Call.fail("1", "本机号码一键登录暂不可用，请使用短信验证码登录");
    }

    /** Whether an account of this type and name exists; its id goes back as "lt" for the SMS step. */
    private Object bindCheck(Call call) throws Exception {
        JSONObject data = new JSONObject();
        Store.User user = "1".equals(call.p("usertype")) ? store.userByMobile(call.p("accountname")) : null;
        data.put("status", user == null ? "0" : "1");
        data.put("lt", user == null ? "" : user.accid);
        return data;
    }

    /** The login reply: LoginResponseInfo.DataBean. */
    private JSONObject loginData(Store.User user) throws Exception {
        JSONObject data = new JSONObject();
        data.put("login_token", user.token());
        data.put("tsid", user.accid);
        data.put("juvenile_status", user.juvenilePassword.isEmpty() ? "0" : "1");
        data.put("new_user_status", user.profileDone() ? "0" : "1");
        data.put("reg_time", String.valueOf(user.regTime));
        data.put("san_lian_jump", "0");
        data.put("invite_code", user.inviteCode);
        data.put("have_invited", "0");
        data.put("need_bind", user.mobile.isEmpty() ? "1" : "0");
        // One entry per way in: the phone, and each third-party account tied to the user.
        JSONArray accounts = new JSONArray();
        List<String> types = new ArrayList<>();
        if (!user.mobile.isEmpty()) {
            types.add("1");
        }
        for (Map.Entry<String, Store.User> entry : store.thirdParty.entrySet()) {
            if (entry.getValue() == user) {
                types.add(entry.getKey().substring(0, entry.getKey().indexOf(':')));
            }
        }
        for (String type : types) {
            JSONObject info = new JSONObject();
            info.put("accountname", "1".equals(type) ? user.mobile : "");
            info.put("usertype", type);
            info.put("nickname", user.nickName);
            info.put("sex", user.sex);
            info.put("figureurl", user.headImg);
            info.put("createtime", String.valueOf(user.regTime));
            accounts.put(info);
        }
        JSONObject userinfo = new JSONObject();
        userinfo.put("accid", user.accid);
        userinfo.put("mid", user.accid);
        userinfo.put("mobile", user.mobile);
        userinfo.put("info", accounts);
        data.put("userinfo", userinfo);
        data.put("user_info_arr", profile(user));
        return data;
    }

    /** LoginResponseInfo.DataBean.UserInfoArrBean, also what the profile edit returns. */
    static JSONObject profile(Store.User user) throws Exception {
        JSONObject arr = new JSONObject();
        arr.put("superRGrade", "0");
        arr.put("perfect_v", String.valueOf(user.perfection()));
        arr.put("brithday", user.birthday);
        arr.put("headImg", user.headImg);
        arr.put("sex", user.sex);
        arr.put("nickName", user.nickName);
        arr.put("beautnum", "");
        arr.put("place", user.place);
        arr.put("peerlevel", user.nobleLevel);
        arr.put("avatarReview", user.headImg);
        arr.put("avatarStatus", "1");
        arr.put("nicknameReview", user.own.getOrDefault("nicknameHeld", user.nickName));
        arr.put("nicknameStatus", user.own.containsKey("nicknameHeld") ? "0" : "1");
        return arr;
    }

    /**
     * Profile fields as the app sends them: type=login_set (new user: sex, brithday,
     * nicknameReview, avatarReview) or single fields from the profile screen. The stand-in
     * approves a new name or picture at once.
     */
    private Object editInfo(Call call) throws Exception {
        Store.User user = call.user();
        boolean wasDone = user.profileDone();
        String nick = call.any("nicknameReview", "nickName", "nickname");
        if (!nick.isEmpty() && !Pushes.nicknameHeld(store, user, nick)) {
            Store.User other = store.userByNickname(nick);
            if (other != null && other != user) {
                throw Call.fail("3", "昵称已被使用");
            }
            user.nickName = nick;
        }
        String avatar = call.any("avatarReview", "headImg");
        if (!avatar.isEmpty()) {
            user.headImg = avatar;
            Pushes.review(store, user, false);
        }
        String sex = call.p("sex");
        if ("0".equals(sex) || "1".equals(sex)) {
            user.sex = sex;
        }
        if (!call.p("brithday").isEmpty()) {
            user.birthday = call.p("brithday");
        }
        if (!call.p("soliloquy").isEmpty()) {
            user.sign = call.p("soliloquy");
        }
        if (!call.p("hometown").isEmpty()) {
            user.place = call.p("hometown");
        }
        for (String key : new String[]{"job", "height", "weight", "homeOfProvince", "skincare", "income", "locationDisplay"}) {
            if (call.params.containsKey(key)) {
                user.extra.put(key, call.p(key));
            }
        }
        if (!call.p("job").isEmpty()) {
            user.job = call.p("job");
        }
        if (!call.p("height").isEmpty()) {
            user.height = call.p("height");
        }
        JSONObject data = profile(user);
        data.put("need_bind", user.mobile.isEmpty() ? "1" : "0");
        data.put("firststatus", !wasDone && user.profileDone() ? "1" : "0");
        Pushes.profileTasks(store, user);
        call.message = "保存成功";
        return data;
    }

    /** Two fresh suggestions (one for a man, one for a woman) that no account uses yet, and default pictures. */
    private Object randomNickname(Call call) throws Exception {
        JSONObject data = new JSONObject();
        data.put("man_nickname", freshName(MAN_TAILS));
        data.put("wman_nickname", freshName(WOMAN_TAILS));
        data.put("man_headimg", store.image("default-man", 0xFF64B5F6));
        data.put("wman_headimg", store.image("default-woman", 0xFFF06292));
        return data;
    }

    private String freshName(String[] tails) {
        while (true) {
            String name = NAME_HEADS[random.nextInt(NAME_HEADS.length)] + tails[random.nextInt(tails.length)]
                    + (random.nextInt(900) + 100);
            if (store.userByNickname(name) == null) {
                return name;
            }
        }
    }

    private Object checkNickname(Call call) throws Exception {
        String name = call.any("nickName", "nickname").trim();
        if (name.isEmpty() || name.length() > 12) {
            throw Call.fail("1", "昵称需为1到12个字");
        }
        Store.User other = store.userByNickname(name);
        if (other != null && other != call.me()) {
            throw Call.fail("3", "昵称已被使用");
        }
        return null;
    }

    /** Youth mode on: keeps the password. */
    private Object setJuvenile(Call call) throws Exception {
        Store.User user = call.user();
        String password = call.p("juvenile_pass");
        if (password.length() < 4) {
            throw Call.fail("1", "请输入4位密码");
        }
        user.juvenilePassword = password;
        call.message = "青少年模式已开启";
        return null;
    }

    /** Youth mode off: only with the password it was turned on with. */
    private Object verifyJuvenile(Call call) throws Exception {
        Store.User user = call.user();
        if (!user.juvenilePassword.equals(call.p("juvenile_pass"))) {
            throw Call.fail("1", "密码错误");
        }
        user.juvenilePassword = "";
        call.message = "青少年模式已关闭";
        return null;
    }

    /** The signature the IM stand-in checks (Store.imUserSig) for the caller's IM identifier, its invite code. */
    private Object userSig(Call call) throws Exception {
        Store.User user = call.user();
        JSONObject data = new JSONObject();
        data.put("usersig", store.imUserSig(user));
        data.put("identifier", user.inviteCode);
        return data;
    }
}
