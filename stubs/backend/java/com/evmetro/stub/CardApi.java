package com.evmetro.stub;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Citizen card, one-card (hospital approval), credit and provident fund. Seeds: card.json (citizen
 * cards and who they are bound to), card_onecard.json, card_credit.json, card_fund.json.
 * <ul>
 * <li>citizen-card.app.example POST /easy-service/invoke: body [{"trcode":..., ...}] (all strings),
 * told apart by trcode; answers {error, data, msg} whose data is a JSON array written as a string.
 * Keeps each card's binding (deviceid = the app's uid, phone) and its lost state.</li>
 * <li>business.app.example getCommonCaptcha / getCommonCaptchaCheck: the SMS codes for bind and
 * unbind, through the one SMS outbox (UserApi); civilian envelope {code, content, message}.</li>
 * <li>one-card.app.example ykt/personQuery, ykt/approveQuery, ykt/approvePerson, sms/sendMessage:
 * JSON in, {error, data, msg} out with pipe-separated data. Keeps approvals by ID number.</li>
 * <li>credit.app.example grcredit/personal, grcredit/personalzp: {status, message, data}.</li>
 * <li>provident.app.example POST /query: the body is the AES text of the request JSON and the
 * answer is the AES text of the reply JSON (the app's util.AesUtil scheme and key).</li>
 * </ul>
 * For tests: POST card.stub.example/reset puts the cards (bindings, lost state) and approvals back to
 * the seed.
 */
public final class CardApi implements Area {

    private static final String BIZID = "100101100000930";
    private static final String OPERID = "112";
    /** The app's AesUtil: AES/ECB/PKCS5Padding with this key, Base64 text. */
    private static final String AES_KEY = "ZNJInviteKey2018";

    static final class Card {
        String certno;
        String name;
        String cardno;
        String address;
        String sex;
        String birthday;
        String money;
        String password;
        String boundTo;
        String phone;
        boolean lost;
    }

    static final class CreditItem {
        String zbflid;
        String zbmxid;
        String zblxid;
        int points;
    }

    static final class CreditPerson {
        String xm;
        String sfzjhm;
        String photo;
        List<CreditItem> items;
    }

    static final class FundAccount {
        String idcard;
        String grzh;
        String opening;
        String loanAmount;
        List<String[]> deposits;
        List<String[]> loans;
    }

    private final Map<String, Card> cards = new LinkedHashMap<>();
    /** aac002 -> the person's fields 2..13 (pipe-separated). */
    private final Map<String, String> persons = new HashMap<>();
    private final Set<String> areas = new HashSet<>();
    /** aac002 -> the approval on record: the fields of the accepted reqmsg. */
    private final Map<String, String[]> approvals = new HashMap<>();
    private final Map<String, CreditPerson> credit = new HashMap<>();
    private int creditBase;
    private final List<JsonArray> levels = new ArrayList<>();
    private final Map<String, FundAccount> funds = new HashMap<>();

    public CardApi() {
        load();
    }

    private void load() {
        cards.clear();
        for (JsonElement e : Seed.load("card").getAsJsonObject().getAsJsonArray("cards")) {
            Card card = Reply.GSON.fromJson(e, Card.class);
            cards.put(card.certno, card);
        }
        JsonObject oneCard = Seed.load("card_onecard").getAsJsonObject();
        persons.clear();
        for (JsonElement e : oneCard.getAsJsonArray("persons")) {
            persons.put(e.getAsJsonObject().get("aac002").getAsString(), e.getAsJsonObject().get("fields").getAsString());
        }
        areas.clear();
        for (JsonElement e : oneCard.getAsJsonArray("areas")) {
            areas.add(e.getAsString());
        }
        approvals.clear();
        JsonObject creditSeed = Seed.load("card_credit").getAsJsonObject();
        creditBase = creditSeed.get("base").getAsInt();
        levels.clear();
        for (JsonElement e : creditSeed.getAsJsonArray("levels")) {
            levels.add(e.getAsJsonArray());
        }
        credit.clear();
        for (JsonElement e : creditSeed.getAsJsonArray("persons")) {
            CreditPerson person = Reply.GSON.fromJson(e, CreditPerson.class);
            credit.put(person.sfzjhm, person);
        }
        funds.clear();
        for (JsonElement e : Seed.load("card_fund").getAsJsonObject().getAsJsonArray("accounts")) {
            FundAccount account = Reply.GSON.fromJson(e, FundAccount.class);
            funds.put(account.idcard, account);
        }
    }

    @Override
    public void register(Router router) {
        router.post("citizen-card.app.example", "/easy-service/invoke", this::citizenCard);
        router.post("business.app.example", "/getCommonCaptcha", req -> {
            String phone = req.param("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return civilian(1, "请输入正确的手机号码");
            }
            UserApi.send(phone);
            return civilian(0, "验证码已发送");
        });
        router.post("business.app.example", "/getCommonCaptchaCheck", req ->
                UserApi.use(req.param("phoneNumber"), req.param("code")) ? civilian(0, "校验成功") : civilian(1, "验证码错误"));
        router.post("one-card.app.example", "/ykt/personQuery", this::personQuery);
        router.post("one-card.app.example", "/ykt/approveQuery", this::approveQuery);
        router.post("one-card.app.example", "/ykt/approvePerson", this::approvePerson);
        router.post("one-card.app.example", "/sms/sendMessage", req -> {
            JsonObject body = req.json().getAsJsonObject();
            String bizCode = string(body, "bizCode");
            if (string(body, "phoneNum") == null || !("APPLY_SUCCESS".equals(bizCode) || "CANCEL_SUCCESS".equals(bizCode))) {
                return oneCard("-1|参数错误");
            }
            // This stub sends no SMS. It checks only that phoneNum is present and that bizCode is
            // APPLY_SUCCESS or CANCEL_SUCCESS, prints the pair to standard error, and still
            // answers 发送成功.
            System.err.println("SMS " + string(body, "phoneNum") + ": " + bizCode);
            return oneCard("0|发送成功");
        });
        router.get("credit.app.example", "/grcredit/personal", this::creditQuery);
        router.get("credit.app.example", "/grcredit/personalzp", req -> {
            CreditPerson person = credit.get(req.param("cardId"));
            if (person == null || !person.xm.equals(req.param("name"))) {
                return creditReply(0, "未查询到信用信息", null);
            }
            JsonObject photo = creditRow(person);
            photo.addProperty("xp", person.photo);
            return creditReply(1, "成功", photo);
        });
        router.post("provident.app.example", "/query", this::provident);
        router.post("card.stub.example", "/reset", req -> {
            load();
            return Reply.text("text/plain", "ok");
        });
    }

    // ---- citizen card ----

    private Reply citizenCard(Request req) {
        JsonObject in = req.json().getAsJsonArray().get(0).getAsJsonObject();
        String trcode = string(in, "trcode");
        JsonObject out = new JsonObject();
        for (String key : in.keySet()) {
            out.addProperty(key, string(in, key));
        }
        if (!BIZID.equals(string(in, "bizid")) || !OPERID.equals(string(in, "operid"))) {
            return cardReply(error(out, "9", "业务参数错误"));
        }
        Card card = cards.get(string(in, "certno"));
        String deviceid = string(in, "deviceid");
        boolean mine = card != null && card.boundTo != null && card.boundTo.equals(deviceid);
        switch (String.valueOf(trcode)) {
            case "LF006":
                out.addProperty("state", mine ? "1" : "0");
                return cardReply(error(out, "0", null));
            case "LF004":
                if (!mine) {
                    return cardReply(error(out, "1", "未绑定市民卡"));
                }
                out.addProperty("name", card.name);
                out.addProperty("cardno", card.cardno);
                out.addProperty("address", card.address);
                out.addProperty("sex", card.sex);
                out.addProperty("birthday", card.birthday);
                out.addProperty("certtype", "1");
                out.addProperty("phone", card.phone);
                return cardReply(error(out, "0", null));
            case "LF007":
                out.addProperty("money", mine ? card.money : "0");
                return cardReply(mine ? error(out, "0", null) : error(out, "1", "未绑定市民卡"));
            case "LF002":
                if (empty(in, "certno") || empty(in, "name") || empty(in, "phone") || empty(in, "deviceid")) {
                    return cardReply(error(out, "2", "请填写完整的绑定信息"));
                }
                if (card == null || !card.name.equals(string(in, "name"))) {
                    return cardReply(error(out, "3", "姓名与身份证号不匹配"));
                }
                if (card.boundTo != null) {
                    return cardReply(error(out, "4", "该市民卡已被绑定"));
                }
                card.boundTo = deviceid;
                card.phone = string(in, "phone");
                return cardReply(error(out, "0", "绑定成功"));
            case "LF003":
                if (!mine || !card.name.equals(string(in, "name"))) {
                    return cardReply(error(out, "5", "未绑定该市民卡"));
                }
                card.boundTo = null;
                card.phone = null;
                return cardReply(error(out, "0", "解绑成功"));
            case "LF005":
                if (!mine) {
                    return cardReply(error(out, "5", "未绑定该市民卡"));
                }
                if (!"1".equals(string(in, "flag")) || !card.password.equals(string(in, "psw"))) {
                    return cardReply(error(out, "6", "服务密码错误"));
                }
                if (card.lost) {
                    return cardReply(error(out, "7", "该卡已挂失"));
                }
                card.lost = true;
                return cardReply(error(out, "0", "挂失成功"));
            default:
                return cardReply(error(out, "9", "未知交易"));
        }
    }

    private static JsonObject error(JsonObject out, String errcode, String errmessage) {
        out.addProperty("errcode", errcode);
        if (errmessage != null) {
            out.addProperty("errmessage", errmessage);
        }
        return out;
    }

    /** {error, data, msg}: data is the JSON array as a string. */
    private static Reply cardReply(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", 0);
        reply.put("data", array.toString());
        reply.put("msg", "success");
        return Reply.json(reply);
    }

    private static Reply civilian(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        return Reply.json(reply);
    }

    // ---- one-card ----

    private Reply personQuery(Request req) {
        String aac002 = string(req.json().getAsJsonObject(), "aac002");
        String fields = aac002 == null ? null : persons.get(aac002);
        if (fields == null) {
            return oneCard("-1|02|没有查询到该人员基本信息");
        }
        return oneCard(approvals.containsKey(aac002) ? "-1|01|该人员已备案" : "0|查询成功|" + fields);
    }

    /** The approval on record: "0|查询成功|" then the accepted reqmsg's fields (area at 3, member id at 28). */
    private Reply approveQuery(Request req) {
        String[] approval = approvals.get(string(req.json().getAsJsonObject(), "aac002"));
        if (approval == null) {
            return oneCard("-1|没有备案信息");
        }
        return oneCard("0|查询成功|" + String.join("|", approval) + "|");
    }

    private Reply approvePerson(Request req) {
        JsonObject body = req.json().getAsJsonObject();
        String aac002 = string(body, "aac002");
        String reqmsg = string(body, "reqmsg");
        if (aac002 == null || reqmsg == null || string(body, "phone") == null || !persons.containsKey(aac002)) {
            return oneCard("-1|申请信息不完整");
        }
        String[] fields = reqmsg.split("\\|", -1);
        if (fields.length < 29) {
            return oneCard("-1|申请报文格式错误");
        }
        String jylx = body.has("jylx") ? body.get("jylx").getAsString() : "";
        if ("1".equals(jylx)) {
            if (approvals.containsKey(aac002)) {
                return oneCard("-1|已有备案，撤销前不可重复申请");
            }
            if (!areas.contains(fields[1])) {
                return oneCard("-1|开通地区不正确");
            }
            if (!aac002.equals(fields[6]) || !"1".equals(fields[22])) {
                return oneCard("-1|申请报文与身份信息不符");
            }
            approvals.put(aac002, Arrays.copyOf(fields, 29));
            return oneCard("0|申请成功");
        }
        if ("0".equals(jylx)) {
            // the cancel message is the record from approveQuery (fields from 2 on) with the online flag 0
            String[] approval = approvals.get(aac002);
            if (approval == null) {
                return oneCard("-1|没有可撤销的备案");
            }
            if (!fields[1].equals(approval[1]) || !fields[4].equals(approval[4]) || !"0".equals(fields[22])) {
                return oneCard("-1|撤销报文与备案不符");
            }
            approvals.remove(aac002);
            return oneCard("0|撤销成功");
        }
        return oneCard("-1|交易类型错误");
    }

    private static Reply oneCard(String data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", 200);
        reply.put("data", data);
        reply.put("msg", "success");
        return Reply.json(reply);
    }

    // ---- credit ----

    private Reply creditQuery(Request req) {
        String name = req.param("name");
        String cardId = req.param("cardId");
        if (name == null || name.isEmpty() || cardId == null || cardId.isEmpty()) {
            return creditReply(0, "姓名和身份证号不能为空", null);
        }
        CreditPerson person = credit.get(cardId);
        if (person == null) {
            return creditReply(1, "成功", new JsonArray());
        }
        if (!person.xm.equals(name)) {
            return creditReply(0, "姓名与身份证号不匹配", null);
        }
        JsonArray rows = new JsonArray();
        for (CreditItem item : person.items) {
            JsonObject row = creditRow(person);
            row.addProperty("zbflid", item.zbflid);
            row.addProperty("zbmxid", item.zbmxid);
            row.addProperty("zblxid", item.zblxid);
            row.addProperty("zbfztype", (item.points >= 0 ? "+" : "") + item.points);
            rows.add(row);
        }
        return creditReply(1, "成功", rows);
    }

    /** Name, ID, level and the score computed from the base and the person's items. */
    private JsonObject creditRow(CreditPerson person) {
        int score = creditBase;
        for (CreditItem item : person.items) {
            score += item.points;
        }
        String level = "";
        for (JsonArray band : levels) {
            if (score >= band.get(0).getAsInt()) {
                level = band.get(1).getAsString();
                break;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("xm", person.xm);
        row.addProperty("sfzjhm", person.sfzjhm);
        row.addProperty("xydj", level);
        row.addProperty("pdfs", String.valueOf(score));
        return row;
    }

    private static Reply creditReply(int status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return Reply.json(reply);
    }

    // ---- provident fund ----

    private Reply provident(Request req) throws Exception {
        JsonObject in = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, req.body())).getAsJsonObject();
        JsonObject head = in.getAsJsonObject("head");
        JsonObject query = in.getAsJsonObject("body").getAsJsonObject("head");
        String code = string(head, "transcode");
        FundAccount account = funds.get(string(query, "idcard"));
        int page = Integer.parseInt(string(query, "pagenum"));
        int size = Integer.parseInt(string(query, "pagesize"));

        JsonObject outHead = new JsonObject();
        outHead.addProperty("appid", string(head, "appid"));
        outHead.addProperty("transcode", code);
        outHead.addProperty("trantime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        outHead.addProperty("iseqno", string(head, "iseqno"));
        JsonObject body = new JsonObject();
        JsonObject list = new JsonObject();
        String retcode = "000000";
        String retmsg = "交易成功";
        if (!"80".equals(string(head, "appid"))) {
            retcode = "100001";
            retmsg = "应用未授权";
        } else if (account == null) {
            retcode = "100018";
            retmsg = "未查询到公积金账户";
            if (!"020160".equals(code)) {
                list.add("acc_info", new JsonArray());
            }
        } else if ("020160".equals(code)) {
            JsonObject h = new JsonObject();
            h.addProperty("zhye", money(depositBalance(account, account.deposits.size())));
            h.addProperty("dkye", money(loanBalance(account, account.loans.size())));
            h.addProperty("result", "S");
            body.add("head", h);
            list.addProperty("acc_info", "");
            body.addProperty("total", "1");
        } else if ("020161".equals(code)) {
            // newest first, each row with the balance after it; head.total carries the balance
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < account.deposits.size(); i++) {
                String[] d = account.deposits.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("jyrq", d[0]);
                row.addProperty("ywxx", d[1]);
                row.addProperty("fse", d[2]);
                row.addProperty("zhye", money(depositBalance(account, i + 1)));
                row.addProperty("grzh", account.grzh);
                row.addProperty("result", "S");
                rows.add(row);
            }
            Collections.reverse(rows);
            JsonObject h = new JsonObject();
            h.addProperty("grzh", account.grzh);
            h.addProperty("total", money(depositBalance(account, account.deposits.size())));
            body.add("head", h);
            list.add("acc_info", page(rows, page, size));
            body.addProperty("total", String.valueOf(rows.size()));
        } else if ("020162".equals(code)) {
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < account.loans.size(); i++) {
                String[] l = account.loans.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("jyrq", l[0]);
                row.addProperty("zy", l[1]);
                row.addProperty("hkje", l[2]);
                row.addProperty("qs", String.valueOf(i + 1));
                row.addProperty("dqye", money(loanBalance(account, i + 1)));
                row.addProperty("result", "S");
                rows.add(row);
            }
            Collections.reverse(rows);
            JsonObject h = new JsonObject();
            // head: the loan amount (total), the principal still to repay (balance), the latest repayment date
            h.addProperty("balance", money(loanBalance(account, account.loans.size())));
            h.addProperty("hkzh", account.grzh);
            h.addProperty("total", money(new BigDecimal(account.loanAmount)));
            h.addProperty("closedate", account.loans.isEmpty() ? "" : account.loans.get(account.loans.size() - 1)[0]);
            body.add("head", h);
            list.add("acc_info", page(rows, page, size));
            body.addProperty("total", String.valueOf(rows.size()));
        } else {
            retcode = "100002";
            retmsg = "交易码错误";
        }
        outHead.addProperty("retcode", retcode);
        outHead.addProperty("retmsg", retmsg);
        body.add("list", list);
        JsonObject out = new JsonObject();
        out.add("head", outHead);
        out.add("body", body);
        return Reply.text("text/html; charset=utf-8", aes(Cipher.ENCRYPT_MODE, out.toString()));
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The balance after the first n deposit rows. */
    private static BigDecimal depositBalance(FundAccount account, int n) {
        BigDecimal balance = new BigDecimal(account.opening);
        for (int i = 0; i < n; i++) {
            balance = balance.add(new BigDecimal(account.deposits.get(i)[2]));
        }
        return balance;
    }

    /** The principal left after the first n repayments. */
    private static BigDecimal loanBalance(FundAccount account, int n) {
        BigDecimal balance = new BigDecimal(account.loanAmount);
        for (int i = 0; i < n; i++) {
            balance = balance.subtract(new BigDecimal(account.loans.get(i)[2]));
        }
        return balance;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String aes(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    // ---- helpers ----

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean empty(JsonObject object, String key) {
        String value = string(object, key);
        return value == null || value.isEmpty();
    }
}
