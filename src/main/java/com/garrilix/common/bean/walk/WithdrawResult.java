/*
 * Read-only record of a finished withdrawal. Every field has a getter and none has a setter or
 * constructor, so values can only be filled reflectively. A field left unfilled stays null, 0 or
 * false.
 */
package com.garrilix.common.bean.walk;

/** A withdrawal that succeeded, as the success dialog shows it. */
public class WithdrawResult {
    /** 2 = Alipay, else WeChat. */
    private int payType;
    private String withdraw_tips1;
    private String withdraw_tips2;
    private String money;
    /** A big amount, settled through customer service at waiter_url. */
    private boolean is_big;
    private String detx_btn_text;
    private boolean showCalendarRemind;
    private String waiter_url;

    public int getPayType() {
        return payType;
    }

    public String getWithdraw_tips1() {
        return withdraw_tips1;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Boolean getters keep the field's name, which gives isIs_big for is_big.
     */
    public boolean isIs_big() {
        return is_big;
    }

    public String getDetx_btn_text() {
        return detx_btn_text;
    }

    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public String getWaiter_url() {
        return waiter_url;
    }
}
