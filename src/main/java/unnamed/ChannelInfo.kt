package unnamed

/** What is kept of a stored channel when a playlist is imported again: its image, by kind and key. */
class ChannelInfo(@JvmField val kind: ContentType, @JvmField val streamKey: String, @JvmField val imageUrl: String?)
