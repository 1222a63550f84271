/*
 * Holds the plugin's remote settings in one process-wide instance. Each value has its own setter,
 * which stores it without checks, and saveConfigJson keeps the raw JSON beside them. Until a
 * setter runs, strings are null, numbers are 0 and flags are false.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin;

// keeps the plugin's remote settings that ConfigManager hands over
public class PluginManager {

    private static PluginManager instance;

    /**
     * The raw JSON text as given; the typed fields below are set through their own setters and are
     * not derived from it here.
     */
    private String configJson;
    private int apkDownload;
    /**
     * The apkDownload fields change only through their own setters; setting one leaves the others
     * as they were.
     */
    private String apkDownloadUrl;
    private String apkDownloadBundleId;
    private int apkDownloadCodeVersion;
    private String apkDownloadIcon;
    private String apkDownloadAppName;
    /**
     * A long, unlike the int counts below, so it can hold values past Integer.MAX_VALUE.
     */
    private long clickGetCoinsWallAppCounts;
    /**
     * The only float setting, stored as given.
     */
    private float promInterval;
    private int loginSaram;
    private int userChurnDiscountType;
    private int getCoinsAdType;
    private int rewardedAdCounts;
    /**
     * The hide flags default to false, and each stays false until its setter runs with true.
     */
    private boolean hideAllAds;
    private boolean hideOfferwallActiveVideo;
    private boolean hideVip;
    private boolean hideIgrammerMenu;
    private boolean hideFackMenu;
    private boolean hideFaq;
    private int storePage;
    private int storeActiveVideoCounts;
    private int pagePromotionInterval;
    private long zdcj;
    /**
     * Null after clearPluginVersion; setPluginVersionCode stores any string, null included.
     */
    private String pluginVersionCode;

    /**
     * synchronized, so threads racing on the first call still end up sharing one instance.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void saveConfigJson(String configJson) {
        this.configJson = configJson;
    }

    public void setApkDownload(int apkDownload) {
        this.apkDownload = apkDownload;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public void setApkDownloadBundleId(String apkDownloadBundleId) {
        this.apkDownloadBundleId = apkDownloadBundleId;
    }

    public void setApkDownloadCodeVersion(int apkDownloadCodeVersion) {
        this.apkDownloadCodeVersion = apkDownloadCodeVersion;
    }

    public void setApkDownloadIcon(String apkDownloadIcon) {
        this.apkDownloadIcon = apkDownloadIcon;
    }

    public void setApkDownloadAppName(String apkDownloadAppName) {
        this.apkDownloadAppName = apkDownloadAppName;
    }

    public void setClickGetCoinsWallAppCounts(long clickGetCoinsWallAppCounts) {
        this.clickGetCoinsWallAppCounts = clickGetCoinsWallAppCounts;
    }

    public void setPromInterval(float promInterval) {
        this.promInterval = promInterval;
    }

    public void setLoginSaram(int loginSaram) {
        this.loginSaram = loginSaram;
    }

    public void setUserChurnDiscountType(int userChurnDiscountType) {
        this.userChurnDiscountType = userChurnDiscountType;
    }

    public void setGetCoinsAdType(int getCoinsAdType) {
        this.getCoinsAdType = getCoinsAdType;
    }

    public void setRewardedAdCounts(int rewardedAdCounts) {
        this.rewardedAdCounts = rewardedAdCounts;
    }

    public void setHideAllAds(boolean hideAllAds) {
        this.hideAllAds = hideAllAds;
    }

    public void setHideOfferwallActiveVideo(boolean hideOfferwallActiveVideo) {
        this.hideOfferwallActiveVideo = hideOfferwallActiveVideo;
    }

    public void setHideVip(boolean hideVip) {
        this.hideVip = hideVip;
    }

    public void setHideIgrammerMenu(boolean hideIgrammerMenu) {
        this.hideIgrammerMenu = hideIgrammerMenu;
    }

    public void setHideFackMenu(boolean hideFackMenu) {
        this.hideFackMenu = hideFackMenu;
    }

    public void setHideFaq(boolean hideFaq) {
        this.hideFaq = hideFaq;
    }

    public void setStorePage(int storePage) {
        this.storePage = storePage;
    }

    public void setStoreActiveVideoCounts(int storeActiveVideoCounts) {
        this.storeActiveVideoCounts = storeActiveVideoCounts;
    }

    public void setPagePromotionInterval(int pagePromotionInterval) {
        this.pagePromotionInterval = pagePromotionInterval;
    }

    public void setZdcj(long zdcj) {
        this.zdcj = zdcj;
    }

    public void setPluginVersionCode(String pluginVersionCode) {
        this.pluginVersionCode = pluginVersionCode;
    }

    /**
     * Only pluginVersionCode is reset; all other settings keep their values.
     */
    public void clearPluginVersion() {
        pluginVersionCode = null;
    }
}
