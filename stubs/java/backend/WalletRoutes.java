// Stand-in for the app's backend, which can't be had: the user's wallet (balance and entries),
// receiving accounts and withdrawals with an SMS code.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Collections: wallet_entries (id, userId, sign "+" in / "-" out, amount, title, tm, display, icon,
 * tips, account, account_name, account_id, goods_id, goods_title, pending: money in not yet
 * available), wallet_accounts (id, userId, type, account, name). The balance is computed from the
 * entries: available = the settled entries in minus those out; coming in = the pending entries.
 */
final class WalletRoutes {
    static final String ARRIVAL = "预计1-3个工作日到账";

    private WalletRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.WALLET, WalletRoutes::wallet);
        s.on(ApiUrls.WALLET_DETAIL, WalletRoutes::entries);
        s.on(ApiUrls.TRANS_DETAIL, WalletRoutes::entry);
        s.on(ApiUrls.WALLET_ACCOUNT, req -> Reply.ok(req.page(accounts(req.store, Store.text(req.requireUser(), "userId")))));
        s.on(ApiUrls.ADD_WALLET_ACCOUNT, req -> saveAccount(req, null));
        s.on(ApiUrls.CHANGE_WALLET_ACCOUNT, req -> saveAccount(req, req.required("id")));
        s.on(ApiUrls.DEL_WALLET_ACCOUNT, WalletRoutes::deleteAccount);
        s.on(ApiUrls.SEND_CASH_VERIFY, req -> UserRoutes.sendCode(req, Store.text(req.requireUser(), "mobile")));
        s.on(ApiUrls.CHECK_CASH_VERIFY, WalletRoutes::checkCode);
        s.on(ApiUrls.WITHDRAW_CASH, WalletRoutes::withdraw);
    }

    private static List<JsonObject> entriesOf(Store store, String userId) {
        List<JsonObject> list = store.where("wallet_entries", e -> userId.equals(Store.text(e, "userId")));
        Collections.reverse(list);
        return list;
    }

    private static boolean pending(JsonObject e) {
        return e.has("pending") && e.get("pending").getAsBoolean();
    }

    static BigDecimal available(Store store, String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject e : entriesOf(store, userId)) {
            if (pending(e)) continue;
            BigDecimal amount = new BigDecimal(Store.text(e, "amount"));
            sum = "-".equals(Store.text(e, "sign")) ? sum.subtract(amount) : sum.add(amount);
        }
        return sum.setScale(2);
    }

    private static List<JsonObject> accounts(Store store, String userId) {
        return store.where("wallet_accounts", a -> userId.equals(Store.text(a, "userId")));
    }

    /** The account withdrawals of this type go to: the one of the last withdrawal while it is kept, else the first. */
    private static JsonObject currentAccount(Store store, String userId, String type) {
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonObject a : accounts(store, userId)) if (type == null || type.equals(Store.text(a, "type"))) accounts.add(a);
        for (JsonObject e : entriesOf(store, userId)) {
            String id = Store.text(e, "account_id");
            for (JsonObject a : accounts) if (id != null && id.equals(Store.text(a, "id"))) return a;
        }
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    private static JsonObject wallet(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        BigDecimal coming = BigDecimal.ZERO;
        for (JsonObject e : entriesOf(req.store, userId)) {
            if (pending(e)) coming = coming.add(new BigDecimal(Store.text(e, "amount")));
        }
        JsonObject w = new JsonObject();
        w.addProperty("avail_money", available(req.store, userId).toPlainString());
        w.addProperty("entry_money", coming.setScale(2).toPlainString());
        JsonObject account = currentAccount(req.store, userId, null);
        if (account != null) w.add("account", account.deepCopy());
        return Reply.ok(w);
    }

    /** type "" all entries, "0" money coming in, "1" money in that has come; newest first. */
    private static JsonObject entries(Request req) {
        String type = req.param("type", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entriesOf(req.store, Store.text(req.requireUser(), "userId"))) {
            if (type.isEmpty() || "0".equals(type) == pending(e) && "+".equals(Store.text(e, "sign"))) list.add(e);
        }
        return Reply.ok(req.page(list));
    }

    /** One entry of the user's, by trans_id, or the one of a goods sold (goods_id). */
    private static JsonObject entry(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String id = req.param("trans_id"), goodsId = req.param("goods_id");
        for (JsonObject e : entriesOf(req.store, userId)) {
            if (id != null ? id.equals(Store.text(e, "id")) : goodsId != null && goodsId.equals(Store.text(e, "goods_id"))) {
                return Reply.ok(e.deepCopy());
            }
        }
        throw Reply.fail("记录不存在");
    }

    private static JsonObject ownAccount(Request req, String id) {
        JsonObject a = req.store.find("wallet_accounts", "id", id);
        if (a == null || !Store.text(req.requireUser(), "userId").equals(Store.text(a, "userId"))) throw Reply.fail("账户不存在");
        return a;
    }

    private static JsonObject saveAccount(Request req, String id) {
        JsonObject a = id == null ? new JsonObject() : ownAccount(req, id);
        a.addProperty("type", req.required("type"));
        a.addProperty("account", req.required("account"));
        a.addProperty("name", req.required("name"));
        if (id == null) {
            a.addProperty("userId", Store.text(req.requireUser(), "userId"));
            req.store.add("wallet_accounts", a);
        }
        return Reply.ok(a.deepCopy());
    }

    private static JsonObject deleteAccount(Request req) {
        req.store.remove("wallet_accounts", "id", Store.text(ownAccount(req, req.required("id")), "id"));
        return Reply.ok();
    }

    private static JsonObject checkCode(Request req) {
        if (!UserRoutes.matchesCode(req.store, Store.text(req.requireUser(), "mobile"), req.required("verify"))) {
            throw Reply.fail("验证码错误");
        }
        return Reply.ok();
    }

    /** Takes cash (at least 1.00, at most the available money) to the current account of wallet_type, with the SMS code. */
    private static JsonObject withdraw(Request req) {
        JsonObject user = req.requireUser();
        String userId = Store.text(user, "userId");
        BigDecimal cash;
        try {
            cash = new BigDecimal(req.required("cash")).setScale(2);
        } catch (ArithmeticException | NumberFormatException e) {
            throw Reply.fail("金额有误");
        }
        if (cash.compareTo(BigDecimal.ONE) < 0) throw Reply.fail("最低提现一元");
        if (cash.compareTo(available(req.store, userId)) > 0) throw Reply.fail("余额不足");
        JsonObject account = currentAccount(req.store, userId, req.required("wallet_type"));
        if (account == null) throw Reply.fail("请先添加收款账户");
        if (!UserRoutes.takeCode(req.store, Store.text(user, "mobile"), req.required("verify"))) throw Reply.fail("验证码错误");
        JsonObject e = new JsonObject();
        e.addProperty("userId", userId);
        e.addProperty("sign", "-");
        e.addProperty("amount", cash.toPlainString());
        e.addProperty("title", "提现");
        e.addProperty("tm", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        e.addProperty("display", "提现中");
        e.addProperty("icon", "");
        e.addProperty("tips", ARRIVAL);
        e.addProperty("account", Store.text(account, "account"));
        e.addProperty("account_name", Store.text(account, "name"));
        e.addProperty("account_id", Store.text(account, "id"));
        req.store.add("wallet_entries", e);
        JsonObject data = new JsonObject();
        data.addProperty("amount", cash.toPlainString());
        data.addProperty("des", ARRIVAL);
        data.add("account", account.deepCopy());
        return Reply.ok(data);
    }
}
