/*
 * Carries one boolean flag from a client-event reply through a getter and setter pair; it reads
 * false until set.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

public class ClientEventResponse extends CBaseBean {

    private boolean isStoreTester;

    public boolean isIsStoreTester() {
        return isStoreTester;
    }

    public void setIsStoreTester(boolean isStoreTester) {
        this.isStoreTester = isStoreTester;
    }
}
