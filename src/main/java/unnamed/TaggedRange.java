/*
 * Value holder pairing an item with start and end positions and a tag. The class defines `equals`,
 * `hashCode` and `toString` over those four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedRange {
  public final Object item;
  public final int start;
  public final int end;
  public final String tag;

  public TaggedRange(Object item, int start, int end, String tag) {
    this.item = item;
    this.start = start;
    this.end = end;
    this.tag = tag;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TaggedRange)) {
      return false;
    }
    TaggedRange range = (TaggedRange) other;
    // `areEqual` makes the `item` and `tag` comparisons null-tolerant; start and end must match
    // exactly.
    return Intrinsics.areEqual(item, range.item)
        && start == range.start
        && end == range.end
        && Intrinsics.areEqual(tag, range.tag);
  }

  @Override
  public int hashCode() {
    // Seeds the hash from the item, with 0 for null, multiplied by 31. `mixHash` then folds in
    // start and end, and the tag's hash is added last.
    int hashCode = (item == null ? 0 : item.hashCode()) * 31;
    hashCode = LogHelper.mixHash(start, hashCode, 31);
    hashCode = LogHelper.mixHash(end, hashCode, 31);
    hashCode = tag.hashCode() + hashCode;
    return hashCode;
  }

  @Override
  public String toString() {
    return "MutableRange(item="
        + item
        + ", start="
        + start
        + ", end="
        + end
        + ", tag="
        + tag
        + ")";
  }
}
