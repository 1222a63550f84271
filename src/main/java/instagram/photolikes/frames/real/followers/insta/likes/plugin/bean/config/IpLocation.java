/*
 * Plain data holder for an IP address with its country, city and coordinates, all kept as strings
 * and exposed through getters and setters.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

public class IpLocation extends CBaseBean {

    private String ip;
    private String country;
    private String city;
    /**
     * Latitude and longitude stay as text, so callers must parse them and must handle null when
     * they were never set.
     */
    private String latitude;
    private String longitude;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
