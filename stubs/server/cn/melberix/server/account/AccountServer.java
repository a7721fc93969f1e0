/*
 * Stand-in for the account server that the account SDK (cn.melberix.android.account) calls: the
 * tiger/... API and the captcha host's captcha/... paths, both served here on 127.0.0.1 with an
 * ephemeral port. Users come from users.json beside this file and are reloaded on each start().
 * Nothing leaves this machine: SMS and e-mail codes are only kept (lastSmsCode/lastEmailCode),
 * the WeChat code and the QQ and BBK tokens stand for the outside account itself (no outside
 * party to ask), and the carrier's number for one-click tokens is set with setCarrierLine.
 * Errors carry the server's v1 error body.
 * Run from the project root: main() starts it and prints the base URL.
 */
package cn.melberix.server.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class AccountServer {

    private static final String DATA = "stubs/server/cn/melberix/server/account/users.json";
    private static final String V3 = "/tiger/v3/app/accounts/";
    /** App id the captcha rule hands to the client's captcha dialog. */
    public static final String CAPTCHA_APP_ID = "2000000001";
    private static final long DAY = 86400;

    private static HttpServer server;
    private static int port;
    private static List<JsonObject> users = new ArrayList<>();
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    /** "purpose:phone" -> the code last sent there. */
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Set<String> captchaTickets = new HashSet<>();
    /** reset ticket -> phone */
    private static final Map<String, String> resetTickets = new HashMap<>();
    /** oauth ticket -> {type, identity, phone} of a third-party account not yet joined to a user */
    private static final Map<String, JsonObject> oauthTickets = new HashMap<>();
    /** e-mail active code -> {email, password} */
    private static final Map<String, JsonObject> pendingEmails = new HashMap<>();
    private static final List<JsonObject> onekeyErrors = new ArrayList<>();
    private static final Set<String> usedOnekeyTokens = new HashSet<>();
    private static final Random random = new Random();
    private static String captchaRule;
    private static long tokenLifetime;
    /** The number the carrier's gateway gives for a one-click token (the SIM's number), or null. */
    private static String carrierLine;
    private static volatile String lastSmsCode;
    private static volatile String lastEmailCode;
    private static long nextId;

    private AccountServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /**
     * Starts with the users of the data file and no sessions or codes; returns the base URL. A
     * running server is reset to that state. The port, ephemeral at the first start, is kept for
     * later starts in this process, as the SDK keeps the client it built for the first URL.
     */
    public static synchronized String start() throws IOException {
        users = new ArrayList<>();
        nextId = 0;
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonArray()) {
            users.add(e.getAsJsonObject());
            nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        sessions.clear();
        smsCodes.clear();
        captchaTickets.clear();
        resetTickets.clear();
        oauthTickets.clear();
        pendingEmails.clear();
        onekeyErrors.clear();
        usedOnekeyTokens.clear();
        captchaRule = "NONE";
        tokenLifetime = 7 * DAY;
        carrierLine = null;
        lastSmsCode = null;
        lastEmailCode = null;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            port = server.getAddress().getPort();
            server.createContext("/", AccountServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + port + "/";
    }

    /** Stops outside the lock: stop(0) waits for a request in flight, which needs the lock. */
    public static void stop() {
        HttpServer running;
        synchronized (AccountServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The last SMS code "sent", to any phone. */
    public static String lastSmsCode() {
        return lastSmsCode;
    }

    public static String lastEmailCode() {
        return lastEmailCode;
    }

    /** Rule the captcha/rule answer names: "NONE" (ticket at once), "TENCENT" or "GEETEST". */
    public static synchronized void setCaptchaRule(String rule) {
        captchaRule = rule;
    }

    /**
     * The SIM number the carrier's gateway answers for one-click tokens; a token is taken once.
     * Null (the start value): the carrier knows no such token.
     */
    public static synchronized void setCarrierLine(String phone) {
        carrierLine = phone;
    }

    /** Seconds from a token renewal to the expiry it reports (7 days at start). */
    public static synchronized void setTokenLifetime(long seconds) {
        tokenLifetime = seconds;
    }

    /** The one-click errors the client reported, {platform, provider, code, provider_code, err_msg}. */
    public static synchronized List<JsonObject> onekeyErrors() {
        return new ArrayList<>(onekeyErrors);
    }

    /** A user of the data file as the server now holds it (password included), or null. */
    public static synchronized JsonObject user(String phone) {
        return find("phone_number", phone);
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }

    private static Fail bad(String code, String description) {
        return new Fail(400, code, description);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        int status;
        String out;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            JsonObject body;
            try {
                body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException notJson) {
                body = new JsonObject();
            }
            JsonElement result = route(ex, ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), body);
            status = result == null ? 204 : 200;
            out = result == null ? null : result.toString();
        } catch (Fail f) {
            status = f.status;
            out = errorBody(f).toString();
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (out == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    /** v1 error body: error_code plus catastrophe.error.description. */
    private static JsonObject errorBody(Fail f) {
        JsonObject category = obj("description", f.getMessage(), "unique_code", f.code);
        JsonObject catastrophe = obj("separator", "|", "stack", "", "category", category, "error", obj("description", f.getMessage()));
        String number = f.code.substring(f.code.indexOf('_') + 1);
        return obj("error_code", f.code, "error_number", number.matches("\\d+") ? Integer.valueOf(number) : 0,
                "error_category", f.code.substring(0, f.code.indexOf('_')), "log_uuid", UUID.randomUUID().toString(),
                "catastrophe", catastrophe);
    }

    private static JsonElement route(HttpExchange ex, String route, JsonObject b) {
        String phone = str(b, "phone_number");
        JsonObject u;
        switch (route) {
            // captcha host
            case "POST /captcha/rule":
                return obj("rule", captchaRule, "appid", CAPTCHA_APP_ID,
                        "ticket", "NONE".equals(captchaRule) ? issueTicket() : "");
            case "POST /captcha/tencent":
                // Only the app id and non-empty ticket and randstr are checked here, and nothing
                // is sent to Tencent. A real Tencent captcha backend verifies the ticket and
                // randstr with Tencent's captcha service before trusting them.
                if (!CAPTCHA_APP_ID.equals(str(b, "appid")) || empty(str(b, "ticket")) || empty(str(b, "randstr"))) {
                    throw bad("A_5", "captcha not passed");
                }
                return obj("ticket", issueTicket());
            case "POST /captcha/geetest/register":
                return obj("success", 1, "gt", CAPTCHA_APP_ID, "challenge", UUID.randomUUID().toString().replace("-", ""));
            case "POST /captcha/geetest/verify":
                // Any request gets a ticket here: no challenge, validate or seccode is read or
                // checked. GeeTest's server-side step validates those values with GeeTest before
                // the captcha counts as passed.
                return obj("ticket", issueTicket());

            case "GET /tiger/user_token/expires":
                session(ex);
                long now = System.currentTimeMillis() / 1000;
                return obj("expired_at", now + tokenLifetime, "initial_expire", 7 * DAY, "refresh_interval", DAY, "refresh_expire", DAY);

            // sign in
            case "POST " + V3 + "login/security":
                useTicket(ex);
                pid(b);
                String identity = str(b, "identity");
                u = identity == null ? null : find("phone_number", identity);
                u = u != null ? u : find("username", identity);
                u = u != null ? u : find("email", identity);
                if (u == null || str(u, "password") == null || !str(u, "password").equals(str(b, "password"))) {
                    throw bad("AC3_2", "user not found or wrong password");
                }
                return login(ex, u);
            case "POST " + V3 + "captcha/login":
                useTicket(ex);
                registered(phone);
                return sendSms("login", phone);
            case "POST " + V3 + "phone/login":
                pid(b);
                u = registered(phone);
                checkSms("login", phone, b);
                return login(ex, u);
            case "POST " + V3 + "captcha/login/silence":
                useTicket(ex);
                return sendSms("silent", phone);
            case "POST " + V3 + "phone/login/silence":
                pid(b);
                checkSms("silent", phone, b);
                u = find("phone_number", phone);
                return login(ex, u != null ? u : newUser(phone, null, null));
            case "POST " + V3 + "captcha/register/phone":
                useTicket(ex);
                notRegistered(phone);
                return sendSms("register", phone);
            case "POST " + V3 + "register/phone":
                pid(b);
                notRegistered(phone);
                checkSms("register", phone, b);
                return login(ex, newUser(phone, null, str(b, "password")));
            case "POST /tiger/accounts/email/register":
                pid(b);
                if (find("email", str(b, "email")) != null) {
                    throw bad("AC_13", "email already registered");
                }
                lastEmailCode = code();
                pendingEmails.put(lastEmailCode, obj("email", str(b, "email"), "password", str(b, "password")));
                return null;
            case "POST /tiger/accounts/email/active":
                JsonObject pending = pendingEmails.remove(str(b, "active_code"));
                if (pending == null) {
                    throw bad("AC_15", "email code expired");
                }
                newUser(null, str(pending, "email"), str(pending, "password"));
                return null;
            case "POST " + V3 + "logout":
                session(ex);
                sessions.remove(token(ex));
                ex.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
                return null;

            // forgotten password
            case "POST " + V3 + "captcha/password/reset":
                useTicket(ex);
                registered(phone);
                return sendSms("reset", phone);
            case "POST " + V3 + "captcha/password/check":
                checkSms("reset", phone, b);
                String ticket = "rt-" + UUID.randomUUID();
                resetTickets.put(ticket, phone);
                return obj("ticket", ticket);
            case "PATCH " + V3 + "password/reset":
                String resetPhone = resetTickets.remove(str(b, "ticket"));
                if (resetPhone == null) {
                    throw bad("AC3_13", "reset ticket not valid");
                }
                setPassword(find("phone_number", resetPhone), b);
                return null;

            // signed-in user
            case "GET " + V3 + "profile":
                return userInfo(session(ex));
            case "PATCH " + V3 + "info":
                u = session(ex);
                for (String key : new String[]{"nickname", "fullname", "avatar_url", "sex", "birthday", "description", "qq"}) {
                    if (b.has(key)) {
                        JsonObject same = find(key, str(b, key));
                        if ("nickname".equals(key) && same != null && same != u) {
                            throw bad("AC3_25", "nickname taken");
                        }
                        u.add(key, b.get(key));
                    }
                }
                return null;
            case "GET " + V3 + "privacy":
                u = session(ex);
                return obj("phone_number", str(u, "phone_number"), "email", str(u, "email"),
                        "username", str(u, "username"), "has_password", str(u, "password") != null);
            case "PATCH " + V3 + "username":
                u = session(ex);
                if (str(u, "username") != null) {
                    throw bad("AC3_5", "username already set");
                }
                if (find("username", str(b, "username")) != null) {
                    throw bad("AC3_6", "username taken");
                }
                u.addProperty("username", str(b, "username"));
                return null;
            case "PATCH " + V3 + "password/setting":
                u = session(ex);
                if (str(u, "password") != null) {
                    throw bad("AC3_11", "password already set");
                }
                setPassword(u, b);
                return null;
            case "PATCH " + V3 + "password":
                u = session(ex);
                if (str(u, "password") == null || !str(u, "password").equals(str(b, "old_password"))) {
                    throw bad("AC3_9", "wrong old password");
                }
                setPassword(u, b);
                return null;
            case "POST " + V3 + "captcha/password/update":
                ownPhone(session(ex), phone);
                return sendSms("update", phone);
            case "PATCH " + V3 + "password/phone":
                u = session(ex);
                ownPhone(u, phone);
                checkSms("update", phone, b);
                b.addProperty("confirm_password", str(b, "password"));
                setPassword(u, b);
                return null;
            case "GET " + V3 + "phone/check":
                return obj("existed", find("phone_number", query(ex, "phone_number")) != null);
            case "POST " + V3 + "captcha/phone/bind":
                if (str(session(ex), "phone_number") != null) {
                    throw bad("AC3_14", "phone already bound");
                }
                freePhone(phone);
                return sendSms("bind", phone);
            case "PATCH " + V3 + "phone/bind":
                u = session(ex);
                freePhone(phone);
                checkSms("bind", phone, b);
                u.addProperty("phone_number", phone);
                return null;
            case "POST " + V3 + "captcha/phone/change":
                u = session(ex);
                if (str(u, "phone_number") == null || !str(u, "phone_number").equals(str(b, "old_phone_number"))) {
                    throw bad("AC3_15", "old phone not right");
                }
                if (phone == null || phone.equals(str(u, "phone_number"))) {
                    throw bad("AC3_17", "same phone as before");
                }
                freePhone(phone);
                return sendSms("change", phone);
            case "PATCH " + V3 + "phone/change":
                u = session(ex);
                freePhone(phone);
                checkSms("change", phone, b);
                u.addProperty("phone_number", phone);
                return null;
            case "POST " + V3 + "captcha/common":
                return sendSms("common", phone);
            case "POST " + V3 + "captcha/common/check":
                checkSms("common", phone, b);
                return null;

            // third-party accounts
            case "POST " + V3 + "oauth/wechat":
                pid(b);
                return oauthLogin(ex, "wechat", str(b, "code"));
            case "POST " + V3 + "oauth/qq":
                pid(b);
                return oauthLogin(ex, "qq", str(b, "access_token"));
            case "POST " + V3 + "oauth/bbk":
                pid(b);
                return oauthLogin(ex, "bbk", bbkIdentity(b));
            case "POST " + V3 + "oauth/wechat/bind":
                bind(session(ex), "wechat", str(b, "code"));
                return null;
            case "POST " + V3 + "oauth/qq/bind":
                bind(session(ex), "qq", str(b, "access_token"));
                return null;
            case "PATCH " + V3 + "oauth/wechat/unbind":
                unbind(session(ex), "wechat");
                return null;
            case "PATCH " + V3 + "oauth/qq/unbind":
                unbind(session(ex), "qq");
                return null;
            case "GET " + V3 + "oauths":
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> e : session(ex).getAsJsonObject("oauth").entrySet()) {
                    list.add(obj("oauth_type", e.getKey(), "bound", true));
                }
                return list;
            case "POST " + V3 + "captcha/oauth":
                JsonObject pendingOauth = oauthTicket(b);
                pendingOauth.addProperty("phone", phone);
                return sendSms("oauth", phone);
            case "POST " + V3 + "oauth/third-party":
                JsonObject oauth = oauthTicket(b);
                String oauthPhone = str(oauth, "phone");
                checkSms("oauth", oauthPhone, b);
                u = find("phone_number", oauthPhone);
                u = u != null ? u : newUser(oauthPhone, null, null);
                bind(u, str(oauth, "type"), str(oauth, "identity"));
                oauthTickets.remove(str(b, "oauth_ticket"));
                return login(ex, u);
            case "GET /tiger/account/signature":
                if (empty(query(ex, "appid"))) {
                    throw bad("AC_40", "no appid");
                }
                return obj("nonce_str", UUID.randomUUID().toString().replace("-", ""),
                        "time_stamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "signature", UUID.randomUUID().toString().replace("-", ""));

            // carrier one-click login
            case "POST " + V3 + "one-click/provider":
                pid(b);
                return obj("provider", "SHANYAN");
            case "POST " + V3 + "one-click/token/check":
                pid(b);
                if (empty(str(b, "appid")) || empty(str(b, "token"))) {
                    throw bad("AC_39", "token not right");
                }
                if (carrierLine == null || !usedOnekeyTokens.add(str(b, "token"))) {
                    throw bad("AC_39", "token not right");
                }
                u = find("phone_number", carrierLine);
                return login(ex, u != null ? u : newUser(carrierLine, null, null));
            case "POST " + V3 + "one-click/exception":
                onekeyErrors.add(b);
                return null;
            default:
                throw new Fail(404, "A_0", "no route " + route);
        }
    }

    // ---- sessions and logins

    private static JsonObject login(HttpExchange ex, JsonObject u) {
        String token = "tk-" + UUID.randomUUID();
        sessions.put(token, u);
        ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/; HttpOnly");
        JsonObject auth = obj("token", token, "email", str(u, "email"), "phone_number", str(u, "phone_number"),
                "has_password", str(u, "password") != null,
                "is_weak_password", str(u, "password") != null && str(u, "password").length() < 8);
        return obj("user_info", userInfo(u), "auth", auth);
    }

    /** Token from the login cookie, or from an "Authorization: Bearer" header. */
    private static String token(HttpExchange ex) {
        for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String c : cookies.split(";")) {
                if (c.trim().startsWith("token=")) {
                    return c.trim().substring("token=".length());
                }
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : null;
    }

    private static JsonObject session(HttpExchange ex) {
        String token = token(ex);
        JsonObject u = token == null ? null : sessions.get(token);
        if (u == null) {
            throw new Fail(401, "E_0", "no authorized token");
        }
        return u;
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "username", "nickname", "fullname", "avatar_url", "sex", "birthday", "description", "qq"}) {
            info.add(key, u.has(key) ? u.get(key) : JsonNull.INSTANCE);
        }
        return info;
    }

    private static JsonObject newUser(String phone, String email, String password) {
        long id = nextId++;
        JsonObject u = obj("id", id, "username", null, "phone_number", phone, "email", email, "password", password,
                "nickname", "user" + id, "fullname", "", "avatar_url", "", "sex", 0, "birthday", 0, "description", "", "qq", "");
        u.add("oauth", new JsonObject());
        users.add(u);
        return u;
    }

    private static JsonObject oauthLogin(HttpExchange ex, String type, String identity) {
        if (empty(identity)) {
            throw bad("AC3_19", "no " + type + " account");
        }
        for (JsonObject u : users) {
            if (identity.equals(str(u.getAsJsonObject("oauth"), type))) {
                JsonObject result = login(ex, u);
                result.addProperty("existed", true);
                return result;
            }
        }
        String ticket = "ot-" + UUID.randomUUID();
        oauthTickets.put(ticket, obj("type", type, "identity", identity));
        return obj("existed", false, "oauth_ticket", ticket);
    }

    private static JsonObject oauthTicket(JsonObject b) {
        JsonObject oauth = oauthTickets.get(str(b, "oauth_ticket"));
        if (oauth == null) {
            throw bad("AC3_18", "oauth_ticket not valid");
        }
        return oauth;
    }

    private static void bind(JsonObject u, String type, String identity) {
        if (empty(identity)) {
            throw bad("AC3_19", "no " + type + " account");
        }
        for (JsonObject other : users) {
            if (identity.equals(str(other.getAsJsonObject("oauth"), type))) {
                throw bad("AC3_20", type + " account bound already");
            }
        }
        if (u.getAsJsonObject("oauth").has(type)) {
            throw bad("AC3_21", "user has a " + type + " account already");
        }
        u.getAsJsonObject("oauth").addProperty(type, identity);
    }

    private static void unbind(JsonObject u, String type) {
        if (u.getAsJsonObject("oauth").remove(type) == null) {
            throw bad("AC3_16", "not bound");
        }
    }

    /** The BBK account, from the fields BBKLoginVO carries. */
    private static String bbkIdentity(JsonObject b) {
        return str(b, "access_token");
    }

    // ---- captcha tickets and SMS codes

    private static String issueTicket() {
        String ticket = "ct-" + UUID.randomUUID();
        captchaTickets.add(ticket);
        return ticket;
    }

    private static void useTicket(HttpExchange ex) {
        if (!captchaTickets.remove(String.valueOf(ex.getRequestHeaders().getFirst("X-Captcha-Ticket")))) {
            throw bad("A_5", "captcha ticket not valid");
        }
    }

    private static JsonElement sendSms(String purpose, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw bad("B_0", "phone number not valid");
        }
        lastSmsCode = code();
        smsCodes.put(purpose + ":" + phone, lastSmsCode);
        return null;
    }

    private static void checkSms(String purpose, String phone, JsonObject b) {
        String sent = smsCodes.get(purpose + ":" + phone);
        if (sent == null || !sent.equals(str(b, "captcha"))) {
            throw bad("AC3_13", "code not right");
        }
        smsCodes.remove(purpose + ":" + phone);
    }

    private static String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- rules

    private static void pid(JsonObject b) {
        if (empty(str(b, "pid"))) {
            throw bad("AC3_24", "pid not valid");
        }
    }

    private static JsonObject registered(String phone) {
        JsonObject u = find("phone_number", phone);
        if (u == null) {
            throw bad("AC3_1", "phone not registered");
        }
        return u;
    }

    private static void notRegistered(String phone) {
        if (find("phone_number", phone) != null) {
            throw bad("AC3_0", "phone registered already");
        }
    }

    private static void freePhone(String phone) {
        if (find("phone_number", phone) != null) {
            throw bad("AC3_26", "phone bound to another account");
        }
    }

    private static void ownPhone(JsonObject u, String phone) {
        if (phone == null || !phone.equals(str(u, "phone_number"))) {
            throw bad("AC3_8", "use the bound phone");
        }
    }

    /** New password: at least 8 characters, the same twice. */
    private static void setPassword(JsonObject u, JsonObject b) {
        String password = str(b, "password");
        if (password == null || password.length() < 8) {
            throw bad("AC3_53", "password too short");
        }
        if (!password.equals(str(b, "confirm_password"))) {
            throw bad("AC3_10", "passwords differ");
        }
        u.addProperty("password", password);
    }

    // ---- JSON

    private static JsonObject find(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : users) {
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.startsWith(key + "=")) {
                return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) {
                o.add((String) kv[i], JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }
}
