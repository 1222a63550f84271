/*
 * A plain request bean extending CBaseBean that carries network, app and location values, each
 * behind a getter and a setter that store it unchanged.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

public class ClientEventRequest extends CBaseBean {

    private String operatorCode;
    /**
     * 0 until setVpnType runs.
     */
    private int vpnType;
    /**
     * Kept as the string given; no address format is checked.
     */
    private String ip;
    private String productId;
    private String version;
    private boolean isPromotionEnabled;
    private String platform;
    /**
     * country and countryCode are separate fields, and nothing here keeps them in agreement.
     */
    private String country;
    private String countryCode;
    private String city;
    /**
     * latitude and longitude default to 0.0, so an unset location reads as the point 0, 0.
     */
    private double latitude;
    private double longitude;

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public int getVpnType() {
        return vpnType;
    }

    public void setVpnType(int vpnType) {
        this.vpnType = vpnType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isPromotionEnabled() {
        return isPromotionEnabled;
    }

    public void setIsPromotionEnabled(boolean isPromotionEnabled) {
        this.isPromotionEnabled = isPromotionEnabled;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
