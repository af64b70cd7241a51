// Stands in for OkHttp's OkHttpClient under the name CallableTask kind 28 casts the injected
// client to (the image loader's call factory).
package unnamed

import okhttp3.OkHttpClient

open class ApiHttpClient : OkHttpClient()
