/*
 * Single callback for row events, giving the position, the item if there is one, and an event
 * code.
 */
package instagram.photolikes.frames.real.followers.insta.likes.recycler

interface RowCallback {
    fun onItemUpdate(position: Int, item: ListItem?, eventCode: Int)
}
