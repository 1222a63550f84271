/*
 * Holds a sticker's full and small drawable resources and a mutable selection flag. It passes view
 * type 1 to ListItem, which StickerAdapter maps to StickerViewHolder.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import androidx.annotation.DrawableRes
import instagram.photolikes.frames.real.followers.insta.likes.recycler.ListItem

data class StickerBean (
    @DrawableRes
    var stickerDrawableRes: Int,
    @DrawableRes
    var smallRes: Int,
    var isSelected: Boolean = false
) : ListItem(1) {

    override fun toString(): String {
        return StringDecoder.decode("") + stickerDrawableRes + StringDecoder.decode("") + smallRes + StringDecoder.decode("") + isSelected + StringDecoder.decode("")
    }
}
