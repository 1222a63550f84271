/*
 * Holds one snapshot of remote settings as plain mutable properties, with the Android-specific
 * values kept in a separate nested object reached through androidConfig. Every field has a getter
 * and a setter named after it, so property names match field names one to one, and a
 * reflection-based mapper that follows JavaBeans naming could fill it. No method validates,
 * converts or derives anything, so whatever a caller stores is what later reads return. Fields
 * that nobody sets keep Java defaults: 0 for ints and longs, 0.0 for doubles, false for the
 * boolean, and null for strings and the nested object.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

/**
 * Extends CBaseBean, which declares no members, so instances can be handled through that shared
 * type alongside AndroidConfigBean without gaining any behaviour from it.
 */
public class RemoteConfigBean extends CBaseBean {

    /**
     * Nullable string that no accessor here checks or trims, so readers must handle null and empty
     * values themselves.
     */
    private String cfg_caddr;
    /**
     * Reference to the nested Android settings; it stays null until setAndroidConfig runs, so code
     * reading nested values must check it first or risk a NullPointerException.
     */
    private AndroidConfigBean androidConfig;
    private int cfg_click_getcoins_wallapp_counts;
    /**
     * Plain int with no range check; zero or negative values pass through unchanged, so any
     * consumer decides how to treat them.
     */
    private int cfg_prom_interval;
    private String cfg_platform;
    private int cfg_popup_show_counts;
    private int cfg_login_saram;
    private int cfg_offerwall_provider;
    /**
     * No upper or lower bound is enforced, so a negative or zero maximum is stored exactly as
     * given.
     */
    private int cfg_ad_getcoins_max;
    private String cfg_prom_version;
    /**
     * Stored as a double rather than an int, so a fractional value such as 0.5 survives a round
     * trip through the setter and getter without truncation.
     */
    private double cfg_yincang_days;
    private int cfg_userchurn_discount_type;
    /**
     * Like cfg_yincang_days, this field and the next are doubles that keep fractions, whereas
     * cfg_prom_interval is an int and holds whole numbers only.
     */
    private double cfg_entercheck_interval;
    private double cfg_ipcheck_interval;
    private int cfg_earncoins_display;
    private int cfg_freecoins_display_getlikes;
    private int cfg_oidentry;
    private int cfg_mopub_daoliang_switch;
    /**
     * The four cfg_dliang string fields are independent; nothing here requires them to be set
     * together, so any mix of null and non-null values is possible.
     */
    private String cfg_dliang_icon;
    private String cfg_dliang_dest;
    private String cfg_dliang_desc;
    private String cfg_dliang_title;
    /**
     * The only boolean in this class; it defaults to false, so an unset value and an explicit
     * false look the same to readers.
     */
    private boolean cfg_dliang_dakai;

    /**
     * Returns the stored reference with no copy or fallback, so a null set earlier comes back as
     * null.
     */
    public String getCfg_caddr() {
        return cfg_caddr;
    }

    public void setCfg_caddr(String cfg_caddr) {
        this.cfg_caddr = cfg_caddr;
    }

    /**
     * Returns the same nested instance that was set, so changes made through it are seen by every
     * holder of this RemoteConfigBean.
     */
    public AndroidConfigBean getAndroidConfig() {
        return androidConfig;
    }

    /**
     * Replaces the nested object wholesale; null is accepted and removes all Android settings from
     * this bean at once.
     */
    public void setAndroidConfig(AndroidConfigBean androidConfig) {
        this.androidConfig = androidConfig;
    }

    public int getCfg_click_getcoins_wallapp_counts() {
        return cfg_click_getcoins_wallapp_counts;
    }

    /**
     * Stores the value directly with no synchronization, so threads that write and read the same
     * instance need outside coordination to see updates reliably.
     */
    public void setCfg_click_getcoins_wallapp_counts(int cfg_click_getcoins_wallapp_counts) {
        this.cfg_click_getcoins_wallapp_counts = cfg_click_getcoins_wallapp_counts;
    }

    public int getCfg_prom_interval() {
        return cfg_prom_interval;
    }

    public void setCfg_prom_interval(int cfg_prom_interval) {
        this.cfg_prom_interval = cfg_prom_interval;
    }

    public String getCfg_platform() {
        return cfg_platform;
    }

