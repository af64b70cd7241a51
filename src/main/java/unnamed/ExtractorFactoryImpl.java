/*
 * Produces extractor arrays chosen by the `kind` byte and wraps channel info in a handle with
 * `EmptyConfig`. It also offers static helpers that each throw a specific exception. `kind` 5
 * yields a single `StreamExtractor` built from fresh offset and reader factories; any other value
 * yields a single `BasicExtractor`. Each call builds new extractor instances.
 */
package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class ExtractorFactoryImpl implements ExtractorSource, HandleFactory {

  public final byte kind;

  public ExtractorFactoryImpl(byte kind) {
    this.kind = kind;
  }

  public static void throwIllegalState() {
    throw new IllegalStateException();
  }

  public static void throwIoException(Object value, String message) {
    // The checked `IOException`, whose message is `message` followed by `value`, is thrown through
    // `sneakyThrow`, so no `throws` clause is needed here.
    throw ExtractorFactoryImpl.<RuntimeException>sneakyThrow(new IOException(message + value));
  }

  public static void throwNoSuchElement(String message) {
    throw new NoSuchElementException(message);
  }

  public static void throwIllegalArgument(String message, long value, Object suffix) {
    throw new IllegalArgumentException(message + value + suffix);
  }

  public static void throwMissingElement() {
    throw new NoSuchElementException();
  }

  @Override
  public ChannelHandle createExtractors(ChannelInfo uri) {
    return new ChannelHandle(uri, EmptyConfig.INSTANCE);
  }

  @Override
  public MediaExtractor[] createExtractorArray() {
    // Only `kind` 5 is special-cased; every other value falls through to the default array.
    switch (kind) {
      case 5: {
        TimestampOffsetter offsetter = new TimestampOffsetter(0L);
        ReadOnlyList emptyList = ReadOnlyLists.EMPTY;
        PayloadFlagSet flags = PayloadFlagSet.DEFAULT;
        ReaderFactory readerFactory = new ReaderFactory(0, flags);
        ParserFactory parserFactory = ParserFactories.DEFAULT;
        return new MediaExtractor[] {
                new StreamExtractor(1, 1, parserFactory, offsetter, readerFactory)
        };
      }
      default: {
        return new MediaExtractor[] {new BasicExtractor()};
      }
    }
  }

  /** Throws a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to `T` is unchecked, so the given throwable is thrown unchanged even when it is a
    // checked exception.
    throw (T) thrown;
  }
}
