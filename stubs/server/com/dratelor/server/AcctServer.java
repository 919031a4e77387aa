/*
 * Stand-in for the maker's account server (not reachable here): a small working in-memory server
 * for the calls the app makes through com.dratelor.https.HttpsApiImpl. It answers POST
 * <base>acctapi/v2/<path> with a body {"meth","mid","parm":{...}} by {"sdkec":int,"rt":{...}}.
 * Accounts (with their bound WeChat/QQ logins), tokens, verification codes, devices with
 * channels, shares, alarms, feedback, update info, web links and files to download (GET
 * <base>files/<name>) live in memory; every answer is derived from that state.
 * Point the app at it with System.setProperty("acct.server", server.getBaseUrl()).
 */
package com.dratelor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AcctServer {

    private static final String PREFIX = "/acctapi/v2/";

    // sdkec codes answered (0 = ok)
    static final int BAD_REQUEST = -1;      // a required field is missing or wrong
    static final int BAD_TOKEN = -10;       // token not valid (not logged in / logged out)
    static final int LOGGED_ELSEWHERE = -14; // logged in on another client (login again with accollibrate=true)
    static final int WRONG_PWD = -17;       // wrong account or password
    static final int NO_ACCOUNT = -18;      // account does not exist
    static final int BAD_CODE = -20;        // wrong or used verification code
    static final int REGISTERED = -23;      // account already registered
    static final int NO_DEVICE = -30;       // device not on this account
    static final int DEVICE_ADDED = -31;    // device already on this account
    static final int BAD_SHARING = -32;     // sharing token not valid
    static final int NOT_BOUND = -35;       // no account has this third-party login bound
    static final int BOUND = -36;           // third-party login already bound (elsewhere or another one)
    static final int TOO_MANY_TRIES = -44;  // 3rd wrong password in a row and on; rt.attempts = tries left

    /** Wrong passwords in a row allowed; at 0 tries left the account stays locked. */
    private static final int MAX_TRIES = 5;

    static class Account {
        int id;
        String phone = "", mail = "", user = "", pwd, nkname = "";
        int alarmFlag = 1;
        int wrongTries;
        final Map<String, Dev> devices = new LinkedHashMap<>();
        final Map<String, String> openIds = new HashMap<>();   // "WX" / "QQ" -> bound open_id

        String name() {
            return !phone.isEmpty() ? phone : !mail.isEmpty() ? mail : user;
        }

        boolean is(String aid) {
            return aid.equals(phone) || aid.equalsIgnoreCase(mail) || aid.equals(user);
        }
    }

    static class Dev {
        String guid, nick = "", user = "", pwd = "", ip = "", bindTime;
        int port, linkMode, tcpMode, devType;
        boolean online = true;
        final TreeMap<Integer, String> chns = new TreeMap<>();
    }

    static class Share {
        int id;
        Account owner, receiver;
        String guid;
        int live = 1, record = 1, config = 1, alarmPush = 1, streamSwitch = 1;
        String other = "{}";
    }

    static class Alarm {
        String aguid, dguid, dname, atss, apic = "", avd = "", amsg = "";
        int dcn, atype;
        boolean read;
    }

    record Invite(Account owner, String guid) {
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> tokenClients = new HashMap<>();   // token -> cguid of the login
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Invite> invites = new HashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final Map<String, List<Alarm>> alarms = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, String> webLinks = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JSONObject appUpdate = obj("newver", 0, "fullver", "", "dlurl", "", "mand", 0, "rlsnote", "");
    private int nextId = 1;
    private HttpServer server;
    private ExecutorService workers;

    /** Starts listening on 127.0.0.1 and a free port. */
    public void start() throws IOException {
        // Unlike the remote account server, this one binds to the loopback address, and port 0
        // makes the system pick any free port, so only clients on the same machine reach it. The
        // app's calls land here only after the "acct.server" property is set to getBaseUrl, which
        // can be read once start has run.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::handle);
        server.createContext("/files/", this::download);
        // requests are served side by side, as by a real server: one slow exchange holds no other
        // past the client's time-out (Volley then sends a POST again, answered as a repeat)
        workers = Executors.newCachedThreadPool();
        server.setExecutor(workers);
        server.start();
    }

    public void stop() {
        server.stop(0);
        workers.shutdown();
    }

    /** The base to put in the "acct.server" property, e.g. "http://127.0.0.1:PORT/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- test hooks ----

    /** The last verification code sent to aid (null when none is pending). */
    public synchronized String lastCode(String aid) {
        return codes.get(aid);
    }

    /** True while the token of a login is valid (not logged out). */
    public synchronized boolean loggedIn(String token) {
        return tokens.containsKey(token);
    }

    /** Registers an account directly (aid with "@" is a mail, else a phone); returns its user id. */
    public synchronized int addAccount(String aid, String pwd) {
        return newAccount(aid.contains("@") ? aid : "", aid.contains("@") ? "" : aid, pwd).id;
    }

    /** Adds an unread alarm of the device (newest first); returns its aguid. */
    public synchronized String addAlarm(String guid, int dcn, int atype) {
        Alarm alarm = new Alarm();
        alarm.aguid = hex(16);
        alarm.dguid = guid;
        alarm.dcn = dcn;
        alarm.atype = atype;
        alarm.atss = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        alarm.dname = guid;
        for (Account a : accounts) {
            if (a.devices.containsKey(guid)) {
                alarm.dname = a.devices.get(guid).nick;
            }
        }
        alarms.computeIfAbsent(guid, k -> new ArrayList<>()).add(0, alarm);
        return alarm.aguid;
    }

    /** An alarm with a picture and a video on the device's card (paths as the device names them). */
    public synchronized String addAlarm(String guid, int dcn, int atype, String apic, String avd) {
        String aguid = addAlarm(guid, dcn, atype);
        Alarm alarm = alarms.get(guid).get(0);
        alarm.apic = apic;
        alarm.avd = avd;
        return aguid;
    }

    /** An alarm with the device's message (e.g. a temperature alarm's readings, JSON). */
    public synchronized String addAlarm(String guid, int dcn, int atype, String amsg) {
        String aguid = addAlarm(guid, dcn, atype);
        alarms.get(guid).get(0).amsg = amsg;
        return aguid;
    }

    /** The device's alarms on the server, newest first: aguid -> read. */
    public synchronized Map<String, Boolean> alarms(String guid) {
        Map<String, Boolean> out = new LinkedHashMap<>();
        for (Alarm al : alarms.getOrDefault(guid, new ArrayList<>())) {
            out.put(al.aguid, al.read);
        }
        return out;
    }

    /** Binds a third-party login ("WX" or "QQ") with the open_id to the account. */
    public synchronized void bindOpenId(String aid, String platform, String openId) {
        find(aid).openIds.put(platform, openId);
    }

    /** The open_id of the third-party login ("WX" or "QQ") bound to the account, or null. */
    public synchronized String openIdOf(String aid, String platform) {
        return find(aid).openIds.get(platform);
    }

    /** The update Exts/GetAppUpdateInfo offers (newver 0 = none). */
    public synchronized void setAppUpdate(int newver, String fullver, String dlurl, int mand, String rlsnote) {
        appUpdate = obj("newver", newver, "fullver", fullver, "dlurl", dlurl, "mand", mand, "rlsnote", rlsnote);
    }

    /** Serves the bytes to GET <base>files/<name> (other names under files/ answer 404). */
    public synchronized void serveFile(String name, byte[] bytes) {
        files.put("/files/" + name, bytes);
    }

    /** Adds a device to the account as UDev/AddDev would (one channel, online). */
    public synchronized void addDevice(String aid, String guid, String nick, String user, String pwd) {
        addDevice(aid, guid, nick, user, pwd, 0);
    }

    /** Adds a device of the given type (e.g. 3 IPC; 0 unknown) as the cloud knows it from the device. */
    public synchronized void addDevice(String aid, String guid, String nick, String user, String pwd, int devType) {
        addDevice(find(aid), obj("guid", guid, "nick_name", nick, "user", user, "pwd", pwd, "chsum", 1, "devType", devType));
    }

    /** The account's own devices (guid -> nickname), in the order added. */
    public synchronized Map<String, String> devices(String aid) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Dev d : find(aid).devices.values()) {
            out.put(d.guid, d.nick);
        }
        return out;
    }

    /** The nickname the server keeps for the account. */
    public synchronized String nickname(String aid) {
        return find(aid).nkname;
    }

    /** Shares the owner's device with the receiver (as an accepted invite, all permissions on). */
    public synchronized void share(String ownerAid, String guid, String receiverAid) {
        Share s = new Share();
        s.id = nextId++;
        s.owner = find(ownerAid);
        s.receiver = find(receiverAid);
        s.guid = guid;
        shares.add(s);
    }

    /** The receivers' accounts of the owner's device, with their permissions as "live,record,config,alarmPush,streamSwitch". */
    public synchronized Map<String, String> receivers(String ownerAid, String guid) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Share s : shares) {
            if (s.owner == find(ownerAid) && s.guid.equals(guid)) {
                out.put(s.receiver.name(), s.live + "," + s.record + "," + s.config + "," + s.alarmPush + "," + s.streamSwitch);
            }
        }
        return out;
    }

    /** The number of sharing invites (UDev/SharingCreate tokens) made for the device. */
    public synchronized int invites(String guid) {
        int n = 0;
        for (Invite i : invites.values()) {
            n += i.guid().equals(guid) ? 1 : 0;
        }
        return n;
    }

    /** A device on the account (own or shared to it) as UDev/GetDev answers it, or null. */
    public synchronized JSONObject deviceOf(String aid, String guid) {
        Account a = find(aid);
        if (a == null) {
            return null;
        }
        if (a.devices.containsKey(guid)) {
            return devJson(a, a.devices.get(guid), null);
        }
        Share s = shareOf(a, guid);
        return s == null ? null : devJson(s.owner, s.owner.devices.get(guid), s);
    }

    /** The feedback messages received (their parm objects). */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String text;
        try {
            JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject parm = body != null && body.getJSONObject("parm") != null ? body.getJSONObject("parm") : new JSONObject();
            JSONObject answer = answer(exchange.getRequestURI().getPath().substring(PREFIX.length()), parm);
            if (answer == null) {
                status = 404;
                text = "";
            } else {
                text = answer.toJSONString();
            }
        } catch (RuntimeException e) {
            status = 400;
            text = String.valueOf(e);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath());
        }
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    /** The calls answered only for a valid token. */
    private static final Set<String> TOKEN_CALLS = new HashSet<>(Arrays.asList(
            "User/GetPres", "User/BindQQLogin", "User/BindWXLogin", "User/UnbindQQLogin",
            "User/UnbindWXLogin", "User/SetPres", "User/ModifyPwd", "User/VerifyPwd", "UDev/AddDev",
            "UDev/AddDevs", "UDev/GetDevList", "UDev/GetDev", "UDev/ModifyDev", "UDev/DelDev",
            "UDev/DelDevs", "UDev/DelChns", "UDev/ModifyChn", "UDev/AddChnMulti", "UDev/GetChns",
            "UDev/GetAlarmFlag", "UDev/SetAlarmFlag", "UDev/SharingCreaterUpdateReceiverPermission",
            "UDev/SharingCreaterDeleteReceivers", "UDev/SharingCreaterQueryReceivers", "UDev/SharingCreate",
            "UDev/SharingAccept", "UDev/SharingReceiverDeleteDevices", "Push/MarkAlarmRead",
            "Push/ClrAlarm", "Push/DelAlarm", "Push/GetAlarm", "safe/batchGetDeviceOLs",
            "safe/checkWeakPwd", "safe/versionReport"));

    /** The answer to one call, or null for a path this server does not serve. */
    private synchronized JSONObject answer(String path, JSONObject p) {
        // the account of the call's token: the calls that need one are refused without it
        Account me = tokens.get(str(p, "token"));
        if (me == null && TOKEN_CALLS.contains(path)) {
            return err(BAD_TOKEN);
        }
        switch (path) {
            // ---- accounts ----
            case "User/Register": {
                String mail = str(p, "mail"), phone = str(p, "phone");
                String aid = !phone.isEmpty() ? phone : mail;
                if (aid.isEmpty() || str(p, "pwd").isEmpty()) {
                    return err(BAD_REQUEST);
                }
                if (find(aid) != null) {
                    return err(REGISTERED);
                }
                if (!useCode(aid, str(p, "scode"))) {
                    return err(BAD_CODE);
                }
                newAccount(phone.isEmpty() ? mail : "", phone, str(p, "pwd"));
                return ok(obj());
            }
            case "User/Login": {
                Account a = find(str(p, "aid"));
                if (a == null) {
                    return err(WRONG_PWD);
                }
                if (a.wrongTries >= MAX_TRIES || !a.pwd.equals(str(p, "pwd"))) {
                    a.wrongTries = Math.min(MAX_TRIES, a.wrongTries + 1);
                    return a.wrongTries >= 3
                            ? obj("sdkec", TOO_MANY_TRIES, "rt", obj("attempts", MAX_TRIES - a.wrongTries))
                            : err(WRONG_PWD);
                }
                a.wrongTries = 0;
                // a live token of another client: refused unless the login takes the account over
                String cguid = str(p, "cguid");
                List<String> others = new ArrayList<>();
                for (Map.Entry<String, Account> t : tokens.entrySet()) {
                    if (t.getValue() == a && !cguid.equals(tokenClients.get(t.getKey()))) {
                        others.add(t.getKey());
                    }
                }
                if (!others.isEmpty() && !p.getBooleanValue("accollibrate")) {
                    return err(LOGGED_ELSEWHERE);
                }
                tokens.keySet().removeAll(others);
                String token = hex(32);
                tokens.put(token, a);
                tokenClients.put(token, cguid);
                return ok(obj("token", token));
            }
            case "User/Logout": {
                if (tokens.remove(str(p, "token")) == null) {
                    return err(BAD_TOKEN);
                }
                return ok(obj());
            }
            case "User/GetPres": {
                Account a = me;
                return ok(obj("user_id", a.id, "user", a.user, "phone", a.phone, "mail", a.mail, "nkname", a.nkname));
            }
            // ---- third-party logins (WeChat "WX", QQ "QQ"): one bound open_id per account and platform ----
            case "User/CheckHasBoundThirdpartyLogin": {
                // the bind screen sends the password; the user-centre screens send "" (name only)
                Account a = find(str(p, "aid"));
                if (a == null || (!str(p, "pwd").isEmpty() && !a.pwd.equals(str(p, "pwd")))) {
                    return err(WRONG_PWD);
                }
                String platform = str(p, "thirdparty_login");
                if (!platform.equals("WX") && !platform.equals("QQ")) {
                    return err(BAD_REQUEST);
                }
                return ok(obj("bound", a.openIds.containsKey(platform) ? 1 : 0));
            }
            case "User/BindWXLogin":
            case "User/BindQQLogin": {
                Account a = me;
                String platform = path.contains("WX") ? "WX" : "QQ", openId = str(p, "open_id");
                if (openId.isEmpty()) {
                    return err(BAD_REQUEST);
                }
                Account holder = byOpenId(platform, openId);
                if ((holder != null && holder != a) || !openId.equals(a.openIds.getOrDefault(platform, openId))) {
                    return err(BOUND);
                }
                a.openIds.put(platform, openId);
                return ok(obj());
            }
            case "User/UnbindWXLogin":
            case "User/UnbindQQLogin": {
                Account a = me;
                a.openIds.remove(path.contains("WX") ? "WX" : "QQ");
                return ok(obj());
            }
            case "User/LoginByWX":
            case "User/LoginByQQ": {
                Account a = byOpenId(path.contains("WX") ? "WX" : "QQ", str(p, "open_id"));
                if (a == null) {
                    return err(NOT_BOUND);
                }
                String token = hex(32);
                tokens.put(token, a);
                tokenClients.put(token, str(p, "cguid"));
                return ok(obj("token", token));
            }
            case "User/SetPres": {
                Account a = me;
                a.nkname = str(p, "nkname");
                return ok(obj());
            }
            case "User/ModifyPwd": {
                Account a = me;
                if (!a.pwd.equals(str(p, "old_pwd"))) {
                    return err(WRONG_PWD);
                }
                if (str(p, "new_pwd").isEmpty()) {
                    return err(BAD_REQUEST);
                }
                a.pwd = str(p, "new_pwd");
                return ok(obj());
            }
            case "User/VerifyPwd": {
                Account a = me;
                return a.pwd.equals(str(p, "pwd")) ? ok(obj()) : err(WRONG_PWD);
            }
            case "User/ResetPwd": {
                Account a = find(str(p, "aid"));
                if (a == null) {
                    return err(NO_ACCOUNT);
                }
                if (str(p, "pwd").isEmpty()) {
                    return err(BAD_REQUEST);
                }
                if (!useCode(str(p, "aid"), str(p, "scode"))) {
                    return err(BAD_CODE);
                }
                a.pwd = str(p, "pwd");
                return ok(obj());
            }
            case "User/Exist":
                return ok(obj("exist", find(str(p, "aid")) != null ? 1 : 0));
            case "User/SendSecCode": {
                // usg 1 = register; other uses (2 reset password, 5 delete account) need the account.
                String aid = str(p, "aid");
                if (!str(p, "token").isEmpty() && !tokens.containsKey(str(p, "token"))) {
                    return err(BAD_TOKEN);
                }
                if (aid.isEmpty()) {
                    return err(BAD_REQUEST);
                }
                boolean exists = find(aid) != null;
                if (p.getIntValue("usg") == 1 && exists) {
                    return err(REGISTERED);
                }
                if (p.getIntValue("usg") != 1 && !exists) {
                    return err(NO_ACCOUNT);
                }
                // Nothing is sent to the phone or mail here, unlike the account server this one
                // imitates, whose codes reach the user to be typed back. The six-digit code
                // (100000 to 999999) only waits in codes until useCode consumes it or a later
                // request for the same aid replaces it, and a test reads it through lastCode.
                codes.put(aid, String.valueOf(100000 + random.nextInt(900000)));
                return ok(obj());
            }
            case "User/Del": {
                Account a = find(str(p, "aid"));
                if (a == null) {
                    return err(NO_ACCOUNT);
                }
                if (!useCode(str(p, "aid"), str(p, "scode"))) {
                    return err(BAD_CODE);
                }
                for (String guid : new ArrayList<>(a.devices.keySet())) {
                    deleteDevice(a, guid);
                }
                shares.removeIf(s -> s.receiver == a);
                tokens.values().removeIf(t -> t == a);
                accounts.remove(a);
                return ok(obj());
            }
            // ---- devices and channels ----
            case "UDev/AddDev": {
                Account a = me;
                int ec = addDevice(a, p);
                return ec == 0 ? ok(obj()) : err(ec);
            }
            case "UDev/AddDevs": {
                Account a = me;
                JSONArray res = new JSONArray();
                JSONArray devs = p.getJSONArray("devs");
                for (int i = 0; devs != null && i < devs.size(); i++) {
                    res.add(obj("result", addDevice(a, devs.getJSONObject(i))));
                }
                return ok(obj("res", res));
            }
            case "UDev/GetDevList": {
                Account a = me;
                JSONArray list = new JSONArray();
                for (Dev d : a.devices.values()) {
                    list.add(devJson(a, d, null));
                }
                for (Share s : shares) {
                    if (s.receiver == a) {
                        list.add(devJson(s.owner, s.owner.devices.get(s.guid), s));
                    }
                }
                return ok(obj("dev_list", list));
            }
            case "UDev/GetDev": {
                Account a = me;
                String guid = str(p, "guid");
                if (a.devices.containsKey(guid)) {
                    return ok(devJson(a, a.devices.get(guid), null));
                }
                Share s = shareOf(a, guid);
                return s != null ? ok(devJson(s.owner, s.owner.devices.get(guid), s)) : err(NO_DEVICE);
            }
            case "UDev/ModifyDev": {
                Account a = me;
                Dev d = a.devices.get(str(p, "guid"));
                if (d == null) {
                    return err(NO_DEVICE);
                }
                d.user = str(p, "user");
                d.pwd = str(p, "pwd");
                d.nick = str(p, "nick_name");
                d.linkMode = p.getIntValue("link_mode");
                d.tcpMode = p.getIntValue("tcp_mode");
                d.ip = str(p, "ip");
                d.port = p.getIntValue("port");
                return ok(obj());
            }
            case "UDev/DelDev": {
                Account a = me;
                return deleteDevice(a, str(p, "guid")) ? ok(obj()) : err(NO_DEVICE);
            }
            case "UDev/DelDevs": {
                Account a = me;
                boolean all = true;
                for (String guid : strings(p, "guids")) {
                    all &= deleteDevice(a, guid);
                }
                return all ? ok(obj()) : err(NO_DEVICE);
            }
            case "UDev/GetChns":
            case "UDev/AddChnMulti":
            case "UDev/ModifyChn":
            case "UDev/DelChns": {
                Account a = me;
                Dev d = a.devices.get(str(p, "guid"));
                if (d == null) {
                    return err(NO_DEVICE);
                }
                if (path.equals("UDev/AddChnMulti")) {
                    JSONArray chns = p.getJSONArray("chns");
                    for (int i = 0; chns != null && i < chns.size(); i++) {
                        d.chns.put(chns.getJSONObject(i).getIntValue("chno"), str(chns.getJSONObject(i), "chname"));
                    }
                } else if (path.equals("UDev/ModifyChn")) {
                    if (!d.chns.containsKey(p.getIntValue("chno"))) {
                        return err(BAD_REQUEST);
                    }
                    d.chns.put(p.getIntValue("chno"), str(p, "chname"));
                } else if (path.equals("UDev/DelChns")) {
                    for (String chno : strings(p, "chnos")) {
                        d.chns.remove(Integer.valueOf(chno));
                    }
                }
                return ok(obj("chns", chnsJson(d)));
            }
            case "UDev/SetAlarmFlag":
            case "UDev/GetAlarmFlag": {
                Account a = me;
                if (path.equals("UDev/SetAlarmFlag")) {
                    a.alarmFlag = p.getIntValue("alarm_flag");
                }
                return ok(obj("alarm_flag", a.alarmFlag));
            }
            // ---- shares ----
            case "UDev/SharingCreate":
            case "UDev/SharingCreaterQueryReceivers":
            case "UDev/SharingCreaterDeleteReceivers":
            case "UDev/SharingCreaterUpdateReceiverPermission": {
                Account a = me;
                String guid = str(p, "device_id");
                if (!a.devices.containsKey(guid)) {
                    return err(NO_DEVICE);
                }
                if (path.equals("UDev/SharingCreate")) {
                    String token = "SHARING" + hex(16).toUpperCase();
                    invites.put(token, new Invite(a, guid));
                    return ok(obj("sharing_token", token));
                }
                if (path.equals("UDev/SharingCreaterDeleteReceivers")) {
                    List<String> ids = strings(p, "sharing_receivers");
                    shares.removeIf(s -> s.owner == a && s.guid.equals(guid) && ids.contains(String.valueOf(s.receiver.id)));
                    return ok(obj());
                }
                if (path.equals("UDev/SharingCreaterUpdateReceiverPermission")) {
                    for (Share s : shares) {
                        if (s.owner == a && s.guid.equals(guid) && s.receiver.id == p.getIntValue("receiver_user_id")) {
                            s.live = p.getIntValue("permission_live");
                            s.record = p.getIntValue("permission_record");
                            s.config = p.getIntValue("permission_config");
                            s.alarmPush = p.getIntValue("permission_alarm_push");
                            s.streamSwitch = p.getIntValue("permission_stream_switch");
                            s.other = str(p, "permission_other");
                            return ok(obj());
                        }
                    }
                    return err(BAD_REQUEST);
                }
                JSONArray receivers = new JSONArray();
                for (Share s : shares) {
                    if (s.owner == a && s.guid.equals(guid)) {
                        receivers.add(permissions(obj("user_id", s.receiver.id, "account", s.receiver.name()), s));
                    }
                }
                return ok(obj("sharing_receivers", receivers));
            }
            case "UDev/SharingAccept": {
                Account a = me;
                Invite invite = invites.get(str(p, "sharing_token"));
                if (invite == null || !accounts.contains(invite.owner()) || !invite.owner().devices.containsKey(invite.guid())) {
                    return err(BAD_SHARING);
                }
                if (a.devices.containsKey(invite.guid()) || shareOf(a, invite.guid()) != null) {
                    return err(DEVICE_ADDED);
                }
                Share s = new Share();
                s.id = nextId++;
                s.owner = invite.owner();
                s.receiver = a;
                s.guid = invite.guid();
                shares.add(s);
                return ok(obj());
            }
            case "UDev/SharingReceiverDeleteDevices": {
                Account a = me;
                List<String> ids = strings(p, "sharing_id_list");
                shares.removeIf(s -> s.receiver == a && s.guid.equals(str(p, "device_id")) && ids.contains(String.valueOf(s.id)));
                return ok(obj());
            }
            // ---- alarms ----
            case "Push/GetAlarm":
            case "Push/DelAlarm":
            case "Push/ClrAlarm":
            case "Push/MarkAlarmRead": {
                Account a = me;
                String guid = str(p, "dguid");
                if (!a.devices.containsKey(guid) && shareOf(a, guid) == null) {
                    return err(NO_DEVICE);
                }
                List<Alarm> list = alarms.computeIfAbsent(guid, k -> new ArrayList<>());
                if (path.equals("Push/DelAlarm")) {
                    List<String> ids = strings(p, "vaguid");
                    list.removeIf(al -> ids.contains(al.aguid));
                } else if (path.equals("Push/ClrAlarm")) {
                    list.clear();
                } else if (path.equals("Push/MarkAlarmRead")) {
                    List<String> ids = strings(p, "aglst");
                    for (Alarm al : list) {
                        al.read |= ids.contains(al.aguid);
                    }
                } else {
                    // items beg .. end-1, newest first; end < 0 = to the last
                    int end = p.getIntValue("end") < 0 ? list.size() : Math.min(p.getIntValue("end"), list.size());
                    JSONArray alst = new JSONArray();
                    for (int i = Math.max(0, p.getIntValue("beg")); i < end; i++) {
                        Alarm al = list.get(i);
                        alst.add(obj("aguid", al.aguid, "dguid", al.dguid, "dname", al.dname, "asln", 0,
                                "dcn", al.dcn, "atype", al.atype, "apic", al.apic, "avd", al.avd, "atss", al.atss,
                                "amsg", al.amsg, "readflag", al.read));
                    }
                    return ok(obj("alst", alst));
                }
                return ok(obj());
            }
            // ---- extras ----
            case "Exts/AddFeedbackMsg":
                feedback.add(p);
                return ok(obj());
            case "Exts/GetAppUpdateInfo":
                return ok((JSONObject) appUpdate.clone());
            case "Exts/GetWebLinks": {
                List<String> names = strings(p, "lkname");
                JSONArray lklist = new JSONArray();
                for (Map.Entry<String, String> link : webLinks.entrySet()) {
                    if (names.contains("all") || names.contains(link.getKey())) {
                        lklist.add(obj("lkname", link.getKey(), "lkurl", link.getValue()));
                    }
                }
                return ok(obj("lklist", lklist));
            }
            case "Exts/GetPortalAd":
                // no splash ad is served
                return ok(obj());
            case "safe/batchGetDeviceOLs": {
                Account a = me;
                JSONArray dlist = new JSONArray();
                for (String guid : strings(p, "dlist")) {
                    Dev d = a.devices.get(guid);
                    Share s = shareOf(a, guid);
                    if (d == null && s != null) {
                        d = s.owner.devices.get(guid);
                    }
                    dlist.add(obj("guid", guid, "online", d != null && d.online ? 1 : 0));
                }
                return ok(obj("dlist", dlist));
            }
            case "safe/versionReport":
                return ok(obj());
            case "safe/checkWeakPwd": {
                Account a = me;
                Dev d = a.devices.get(str(p, "deviceID"));
                if (d == null) {
                    return err(NO_DEVICE);
                }
                // weak: shorter than 6 characters
                return ok(obj("weak", d.pwd.length() < 6 ? 1 : 0));
            }
            default:
                return null;
        }
    }

    // ---- state helpers ----

    private Account newAccount(String mail, String phone, String pwd) {
        Account a = new Account();
        a.id = nextId++;
        a.mail = mail;
        a.phone = phone;
        a.pwd = pwd;
        accounts.add(a);
        return a;
    }

    private Account find(String aid) {
        for (Account a : accounts) {
            if (!aid.isEmpty() && a.is(aid)) {
                return a;
            }
        }
        return null;
    }

    private Account byOpenId(String platform, String openId) {
        for (Account a : accounts) {
            if (!openId.isEmpty() && openId.equals(a.openIds.get(platform))) {
                return a;
            }
        }
        return null;
    }

    /** True when scode is the code sent to aid; a code serves once. */
    private boolean useCode(String aid, String scode) {
        if (scode.isEmpty() || !scode.equals(codes.get(aid))) {
            return false;
        }
        codes.remove(aid);
        return true;
    }

    private int addDevice(Account a, JSONObject p) {
        String guid = str(p, "guid");
        if (guid.isEmpty()) {
            return BAD_REQUEST;
        }
        if (a.devices.containsKey(guid) || shareOf(a, guid) != null) {
            return DEVICE_ADDED;
        }
        Dev d = new Dev();
        d.guid = guid;
        d.user = str(p, "user");
        d.pwd = str(p, "pwd");
        d.nick = str(p, "nick_name");
        d.devType = p.getIntValue("devType");
        d.bindTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int chno = 1; chno <= Math.max(1, p.getIntValue("chsum")); chno++) {
            d.chns.put(chno, "");
        }
        a.devices.put(guid, d);
        return 0;
    }

    /** Removes an own device (with its shares and alarms) or a device shared to a. */
    private boolean deleteDevice(Account a, String guid) {
        if (a.devices.remove(guid) != null) {
            shares.removeIf(s -> s.owner == a && s.guid.equals(guid));
            invites.values().removeIf(i -> i.owner() == a && i.guid().equals(guid));
            alarms.remove(guid);
            return true;
        }
        return shares.removeIf(s -> s.receiver == a && s.guid.equals(guid));
    }

    private Share shareOf(Account receiver, String guid) {
        for (Share s : shares) {
            if (s.receiver == receiver && s.guid.equals(guid)) {
                return s;
            }
        }
        return null;
    }

    /** A device as the app's com.dratelor.bean.Device reads it; share is set for a device shared to the viewer. */
    private JSONObject devJson(Account owner, Dev d, Share share) {
        boolean sharing = false;
        for (Share s : shares) {
            sharing |= s.owner == owner && s.guid.equals(d.guid);
        }
        JSONObject j = obj("guid", d.guid, "nick_name", d.nick, "user", d.user, "pwd", d.pwd,
                "chsum", d.chns.size(), "chns", chnsJson(d), "link_mode", d.linkMode, "tcp_mode", d.tcpMode,
                "ip", d.ip, "port", d.port, "bind_time", d.bindTime, "devType", d.devType,
                "is_sharing", share == null && sharing ? 1 : 0, "is_from_sharing", share != null ? 1 : 0,
                "sharing_id", share != null ? share.id : 0);
        return share != null ? permissions(j, share) : j;
    }

    private static JSONArray chnsJson(Dev d) {
        JSONArray chns = new JSONArray();
        for (Map.Entry<Integer, String> chn : d.chns.entrySet()) {
            chns.add(obj("chno", chn.getKey(), "chname", chn.getValue()));
        }
        return chns;
    }

    private static JSONObject permissions(JSONObject j, Share s) {
        j.put("permission_live", s.live);
        j.put("permission_record", s.record);
        j.put("permission_config", s.config);
        j.put("permission_alarm_push", s.alarmPush);
        j.put("permission_stream_switch", s.streamSwitch);
        j.put("permission_other", s.other);
        return j;
    }

    // ---- JSON helpers ----

    private static JSONObject ok(JSONObject rt) {
        return obj("sdkec", 0, "rt", rt);
    }

    private static JSONObject err(int sdkec) {
        return obj("sdkec", sdkec, "rt", obj());
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            j.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return j;
    }

    private static String str(JSONObject p, String key) {
        String value = p.getString(key);
        return value == null ? "" : value;
    }

    /** The elements of an array field as strings (empty when missing). */
    private static List<String> strings(JSONObject p, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = p.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private String hex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }
}
