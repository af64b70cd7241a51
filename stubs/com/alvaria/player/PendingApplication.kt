// Placeholder, not a stand-in: IptvApp.java (the first commit's Application) waits for the
// dependency-injection classes of the start issue, but CallableTask kind 28 names its type and
// its httpClient. Delete this file when com/alvaria/player/IptvApp.java joins the build (the
// duplicate class then fails the build). Nothing constructs it; the manifest's application is
// created only when IptvApp.java is in.
package com.alvaria.player

import android.app.Application
import unnamed.LazyValue

class IptvApp private constructor() : Application() {
    @JvmField
    var httpClient: LazyValue? = null
}
