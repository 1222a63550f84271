/*
 * Adapts a BaseViewHolder for RecyclerView by passing in its inflated itemView.
 */
package instagram.photolikes.frames.real.followers.insta.likes.recycler

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(val holder: BaseViewHolder) : RecyclerView.ViewHolder(holder.itemView)
