/*
 * Abstract base that holds one int, fixed at construction.
 */
package unnamed;

public abstract class IntTag {
  public final int value;

  public IntTag(int value) {
    this.value = value;
  }
}
