// Stand-in for the app's backend, which can't be had: the figures of the mine page, sent with the
// signed-in user's profile (user/info).
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * user/info answers the stored user (UserRoutes) with: avail_money, the wallet's available balance
 * (WalletRoutes); entry_money, the money on its way in (pending wallet entries); t_num, the user's
 * community posts; yhj, his mall coupons still to use (coupons in status 1).
 */
final class MinePageRoutes {
    private MinePageRoutes() {
    }

    static void register(BackendServer s) {
        Route info = s.route(ApiUrls.USER_INFO_PHP);
        s.on(ApiUrls.USER_INFO_PHP, req -> {
            JsonObject r = info.handle(req);
            JsonObject user = r.getAsJsonObject("data");
            String userId = Store.text(user, "userId");
            BigDecimal coming = BigDecimal.ZERO;
            for (JsonObject e : req.store.where("wallet_entries", e -> userId.equals(Store.text(e, "userId"))
                    && e.has("pending") && e.get("pending").getAsBoolean() && !"-".equals(Store.text(e, "sign")))) {
                coming = coming.add(new BigDecimal(Store.text(e, "amount")));
            }
            user.addProperty("avail_money", WalletRoutes.available(req.store, userId).toPlainString());
            user.addProperty("entry_money", coming.setScale(2).toPlainString());
            user.addProperty("t_num", req.store.where("posts", p -> userId.equals(Store.text(p, "userId"))).size());
            user.addProperty("yhj", req.store.where("coupons", c -> userId.equals(Store.text(c, "userId"))
                    && "1".equals(Store.text(c, "status"))).size());
            return r;
        });
    }
}
