/*
 * Config values from the backend. A fresh bean reads an empty wx_smallest_money and a null
 * rta_money, and the withdraw test shows that a pay-type dialog then falls back to a 0.1 minimum.
 */
package unnamed;

/** The app config the backend serves. */
public class AppConfigBean {
    private String wx_smallest_money = "";
    private String rta_money;
    private boolean rta_is_tx;
    private boolean is_show_zfb_sign_in;

    public String getWx_smallest_money() {
        return wx_smallest_money;
    }

    public String getRta_money() {
        return rta_money;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }
}
