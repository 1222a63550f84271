/*
 * Holds a single integer version code with its getter and setter; an unset value reads as 0.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

public class DownloadInfo extends CBaseBean {

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
