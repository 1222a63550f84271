/*
 * Base row model; its viewType decides which holder the adapter creates.
 */
package instagram.photolikes.frames.real.followers.insta.likes.recycler

open class ListItem(val viewType: Int)
