// Stands in for androidx.lifecycle's view-model pieces under the names the code uses: ViewModel
// (BaseViewModel, with its closeables), ViewModelStore (ModelStore), ViewModelProvider.Factory
// (ModelFactory), CreationExtras (ExtrasMap, MutableCreationExtras as ModelExtras/DefaultExtras,
// keys as CreationKeys), the activity's default
// factory (SavedStateModelFactory), SavedStateHandle (SavedState) and ViewModelLazy (LazyHolder).
package unnamed

import android.os.Bundle
import java.io.Closeable

open class BaseViewModel {
    @JvmField val closeables = CloseableRegistry()

    /** Called when the store that holds the model is cleared. */
    open fun onCleared() {}

    fun clear() {
        closeables.close()
        onCleared()
    }
}

class CloseableRegistry {
    @JvmField @Volatile var closed = false
    @JvmField val lock = Any()
    @JvmField val items = LinkedHashSet<Closeable>()

    fun close() {
        val toClose = synchronized(lock) {
            closed = true
            items.toList().also { items.clear() }
        }
        toClose.forEach { closeQuietly(it) }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: Closeable) {
            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}

class ModelStore {
    private val map = LinkedHashMap<String, BaseViewModel>()

    operator fun get(key: String): BaseViewModel? = map[key]

    fun put(key: String, model: BaseViewModel) {
        map.put(key, model)?.clear()
    }

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}

interface ModelFactory {
    fun create(c: Class<*>, extras: ExtrasMap): BaseViewModel
}

open class ExtrasMap {
    @JvmField val values: MutableMap<ExtrasKey, Any?> = LinkedHashMap()
}

open class ModelExtras : ExtrasMap()

class DefaultExtras : ModelExtras()

object CreationKeys {
    @JvmField val CREATION_CALLBACK = ExtrasKey(null)
    @JvmField val VIEW_MODEL_KEY = ExtrasKey(null)
    @JvmField val APPLICATION = ExtrasKey(null)
    @JvmField val DEFAULT_ARGS = ExtrasKey(null)
}

/** SavedStateHandle: the values a model starts with (the activity's arguments). */
class SavedState(@JvmField val values: MutableMap<String, Any?>)

object Helpers {
    @JvmStatic
    fun savedState(extras: ExtrasMap): SavedState {
        val values = LinkedHashMap<String, Any?>()
        val args = extras.values[CreationKeys.DEFAULT_ARGS] as? Bundle
        args?.keySet()?.forEach { values[it] = @Suppress("DEPRECATION") args.get(it) }
        return SavedState(values)
    }

    /** dagger.hilt.EntryPoints.get: the component of a holder, or the object itself. */
    @JvmStatic
    fun entryPoint(holder: Any, entryPoint: Class<*>): Any =
        entryPoint.cast(if (holder is DiComponentHolder) holder.getDi() else holder)!!

    /**
     * The home screen's source row (ComposeBlockLambda case 3; its body is not in the first commit): a chip a
     * source that selects it, the current one marked selected, and the button that manages the lists.
     */
    @JvmStatic
    fun sourceRow(selected: SourceEntity?, sources: List<*>, onSelect: OneArgFunction, onManage: Action0, composer: ComposeContext, changed: Int) =
        composer.container("Row", null) {
            composer.startReplaceGroup(1)
            for (source in sources) {
                source as SourceEntity
                composer.emit("Chip", ClickModifier(EmptyModifier.instance, { onSelect.invoke(source) }, null)) {
                    text = source.name
                    value = if (source.id == selected?.id) "selected" else null
                }
            }
            composer.endGroup(false)
            StringProvider.textButton("Gérer mes listes", onManage, EmptyModifier.instance, null, 0L, composer, 0, 0)
        }
}

object EntryPointAccess {
    @JvmStatic
    fun get(holder: Any, entryPoint: Class<*>): Any = Helpers.entryPoint(holder, entryPoint)
}

/** The activity's own default factory: a model with a no-argument or a SavedState constructor. */
class SavedStateModelFactory : ModelFactory {
    override fun create(c: Class<*>, extras: ExtrasMap): BaseViewModel {
        val withState = c.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(SavedState::class.java)) }
        return (withState?.newInstance(Helpers.savedState(extras)) ?: c.getDeclaredConstructor().newInstance()) as BaseViewModel
    }
}

/** `by lazy` over the view-model lookup the activity hands it. */
class LazyHolder(private val initializer: ZeroArgFunction) {
    private var value: Any? = null
    private var done = false

    @Synchronized
    fun getValue(): Any? {
        if (!done) {
            value = initializer.invoke()
            done = true
        }
        return value
    }
}
