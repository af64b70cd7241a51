package unnamed

// The Kotlin files name the ContentType enum also ChannelKind and StreamKind.
typealias ChannelKind = ContentType
typealias StreamKind = ContentType
