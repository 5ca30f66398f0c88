package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app config: config.json, with what this user has done. */
class ConfigApi {
    static class Config {
        String wx_smallest_money;
        String rta_money;
        boolean rta_is_tx;
        boolean is_show_zfb_sign_in;
    }

    /** Whether the user has bound Alipay, and whether the one-yuan target was paid out. */
    static class Account {
        boolean alipayBound;
        boolean targetPaid;
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();

    static Account account(String user) {
        return ACCOUNTS.computeIfAbsent(user, u -> new Account());
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("config", (user, params) -> {
            Config config = BackendServer.data("config.json", Config.class);
            config.rta_is_tx = account(user).targetPaid;
            config.is_show_zfb_sign_in = !account(user).alipayBound;
            return config;
        });
    }
}
