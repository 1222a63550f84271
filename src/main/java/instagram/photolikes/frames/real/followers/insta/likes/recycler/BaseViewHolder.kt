/*
 * Base for row holders: it inflates the given layout into itemView on construction, lets
 * subclasses find child views and bind an item, and wraps itself for RecyclerView.
 */
package instagram.photolikes.frames.real.followers.insta.likes.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

abstract class BaseViewHolder(val context: Context, parent: ViewGroup, @LayoutRes layoutId: Int) {

    /**
     * attachToRoot is false, so RecyclerView, not the inflater, adds this view to the parent.
     */
    val itemView: View = LayoutInflater.from(context).inflate(layoutId, parent, false)

    fun findView(@IdRes id: Int): View = itemView.findViewById(id)

    abstract fun <T : ListItem> bind(item: T, rowListener: RowCallback)

    fun toViewHolder(): ViewHolder = ViewHolder(this)
}
