package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The picture-guess-idiom game: idioms.json's bank (each question an answer and its distractors,
 * its picture files/idiomN.png), each user's place in it, red packets and rewards.
 */
class IdiomApi {
    static class Bank {
        /** The day's props and the amounts, as the app receives them. */
        Map<String, Object> settings;
        int roundSize;
        int answerRedNum;
        double answerGold;
        int exp;
        /** Each "ANSWER distractors". */
        List<String> questions;
    }

    static class Player {
        int index;
        int exp;
        BigDecimal money = BigDecimal.ZERO;
        int roundPackets;
        int answerPackets;
        LocalDate day;
    }

    static final Map<String, Player> PLAYERS = new ConcurrentHashMap<>();

    static Player player(String user) {
        Player p = PLAYERS.computeIfAbsent(user, u -> new Player());
        if (!LocalDate.now().equals(p.day)) {
            p.day = LocalDate.now();
            p.answerPackets = 0;
        }
        return p;
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("idiomQuestion", (user, params) -> question(BackendServer.data("idioms.json", Bank.class), player(user)));
        routes.put("idiomNext", (user, params) -> {
            Bank bank = BackendServer.data("idioms.json", Bank.class);
            Player p = player(user);
            synchronized (p) {
                if (p.index < bank.questions.size() && ++p.index % bank.roundSize == 0) {
                    p.roundPackets++;
                }
            }
            return Map.of();
        });
        routes.put("idiomReward", (user, params) -> reward(BackendServer.data("idioms.json", Bank.class), player(user), params.get("kind")));
    }

    static Map<String, Object> question(Bank bank, Player p) {
        Map<String, Object> result = new LinkedHashMap<>(bank.settings);
        int index = p.index;
        if (index >= bank.questions.size()) {
            result.put("isFinish", 1);
            return result;
        }
        String[] question = bank.questions.get(index).split(" ");
        List<String> characters = new ArrayList<>(List.of((question[0] + question[1]).split("")));
        Collections.shuffle(characters, new Random(index));
        result.put("qestion", Map.of("id", index + 1, "rightStr", question[0], "mixedCharacter", characters,
                "topic", "http://localhost:" + BackendServer.PORT + "/files/idiom" + (index + 1) + ".png"));
        result.put("redPacketProgress", Map.of("start", index % bank.roundSize + 1, "end", bank.roundSize));
        result.put("redNum", bank.answerRedNum - p.answerPackets);
        result.put("exp", bank.exp);
        return result;
    }

    /** kind "cai" pays an answer red packet; "all" and "one" open the round's red packet, whole or small. */
    static synchronized Map<String, Object> reward(Bank bank, Player p, String kind) throws BackendServer.ApiException {
        double red;
        int exp = 0;
        if ("cai".equals(kind)) {
            if (p.answerPackets >= bank.answerRedNum) {
                throw new BackendServer.ApiException(1, "今日答题红包已领完");
            }
            p.answerPackets++;
            red = bank.answerGold;
        } else if ("all".equals(kind) || "one".equals(kind)) {
            if (p.roundPackets == 0) {
                throw new BackendServer.ApiException(1, "没有可领取的红包");
            }
            p.roundPackets--;
            red = ((Number) bank.settings.get("all".equals(kind) ? "allRealGold" : "xRealGold")).doubleValue();
            exp = bank.exp;
        } else {
            throw new BackendServer.ApiException(2, "unknown kind");
        }
        p.money = p.money.add(BigDecimal.valueOf(red));
        p.exp += exp;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("red", red);
        bean.put("exp", exp);
        bean.put("money", p.money.toPlainString());
        bean.put("current_level", p.exp / 100 + 1);
        bean.put("current_level_exp", p.exp % 100);
        bean.put("next_level_exp", 100);
        return bean;
    }
}
