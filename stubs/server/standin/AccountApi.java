package standin;

import static standin.CatalogApi.page;
import static standin.CatalogApi.pick;
import static standin.State.money;
import static standin.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Backend stand-in, parents and their money: SMS codes, registration, login, passwords, phone, profile, balance and
 * its records, Alipay top-up, withdrawal, bank cards, feedback, the release record.
 */
class AccountApi {
    private final State st;
    private final Random random = new Random();

    AccountApi(State state) {
        this.st = state;
    }

    void register(Map<String, BackendServer.Endpoint> on) {
        on.put("app/msg/Sms/getVerifyCode", this::sendCode);
        on.put("app/login/ParentsLogin/register", this::registerParent);
        on.put("app/login/ParentsLogin/login", this::login);
        on.put("app/member/Parents/findParentPwd", this::findPassword);
        on.put("app/member/Parents/upParentPhone", this::modifyPhone);
        on.put("app/member/Parents/getParentDetail", this::parentDetail);
        on.put("app/member/Parents/editParent", this::editParent);
        on.put("app/member/Parents/getPaymentCode", this::verifyPayPassword);
        on.put("app/member/Parents/upPaymentCode", this::modifyPayPassword);
        on.put("app/pay/ParentAccount/getParentAccountBalance", this::balance);
        on.put("app/pay/ParentAccount/getParentTransactionList", this::allRecords);
        on.put("app/pay/ParentAccount/getParentWithdrawList", this::withdrawRecords);
        on.put("app/pay/ParentAccount/getParentRechargesList", this::topUpRecords);
        on.put("app/pay/ParentAccount/getParentTransactionDetail", this::recordDetail);
        on.put("app/pay/ParentAccount/generateParentAliPayTopUpParams", this::topUp);
        on.put("app/pay/WithdrawApply/parentWithdrawApply", this::withdraw);
        on.put("app/pay/MerchantMemberParentBank/getParentBankNumber", this::bankCardCount);
        on.put("app/pay/MerchantMemberParentBank/getParentBank", this::bankCards);
        on.put("app/pay/MerchantMemberParentBank/getCardType", this::cardType);
        on.put("app/pay/MerchantMemberParentBank/getSupportedBank", this::supportedBanks);
        on.put("app/pay/MerchantMemberParentBank/addParentBank", this::addBankCard);
        on.put("app/pay/MerchantMemberParentBank/editParentBank", this::editBankCard);
        on.put("app/basedata/ParentFeedback/addParentFeedback", this::feedback);
        on.put("app/basedata/ReleaseRecords/getReleaseRecords", this::release);
    }

    // ---- SMS codes

    private Object sendCode(Req r) throws Api {
        String phone = phone(r.need("phone"));
        State.Sms sms = new State.Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.issuedAt = System.currentTimeMillis();
        st.sms.put(phone, sms);
        JsonObject result = new JsonObject();
        result.addProperty("code", sms.code);
        return result;
    }

    private static String phone(String phone) throws Api {
        if (!phone.matches("1\\d{10}")) {
            throw new Api(Api.PARAM, "手机号码格式不正确");
        }
        return phone;
    }

