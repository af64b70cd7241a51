// Stands in for the parts of Coil's disk LRU cache that UpdateCheckCoroutine's cleanup body (type 1)
// reads: the cache (vq0: s = lock, x = initialized, y = closed, z = mostRecentTrimFailed,
// A = mostRecentRebuildFailed, u = redundantOpCount, v = journal writer, B = trimToSize,
// F = writeJournal), okio's blackhole sink (br) and a buffered sink over it (fn3). No job builds
// the cache yet.
package unnamed

import okio.BufferedSink
import okio.Sink
import okio.blackholeSink
import okio.buffer

abstract class vq0 {
    @JvmField val s = Any()
    @JvmField var x = false
    @JvmField var y = false
    @JvmField var z = false
    @JvmField var A = false
    @JvmField var u = 0
    @JvmField var v: fn3? = null

    abstract fun B()

    abstract fun F()
}

class br : Sink by blackholeSink()

class fn3(sink: Sink) {
    @JvmField val sink: BufferedSink = sink.buffer()
}
