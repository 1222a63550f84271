/*
 * RecyclerView adapter over ListItem rows: each item's viewType selects the holder the subclass
 * creates, and the holder binds with the adapter itself as its RowCallback. Holder events and row
 * taps both pass through onItemUpdate to whichever callback was registered.
 */
package instagram.photolikes.frames.real.followers.insta.likes.recycler

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Holds the items and the row callback; a tap on an item reaches the callback with its position. */
abstract class BaseStickerAdapter(private val context: Context) : RecyclerView.Adapter<ViewHolder>(), RowCallback {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<ListItem> = ArrayList()

    private var rowCallback: RowCallback? = null

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder

    fun setItems(items: List<ListItem>) {
        // The list is kept by reference and the whole view is refreshed, so later changes to that
        // same list need another call.
        this.items = items
        notifyDataSetChanged()
    }

    fun setRowCallback(cb: RowCallback) {
        rowCallback = cb
    }

    fun getItem(position: Int): ListItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = onCreateViewHolder(context, parent, viewType)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.holder.bind(items[position], this)
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it was bound; at -1 (no
            // position) getItem returns null, and the callback receives -1 with a null item.
            val at = holder.adapterPosition
            onItemUpdate(at, getItem(at), 0)
        }
    }

    /**
     * Click taps arrive here with event code 0; when no callback is registered, the event is
     * dropped.
     */
    override fun onItemUpdate(position: Int, item: ListItem?, eventCode: Int) {
        rowCallback?.onItemUpdate(position, item, eventCode)
    }
}
