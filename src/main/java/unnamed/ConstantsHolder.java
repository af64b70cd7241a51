/*
 * Exposes DefaultMode.NORMAL as the shared DEFAULT constant.
 */
package unnamed;

public interface ConstantsHolder {
  public static final DefaultMode DEFAULT = DefaultMode.NORMAL;
}
