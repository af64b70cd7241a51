// Stands in for the list that Kotlin's buildList fills (ListBuilder).
package unnamed;

public final class q82 extends java.util.ArrayList<Object> {
}
