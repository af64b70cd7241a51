/*
 * Interface pairing a no-argument start with a matching stop.
 */
package unnamed;

public interface Controller {
    void start();

    void stop();
}