    public void setCfg_platform(String cfg_platform) {
        this.cfg_platform = cfg_platform;
    }

    public int getCfg_popup_show_counts() {
        return cfg_popup_show_counts;
    }

    public void setCfg_popup_show_counts(int cfg_popup_show_counts) {
        this.cfg_popup_show_counts = cfg_popup_show_counts;
    }

    public int getCfg_login_saram() {
        return cfg_login_saram;
    }

    public void setCfg_login_saram(int cfg_login_saram) {
        this.cfg_login_saram = cfg_login_saram;
    }

    public int getCfg_offerwall_provider() {
        return cfg_offerwall_provider;
    }

    public void setCfg_offerwall_provider(int cfg_offerwall_provider) {
        this.cfg_offerwall_provider = cfg_offerwall_provider;
    }

    public int getCfg_ad_getcoins_max() {
        return cfg_ad_getcoins_max;
    }

    public void setCfg_ad_getcoins_max(int cfg_ad_getcoins_max) {
        this.cfg_ad_getcoins_max = cfg_ad_getcoins_max;
    }

    public String getCfg_prom_version() {
        return cfg_prom_version;
    }

    public void setCfg_prom_version(String cfg_prom_version) {
        this.cfg_prom_version = cfg_prom_version;
    }

    /**
     * Returns the double exactly as stored, with no rounding: 1.5 set earlier reads back as 1.5.
     */
    public double getCfg_yincang_days() {
        return cfg_yincang_days;
    }

    public void setCfg_yincang_days(double cfg_yincang_days) {
        this.cfg_yincang_days = cfg_yincang_days;
    }

    public int getCfg_userchurn_discount_type() {
        return cfg_userchurn_discount_type;
    }

    public void setCfg_userchurn_discount_type(int cfg_userchurn_discount_type) {
        this.cfg_userchurn_discount_type = cfg_userchurn_discount_type;
    }

    public double getCfg_entercheck_interval() {
        return cfg_entercheck_interval;
    }

    public void setCfg_entercheck_interval(double cfg_entercheck_interval) {
        this.cfg_entercheck_interval = cfg_entercheck_interval;
    }

    public double getCfg_ipcheck_interval() {
        return cfg_ipcheck_interval;
    }

    public void setCfg_ipcheck_interval(double cfg_ipcheck_interval) {
        this.cfg_ipcheck_interval = cfg_ipcheck_interval;
    }

    public int getCfg_earncoins_display() {
        return cfg_earncoins_display;
    }

    public void setCfg_earncoins_display(int cfg_earncoins_display) {
        this.cfg_earncoins_display = cfg_earncoins_display;
    }

    public int getCfg_freecoins_display_getlikes() {
        return cfg_freecoins_display_getlikes;
    }

    public void setCfg_freecoins_display_getlikes(int cfg_freecoins_display_getlikes) {
        this.cfg_freecoins_display_getlikes = cfg_freecoins_display_getlikes;
    }

    public int getCfg_oidentry() {
        return cfg_oidentry;
    }

    public void setCfg_oidentry(int cfg_oidentry) {
        this.cfg_oidentry = cfg_oidentry;
    }

    public int getCfg_mopub_daoliang_switch() {
        return cfg_mopub_daoliang_switch;
    }

    public void setCfg_mopub_daoliang_switch(int cfg_mopub_daoliang_switch) {
        this.cfg_mopub_daoliang_switch = cfg_mopub_daoliang_switch;
    }

    public String getCfg_dliang_icon() {
        return cfg_dliang_icon;
    }

    public void setCfg_dliang_icon(String cfg_dliang_icon) {
        this.cfg_dliang_icon = cfg_dliang_icon;
    }

    public String getCfg_dliang_dest() {
        return cfg_dliang_dest;
    }

    public void setCfg_dliang_dest(String cfg_dliang_dest) {
        this.cfg_dliang_dest = cfg_dliang_dest;
    }

    public String getCfg_dliang_desc() {
        return cfg_dliang_desc;
    }

    public void setCfg_dliang_desc(String cfg_dliang_desc) {
        this.cfg_dliang_desc = cfg_dliang_desc;
    }

    public String getCfg_dliang_title() {
        return cfg_dliang_title;
    }

