/*
 * Plain holder for the sign-in week, read through getters. Only today and itemType have setters,
 * so they are the two values code can change after the list is built.
 */
package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** The sign-in week: a reward a day, today's flagged. */
public class SignInDataHomeBean {
    /**
     * Starts as an empty list, so getDaily_gold returns a list even before anything fills it.
     */
    private List<DailyGold> daily_gold = new ArrayList<>();

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public static class DailyGold {
        private int day;
        private boolean is_today;
        /** The day that is today, 0 when none is. */
        private int today;
        private int gold;
        /** Reward videos that come with the day's sign-in. */
        private int jlsp_num;
        private int itemType;

        public int getDay() {
            return day;
        }

        public boolean is_today() {
            return is_today;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public int getGold() {
            return gold;
        }

        public int getJlsp_num() {
            return jlsp_num;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
