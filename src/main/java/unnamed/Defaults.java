/*
 * Builds three shared defaults once at class load: a float spec, metrics from a default source,
 * and an easing from a metrics builder.
 */
package unnamed;

public abstract class Defaults {
   public static final FloatSpec floatSpec;
   public static final Metrics metrics;
   public static final Easing easing;

   static {
      floatSpec = new FloatSpec(FloatSpecs.DEFAULT);
      metrics = new Metrics(MetricsSource.DEFAULT);
      MetricsBuilder builder = new MetricsBuilder((byte)5);
      easing = new Easing(builder, (byte)1);
   }
}
