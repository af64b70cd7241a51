/*
 * Draws into a target at a given fraction and packed size.
 */
package unnamed;

public abstract class Drawer {
   public abstract void draw(float fraction, long size, DrawTarget target);
}
