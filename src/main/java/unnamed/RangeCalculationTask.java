/*
 * Defers one range calculation. call reads the measurer's calculator and layout direction at call
 * time, calculates over rangeSource as (source, x, direction, y), stores the result in
 * holder.value and returns Unit.
 */
package unnamed;

public final class RangeCalculationTask implements NullaryFunction {
  public final ResultHolder holder;

  public final Measurer measurer;

  public final RangeSource rangeSource;

  public final long x;

  public final long y;

  public RangeCalculationTask(ResultHolder longRef, Measurer wrapContentColumnNode, RangeSource textLayoutResult, long j, long j2) {
    this.holder = longRef;
    this.measurer = wrapContentColumnNode;
    this.rangeSource = textLayoutResult;
    this.x = j;
    this.y = j2;
  }

  @Override
  public final Object call() {
    Measurer measurer = this.measurer;
    RangeCalculator rangeCalculator = measurer.calculator;
    Direction layoutDirection = measurer.layoutDirection;
    this.holder.value = rangeCalculator.calculate(this.rangeSource, this.x, layoutDirection, this.y);
    return kotlin.Unit.INSTANCE;
  }
}