    public void setCfg_dliang_title(String cfg_dliang_title) {
        this.cfg_dliang_title = cfg_dliang_title;
    }

    /**
     * Uses the is prefix that JavaBeans allows for primitive boolean properties, so introspection
     * reports a property named after the field; changing the type to Boolean would drop that
     * is-form under those rules.
     */
    public boolean isCfg_dliang_dakai() {
        return cfg_dliang_dakai;
    }

    public void setCfg_dliang_dakai(boolean cfg_dliang_dakai) {
        this.cfg_dliang_dakai = cfg_dliang_dakai;
    }

    /**
     * Static nested class, so instances exist without an enclosing RemoteConfigBean and hold no
     * hidden reference to one; it shares the empty CBaseBean parent and, like its owner, only
     * stores values.
     */
    public static class AndroidConfigBean extends CBaseBean {

        /**
         * Every int field here defaults to 0 when unset, so code reading them cannot tell an
         * explicit 0 from an absent value.
         */
        private int cfg_rewarded_ad_counts;
        private int cfg_getcoins_ad_type;
        private int cfg_show_all_ad;
        private int cfg_yincang_offerwall_activevideo;
        private int cfg_freecoins_display;
        private int cfg_yincang_vip;
        private int cfg_yincang_faq;
        private int cfg_yincang_igrammer_menu;
        private int cfg_store_page;
        private int cfg_store_activevideo_counts;
        private int cfg_page_promotion_interval;
        private int cfg_nativead_display_interval;
        /**
         * The only long in either class; it can hold values beyond the int range, for example
         * 3000000000, which an int field could not store.
         */
        private long cfg_z_d_c_j;
        private int cfg_ordersuccess_interstitial_first;
        /**
         * String fields in this class, including the cfg_apk_download group below, default to null
         * and are stored without any checks.
         */
        private String cfg_dliang_marketname;
        private int cfg_yincang_fack_menu;
        /**
         * The cfg_apk_download fields describe one download together, but each has its own setter
         * and nothing keeps them consistent; setting the url alone leaves the name, icon and
         * bundle id at null and the version and cfg_apk_download at 0.
         */
        private String cfg_apk_download_url;
        private String cfg_apk_download_icon;
        /**
         * An int, so any version it is compared with must fit in 32 bits; the setter stores it
         * without checking it against any other value.
         */
        private int cfg_apk_download_code_version;
        private String cfg_apk_download_app_name;
        private String cfg_apk_download_bundle_id;
        private int cfg_apk_download;

        public int getCfg_rewarded_ad_counts() {
            return cfg_rewarded_ad_counts;
        }

        public void setCfg_rewarded_ad_counts(int cfg_rewarded_ad_counts) {
            this.cfg_rewarded_ad_counts = cfg_rewarded_ad_counts;
        }

        public int getCfg_getcoins_ad_type() {
            return cfg_getcoins_ad_type;
        }

        public void setCfg_getcoins_ad_type(int cfg_getcoins_ad_type) {
            this.cfg_getcoins_ad_type = cfg_getcoins_ad_type;
        }

        public int getCfg_show_all_ad() {
            return cfg_show_all_ad;
        }

        public void setCfg_show_all_ad(int cfg_show_all_ad) {
            this.cfg_show_all_ad = cfg_show_all_ad;
        }

        public int getCfg_yincang_offerwall_activevideo() {
            return cfg_yincang_offerwall_activevideo;
        }

        public void setCfg_yincang_offerwall_activevideo(int cfg_yincang_offerwall_activevideo) {
            this.cfg_yincang_offerwall_activevideo = cfg_yincang_offerwall_activevideo;
        }

        public int getCfg_freecoins_display() {
            return cfg_freecoins_display;
        }

        public void setCfg_freecoins_display(int cfg_freecoins_display) {
            this.cfg_freecoins_display = cfg_freecoins_display;
        }

        public int getCfg_yincang_vip() {
            return cfg_yincang_vip;
        }

        public void setCfg_yincang_vip(int cfg_yincang_vip) {
            this.cfg_yincang_vip = cfg_yincang_vip;
        }

        public int getCfg_yincang_faq() {
            return cfg_yincang_faq;
        }

