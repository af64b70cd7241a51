// Stands in for what DependencyProvider slot 2 inlines of PreferenceDataStoreFactory.create: the
// file-producing lambda wrapped for OkioStorage (u12) and the storage (FileStorage), the corruption
// handler, the migrations' init task, DataStoreImpl (handing on to the real preferences DataStore
// over the same file) and the PreferenceDataStore wrapper (the DataStore<Preferences> the component
// hands out).
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope

object zr {
    /** background(brush) and background(colour, shape), as the cards call them. */
    @JvmStatic
    fun j(modifier: dp2, brush: g82) = dp2(modifier)

    @JvmStatic
    fun k(modifier: dp2, color: Long, shape: dd0) = dp2(modifier)
}

class u12(@JvmField val producer: Function0<File>, kind: Byte) : Function0<File> {
    override fun invoke(): File = producer.invoke().absoluteFile
}

class FileStorage(@JvmField val producePath: u12)

class CorruptionHandler(kind: Byte)

class MigrationInitTask(kind: Byte, continuation: Any?, @JvmField val migrations: List<*>)

object qb0 {
    /** listOf(...) and materializeModifier, as the cards call them. */
    @JvmStatic
    fun F(elements: Array<Any?>): List<Any?> = elements.toList()

    @JvmStatic
    fun H(composer: ge1, modifier: dp2) = modifier
}

class DataStoreImpl(storage: FileStorage, initTasks: List<*>, handler: CorruptionHandler, scope: CoroutineScope) :
    DataStore<Preferences> by PreferenceDataStoreFactory.create(scope = scope, produceFile = storage.producePath)

class PreferenceDataStore(store: DataStore<Preferences>) : DataStore<Preferences> by store
