// Stands in for kotlinx.coroutines.sync.Semaphore(permits) under the name the artwork code gives it.
package unnamed

import kotlinx.coroutines.sync.Semaphore

class RateLimiter(permits: Int) : Semaphore by Semaphore(permits)