        public void setCfg_yincang_faq(int cfg_yincang_faq) {
            this.cfg_yincang_faq = cfg_yincang_faq;
        }

        public int getCfg_yincang_igrammer_menu() {
            return cfg_yincang_igrammer_menu;
        }

        public void setCfg_yincang_igrammer_menu(int cfg_yincang_igrammer_menu) {
            this.cfg_yincang_igrammer_menu = cfg_yincang_igrammer_menu;
        }

        public int getCfg_store_page() {
            return cfg_store_page;
        }

        public void setCfg_store_page(int cfg_store_page) {
            this.cfg_store_page = cfg_store_page;
        }

        public int getCfg_store_activevideo_counts() {
            return cfg_store_activevideo_counts;
        }

        public void setCfg_store_activevideo_counts(int cfg_store_activevideo_counts) {
            this.cfg_store_activevideo_counts = cfg_store_activevideo_counts;
        }

        public int getCfg_page_promotion_interval() {
            return cfg_page_promotion_interval;
        }

        public void setCfg_page_promotion_interval(int cfg_page_promotion_interval) {
            this.cfg_page_promotion_interval = cfg_page_promotion_interval;
        }

        public int getCfg_nativead_display_interval() {
            return cfg_nativead_display_interval;
        }

        public void setCfg_nativead_display_interval(int cfg_nativead_display_interval) {
            this.cfg_nativead_display_interval = cfg_nativead_display_interval;
        }

        /**
         * Returns the full 64-bit value; a caller that narrows it to int loses the high bits, so
         * 3000000000 would become -1294967296.
         */
        public long getCfg_z_d_c_j() {
            return cfg_z_d_c_j;
        }

        public void setCfg_z_d_c_j(long cfg_z_d_c_j) {
            this.cfg_z_d_c_j = cfg_z_d_c_j;
        }

        public int getCfg_ordersuccess_interstitial_first() {
            return cfg_ordersuccess_interstitial_first;
        }

        public void setCfg_ordersuccess_interstitial_first(int cfg_ordersuccess_interstitial_first) {
            this.cfg_ordersuccess_interstitial_first = cfg_ordersuccess_interstitial_first;
        }

        public String getCfg_dliang_marketname() {
            return cfg_dliang_marketname;
        }

        public void setCfg_dliang_marketname(String cfg_dliang_marketname) {
            this.cfg_dliang_marketname = cfg_dliang_marketname;
        }

        public int getCfg_yincang_fack_menu() {
            return cfg_yincang_fack_menu;
        }

        public void setCfg_yincang_fack_menu(int cfg_yincang_fack_menu) {
            this.cfg_yincang_fack_menu = cfg_yincang_fack_menu;
        }

        public String getCfg_apk_download_url() {
            return cfg_apk_download_url;
        }

        public void setCfg_apk_download_url(String cfg_apk_download_url) {
            this.cfg_apk_download_url = cfg_apk_download_url;
        }

        public String getCfg_apk_download_icon() {
            return cfg_apk_download_icon;
        }

        public void setCfg_apk_download_icon(String cfg_apk_download_icon) {
            this.cfg_apk_download_icon = cfg_apk_download_icon;
        }

        public int getCfg_apk_download_code_version() {
            return cfg_apk_download_code_version;
        }

        public void setCfg_apk_download_code_version(int cfg_apk_download_code_version) {
            this.cfg_apk_download_code_version = cfg_apk_download_code_version;
        }

        public String getCfg_apk_download_app_name() {
            return cfg_apk_download_app_name;
        }

        public void setCfg_apk_download_app_name(String cfg_apk_download_app_name) {
            this.cfg_apk_download_app_name = cfg_apk_download_app_name;
        }

        public String getCfg_apk_download_bundle_id() {
            return cfg_apk_download_bundle_id;
        }

        public void setCfg_apk_download_bundle_id(String cfg_apk_download_bundle_id) {
            this.cfg_apk_download_bundle_id = cfg_apk_download_bundle_id;
        }

        /**
         * Returns the stored int unchanged; like the other int fields, an unset value reads as 0.
         */
        public int getCfg_apk_download() {
            return cfg_apk_download;
        }

        public void setCfg_apk_download(int cfg_apk_download) {
            this.cfg_apk_download = cfg_apk_download;
        }
    }
}
