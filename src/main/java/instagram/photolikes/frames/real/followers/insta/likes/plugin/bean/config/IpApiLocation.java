/*
 * Plain data holder for a location looked up by IP: the queried address, the country code and
 * name, the city, and the coordinates, each with a getter and setter.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

public class IpApiLocation extends CBaseBean {

    private String query;
    private String countryCode;
    private String country;
    private String city;
    /**
     * The coordinates are primitive doubles, so a missing value reads as 0.0; IpLocation, by
     * contrast, keeps them as nullable strings.
     */
    private double lat;
    private double lon;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
