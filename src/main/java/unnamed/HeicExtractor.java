/*
 * Walks the top-level atoms of an image file as a state machine. Each atom header is read, and
 * atoms are skipped until the one with the matched type is found; its payload position becomes
 * dataOffset. That atom declares an image/heic track whose metadata holds a HeicSeekMap with the
 * atom and payload offsets. The AtomReader is then asked to sniff the data starting there, and if
 * it accepts, later reads are delegated to it through InputReader wrappers based at dataOffset.
 * init must supply the ExtractorSink before read is called.
 */
package unnamed;

import java.util.Objects;

/**
 * Extracts image data from HEIC files.
 */
public final class HeicExtractor implements ContainerExtractor {

  // Parser states.
  private static final byte STATE_START = 0;
  private static final byte STATE_SKIPPING_ATOM = 1;
  private static final byte STATE_SNIFFING_EMBEDDED = 2;
  private static final byte STATE_READING_SAMPLE = 3;
  private static final byte STATE_ENDED = 4;

  /**
   * Sixteen bytes hold the 8-byte header plus an 8-byte extended size.
   */
  public final ParsableBytes buffer;

  public ExtractorSink output;

  public DataReader lastInput;

  public InputReader wrappedInput;

  public AtomReader reader;

  public int atomType;
  public long atomSize;

  public int headerSize;
  public long dataOffset;

  /**
   * STATE_ENDED makes every later read return -1 until seek with position 0 resets the state.
   */
  public byte state;

  public HeicExtractor() {
    buffer = new ParsableBytes(16);
    state = STATE_START;
    dataOffset = -1;
  }

  @Override
  public void release() {
    if (reader != null) {
      reader = null;
    }
  }

  @Override
  public boolean sniff(DataReader input) {
    return ProtoTypes.checkFileType(input, true);
  }

  @Override
  public void seek(long position, long timeUs) {
    // Seeking to 0 restarts atom parsing and drops the embedded reader so it is built again. Other
    // positions are forwarded only while samples are being read and are ignored in any other
    // state.
    if (position == 0) {
      state = STATE_START;
      headerSize = 0;
      dataOffset = -1;
      if (reader != null) {
        reader = null;
      }
    } else if (state == STATE_READING_SAMPLE) {
      reader.seek(position, timeUs);
    }
  }

  @Override
  public int read(DataReader input, SeekPositionHolder seekPosition) throws MediaParseException {
    while (true) {
      switch (state) {
        case STATE_START:
          if (headerSize == 0) {
            // Read the next atom header
            // The header is read, not peeked, so skips, the payload offset and an extended size
            // all start after it.
            if (!input.readFully(buffer.data, 0, 8, true)) {
              // readFully returns false here at end of input, so the tracks end with an unseekable
              // map.
              output.endTracks();
              output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
              state = STATE_ENDED;
              return -1;
            }
            headerSize = 8;
            buffer.setPosition(0);
            atomSize = buffer.readUnsignedInt();
            atomType = buffer.readInt();
          }

          // A 32-bit size of 1 means the real size follows as a 64-bit value in bytes 8 to 15 of
          // the buffer, where the buffer position already stands. For example, headerSize grows
          // from 8 to 16.
          if (atomSize == 1) {
            input.readFully(buffer.data, 8, 8);
            headerSize += 8;
            atomSize = buffer.readLong();
          }

          // 'mpvd' atom
          if (atomType == 1836086884) {
            long position = input.getPosition();
            dataOffset = position;
            long headerLength = headerSize;
            // Example: an 8-byte header ending at position 100 with atomSize 1000 records an atom
            // start of 92 and a 992-byte payload at 100.
            HeicSeekMap entry = new HeicSeekMap(0L, position - headerLength, -9223372036854775807L, position, atomSize - headerLength);
            TrackSink track = output.track(1024, 4);
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.sampleMimeType = MimeTypeUtil.normalize("image/heic");
            formatBuilder.metadata = new MetadataList(new MetadataEntry[] {entry});
            TrackUtil.setFormat(formatBuilder, track);

            state = STATE_SNIFFING_EMBEDDED;
            continue;
          }

          state = STATE_SKIPPING_ATOM;
          continue;
        case STATE_SKIPPING_ATOM:
          input.skipFully((int) (atomSize - headerSize));
          // Resetting headerSize makes the next STATE_START pass read a fresh header instead of
          // reusing the old one.
          headerSize = 0;
          state = STATE_START;
          continue;
        case STATE_SNIFFING_EMBEDDED:
          if (reader == null) {
            reader = new AtomReader(AtomTypes.DEFAULT, 8);
          }
          wrappedInput = new InputReader(input, dataOffset);
          if (reader.sniff(wrappedInput)) {
            reader.init(new InputReader((byte) 4, dataOffset, Objects.requireNonNull(output)));
            state = STATE_READING_SAMPLE;
            continue;
          }
          // If the embedded reader rejects the data, tracks end with an unseekable map and read
          // returns -1 from then on.
          output.endTracks();
          output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
          state = STATE_ENDED;
          continue;
        case STATE_READING_SAMPLE:
          // A new wrapper is built whenever the caller passes a different DataReader, so positions
          // on the new input stay relative to dataOffset.
          if (wrappedInput == null || input != lastInput) {
            lastInput = input;
            wrappedInput = new InputReader(input, dataOffset);
          }
          int result = reader.read(wrappedInput, seekPosition);
          // When the result is 1, the embedded reader's seek position is relative to the wrapped
          // input, so dataOffset is added. Example: 50 inside a payload at 100 becomes 150.
          if (result == 1) {
            seekPosition.position += dataOffset;
          }
          return result;
        case STATE_ENDED:
          return -1;
        default:
          ExtractorFactoryImpl.throwIllegalState();
          return 0;
      }
    }
  }

  @Override
  public void init(ExtractorSink output) {
    this.output = output;
  }
}
