package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The Alipay binding, the one-yuan target payout to it, and the customer-service clicks. */
class WithdrawApi {
    static final Map<String, Integer> WAITER_CLICKS = new ConcurrentHashMap<>();

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("alipay_bind", (user, params) -> {
            ConfigApi.Account account = ConfigApi.account(user);
            synchronized (account) {
                if (account.alipayBound) {
                    throw new BackendServer.ApiException(1, "支付宝已绑定");
                }
                account.alipayBound = true;
            }
            return true;
        });
        routes.put("target_withdraw", (user, params) -> {
            ConfigApi.Account account = ConfigApi.account(user);
            synchronized (account) {
                if (!account.alipayBound) {
                    throw new BackendServer.ApiException(2, "请先绑定支付宝");
                }
                if (account.targetPaid) {
                    throw new BackendServer.ApiException(3, "已提现");
                }
                account.targetPaid = true;
            }
            return Map.of("money", BackendServer.data("config.json", ConfigApi.Config.class).rta_money);
        });
        routes.put("waiter_click", (user, params) -> WAITER_CLICKS.merge(user, 1, Integer::sum));
    }
}
