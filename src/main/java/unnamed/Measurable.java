/*
 * An interface of six abstract methods, each implementation supplying every body.
 */
package unnamed;

public interface Measurable {
   int S(int size);

   int a0(int size);

   int c0(int size);

   ClampedBox e(long value);

   int f(int size);

   Object k();
}
