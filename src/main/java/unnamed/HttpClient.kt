package unnamed

import java.io.IOException

/** The app's text API: a GET of an absolute URL, answered with the body as text. */
interface HttpClient {
    /** [userAgent] null leaves the client's own User-Agent. */
    @Throws(IOException::class)
    fun get(url: String, userAgent: String?): String
}

/** The API declaration that DependencyProvider slot 8 serves and slot 7 hands to XtreamClient. */
interface RemoteApi : HttpClient
