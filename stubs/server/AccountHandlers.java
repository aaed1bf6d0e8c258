/*
 * Serves the account endpoints of a StubServer from in-memory maps, with one store per server that
 * register keeps in STORES. Accounts are indexed by phone, by id and by a "sid/openId" key for
 * third-party ids, and SMS codes wait in regCodes and pwdCodes until a register or reset uses
 * them. Each handler answers a JSON value or null, or throws ApiError with a code and message;
 * zone also reads state from the game, companion, me-page and guide handlers.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accounts: phone check, SMS codes, register, log in (the password is checked; the app
 * sends it as its MD5), third-party log in, the user's zone, profile updates, password reset. The
 * accounts and the codes sent are kept in memory for this server.
 */
public final class AccountHandlers {
    private static final Map<StubServer, AccountHandlers> STORES = new ConcurrentHashMap<>();

    /** One account: its password, its bound third-party ids, and the user detail the zone shows. */
    public static final class Account {
        public final String id;
        public volatile String phone;
        public volatile String password;
        public final JSONObject detail = new JSONObject(true);

        Account(String id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            detail.put("userId", id);
            detail.put("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            detail.put("userPhoto", "");
            detail.put("userSex", 0);
            detail.put("userAgeLevel", "");
            detail.put("horoscope", "");
            // a birthday of 1900 counts as not set
            detail.put("birthday", "1900-01-01 00:00");
            detail.put("phoneNum", phone);
            detail.put("selfMoney", "0");
            detail.put("province", "");
            detail.put("city", "");
            // 0: no ID card verified (MePagesHandlers' UploadIdCard puts it under review)
            detail.put("identityCardVerifyStatus", 0);
        }
    }

    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> byId = new ConcurrentHashMap<>();
    private final Map<String, Account> byThird = new ConcurrentHashMap<>();
    private final Map<String, String> regCodes = new ConcurrentHashMap<>();
    private final Map<String, String> pwdCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** New accounts are numbered past the data set's users (the last is 1001). */
    private int nextId = 1002;
    private final StubServer server;

    private AccountHandlers(StubServer server) {
        this.server = server;
        // the data set's users, each with its phone, the password 123456 and its nickname
        String[][] users = {{"u1001", "13600000001", "游客甲"}, {"u2001", "13600000002", "小美"},
                {"u2002", "13600000003", "阿强"}, {"A1", "13600000004", "小西"}, {"1001", "13600000005", "旅行者"}};
        for (String[] user : users) {
            Account account = new Account(user[0], user[1], "123456");
            account.detail.put("userName", user[2]);
            byPhone.put(user[1], account);
            byId.put(user[0], account);
        }
    }

    /** The account store of a running server (for tests). */
    public static AccountHandlers of(StubServer server) {
        return STORES.get(server);
    }

    public Account account(String phone) {
        return byPhone.get(phone);
    }

    /** The last register code sent to the phone, or null. */
    public String regCode(String phone) {
        return regCodes.get(phone);
    }

    /** The last password-reset code sent to the phone, or null. */
    public String pwdCode(String phone) {
        return pwdCodes.get(phone);
    }

    /** The account of an id, or null. */
    Account accountById(String id) {
        return id == null ? null : byId.get(id);
    }

    /** The name a user shows: its account's nickname, else its id. */
    static String name(StubServer server, String id) {
        Account account = STORES.containsKey(server) ? STORES.get(server).accountById(id) : null;
        return account == null ? id : account.detail.getString("userName");
    }

    /** Every account of this server. */
    Iterable<Account> accounts() {
        return byId.values();
    }

    /** Moves the account to a new phone number: it logs in with that number from now on. */
    synchronized void changePhone(Account account, String phone) {
        if (byPhone.containsKey(phone)) {
            throw new ApiError(200002, "该手机号已注册");
        }
        byPhone.remove(account.phone);
        account.phone = phone;
        account.detail.put("phoneNum", phone);
        byPhone.put(phone, account);
    }

    static void register(StubServer server) {
        AccountHandlers store = new AccountHandlers(server);
        STORES.put(server, store);
        server.register("/api/SMS/v1/ValiDatePhono", (p, h) -> store.validatePhone(p));
        server.register("/api/SMS/v1/SendRegSMS", (p, h) -> store.sendRegSms(p.getString("regphone")));
        server.register("/api/SMS/v1/SendPwdSMS", (p, h) -> store.sendPwdSms(p.getString("regphone")));
        server.register("/api/PassPort/v2/PhoneRegisterNew", (p, h) ->
                store.user(store.create(p.getString("regphone"), p.getString("password"), p.getString("code"))));
        server.register("/api/PassPort/v2/RegPhoneThirdAccount", (p, h) -> store.registerThird(p));
        server.register("/api/PassPort/v2/PhoneLogin", (p, h) -> store.login(p.getString("phone"), p.getString("password")));
        server.register("/api/PassPort/v2/PhoneThirdLogin", (p, h) -> store.thirdLogin(p));
        server.register("/api/UserCenter/v1/Zone", (p, h) -> store.zone(store.find(p.getString("curUserId"))));
        server.register("/api/UserCenter/v1/SetUserInfo", (p, h) -> store.setUserInfo(p));
        server.register("/api/PassPort/v1/PhoneFixPwd", (p, h) -> store.resetPwd(p));
        server.register("/api/PassPort/v1/BindPhoneThirdAccount", (p, h) -> store.bindThird(p));
        server.register("/api/BonusPoints/v1/SetBonusPoints", (p, h) -> null);
        // not an app path: lets tests (which run in another class loader) read this store
        server.register("/stub/account", (p, h) -> store.inspect(p.getString("phone")));
        // no IM server here: no new IM token is handed out
        server.register("/api/PassPort/v2/GetYXTokenByAccountId", (p, h) -> {
            throw new ApiError(1, "云信服务不可用");
        });
    }

