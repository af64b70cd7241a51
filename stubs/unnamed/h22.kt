// Stands in for androidx.room's SQLiteStatementUtil.getColumnIndexOrThrow under the name h22.i,
// as StreamQueryTask calls it.
package unnamed

object h22 {
    @JvmStatic
    fun i(statement: Statement, name: String): Int = statement.columnIndex(name)

    /** Updater.set and Updater.reconcile, as the cards call them. */
    @JvmStatic
    fun x(setter: i80, composer: ge1, value: Any?) = UiSupport.set(setter.setter, composer, value)

    @JvmStatic
    fun t(composer: ge1) {}
}
