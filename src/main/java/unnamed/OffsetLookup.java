/*
 * Converts a transition state, or a pair of states, into offsets read from a
 * `ScrollableController`. `kind` 0 takes a `Billing` with initial and target states, resolves a
 * start and an end offset, and asks the controller's spec registry for a motion spec. It falls
 * back to a spring when there is no registry or the factory returns null. Any other `kind` takes a
 * single state and returns its offset wrapped in `FlagChecker`.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetLookup extends LayoutLambdaBase implements Converter {

  public final byte kind;
  public final ScrollableController owner;
  public final long initialOffsetUs;

  public OffsetLookup(ScrollableController owner, long offset, byte kind) {
    super(1);
    this.kind = kind;
    this.owner = owner;
    this.initialOffsetUs = offset;
  }

  @Override
  public final Object apply(Object raw) {
    // Starts from `initialOffsetUs`. It is kept in both branches when the state is current and
    // `lastOffset` still holds the sentinel.
    long calculatedOffset = initialOffsetUs;
    long sortedOffset = 0L;
    switch (kind) {
      case 0: {
        Billing offsetRange = (Billing) raw;
        // For the current state, the live `lastOffset` wins unless it is the sentinel. Other
        // states are read from `sizeMap`, and a state missing from the map gives 0.
        if (Intrinsics.areEqual(offsetRange.initialState(), owner.contentTransition.currentState())) {
          if (!FlagChecker.isSame(owner.lastOffset, -9223372034707292160L)) {
            calculatedOffset = owner.lastOffset;
          }
        } else {
          StateHolder startHolder = (StateHolder) owner.contentTransition.sizeMap.get(offsetRange.initialState());
          if (startHolder != null) {
            calculatedOffset = ((FlagChecker) startHolder.getValue()).value;
          } else {
            calculatedOffset = 0L;
          }
        }
        long offsetRangeEnd = 0L;
        // A target state missing from `sizeMap` leaves the end offset at 0.
        StateHolder endHolder = (StateHolder) owner.contentTransition.sizeMap.get(offsetRange.targetState());
        if (endHolder != null) {
          offsetRangeEnd = ((FlagChecker) endHolder.getValue()).value;
        }
        SpecRegistry specs = (SpecRegistry) owner.specState.getValue();
        if (specs != null) {
          // The registry's factory receives the start and end offsets; a null result falls through
          // to the default spring.
          MotionSpec spec = (MotionSpec) specs.factory.invoke(
                  new FlagChecker(calculatedOffset), new FlagChecker(offsetRangeEnd));
          if (spec != null) {
            return spec;
          }
        }
        return ListUtils.createSpring(0f, 400f, null, 5);
      }
      default: {
        if (Intrinsics.areEqual(raw, owner.contentTransition.currentState())) {
          // Same rule as `kind` 0 for the start offset, except that a state absent from `sizeMap`
          // yields 0 rather than `initialOffsetUs`.
          sortedOffset = FlagChecker.isSame(owner.lastOffset, -9223372034707292160L)
                  ? calculatedOffset
                  : owner.lastOffset;
        } else {
          StateHolder holder = (StateHolder) owner.contentTransition.sizeMap.get(raw);
          if (holder != null) {
            sortedOffset = ((FlagChecker) holder.getValue()).value;
          }
        }
        return new FlagChecker(sortedOffset);
      }
    }
  }
}