    private Object inspect(String phone) {
        JSONObject out = new JSONObject(true);
        out.put("regCode", regCodes.get(phone));
        out.put("pwdCode", pwdCodes.get(phone));
        Account account = phone == null ? null : byPhone.get(phone);
        if (account != null) {
            out.put("id", account.id);
            out.put("password", account.password);
            out.put("detail", account.detail);
            out.put("thirdAccount", user(account).get("thirdAccount"));
        }
        return out;
    }

    private Object validatePhone(JSONObject p) {
        String phone = p.getString("phono");
        if (phone == null || !phone.matches("\\d{6,15}")) {
            throw new ApiError(200001, "手机号格式不正确");
        }
        String code = p.getString("callingcode");
        // A missing or 86 calling code answers the bare number; any other code is put in front, so
        // callingcode 1 with 5551234 gives 15551234.
        return code == null || "86".equals(code) ? phone : code + phone;
    }

    private synchronized Object sendRegSms(String phone) {
        if (phone == null) {
            throw new ApiError(200001, "手机号格式不正确");
        }
        if (byPhone.containsKey(phone)) {
            throw new ApiError(200002, "该手机号已注册");
        }
        regCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private synchronized Object sendPwdSms(String phone) {
        if (phone == null || !byPhone.containsKey(phone)) {
            throw new ApiError(200003, "该手机号未注册");
        }
        pwdCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private synchronized Account create(String phone, String password, String code) {
        if (phone == null || byPhone.containsKey(phone)) {
            throw new ApiError(200002, "该手机号已注册");
        }
        if (code == null || !code.equals(regCodes.get(phone))) {
            throw new ApiError(200004, "验证码错误");
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(200005, "密码至少6位");
        }
        regCodes.remove(phone);
        // Ids come from nextId under this method's lock, so two registrations never get the same
        // one.
        Account account = new Account(String.valueOf(nextId++), phone, password);
        byPhone.put(phone, account);
        byId.put(account.id, account);
        return account;
    }

    private Object registerThird(JSONObject p) {
        Account account = create(p.getString("phone"), p.getString("password"), p.getString("code"));
        byThird.put(p.getString("sid") + "/" + p.getString("openId"), account);
        if (p.getString("nickname") != null) {
            account.detail.put("userName", p.getString("nickname"));
        }
        if (p.getString("phoneUrl") != null) {
            account.detail.put("userPhoto", p.getString("phoneUrl"));
        }
        return user(account);
    }

    private Object login(String phone, String password) {
        Account account = phone == null ? null : byPhone.get(phone);
        if (account == null) {
            throw new ApiError(200003, "该手机号未注册");
        }
        // The store keeps the plain password while the app sends its MD5, so the stored one is
        // hashed before comparing; the seeded users must send md5("123456").
        if (password == null || !password.equals(md5(account.password))) {
            throw new ApiError(200006, "密码错误");
        }
        return user(account);
    }

    private Object bindThird(JSONObject p) {
        Account account = find(p.getString("accId"));
        String key = p.getString("sid") + "/" + p.getString("openId");
        if (byThird.containsKey(key)) {
            throw new ApiError(200011, "该第三方账号已绑定其他手机号");
        }
        byThird.put(key, account);
        return user(account);
    }

    private Object thirdLogin(JSONObject p) {
        Account account = byThird.get(p.getString("sid") + "/" + p.getString("openId"));
        if (account == null) {
            throw new ApiError(200025, "该第三方账号未绑定手机号");
        }
        return user(account);
    }

    private Account find(String id) {
        Account account = id == null ? null : byId.get(id);
        if (account == null) {
            throw new ApiError(200010, "请先登录");
        }
        return account;
    }

    private Object zone(Account account) {
        JSONObject zone = new JSONObject(true);
        // the account's 乐币 (spending none answers the balance)
        account.detail.put("selfMoney", String.valueOf(GameHandlers.spend(GameHandlers.POINTS, account.id, 0)));
        // its 人气: the praise it got (CompanionHandlers counts it)
        account.detail.put("praiseCount", CompanionHandlers.praiseCount(server, account.id));
        zone.put("userDetail", account.detail);
        zone.put("haveMessage", MePagesHandlers.unread(server, account.id));
        zone.put("haveDynamic", 0);
        // the visits of the zone kept, the users following the account
        zone.put("haveVister", MePagesHandlers.visits(account.id));
        synchronized (CompanionHandlers.class) {
            // A follow entry counts as a fan when it ends in ">" plus this id and holds no ":";
            // the count is taken under the CompanionHandlers class lock.
            zone.put("haveFans", CompanionHandlers.follows.stream().filter(f -> f.endsWith(">" + account.id) && !f.contains(":")).count());
        }
        // the account's album, as the other users' zones have it
        zone.put("picList", CompanionHandlers.album(server, account.id));
        zone.put("pointUrl", server.getBaseUrl() + "/pic/points.html");
        // the account's latest invitation
        for (JSONObject item : CompanionHandlers.datingItems(server)) {
            // Only the first matching item is kept, because containsKey stops later ones from
            // replacing it.
            if (account.id.equals(item.getJSONObject("userSummary").getString("userId")) && !zone.containsKey("datingListItem")) {
                zone.put("datingListItem", item);
            }
        }
        // (the data set's guides, with centres of their own, too)
        zone.put("isAboriginal", IncomeGuideHandlers.isGuide(account.id)
                || ((JSONObject) DataSet.read(server, "api/GetAboriginalHelpPersonalInfo.json")).containsKey(account.id));
        zone.put("joinAboriginalUrl", IncomeGuideHandlers.joinUrl());
        return zone;
    }

    private Object setUserInfo(JSONObject p) {
        Account account = find(p.getString("userId"));
        String[][] names = {{"photoUrl", "userPhoto"}, {"nickName", "userName"}, {"sex", "userSex"},
                {"province", "province"}, {"city", "city"}, {"birthday", "birthday"}, {"position", "position"},
                {"weChat", "weChat"}, {"QQ", "qQ"}, {"hobbies", "hobbies"}, {"selfAudio", "selfAudio"},
                {"selfAudioLength", "selfAudioLength"}};
        for (String[] name : names) {
            if (p.containsKey(name[0])) {
                // A date-only birthday of 10 characters gets " 00:00" appended, matching the form
                // the constructor seeds.
                account.detail.put(name[1], "birthday".equals(name[0]) && p.getString("birthday").length() == 10
                        ? p.getString("birthday") + " 00:00" : p.get(name[0]));
            }
        }
        String birthday = p.getString("birthday");
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            int year = Integer.parseInt(birthday.substring(0, 4));
            // A year ending in 95 gives 95 / 10 * 10 = 90, so "90后"; years ending in 00 to 09 give
            // "0后".
            account.detail.put("userAgeLevel", (year % 100 / 10 * 10) + "后");
            account.detail.put("age", String.valueOf(java.time.Year.now().getValue() - year));
            account.detail.put("horoscope", horoscope(Integer.parseInt(birthday.substring(5, 7)), Integer.parseInt(birthday.substring(8, 10))));
        }
        return account.detail;
    }

    private Object resetPwd(JSONObject p) {
        String phone = p.getString("phone");
        Account account = phone == null ? null : byPhone.get(phone);
        if (account == null) {
            throw new ApiError(200003, "该手机号未注册");
        }
        String code = p.getString("code");
        if (code == null || !code.equals(pwdCodes.get(phone))) {
            throw new ApiError(200004, "验证码错误");
        }
        String password = p.getString("password");
        if (password == null || password.length() < 6) {
            throw new ApiError(200005, "密码至少6位");
        }
        pwdCodes.remove(phone);
        account.password = password;
        return null;
    }

    private JSONObject user(Account account) {
        JSONObject user = new JSONObject(true);
        user.put("id", account.id);
        user.put("token", "token-" + account.id);
        user.put("YXToken", "yx-" + account.id);
        user.put("coupon", 0);
        JSONObject acc = new JSONObject(true);
        acc.put("id", account.id);
        user.put("account", acc);
        // the platform ids ShareManager sends as sid
        JSONObject third = new JSONObject(true);
        third.put("weiBo", boundTo(account, "995214F2-B294-4390-82FE-CA3AAC7F8C1E"));
        third.put("weiXin", boundTo(account, "43DA2B40-8C44-487E-BC20-DBD77A2BEADC"));
        third.put("QQ", boundTo(account, "31FAF027-17F5-4FD9-84DA-1A79D56BAE59"));
        user.put("thirdAccount", third);
        return user;
    }

    private boolean boundTo(Account account, String sid) {
        for (Map.Entry<String, Account> e : byThird.entrySet()) {
            // The trailing "/" makes the match exact on the sid, since keys are built as sid + "/"
            // + openId.
            if (e.getValue() == account && e.getKey().startsWith(sid + "/")) {
                return true;
            }
        }
        return false;
    }

    private static String horoscope(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // For month 1, day 19 is before starts[0] = 20 and gives names[0], while day 20 gives
        // names[1]; December 22 reaches names[12], the second 摩羯座.
        return day < starts[month - 1] ? names[month - 1] : names[month];
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x keeps the leading zeros that BigInteger drops, so a digest whose first byte is
            // 0 still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
