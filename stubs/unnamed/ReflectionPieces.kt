// Stands in for Kotlin's class references (KClass: ClassRefs.of = Reflection.getOrCreateKotlinClass)
// and for kotlin.Pair in the R8-merged three-argument form ValuePair(first, second, kind).
package unnamed

object ClassRefs {
    @JvmStatic
    fun of(jClass: Class<*>): ClassRef = ClassRef(jClass)

    /** Reflection.getOrCreateKotlinClass, as the screens name it. */
    @JvmStatic
    fun kotlinClass(jClass: Class<*>): ClassRef = ClassRef(jClass)
}

class ClassRef(@JvmField val jClass: Class<*>) {
    fun getQualifiedName(): String? = jClass.kotlin.qualifiedName

    fun qualifiedName(): String? = getQualifiedName()
}

class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) {
    /** kotlin.Pair as the settings screen builds it. */
    constructor(first: Any?, second: Any?) : this(first, second, 0)
}
