/*
 * Passes the class to `ReflectiveBase`; construction can throw `NoSuchMethodException`.
 */
package unnamed;

public final class ReflectionHelper extends ReflectiveBase {
    public ReflectionHelper(Class clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
