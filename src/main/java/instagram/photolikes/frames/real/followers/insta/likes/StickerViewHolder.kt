/*
 * Binds a sticker or filter row. A StickerBean shows its small drawable in ivSticker, and a
 * FilterBean has its tempImage loaded by Glide into ivFilter. Each image is dimmed to half opacity
 * unless the item is selected. Any other item type returns before touching the views.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import instagram.photolikes.frames.real.followers.insta.likes.recycler.BaseViewHolder
import instagram.photolikes.frames.real.followers.insta.likes.recycler.RowCallback
import instagram.photolikes.frames.real.followers.insta.likes.recycler.ListItem

class StickerViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder(context, parent, R.layout.s_layout) {

    private val ivSticker = findView(R.id.s_iv) as ImageView
    private val stickerFrame = findView(R.id.fl_iv_father) as FrameLayout

    /**
     * Preview image for FilterBean rows, held in the same layout as the sticker views.
     */
    private val ivFilter = findView(R.id.ivgpuimg) as ImageView

    override fun <T : ListItem> bind(item: T, rowListener: RowCallback) {
        // Views are only ever set to VISIBLE here. Nothing hides the other type's views, so they
        // keep whatever visibility the layout or an earlier bind gave them.
        when(item){
            is StickerBean -> {
                ivSticker.visibility = View.VISIBLE
                stickerFrame.visibility = View.VISIBLE
            }

            is FilterBean -> {
                ivFilter.visibility = View.VISIBLE
            }

            else -> {
                return
            }
        }
        if (item is StickerBean) {
            // A failure to set the resource is swallowed, so binding continues and the alpha below
            // is still applied.
            try {
                ivSticker.setImageResource(item.smallRes)
            } catch (exception: Exception) {
            }
            // A selected item shows at alpha 1; for example, isSelected false gives alpha 0.5.
            if (item.isSelected){
                ivSticker.alpha = 1f
            }else{
                ivSticker.alpha = 0.5f
            }
        }else if (item is FilterBean){
            try {
                // Glide loads the image asynchronously, so the catch only covers errors thrown
                // while the request is being set up.
                Glide.with(context)
                    .load(item.tempImage)
                    .centerCrop()
                    .into(ivFilter)
            }catch (e : java.lang.Exception){

            }
            if (item.isSelected){
                ivFilter.alpha = 1f
            }else{
                ivFilter.alpha = 0.5f
            }
        }
    }
}
