/*
 * Creates row holders for the sticker list. View type 1, which StickerBean passes to ListItem,
 * gets a StickerViewHolder. Every other type gets a DefaultItemHolder. Both are converted with
 * toViewHolder for the base adapter.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import android.content.Context
import android.view.ViewGroup
import instagram.photolikes.frames.real.followers.insta.likes.recycler.BaseStickerAdapter
import instagram.photolikes.frames.real.followers.insta.likes.recycler.DefaultItemHolder
import instagram.photolikes.frames.real.followers.insta.likes.recycler.ViewHolder

class StickerAdapter(context: Context) : BaseStickerAdapter(context) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                StickerViewHolder(context, parent)
            }

            else -> {
                DefaultItemHolder(context, parent)
            }
        }.toViewHolder()
    }

}
