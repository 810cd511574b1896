/*
 * Stands in for the app's own REST server (data.api.ApiService under ApiConstant.API_SERVER),
 * which can't be had here. A small in-memory server on 127.0.0.1 (any free port), seeded from
 * seed.json next to this class: users and tokens, SMS codes (printed, since no SMS gateway
 * exists), piles near a position with the type filter and keyword search, favourites, comments,
 * reservations, charges that advance with time, wallet and pay strings, messages, car brands,
 * questions, feedback, base config, and the seeded and uploaded images under imageUrl().
 * Replies are the app's BaseResponse JSON: ResultCode 1 on success, else 0 with ResultMessage.
 * Calls for a user need the uid/token headers of a session of that user. Distances (distinct)
 * are km; money is cents except the yuan amounts of charges; charges run on the wall clock.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.quamero.charge.data.model.account.RegisterByMobileRequest;
import com.quamero.charge.data.model.account.UpdateUserInfoRequest;
import com.quamero.charge.data.model.charge.CreateCommentRequest;
import com.quamero.charge.data.model.charge.CreateReserveRequest;
import com.quamero.charge.data.model.more.FeedbackRequest;
import com.quamero.charge.util.pay.wx.PayReqInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ChargeServer {

    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "123456";

    private static ChargeServer sInst;

    private final HttpServer mHttp;
    private final Random mRandom = new Random();
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());

    private JSONObject mSeed;
    private Map<Integer, JSONObject> mUsers;
    private Map<String, Integer> mTokens;
    private Map<String, String> mCodes;
    private List<JSONObject> mPiles;
    private Map<Integer, List<Integer>> mFavorites;
    private List<JSONObject> mComments;
    private List<JSONObject> mReserves;
    private List<JSONObject> mCharges;
    private List<JSONObject> mMessages;
    /** Feedback received since the last reset (what the tests check was sent). */
    private List<JSONObject> mFeedback;
    private Map<String, byte[]> mImages;
    private int mNextId;

    /** The server of this class loader, started on first use. */
    public static synchronized ChargeServer get() {
        if (sInst == null) {
            try {
                sInst = new ChargeServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInst;
    }

    private ChargeServer() throws IOException {
        reset();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttp.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "charge-server");
                t.setDaemon(true);
                return t;
            }
        }));
        mHttp.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mHttp.start();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
    }

    public String apiUrl() {
        return rootUrl() + "api/";
    }

    public String imageUrl() {
        return rootUrl() + "static/";
    }

    /** Requests since the last reset, e.g. "GET /api/GetUser/1" (query kept, decoded). */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    /** The last SMS code sent to the mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return mCodes.get(mobile);
    }

    /** Back to the seed data; forgets tokens, codes and the request log. */
    public synchronized void reset() {
        try (InputStream in = ChargeServer.class.getResourceAsStream("seed.json")) {
            mSeed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mUsers = new HashMap<>();
        for (JSONObject u : list("users")) {
            mUsers.put(u.getInteger("UID"), u);
        }
        mTokens = new HashMap<>();
        mCodes = new HashMap<>();
        mPiles = list("piles");
        mFavorites = new HashMap<>();
        JSONObject favorites = mSeed.getJSONObject("favorites");
        for (String uid : favorites.keySet()) {
            mFavorites.put(Integer.valueOf(uid), favorites.getJSONArray(uid).toJavaList(Integer.class));
        }
        mComments = list("comments");
        mReserves = new ArrayList<>();
        mCharges = new ArrayList<>();
        for (JSONObject c : list("charges")) {
            long start = c.getLongValue("Start") * 1000;
            c.put("Start", start);
            c.put("Mins", c.getIntValue("Seconds") / 60);
            c.put("End", start + c.getLongValue("Seconds") * 1000);
            mCharges.add(c);
        }
        mMessages = list("messages");
        mFeedback = new ArrayList<>();
        mImages = new HashMap<>();
        JSONObject images = mSeed.getJSONObject("images");
        for (String name : images.keySet()) {
            mImages.put(name, Base64.getDecoder().decode(images.getString(name)));
        }
        mNextId = 1000;
        mRequests.clear();
    }

    private List<JSONObject> list(String key) {
        return new ArrayList<>(mSeed.getJSONArray(key).toJavaList(JSONObject.class));
    }

    // ----- HTTP -----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        mRequests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=UTF-8";
        synchronized (this) {
            if (path.startsWith("/api/")) {
                Object reply;
                try {
                    String[] seg = path.substring(5).split("/");
                    reply = api(seg, params(exchange.getRequestURI().getRawQuery()),
                            new String(body, StandardCharsets.UTF_8), exchange);
                } catch (Fail f) {
                    reply = f;
                } catch (RuntimeException e) {
                    reply = new Fail("请求错误: " + e);
                }
                JSONObject response = new JSONObject(true);
                response.put("ResultCode", reply instanceof Fail ? 0 : 1);
                response.put("ResultMessage", reply instanceof Fail ? ((Fail) reply).getMessage() : "成功");
                response.put("Data", reply instanceof Fail ? null : reply);
                out = JSON.toJSONString(response, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/static/")) {
                out = mImages.get(path.substring(8));
                type = "image/png";
            } else if (mSeed.getJSONObject("pages").containsKey(path.substring(1))) {
                out = mSeed.getJSONObject("pages").getString(path.substring(1)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                out = null;
            }
        }
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** A failed request: ResultCode 0 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message, null, false, false);
        }
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + s);
        }
    }

    // ----- endpoints -----

    private Object api(String[] seg, Map<String, String> q, String body, HttpExchange ex) {
        switch (seg[0]) {
            case "UserLogin": {
                JSONObject r = JSON.parseObject(body);
                return loginData(r.getString("UserName"), r.getString("Password"));
            }
            case "GetUser":
                return userJson(user(auth(ex, num(seg[1]))));
            case "SendCode": {
                String mobile = seg[1];
                if (!mobile.matches("1\\d{10}")) {
                    throw new Fail("手机号格式不正确");
                }
                String code = String.format("%06d", mRandom.nextInt(1000000));
                mCodes.put(mobile, code);
                System.out.println("[ChargeServer] SMS code for " + mobile + ": " + code);
                return "验证码已发送";
            }
            case "RegisterByMobile":
                return register(JSON.parseObject(body, RegisterByMobileRequest.class));
            case "UpdateUserInfo":
                return updateUser(JSON.parseObject(body, UpdateUserInfoRequest.class), ex);
            case "GetElectricPiles":
                return piles(q);
            case "GetElectricPileByNo":
                return pileOut(pile("No", num(seg[1])));
            case "GetComments": {
                JSONArray out = new JSONArray();
                for (JSONObject c : mComments) {
                    if (c.getIntValue("ElectricPileID") == num(seg[1])) {
                        JSONObject u = mUsers.get(c.getInteger("UID"));
                        out.add(0, obj("Name", u.get("NickName"), "HeadImg", u.get("HeadImg"),
                                "Content", c.get("Content"), "CreateTime", c.get("CreateTime")));
                    }
                }
                return out;
            }
            case "CreateComment": {
                int uid = auth(ex, num(seg[1]));
                CreateCommentRequest r = JSON.parseObject(body, CreateCommentRequest.class);
                pile("ID", r.ElectricPileID);
                if (r.Content == null || r.Content.trim().isEmpty()) {
                    throw new Fail("评论内容不能为空");
                }
                mComments.add(obj("ElectricPileID", r.ElectricPileID, "UID", uid,
                        "Content", r.Content, "CreateTime", now() / 1000));
                return "评论成功";
            }
            case "AddFavorite":
            case "RemoveFavorite": {
                int uid = auth(ex, num(seg[1]));
                Integer id = pile("ID", num(seg[2])).getInteger("ID");
                if (!mFavorites.containsKey(uid)) {
                    mFavorites.put(uid, new ArrayList<Integer>());
                }
                List<Integer> favorites = mFavorites.get(uid);
                favorites.remove(id);
                if (seg[0].equals("AddFavorite")) {
                    favorites.add(id);
                    return "收藏成功";
                }
                return "已取消收藏";
            }
            case "MyFavorite": {
                JSONArray out = new JSONArray();
                for (Integer id : mFavorites.getOrDefault(auth(ex, num(seg[1])), Collections.<Integer>emptyList())) {
                    out.add(obj("ElectricPileID", id, "ElectricPile", pileOut(pile("ID", id))));
                }
                return out;
            }
            case "CreateReserve": {
                int uid = auth(ex, num(seg[1]));
                CreateReserveRequest r = JSON.parseObject(body, CreateReserveRequest.class);
                JSONObject pile = pile("ID", r.ElectricPileID);
                if (r.EndTime <= r.StartTime) {
                    throw new Fail("结束时间须晚于开始时间");
                }
                pile.put("IsBook", pile.getIntValue("IsBook") + 1);
                mReserves.add(obj("UID", uid, "PileID", pile.get("ID"),
                        "StartTime", r.StartTime, "EndTime", r.EndTime));
                return "预约成功";
            }
            case "GetMyReserve": {
                int uid = auth(ex, num(seg[1]));
                JSONArray out = new JSONArray();
                for (JSONObject r : mReserves) {
                    if (r.getIntValue("UID") == uid) {
                        JSONObject pile = pile("ID", r.getIntValue("PileID"));
                        out.add(0, obj("StartTime", r.get("StartTime"), "EndTime", r.get("EndTime"),
                                "EPName", pile.get("Name"), "EPNo", pile.getString("No"), "EPAddress", pile.get("Address")));
                    }
                }
                return out;
            }
            case "StartCharge":
                return startCharge(auth(ex, num(seg[1])), num(seg[2]), num(seg[3]));
            case "GetChargeStatus": {
                JSONObject c = charge(auth(ex, num(seg[1])), seg[2]);
                return obj("Status", c.getLongValue("End") > 0 ? 2 : 1,
                        "StatusName", c.getLongValue("End") > 0 ? "充电完成" : "充电中",
                        "Amount", c.get("Amount"), "Duration", c.get("Duration"), "Energy", c.get("Energy"));
            }
            case "EndCharge": {
                JSONObject c = charge(auth(ex, num(seg[1])), seg[2]);
                if (c.getLongValue("End") > 0) {
                    throw new Fail("订单已结束");
                }
                finish(c, now());
                return "充电已结束";
            }
            case "GetLastCharge": {
                int uid = auth(ex, num(seg[1]));
                int no = 0;
                for (JSONObject c : mCharges) {
                    if (c.getIntValue("UID") == uid && update(c).getLongValue("End") == 0) {
                        no = c.getIntValue("NO");
                    }
                }
                return obj("NO", no);
            }
            case "GetMyCharges": {
                int uid = auth(ex, num(seg[1]));
                JSONArray out = new JSONArray();
                for (JSONObject c : mCharges) {
                    if (c.getIntValue("UID") == uid) {
                        update(c);
                        JSONObject pile = pile("ID", c.getIntValue("PileID"));
                        out.add(0, obj("StartTime", c.getLongValue("Start") / 1000,
                                "Amount", c.get("Amount"), "EPName", pile.get("Name"), "EPAddress", pile.get("Address"),
                                "PoleNO", pile.get("No"), "Duration", c.get("Duration"), "Energy", c.get("Energy"),
                                "StatusName", c.getLongValue("End") > 0 ? "已完成" : "充电中"));
                    }
                }
                return out;
            }
            case "MyWallet":
                return obj("Balance", user(auth(ex, num(seg[1]))).get("Balance"));
            case "Pay":
                return pay(num(seg[1]), auth(ex, num(seg[2])), num(seg[3]));
            case "GetMyMessages": {
                int uid = auth(ex, num(seg[1]));
                JSONArray out = new JSONArray();
                for (JSONObject m : mMessages) {
                    if (m.getIntValue("UID") == uid) {
                        out.add(0, m);
                    }
                }
                return out;
            }
            case "GetCarBrands":
                return mSeed.getJSONArray("brands");
            case "GetQuestions":
                return mSeed.getJSONArray("questions");
            case "GetBaseConfig": {
                JSONObject config = (JSONObject) mSeed.getJSONObject("baseConfig").clone();
                config.put("RegisterProtocol", rootUrl() + config.getString("RegisterProtocol"));
                return config;
            }
            case "CreateFeedback": {
                FeedbackRequest r = JSON.parseObject(body, FeedbackRequest.class);
                if (r.Description == null || r.Description.trim().isEmpty()) {
                    throw new Fail("请填写问题描述");
                }
                if (r.UID != 0) {
                    auth(ex, r.UID);
                }
                mFeedback.add((JSONObject) JSON.toJSON(r));
                return obj();
            }
            default:
                throw new Fail("未知接口: " + seg[0]);
        }
    }

    // ----- users -----

    /** The UserLogin reply (BaseResponse JSON) for a mobile and password, as a client gets it. */
    public synchronized String login(String mobile, String password) {
        JSONObject response = new JSONObject(true);
        response.put("ResultCode", 1);
        response.put("ResultMessage", "成功");
        response.put("Data", loginData(mobile, password));
        return response.toJSONString();
    }

    private JSONObject loginData(String mobile, String password) {
        for (JSONObject u : mUsers.values()) {
            if (u.getString("Mobile").equals(mobile) && u.getString("Password").equals(password)) {
                return session(u);
            }
        }
        throw new Fail("手机号或密码错误");
    }

    private JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, user.getInteger("UID"));
        return obj("Token", token, "User", userJson(user));
    }

    /** The uid when the uid/token headers belong to it, else a failure. */
    private int auth(HttpExchange ex, int uid) {
        String token = ex.getRequestHeaders().getFirst("token");
        String header = ex.getRequestHeaders().getFirst("uid");
        Integer owner = token == null ? null : mTokens.get(token);
        if (owner == null || owner != uid || !String.valueOf(uid).equals(header)) {
            throw new Fail("请先登录");
        }
        return uid;
    }

    private JSONObject user(int uid) {
        JSONObject u = mUsers.get(uid);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private JSONObject userJson(JSONObject u) {
        JSONObject carSet = null;
        for (Object b : mSeed.getJSONArray("brands")) {
            JSONObject brand = (JSONObject) b;
            for (Object s : brand.getJSONArray("CarSets")) {
                JSONObject set = (JSONObject) s;
                if (set.getIntValue("ID") == u.getIntValue("CarSetID")) {
                    carSet = obj("SetName", set.get("SetName"), "CarBrand", obj("BrandName", brand.get("BrandName")));
                }
            }
        }
        return obj("UID", u.get("UID"), "NickName", u.get("NickName"),
                "HeadImg", u.get("HeadImg"), "CarSet", carSet);
    }

    private JSONObject register(RegisterByMobileRequest r) {
        String code = mCodes.get(r.Mobile);
        if (code == null || !code.equals(r.VerifyCode)) {
            throw new Fail("验证码错误");
        }
        if (r.Pwd == null || r.Pwd.length() < 6) {
            throw new Fail("密码至少6位");
        }
        mCodes.remove(r.Mobile);
        for (JSONObject u : mUsers.values()) {
            if (u.getString("Mobile").equals(r.Mobile)) {
                u.put("Password", r.Pwd);
                return session(u);
            }
        }
        int uid = mUsers.size() + 1;
        JSONObject u = obj("UID", uid, "Mobile", r.Mobile, "Password", r.Pwd,
                "NickName", "用户" + r.Mobile.substring(7), "HeadImg", null, "CarSetID", 0, "Balance", 0);
        mUsers.put(uid, u);
        return session(u);
    }

    private String updateUser(UpdateUserInfoRequest r, HttpExchange ex) {
        JSONObject u = user(auth(ex, r.UID));
        if (r.CarSetID != 0) {
            u.put("CarSetID", r.CarSetID);
            if (userJson(u).get("CarSet") == null) {
                throw new Fail("车型不存在");
            }
        }
        if (r.NickName != null && !r.NickName.trim().isEmpty()) {
            u.put("NickName", r.NickName.trim());
        }
        if (r.Password != null && !r.Password.isEmpty()) {
            u.put("Password", r.Password);
        }
        if (r.HeadImg != null && !r.HeadImg.isEmpty()) {
            String name = "avatar/" + r.UID + "_" + (++mNextId) + ".png";
            mImages.put(name, Base64.getMimeDecoder().decode(r.HeadImg));
            u.put("HeadImg", name);
        }
        return "修改成功";
    }

    // ----- piles -----

    private JSONObject pile(String key, int value) {
        for (JSONObject p : mPiles) {
            if (p.getIntValue(key) == value) {
                return p;
            }
        }
        throw new Fail("电桩不存在");
    }

    /** A pile as the app reads it (without the server's own Power). */
    private static JSONObject pileOut(JSONObject pile) {
        JSONObject out = (JSONObject) pile.clone();
        out.remove("Power");
        return out;
    }

    /** Piles matching searchKey (name or address); within distinct km of mylat/mylng; epTypeID 1 fast, 2 slow. */
    private JSONArray piles(Map<String, String> q) {
        String key = q.get("searchKey");
        final boolean near = q.containsKey("mylat") && q.containsKey("mylng");
        final double lat = near ? Double.parseDouble(q.get("mylat")) : 0;
        final double lng = near ? Double.parseDouble(q.get("mylng")) : 0;
        double distinct = q.containsKey("distinct") ? Double.parseDouble(q.get("distinct")) : 0;
        int type = q.containsKey("epTypeID") ? num(q.get("epTypeID")) : 0;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : mPiles) {
            if (key != null && !key.isEmpty()
                    && !p.getString("Name").contains(key) && !p.getString("Address").contains(key)) {
                continue;
            }
            if (type != 0 && p.getJSONObject("EPDirectType").getIntValue("ID") != type) {
                continue;
            }
            if (near && distinct > 0 && km(lat, lng, p) > distinct) {
                continue;
            }
            found.add(p);
        }
        if (near) {
            found.sort(new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(km(lat, lng, a), km(lat, lng, b));
                }
            });
        }
        JSONArray out = new JSONArray();
        for (JSONObject p : found) {
            out.add(pileOut(p));
        }
        return out;
    }

    private static double km(double lat, double lng, JSONObject pile) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(pile.getDoubleValue("Latitude"));
        double dp = p2 - p1;
        double dl = Math.toRadians(pile.getDoubleValue("Longitude") - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ----- charging and wallet -----

    private String startCharge(int uid, int no, int mins) {
        JSONObject pile = pile("No", no);
        for (JSONObject c : mCharges) {
            if (c.getIntValue("UID") == uid && update(c).getLongValue("End") == 0) {
                throw new Fail("您已有正在充电的订单");
            }
        }
        if (pile.getIntValue("Idle") <= 0) {
            throw new Fail("该电桩暂无空闲");
        }
        if (user(uid).getIntValue("Balance") <= 0) {
            throw new Fail("余额不足，请先充值");
        }
        if (mins <= 0) {
            throw new Fail("充电时长错误");
        }
        pile.put("Idle", pile.getIntValue("Idle") - 1);
        int orderNo = 100001 + mCharges.size();
        mCharges.add(obj("NO", orderNo, "UID", uid, "PileID", pile.get("ID"), "Start", now(), "Mins", mins, "End", 0L));
        return String.valueOf(orderNo);
    }

    private JSONObject charge(int uid, String orderNo) {
        for (JSONObject c : mCharges) {
            if (c.getIntValue("UID") == uid && c.getString("NO").equals(orderNo)) {
                return update(c);
            }
        }
        throw new Fail("订单不存在");
    }

    /** Brings a charge up to now: duration, energy (0.01 kWh) and amount (yuan) grow until it ends. */
    private JSONObject update(JSONObject c) {
        long start = c.getLongValue("Start");
        long limit = start + c.getLongValue("Mins") * 60000;
        if (c.getLongValue("End") == 0 && now() >= limit) {
            finish(c, limit);
            return c;
        }
        long end = c.getLongValue("End") > 0 ? c.getLongValue("End") : now();
        JSONObject pile = pile("ID", c.getIntValue("PileID"));
        int seconds = (int) ((end - start) / 1000);
        int energy = (int) (seconds * pile.getDoubleValue("Power") * 100 / 3600);
        int price = price(pile, start);
        int serviceFee = pile.getJSONObject("ChargeRule").getIntValue("CarFee");
        int cents = Math.round(energy * price / 100f + seconds * serviceFee / 3600f);
        c.put("Duration", seconds);
        c.put("Energy", energy);
        c.put("Cents", cents);
        c.put("Amount", cents / 100f);
        return c;
    }

    /** The energy price (cents/kWh) of the fee band whose ChargeTime ("22:00-08:00" crosses midnight) covers the time. */
    private static int price(JSONObject pile, long time) {
        JSONArray fees = pile.getJSONObject("ChargeRule").getJSONArray("ChargeFees");
        LocalTime t = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalTime();
        int minute = t.getHour() * 60 + t.getMinute();
        for (int i = 0; i < fees.size(); i++) {
            String[] band = fees.getJSONObject(i).getString("ChargeTime").split("-");
            int from = minutes(band[0]), to = minutes(band[1]);
            if (from <= to ? minute >= from && minute < to : minute >= from || minute < to) {
                return fees.getJSONObject(i).getIntValue("Price");
            }
        }
        return fees.getJSONObject(0).getIntValue("Price");
    }

    private static int minutes(String hhmm) {
        String[] hm = hhmm.trim().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** Ends a charge: frees the pile, takes the amount from the wallet and tells the user. */
    private void finish(JSONObject c, long end) {
        c.put("End", end);
        update(c);
        JSONObject pile = pile("ID", c.getIntValue("PileID"));
        pile.put("Idle", pile.getIntValue("Idle") + 1);
        JSONObject u = user(c.getIntValue("UID"));
        u.put("Balance", u.getIntValue("Balance") - c.getIntValue("Cents"));
        mMessages.add(obj("UID", u.get("UID"), "Title", "充电完成",
                "Content", pile.getString("Name") + " 充电完成，消费 " + c.get("Amount") + " 元。",
                "CreateTime", end / 1000));
    }

    /** The pay string of a top-up of amount cents: Alipay order text (1) or WeChat PayReqInfo JSON (2). */
    private String pay(int payType, int uid, int amount) {
        if (amount <= 0) {
            throw new Fail("充值金额不正确");
        }
        String tradeNo = "T" + now() + uid;
        if (payType == 1) {
            return "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", amount / 100f)
                    + "\",\"subject\":\"钱包充值\"}&sign_type=RSA2&sign=stub";
        } else if (payType == 2) {
            PayReqInfo info = new PayReqInfo();
            info.setAppid("wx0000000000000000");
            info.setPartnerid("1900000000");
            info.setPrepayid("wx" + tradeNo);
            info.setPackageX("Sign=WXPay");
            info.setNoncestr(UUID.randomUUID().toString().replace("-", ""));
            info.setTimestamp(String.valueOf(now() / 1000));
            info.setPaySign("stub");
            return JSON.toJSONString(info);
        }
        throw new Fail("支付方式不正确");
    }

    // ----- helpers -----

    private static long now() {
        return System.currentTimeMillis();
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }
}
