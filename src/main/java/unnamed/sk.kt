/*
 * Runs the loader on the request and wraps each result type differently.
 */
package unnamed

object sk {
    suspend fun a(loader: sn3, request: lp1): Any =
        when (val result = loader.b(request)) {
            is xi4 -> mk(xv.h(result.a, request.a), result)
            is b01 -> kk(result.a?.let { xv.h(it, request.a) }, result)
        }
}
