/*
 * Exposes a CoroutineContext through i() and receives a result through j().
 */
package unnamed;

public interface sd0<T> {
    CoroutineContext i();

    void j(Object result);
}
