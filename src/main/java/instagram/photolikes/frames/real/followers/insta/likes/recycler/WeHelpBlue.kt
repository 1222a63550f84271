package instagram.photolikes.frames.real.followers.insta.likes.recycler

open class WeHelpBlue(val viewType: Int)
