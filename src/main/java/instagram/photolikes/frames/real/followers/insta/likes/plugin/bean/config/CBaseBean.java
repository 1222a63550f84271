/*
 * Empty base type that RemoteConfigBean and its nested AndroidConfigBean both extend.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config;

public class CBaseBean {

}
