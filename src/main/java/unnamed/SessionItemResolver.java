/*
 * Contract that turns a session host, a controller and an int into a result object.
 */
package unnamed;

public interface SessionItemResolver {
    Object resolve(SessionHost session, SessionController track, int handler);
}