    private State.Sms liveCode(String phone) throws Api {
        State.Sms sms = st.sms.get(phone);
        if (sms == null) {
            throw new Api(Api.SMS_WRONG, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.issuedAt > st.config.get("sms_valid_seconds").getAsLong() * 1000) {
            st.sms.remove(phone);
            throw new Api(Api.SMS_EXPIRED, "验证码已过期,请重新获取");
        }
        return sms;
    }

    /** Checks the code issued to the phone and uses it up. */
    private State.Sms useCode(String phone, String code) throws Api {
        State.Sms sms = liveCode(phone);
        if (code == null || !code.equals(sms.code)) {
            throw new Api(Api.SMS_WRONG, "验证码错误");
        }
        sms.code = null;
        return sms;
    }

    // ---- register, login, passwords

    private Object registerParent(Req r) throws Api {
        String phone = phone(r.need("phone"));
        State.Sms sms = useCode(phone, r.need("verify_code"));
        sms.verified = true;
        if (st.parentByPhone(phone) != null) {
            throw new Api(Api.REGISTERED, "该手机号已注册,可直接登录");
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("id", st.newId());
        parent.addProperty("phone", phone);
        parent.addProperty("username", "家长" + phone.substring(7));
        parent.addProperty("password_state", "0");
        parent.addProperty("pay_password_state", "0");
        parent.addProperty("balances", "0.00");
        parent.addProperty("created", State.now());
        st.parents.add(parent);
        JsonObject result = new JsonObject();
        result.addProperty("phone", phone);
        return result;
    }

    private Object login(Req r) throws Api {
        String phone = phone(r.need("phone"));
        String type = r.need("type");
        JsonObject parent = st.parentByPhone(phone);
        if ("1".equals(type)) {
            if (parent == null || s(parent, "password") == null || !s(parent, "password").equals(r.str("password"))) {
                throw new Api(Api.USER_OR_PASSWORD, "用户名或密码错误");
            }
        } else if ("2".equals(type)) {
            useCode(phone, r.need("password"));
            if (parent == null) {
                throw new Api(Api.NOT_REGISTERED, "该手机号尚未注册");
            }
        } else {
            // phone only: right after the code was checked at register
            State.Sms sms = st.sms.get(phone);
            if (sms == null || !sms.verified) {
                throw new Api(Api.PHONE_UNVERIFIED, "请先验证手机号");
            }
            st.sms.remove(phone);
            if (parent == null) {
                throw new Api(Api.NOT_REGISTERED, "该手机号尚未注册");
            }
        }
        JsonObject result = new JsonObject();
        result.add("token_infos", st.login(parent));
        result.add("parent", parentView(parent));
        return result;
    }

    static JsonObject parentView(JsonObject parent) {
        return pick(parent, "id", "username", "name", "avatar", "phone", "sex", "birthday", "address", "industry",
                "password_state", "pay_password_state", "qq_openid", "weixin_openid");
    }

    /*
     * Sets the login password: with the code sent to the phone, or by the logged-in parent; the
     * reset flow checks the code on the phone and sends none, so a live code for the phone counts.
     */
    private Object findPassword(Req r) throws Api {
        String phone = phone(r.need("phone"));
        String password = r.need("password");
        JsonObject parent = st.parentByPhone(phone);
        if (parent == null) {
            throw new Api(Api.NOT_REGISTERED, "该手机号尚未注册");
        }
        if (r.str("verify_code") != null) {
            useCode(phone, r.str("verify_code"));
        } else if (!loggedInAs(r, parent)) {
            liveCode(phone);
            st.sms.remove(phone);
        }
        if (password.length() < 6 || password.length() > 20) {
            throw new Api(Api.PARAM, "密码为6-20位");
        }
        parent.addProperty("password", password);
        parent.addProperty("password_state", "1");
        return null;
    }

    private boolean loggedInAs(Req r, JsonObject parent) {
        try {
            return r.parent() == parent;
        } catch (Api e) {
            return false;
        }
    }

    private Object modifyPhone(Req r) throws Api {
        JsonObject parent = r.parent();
        String phone = phone(r.need("phone"));
        useCode(phone, r.need("verify_code"));
        JsonObject other = st.parentByPhone(phone);
        if (other != null && other != parent) {
            throw new Api(Api.PHONE_TAKEN, "该手机号已被其他账号使用");
        }
        parent.addProperty("phone", phone);
        return null;
    }

    private Object parentDetail(Req r) throws Api {
        return parentView(r.parent());
    }

    private Object editParent(Req r) throws Api {
        JsonObject parent = r.parent();
        String result = null;
        for (String field : new String[]{"sex", "birthday", "address", "name", "username", "industry"}) {
            if (r.str(field) != null) {
                parent.addProperty(field, r.str(field));
                result = r.str(field);
            }
        }
        if (r.str("avatar") != null) {
            // the picture arrives as Base64; its bytes are served back at the address answered
            result = st.storePicture(r.str("avatar"), "avatar_" + s(parent, "id"));
            parent.addProperty("avatar", result);
        }
        return result;
    }

    private JsonObject checkPayPassword(Req r, JsonObject parent) throws Api {
        if (!"1".equals(s(parent, "pay_password_state"))) {
            throw new Api(Api.PAY_PASSWORD_UNSET, "请先设置支付密码");
        }
        if (!payPasswordIs(parent, r.str("pay_password"))) {
            throw new Api(Api.PAY_PASSWORD_WRONG, "支付密码错误");
        }
        return parent;
    }

    /** The app's number panel sends md5(md5(sha1(password))); the seed holds the plain digits. */
    static boolean payPasswordIs(JsonObject parent, String sent) {
        String stored = s(parent, "pay_password");
        return stored != null && sent != null && (stored.equals(sent) || hex("MD5", hex("MD5", hex("SHA-1", stored))).equals(sent));
    }

    private static String hex(String algorithm, String text) {
        try {
            return String.format("%0" + (java.security.MessageDigest.getInstance(algorithm).getDigestLength() * 2) + "x",
                    new java.math.BigInteger(1, java.security.MessageDigest.getInstance(algorithm)
                            .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object verifyPayPassword(Req r) throws Api {
        checkPayPassword(r, r.parent());
        return msg("验证成功");
    }

    private Object modifyPayPassword(Req r) throws Api {
        JsonObject parent = r.parent();
        String phone = r.need("phone");
        if (!phone.equals(s(parent, "phone"))) {
            throw new Api(Api.PARAM, "手机号与账号不符");
        }
        useCode(phone, r.need("verify_code"));
        String password = r.need("pay_password");
        // the number panel sends the six digits hashed (see payPasswordIs); that is stored as sent
        if (!password.matches("\\d{6}|[0-9a-f]{32}")) {
            throw new Api(Api.PARAM, "支付密码为6位数字");
        }
        parent.addProperty("pay_password", password);
        parent.addProperty("pay_password_state", "1");
        return null;
    }

    // ---- balance and its records

    private Object balance(Req r) throws Api {
        JsonObject data = new JsonObject();
        data.addProperty("balances", s(r.parent(), "balances"));
        return CatalogApi.wrap("data", data);
    }

    private Object allRecords(Req r) throws Api {
        return records(r, null);
    }

    private Object withdrawRecords(Req r) throws Api {
        return records(r, "4");
    }

    private Object topUpRecords(Req r) throws Api {
        return records(r, "1");
    }

    private Object records(Req r, String type) throws Api {
        JsonObject parent = r.parent();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : st.where(st.records, "parent_id", s(parent, "id"))) {
            if (type == null || type.equals(s(record, "type"))) {
                JsonObject v = pick(record, "current_balances", "amount", "created", "recharge_types", "type", "status");
                v.addProperty("account_record_id", s(record, "id"));
                v.addProperty("date", s(record, "created").substring(0, 7));
                found.add(v);
            }
        }
        return page(found, r, 10, false);
    }

    private Object recordDetail(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject record = st.byId(st.records, r.need("record_id"));
        if (record == null || !s(parent, "id").equals(s(record, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "交易记录不存在");
        }
        JsonObject data = pick(record, "id", "type", "amount", "created", "trade_no", "order_id", "status",
                "cardholder_name", "bank_name", "money", "withdraw_time");
        if ("1".equals(s(record, "type"))) {
            // a top-up's detail gives its channel as type: 1 网银, 2 支付宝, 3 京东, 4 微信
            data.addProperty("type", "" + (1 + java.util.Arrays.asList("网银", "支付宝", "京东", "微信").indexOf(s(record, "recharge_types"))));
        }
        JsonObject order = st.byId(st.orders, s(record, "order_id"));
        if (order != null) {
            JsonArray names = new JsonArray();
            for (com.google.gson.JsonElement e : order.getAsJsonArray("items")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", s(e.getAsJsonObject(), "goods_name"));
                names.add(name);
                data.addProperty("goods_id", s(e.getAsJsonObject(), "goods_id"));
            }
            data.add("goods_name", names);
        }
        return CatalogApi.wrap("data", data);
    }

    private Object topUp(Req r) throws Api {
        JsonObject parent = r.parent();
        BigDecimal amount = amount(r.need("money"));
        return alipay(st, parent, "topup", null, amount);
    }

    /** An Alipay payment waiting to be paid: the serial number and the order string for the SDK. */
    static JsonObject alipay(State st, JsonObject parent, String kind, String orderId, BigDecimal amount) {
        JsonObject payment = new JsonObject();
        String serial = "RT" + System.currentTimeMillis() + st.newId();
        payment.addProperty("serial_number", serial);
        payment.addProperty("parent_id", s(parent, "id"));
        payment.addProperty("kind", kind);
        payment.addProperty("order_id", orderId);
        payment.addProperty("amount", money(amount));
        payment.addProperty("paid", "0");
        payment.addProperty("created", State.now());
        st.payments.add(payment);
        String subject = "topup".equals(kind) ? "账户充值" : "课程订单" + orderId;
        String order = "app_id=" + st.config.get("alipay_app_id").getAsString()
                + "&biz_content={\"out_trade_no\":\"" + serial + "\",\"total_amount\":\"" + money(amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + State.now() + "&version=1.0";
        JsonObject result = new JsonObject();
        result.addProperty("serial_number", serial);
        result.addProperty("data", order);
        return result;
    }

    private static BigDecimal amount(String money) throws Api {
        BigDecimal amount = money(money);
        if (amount.signum() <= 0) {
            throw new Api(Api.PARAM, "请输入正确的金额");
        }
        return amount;
    }

    private Object withdraw(Req r) throws Api {
        JsonObject parent = checkPayPassword(r, r.parent());
        JsonObject card = st.byId(st.bankCards, r.need("bank_card_id"));
        if (card == null || !s(parent, "id").equals(s(card, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "银行卡不存在");
        }
        BigDecimal amount = amount(r.need("money"));
        if (amount.compareTo(money(s(st.config, "min_withdraw"))) < 0) {
            throw new Api(Api.PARAM, "提现金额不能少于" + s(st.config, "min_withdraw") + "元", msg("提现金额不能少于" + s(st.config, "min_withdraw") + "元"));
        }
        BigDecimal balance = money(s(parent, "balances"));
        if (amount.compareTo(balance) > 0) {
            throw new Api(Api.BALANCE_SHORT, "余额不足", msg("余额不足"));
        }
        balance = balance.subtract(amount);
        parent.addProperty("balances", money(balance));
        JsonObject record = st.record(s(parent, "id"), "4", money(amount), balance);
        record.addProperty("cardholder_name", s(card, "card_name"));
        record.addProperty("bank_name", s(card, "bank_name"));
        record.addProperty("money", money(amount));
        record.addProperty("withdraw_time", State.time(new Date(System.currentTimeMillis() + 2 * 86400000L)));
        return msg("提现申请已提交");
    }

    // ---- bank cards

    private JsonObject bankOf(String number) {
        for (JsonObject bank : st.banks) {
            for (com.google.gson.JsonElement prefix : bank.getAsJsonArray("prefixes")) {
                if (number != null && number.startsWith(prefix.getAsString())) {
                    return bank;
                }
            }
        }
        return null;
    }

    private Object bankCardCount(Req r) throws Api {
        JsonObject result = new JsonObject();
        result.addProperty("parent_bank_number", "" + st.where(st.bankCards, "parent_id", s(r.parent(), "id")).size());
        return result;
    }

    private Object bankCards(Req r) throws Api {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : st.where(st.bankCards, "parent_id", s(r.parent(), "id"))) {
            JsonObject bank = bankOf(s(card, "card_number"));
            JsonObject v = pick(card, "id", "card_name", "card_number", "is_default");
            v.addProperty("card_type", s(bank, "card_type"));
            v.addProperty("bank_name", s(bank, "bank_name"));
            v.addProperty("logo", s(bank, "logo"));
            v.addProperty("background_image", s(bank, "background_image"));
            v.add("colour", bank.get("colour"));
            found.add(v);
        }
        return page(found, r, 10, true);
    }

    private Object cardType(Req r) throws Api {
        String number = r.need("card_number").replace(" ", "");
        JsonObject bank = bankOf(number);
        if (!number.matches("\\d{16,19}") || bank == null) {
            throw new Api(Api.CARD_UNKNOWN, "暂不支持此银行卡");
        }
        return s(bank, "bank_name") + " " + s(bank, "card_type");
    }

    private Object supportedBanks(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : st.banks) {
            list.add(pick(bank, "bank_name", "logo"));
        }
        return CatalogApi.wrap("data", list);
    }

    private Object addBankCard(Req r) throws Api {
        JsonObject parent = checkPayPassword(r, r.parent());
        String number = r.need("card_number").replace(" ", "");
        JsonObject bank = bankOf(number);
        if (!number.matches("\\d{16,19}") || bank == null) {
            throw new Api(Api.CARD_UNKNOWN, "暂不支持此银行卡", msg("暂不支持此银行卡"));
        }
        List<JsonObject> cards = st.where(st.bankCards, "parent_id", s(parent, "id"));
        for (JsonObject card : cards) {
            if (number.equals(s(card, "card_number"))) {
                throw new Api(Api.CARD_BOUND, "该银行卡已绑定", msg("该银行卡已绑定"));
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", st.newId());
        card.addProperty("parent_id", s(parent, "id"));
        card.addProperty("card_name", r.need("card_name"));
        card.addProperty("card_number", number);
        card.addProperty("bank_name", s(bank, "bank_name"));
        card.addProperty("is_default", cards.isEmpty() ? "1" : "0");
        st.bankCards.add(card);
        return msg("绑定成功");
    }

    private Object editBankCard(Req r) throws Api {
        JsonObject parent = r.parent();
        JsonObject card = st.byId(st.bankCards, r.need("bank_card_id"));
        if (card == null || !s(parent, "id").equals(s(card, "parent_id"))) {
            throw new Api(Api.NOT_FOUND, "银行卡不存在", msg("银行卡不存在"));
        }
        if ("1".equals(r.str("is_delete"))) {
            try {
                checkPayPassword(r, parent);
            } catch (Api e) {
                throw new Api(e.code, e.getMessage(), msg(e.getMessage()));
            }
            st.bankCards.remove(card);
            List<JsonObject> left = st.where(st.bankCards, "parent_id", s(parent, "id"));
            if ("1".equals(s(card, "is_default")) && !left.isEmpty()) {
                left.get(0).addProperty("is_default", "1");
            }
            return msg("解绑成功");
        }
        if ("1".equals(r.str("is_default"))) {
            for (JsonObject other : st.where(st.bankCards, "parent_id", s(parent, "id"))) {
                other.addProperty("is_default", other == card ? "1" : "0");
            }
        }
        return msg("设置成功");
    }

    // ---- feedback, release

    private Object feedback(Req r) throws Api {
        String content = r.need("content");
        if (content.length() > 500) {
            throw new Api(Api.PARAM, "反馈内容不能超过500字");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", st.newId());
        item.addProperty("phone", r.str("phone"));
        item.addProperty("content", content);
        item.addProperty("created", State.now());
        st.feedback.add(item);
        return "感谢您的反馈";
    }

    private Object release(Req r) throws Api {
        int current = r.num("version_code", 0);
        JsonObject newest = null;
        for (JsonObject release : st.releases) {
            int code = release.get("version_code").getAsInt();
            if (code > current && (newest == null || code > newest.get("version_code").getAsInt())) {
                newest = release;
            }
        }
        if (newest == null) {
            throw new Api(Api.NO_NEW_VERSION, "已是最新版本");
        }
        JsonObject v = pick(newest, "id", "content", "creator_id", "created", "modifier_id", "modified",
                "version_code", "platform_id");
        v.addProperty("download_link", st.baseUrl + "download/" + s(newest, "file"));
        return v;
    }

    static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }
}
