/*
 * A list entry pairing a GPU image filter with a drawable preview image and a selection flag,
 * passed to its ListItem base with the value 1. Equality, hash and text are all built from these
 * three properties.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import androidx.annotation.DrawableRes

import instagram.photolikes.frames.real.followers.insta.likes.recycler.ListItem

import jp.co.cyberagent.android.gpuimage.a.f

data class FilterBean(
        var gpuImageFilter: f,
        @DrawableRes
        var tempImage: Int,
        var isSelected: Boolean = false
) : ListItem(1) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterBean) return false
        // Filter comparison uses the filter type's own equals.
        if (gpuImageFilter != other.gpuImageFilter) return false
        if (tempImage != other.tempImage) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gpuImageFilter.hashCode()
        result = 31 * result + tempImage
        // Toggling selection changes the hash, so mutating an item stored in a hash set loses it.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Decoded text segments alternate with the three property values, in declaration order.
        return StringDecoder.decode("") +
            "$gpuImageFilter" + StringDecoder.decode("") +
            "$tempImage" + StringDecoder.decode("") +
            "$isSelected" + StringDecoder.decode("")
    }
}
