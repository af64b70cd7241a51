package unnamed

/** An error of a playlist source, with the message the user is shown. */
class SourceException(message: String, cause: Throwable?) : Exception(message, cause)
