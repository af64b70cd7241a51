package unnamed

/** What a guide load works with: the repositories and where its outcome is reported (a snackbar). */
class GuideSource(
    @JvmField val repository: SourceRepository,
    @JvmField val reporter: Reporter,
    @JvmField val channelRepository: ChannelRepository,
)

/** Shows a short message to the user. */
fun interface Reporter {
    fun report(message: String)
}
