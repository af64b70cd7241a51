/*
 * Splits an MPEG-2 elementary video stream into samples by scanning for start codes. consume finds
 * each start code and feeds the bytes before it into two buffers: the sequence-header buffer,
 * until a format has been built, and the user-data buffer, when a UserDataReader was given. It
 * then closes and opens sample units at picture and sequence-header codes. packetStarted supplies
 * the timestamp for the next unit, and packetFinished commits the last unit at end of input.
 * createTracks must run before consume or packetFinished, since both use output;
 * -9223372036854775807 marks an unset timestamp throughout.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements VideoReader {
  public TrackOutput output;
  public boolean started;
  /**
   * Start-code search state passed to findStartCode on every call, so it lives across chunks;
   * reset clears it.
   */
  public final boolean[] prefixFlags;
  public String formatId;
  public final UserDataBuffer userDataBuffer;
  public boolean formatSent;
  public final ParsableByteArray userDataSource;
  /**
   * Microseconds per frame taken from the sequence header; adds to currentTimestamp when a unit
   * starts without a packet timestamp.
   */
  public long frameDurationUs;
  /**
   * True when the last picture or sequence-header code was a picture (0); only then does the next
   * such code close a sample.
   */
  public boolean lastWasPicture;
  public final UserDataReader userDataReader;
  /**
   * Running byte total across all consume calls; lastStartOffset and sample byte counts are
   * positions on this count.
   */
  public long bytesRead;
  public long lastStartOffset;
  public boolean isKeyFrame;
  public final String language;
  public final NalBuffer sequenceHeaderBuffer;
  /**
   * Timestamp from packetStarted, taken by the next unit that starts and then set back to unset.
   */
  public long pendingTimestamp;
  public long currentTimestamp;
  /**
   * Indexed by the frame rate code minus one: code 1 gives 23.976, code 4 gives 29.97.
   */
  public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};

  public Mpeg2VideoReader(UserDataReader userDataReader, String language) {
    this.userDataReader = userDataReader;
    this.language = language;
    this.prefixFlags = new boolean[4];
    NalBuffer nalBuffer = new NalBuffer();
    nalBuffer.data = new byte[128];
    this.sequenceHeaderBuffer = nalBuffer;
    // The user-data buffer is keyed on start code 178 and exists only with a reader; consume skips
    // all user-data work when it is null.
    if (userDataReader != null) {
      this.userDataBuffer = new UserDataBuffer(178);
      this.userDataSource = new ParsableByteArray();
    } else {
      this.userDataBuffer = null;
      this.userDataSource = null;
    }
    this.pendingTimestamp = -9223372036854775807L;
    this.currentTimestamp = -9223372036854775807L;
  }

  @Override
  public final void reset() {
    // formatSent and frameDurationUs are kept, so a reset never builds or sends the format a
    // second time.
    ArrayUtil.clearPrefixFlags(this.prefixFlags);
    NalBuffer nalBuffer = this.sequenceHeaderBuffer;
    nalBuffer.isFilling = false;
    nalBuffer.length = 0;
    nalBuffer.extensionPosition = 0;
    UserDataBuffer userDataBuffer = this.userDataBuffer;
    if (userDataBuffer != null) {
      userDataBuffer.reset();
    }
    this.bytesRead = 0L;
    this.started = false;
    this.pendingTimestamp = -9223372036854775807L;
    this.currentTimestamp = -9223372036854775807L;
  }

  @Override
  public final void consume(ParsableByteArray parsableByteArray) {
    // Throws NullPointerException if createTracks has not yet set output.
    this.output.getClass();
    int offset = parsableByteArray.b;
    int limit = parsableByteArray.c;
    byte[] data = parsableByteArray.a;
    this.bytesRead += parsableByteArray.a();
    this.output.f(parsableByteArray.a(), parsableByteArray);
    while (true) {
      // startCodeOffset points at the 00 00 01 prefix, and limit means no further code in this
      // chunk; a negative lengthToStartCode means that many prefix bytes were buffered in an
      // earlier call and are trimmed below.
      int startCodeOffset = ArrayUtil.findStartCode(data, offset, limit, this.prefixFlags);
      if (startCodeOffset == limit) {
        break;
      }
      byte[] currentData = parsableByteArray.a;
      int nextOffset = startCodeOffset + 3;
      // The byte after the three-byte prefix names the unit: 179 sequence header, 181 extension, 0
      // picture, 184 group start, 178 user data.
      int startCodeValue = currentData[nextOffset] & 255;
      int lengthToStartCode = startCodeOffset - offset;
      NalBuffer nalBuffer = this.sequenceHeaderBuffer;
      UserDataBuffer userDataBuffer = this.userDataBuffer;
      if (!this.formatSent) {
        if (lengthToStartCode > 0) {
          nalBuffer.append(data, offset, startCodeOffset);
        }
        int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
        if (nalBuffer.isFilling) {
          // headerLength is the buffered header length up to this start code, with any
          // earlier-appended prefix bytes removed.
          int headerLength = nalBuffer.length - bytesAlreadyPassed;
          nalBuffer.length = headerLength;
          // An extension code (181) right after the header is kept in the codec data; any other
          // code, or any code once an extension is recorded, ends the header.
          if (nalBuffer.extensionPosition != 0 || startCodeValue != 181) {
            nalBuffer.isFilling = false;
            String id = this.formatId;
            id.getClass();
            byte[] csdData = Arrays.copyOf(nalBuffer.data, nalBuffer.length);
            int byte4 = csdData[4] & 255;
            byte byte5 = csdData[5];
            int byte6 = csdData[6] & 255;
            // Width and height are 12 bits each across bytes 4 to 6: bytes 2D 01 E0 give width
            // (1>>4)|(45<<4)=720 and height 224|(1<<8)=480.
            int width = ((byte5 & 255) >> 4) | (byte4 << 4);
            int height = byte6 | ((byte5 & 15) << 8);
            // Aspect ratio code: 2 = 4:3, 3 = 16:9, 4 = 2.21:1
            int aspectRatioCode = (csdData[7] & 240) >> 4;
            float pixelWidthHeightRatio = 1.0f;
            // Any other code keeps a ratio of 1; code 3 at 720x480 gives 480*16/(720*9), about
            // 1.185.
            if (aspectRatioCode != 2) {
              if (aspectRatioCode != 3) {
                if (aspectRatioCode == 4) {
                  pixelWidthHeightRatio = (height * 121) / (float) (width * 100);
                }
              } else {
                pixelWidthHeightRatio = (height * 16) / (float) (width * 9);
              }
            } else {
              pixelWidthHeightRatio = (height * 4) / (float) (width * 3);
            }
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.id = id;
            formatBuilder.containerMimeType = MimeUtil.normalize(this.language);
            formatBuilder.sampleMimeType = MimeUtil.normalize("video/mpeg2");
            formatBuilder.width = width;
            formatBuilder.height = height;
            formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
            formatBuilder.initializationData = Collections.singletonList(csdData);
            Format format = new Format(formatBuilder);
            // The low nibble of byte 7 minus one indexes FRAME_RATES; code 0 or a code past the
            // table leaves durationUs at 0.
            int frameRateCode = (csdData[7] & 15) - 1;
            long durationUs = 0;
            if (frameRateCode >= 0) {
              double[] frameRates = FRAME_RATES;
              if (frameRateCode < frameRates.length) {
                double frameRate = frameRates[frameRateCode];
                // Frame rate extension from the sequence extension header
                byte extension = csdData[nalBuffer.extensionPosition + 9];
                // Bits 5-6 and bits 0-4 of the extension byte scale the rate by (n+1)/(d+1) when
                // they differ: n=1, d=0 turns 29.97 into 59.94.
                int numerator = (extension & 96) >> 5;
                int denominator = extension & 31;
                if (numerator != denominator) {
                  frameRate *= (numerator + 1.0d) / (denominator + 1);
                }
                // At 29.97 fps, 1000000/29.97 truncates to 33366 microseconds.
                durationUs = (long) (1000000.0d / frameRate);
              }
            }
            Pair pair = Pair.create(format, Long.valueOf(durationUs));
            this.output.d((Format) pair.first);
            this.frameDurationUs = ((Long) pair.second).longValue();
            this.formatSent = true;
          } else {
            // Records where the extension starts and adds its three prefix bytes, since data was
            // only copied up to the prefix; the code byte arrives with the following bytes.
            nalBuffer.extensionPosition = headerLength;
            nalBuffer.append(NalBuffer.START_CODE, 0, 3);
          }
        } else {
          if (startCodeValue == 179) {
            // A sequence header (179) starts filling; its prefix is added so csdData begins at the
            // start code, which puts width at index 4.
            nalBuffer.isFilling = true;
          }
          nalBuffer.append(NalBuffer.START_CODE, 0, 3);
        }
      }
      if (userDataBuffer != null) {
        // Same trimming as for the header: prefix bytes appended in an earlier chunk are passed to
        // end.
        int userDataPassed = lengthToStartCode > 0 ? 0 : -lengthToStartCode;
        if (lengthToStartCode > 0) {
          userDataBuffer.append(data, offset, startCodeOffset);
        }
        // When end reports a finished user-data unit, its bytes are unescaped in place and handed
        // over with the current unit's timestamp.
        if (userDataBuffer.end(userDataPassed)) {
          byte[] userData = userDataBuffer.data;
          int unescapedLength = ArrayUtil.unescapeStream(userDataBuffer.length, userData);
          String mimeType = MimeTypes.a;
          byte[] userDataBytes = userDataBuffer.data;
          ParsableByteArray userDataArray = this.userDataSource;
          userDataArray.L(unescapedLength, userDataBytes);
          this.userDataReader.consume(this.currentTimestamp, userDataArray);
        }
        if (startCodeValue == 178 && parsableByteArray.a[startCodeOffset + 2] == 1) {
          userDataBuffer.start(startCodeValue);
        }
      }
      // A picture (0) or sequence header (179) closes the open sample if it held a picture, then
      // may open a new one.
      if (startCodeValue == 0 || startCodeValue == 179) {
        int bytesAfterStartCode = limit - startCodeOffset;
        if (this.lastWasPicture && this.formatSent) {
          long timestamp = this.currentTimestamp;
          if (timestamp != -9223372036854775807L) {
            // Passes the bytes from the unit start up to this prefix, plus the bytes from the
            // prefix to the chunk end: with a unit start at 1000, bytesRead 5000 and 200 bytes
            // after the code, these are 3800 and 200.
            this.output.a(timestamp, this.isKeyFrame ? 1 : 0, ((int) (this.bytesRead - this.lastStartOffset)) - bytesAfterStartCode, bytesAfterStartCode, null);
          }
        }
        // A sequence header after a picture opens a unit, and the picture code after it opens none
        // because lastWasPicture is then false, so header and picture share one sample.
        if (!this.started || this.lastWasPicture) {
          this.lastStartOffset = this.bytesRead - bytesAfterStartCode;
          // Prefers the packet timestamp, else the last one plus frameDurationUs (1000000 + 33366
          // = 1033366); with neither, the unit stays unset and is never committed.
          long nextTimestamp = this.pendingTimestamp;
          if (nextTimestamp == -9223372036854775807L) {
            long timestamp = this.currentTimestamp;
            nextTimestamp = timestamp != -9223372036854775807L ? timestamp + this.frameDurationUs : -9223372036854775807L;
          }
          this.currentTimestamp = nextTimestamp;
          this.isKeyFrame = false;
          this.pendingTimestamp = -9223372036854775807L;
          this.started = true;
        }
        this.lastWasPicture = startCodeValue == 0;
      } else if (startCodeValue == 184) {
        // A group start (184) marks the open unit as a key frame; the flag is cleared whenever a
        // new unit opens.
        this.isKeyFrame = true;
      }
      // Resumes just past the prefix, so the next search starts at the code byte.
      offset = nextOffset;
    }
    // Bytes after the last start code are kept, so a header or user-data unit that spans chunks is
    // complete on a later call.
    if (!this.formatSent) {
      this.sequenceHeaderBuffer.append(data, offset, limit);
    }
    UserDataBuffer trailingBuffer = this.userDataBuffer;
    if (trailingBuffer != null) {
      trailingBuffer.append(data, offset, limit);
    }
  }

  @Override
  public final void packetStarted(int flags, long timeUs) {
    // Not applied here; the next unit that opens in consume takes it.
    this.pendingTimestamp = timeUs;
  }

  @Override
  public final void packetFinished(boolean isEndOfInput) {
    this.output.getClass();
    long timestamp = this.currentTimestamp;
    // A sample is committed at the next start code; only the end of input commits the last one
    // here, since a picture may span several packets.
    if (isEndOfInput && timestamp != -9223372036854775807L) {
      this.output.a(timestamp, this.isKeyFrame ? 1 : 0, (int) (this.bytesRead - this.lastStartOffset), 0, null);
    }
  }

  @Override
  public final void createTracks(ExtractorInput extractorInput, TrackInfo trackInfo) {
    trackInfo.generateNewId();
    trackInfo.checkInitialized();
    this.formatId = trackInfo.formatId;
    trackInfo.checkInitialized();
    this.output = extractorInput.r(trackInfo.trackId, 2);
    // The user-data reader receives the same input and track info, so it creates its own tracks.
    UserDataReader userDataReader = this.userDataReader;
    if (userDataReader != null) {
      userDataReader.createTracks(extractorInput, trackInfo);
    }
  }
}
