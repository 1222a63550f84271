/*
 * Groups the InfoView callback, which receives a flag string and an untyped payload.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

public class BaseView {
    public interface InfoView<T> {
        void showInfoView(String flag, Object t);
    }
}
