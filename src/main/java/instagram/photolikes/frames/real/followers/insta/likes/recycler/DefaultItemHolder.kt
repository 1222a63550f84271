/*
 * Row holder that inflates the default_item layout and binds nothing, so every row it shows
 * displays the layout unchanged, whatever the item.
 */
package instagram.photolikes.frames.real.followers.insta.likes.recycler

import android.content.Context
import android.view.ViewGroup
import instagram.photolikes.frames.real.followers.insta.likes.R

class DefaultItemHolder(context: Context, parent: ViewGroup) : BaseViewHolder(context, parent, R.layout.default_item) {

    override fun <T : ListItem> bind(item: T, rowListener: RowCallback) {
    }
}
