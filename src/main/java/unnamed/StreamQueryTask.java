/*
 * Runs one of three fixed SQL operations on a Database passed to invoke, chosen by the mode byte
 * set at construction: a one-row channel lookup, a history lookup, or an update of a channel's
 * logo and backdrop. The constructors fill shared fields whose meaning depends on the mode. In
 * modes 0 and 1, sourceId and streamKey are the lookup keys and payload holds the ContentType. In
 * mode 2 the same fields carry the channel id, the new logo URL and the backdrop URL. Each branch
 * prepares a statement, binds its parameters, steps it, maps the first row if there is one, and
 * closes the statement in a finally block.
 */
package unnamed;

import kotlin.Unit;

/**
 * Implements OneArgFunction so the work can be handed over as a callback that later receives the
 * Database; the Object returned is a StreamRecord, a HistoryEntity, null, or Unit, depending on
 * the branch.
 */
public final class StreamQueryTask implements OneArgFunction {
   // 0: look up a channel, 1: look up a history entry, 2: update a channel's logo
   public final byte mode;
   // In mode 2 this holds the channel id
   public final long sourceId;
   /**
    * Holds a ContentType in modes 0 and 1 and the backdrop URL String, possibly null, in mode 2;
    * invoke casts it to the type its branch expects.
    */
   public final Object payload;
   // In mode 2 this holds the new logo URL
   public final String streamKey;

   /**
    * Builds an update task; streamKey and payload are reused for the logo and backdrop values, so
    * the class needs no extra fields for this mode.
    */
   public StreamQueryTask(long channelId, String logoUrl, String backdropUrl) {
      this.mode = 2;
      this.streamKey = logoUrl;
      this.payload = backdropUrl;
      this.sourceId = channelId;
   }

   @Override
   public final Object invoke(Object input) {
      // Any mode other than 0 or 1 falls into the default branch, which runs the update.
      return switch (this.mode) {
         case 0 -> {
            ContentType kind = (ContentType)this.payload;

            Database db = (Database)input;
            // LIMIT 1 keeps at most one row, so a single step() is enough; sourceId, kind text and
            // streamKey must all match for a row to be found.
            Statement _stmt = db.prepare("SELECT * FROM channels WHERE sourceId = ? AND kind = ? AND streamKey = ? LIMIT 1");

            StreamRecord record;
            try {
               _stmt.bindLong(1, this.sourceId);
               // The kind is stored as text, so it passes through the same ChannelDao converter
               // that turns the stored text back into a ContentType below.
               _stmt.bindText(ChannelDao.kindToString(kind), 2);
               _stmt.bindText(this.streamKey, 3);
               // Each column index is obtained from h22.i by column name before stepping, and the
               // getters below use these indexes rather than fixed positions.
               int _cursorIndexOfId = h22.i(_stmt, "id");
               int _cursorIndexOfSourceId = h22.i(_stmt, "sourceId");
               int _cursorIndexOfKind = h22.i(_stmt, "kind");
               int _cursorIndexOfCategoryId = h22.i(_stmt, "categoryId");
               int _cursorIndexOfStreamKey = h22.i(_stmt, "streamKey");
               int _cursorIndexOfName = h22.i(_stmt, "name");
               int _cursorIndexOfLogoUrl = h22.i(_stmt, "logoUrl");
               int _cursorIndexOfTvgId = h22.i(_stmt, "tvgId");
               int _cursorIndexOfContainerExt = h22.i(_stmt, "containerExt");
               int _cursorIndexOfUserAgent = h22.i(_stmt, "userAgent");
               int _cursorIndexOfReferrer = h22.i(_stmt, "referrer");
               int _cursorIndexOfPosition = h22.i(_stmt, "position");
               int _cursorIndexOfRating = h22.i(_stmt, "rating");
               int _cursorIndexOfPlot = h22.i(_stmt, "plot");
               int _cursorIndexOfAdded = h22.i(_stmt, "added");
               int _cursorIndexOfBackdropUrl = h22.i(_stmt, "backdropUrl");
               int _cursorIndexOfGenre = h22.i(_stmt, "genre");
               int _cursorIndexOfYear = h22.i(_stmt, "year");
               int _cursorIndexOfIsFrench = h22.i(_stmt, "french");
               StreamRecord _result;
               // When step() returns false no channel matched, and the branch yields null instead
               // of throwing.
               if (_stmt.step()) {
                  long _tmpId = _stmt.getLong(_cursorIndexOfId);
                  long _tmpSourceId = _stmt.getLong(_cursorIndexOfSourceId);
                  ContentType _tmpKind = ChannelDao.stringToKind(_stmt.getText(_cursorIndexOfKind));
                  Long _tmpCategoryId;
                  // Nullable columns are checked with isNull first so that SQL NULL becomes a null
                  // Long or String; columns such as id, name and position are read directly
                  // without this check.
                  if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                     _tmpCategoryId = null;
                  } else {
                     _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId);
                  }

                  String _tmpStreamKey = _stmt.getText(_cursorIndexOfStreamKey);
                  String _tmpName = _stmt.getText(_cursorIndexOfName);
                  String _tmpLogoUrl;
                  if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                     _tmpLogoUrl = null;
                  } else {
                     _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
                  }

                  String _tmpTvgId;
                  if (_stmt.isNull(_cursorIndexOfTvgId)) {
                     _tmpTvgId = null;
                  } else {
                     _tmpTvgId = _stmt.getText(_cursorIndexOfTvgId);
                  }

                  String _tmpContainerExt;
                  if (_stmt.isNull(_cursorIndexOfContainerExt)) {
                     _tmpContainerExt = null;
                  } else {
                     _tmpContainerExt = _stmt.getText(_cursorIndexOfContainerExt);
                  }

                  String _tmpUserAgent;
                  if (_stmt.isNull(_cursorIndexOfUserAgent)) {
                     _tmpUserAgent = null;
                  } else {
                     _tmpUserAgent = _stmt.getText(_cursorIndexOfUserAgent);
                  }

                  String _tmpReferrer;
                  if (_stmt.isNull(_cursorIndexOfReferrer)) {
                     _tmpReferrer = null;
                  } else {
                     _tmpReferrer = _stmt.getText(_cursorIndexOfReferrer);
                  }

                  // position is read as a long and narrowed to int, so a stored value outside the
                  // int range wraps; for example 4294967297 becomes 1.
                  int _tmpPosition = (int)_stmt.getLong(_cursorIndexOfPosition);
                  String _tmpRating;
                  if (_stmt.isNull(_cursorIndexOfRating)) {
                     _tmpRating = null;
                  } else {
                     _tmpRating = _stmt.getText(_cursorIndexOfRating);
                  }

                  String _tmpPlot;
                  if (_stmt.isNull(_cursorIndexOfPlot)) {
                     _tmpPlot = null;
                  } else {
                     _tmpPlot = _stmt.getText(_cursorIndexOfPlot);
                  }

                  Long _tmpAdded;
                  if (_stmt.isNull(_cursorIndexOfAdded)) {
                     _tmpAdded = null;
                  } else {
                     _tmpAdded = _stmt.getLong(_cursorIndexOfAdded);
                  }

                  String _tmpBackdropUrl;
                  if (_stmt.isNull(_cursorIndexOfBackdropUrl)) {
                     _tmpBackdropUrl = null;
                  } else {
                     _tmpBackdropUrl = _stmt.getText(_cursorIndexOfBackdropUrl);
                  }

                  String _tmpGenre;
                  if (_stmt.isNull(_cursorIndexOfGenre)) {
                     _tmpGenre = null;
                  } else {
                     _tmpGenre = _stmt.getText(_cursorIndexOfGenre);
                  }

                  String _tmpYear;
                  if (_stmt.isNull(_cursorIndexOfYear)) {
                     _tmpYear = null;
                  } else {
                     _tmpYear = _stmt.getText(_cursorIndexOfYear);
                  }

                  // french is stored as an integer flag: any nonzero value, such as 1 or -1, gives
                  // true, and only 0 gives false.
                  boolean _tmpIsFrench = (int)_stmt.getLong(_cursorIndexOfIsFrench) != 0;
                  _result = new StreamRecord(
                     _tmpId,
                     _tmpSourceId,
                     _tmpKind,
                     _tmpCategoryId,
                     _tmpStreamKey,
                     _tmpName,
                     _tmpLogoUrl,
                     _tmpTvgId,
                     _tmpContainerExt,
                     _tmpUserAgent,
                     _tmpReferrer,
                     _tmpPosition,
                     _tmpRating,
                     _tmpPlot,
                     _tmpAdded,
                     _tmpBackdropUrl,
                     _tmpGenre,
                     _tmpYear,
                     _tmpIsFrench
                  );
               } else {
                  _result = null;
               }

               record = _result;
            } finally {
               // Closing in finally releases the statement even when binding, reading or
               // conversion throws; the record is yielded only after the close.
               _stmt.close();
            }

            yield record;
         }
         case 1 -> {
            ContentType kind = (ContentType)this.payload;

            Database db = (Database)input;
            // This query has no LIMIT, but only the first row returned is mapped, and any further
            // matches are ignored.
            Statement _stmt = db.prepare("SELECT * FROM history WHERE sourceId = ? AND kind = ? AND streamKey = ?");

            HistoryEntity entry;
            try {
               _stmt.bindLong(1, this.sourceId);
               // History rows use HistoryKindConverter rather than the channel converter, so the
               // kind text must match what that converter produces.
               _stmt.bindText(HistoryKindConverter.kindToString(kind), 2);
               _stmt.bindText(this.streamKey, 3);
               int _cursorIndexOfSourceId = h22.i(_stmt, "sourceId");
               int _cursorIndexOfKind = h22.i(_stmt, "kind");
               int _cursorIndexOfStreamKey = h22.i(_stmt, "streamKey");
               int _cursorIndexOfName = h22.i(_stmt, "name");
               int _cursorIndexOfSubtitle = h22.i(_stmt, "subtitle");
               int _cursorIndexOfLogoUrl = h22.i(_stmt, "logoUrl");
               int _cursorIndexOfTvgId = h22.i(_stmt, "tvgId");
               int _cursorIndexOfContainerExt = h22.i(_stmt, "containerExt");
               int _cursorIndexOfCategoryId = h22.i(_stmt, "categoryId");
               int _cursorIndexOfWatchedAt = h22.i(_stmt, "watchedAt");
               int _cursorIndexOfPositionMs = h22.i(_stmt, "positionMs");
               int _cursorIndexOfDurationMs = h22.i(_stmt, "durationMs");
               HistoryEntity _result;
               if (_stmt.step()) {
                  long _tmpSourceId = _stmt.getLong(_cursorIndexOfSourceId);
                  ContentType _tmpKind = HistoryKindConverter.stringToKind(_stmt.getText(_cursorIndexOfKind));
                  String _tmpStreamKey = _stmt.getText(_cursorIndexOfStreamKey);
                  String _tmpName = _stmt.getText(_cursorIndexOfName);
                  String _tmpSubtitle;
                  if (_stmt.isNull(_cursorIndexOfSubtitle)) {
                     _tmpSubtitle = null;
                  } else {
                     _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle);
                  }

                  String _tmpLogoUrl;
                  if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                     _tmpLogoUrl = null;
                  } else {
                     _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
                  }

                  String _tmpTvgId;
                  if (_stmt.isNull(_cursorIndexOfTvgId)) {
                     _tmpTvgId = null;
                  } else {
                     _tmpTvgId = _stmt.getText(_cursorIndexOfTvgId);
                  }

                  String _tmpContainerExt;
                  if (_stmt.isNull(_cursorIndexOfContainerExt)) {
                     _tmpContainerExt = null;
                  } else {
                     _tmpContainerExt = _stmt.getText(_cursorIndexOfContainerExt);
                  }

                  Long _tmpCategoryId;
                  if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                     _tmpCategoryId = null;
                  } else {
                     _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId);
                  }

                  // watchedAt, positionMs and durationMs are read as primitive longs without null
                  // checks.
                  long _tmpWatchedAt = _stmt.getLong(_cursorIndexOfWatchedAt);
                  long _tmpPositionMs = _stmt.getLong(_cursorIndexOfPositionMs);
                  long _tmpDurationMs = _stmt.getLong(_cursorIndexOfDurationMs);
                  _result = new HistoryEntity(
                     _tmpSourceId,
                     _tmpKind,
                     _tmpStreamKey,
                     _tmpName,
                     _tmpSubtitle,
                     _tmpLogoUrl,
                     _tmpTvgId,
                     _tmpContainerExt,
                     _tmpCategoryId,
                     _tmpWatchedAt,
                     _tmpPositionMs,
                     _tmpDurationMs
                  );
               } else {
                  _result = null;
               }

               entry = _result;
            } finally {
               _stmt.close();
            }

            yield entry;
         }
         default -> {
            // May be null; that case is bound as SQL NULL below.
            String backdropUrl = (String)this.payload;

            Database db = (Database)input;
            // logoUrl is always overwritten, while COALESCE keeps any backdropUrl already stored:
            // with a stored backdrop "a" and a new value "b" the column stays "a", and only a NULL
            // column becomes "b".
            Statement _stmt = db.prepare("UPDATE channels SET logoUrl = ?, backdropUrl = COALESCE(backdropUrl, ?) WHERE id = ?");

            try {
               _stmt.bindText(this.streamKey, 1);
               // A null backdrop is bound explicitly with bindNull; with NULL as the second
               // COALESCE argument, an empty backdrop column stays NULL.
               if (backdropUrl == null) {
                  _stmt.bindNull(2);
               } else {
                  _stmt.bindText(backdropUrl, 2);
               }

               _stmt.bindLong(3, this.sourceId);
               // One step() executes the UPDATE; no row count is read, so an id that matches no
               // channel changes nothing and is not reported.
               _stmt.step();
            } finally {
               _stmt.close();
            }

            // Unit.INSTANCE is Kotlin's no-value result, needed because invoke must return an
            // Object.
            yield Unit.INSTANCE;
         }
      };
   }

   /**
    * Builds a lookup task; payload is stored as a ContentType, which the mode 0 and mode 1
    * branches expect, and the second parameter is not stored.
    */
   public StreamQueryTask(long sourceId, Object ignored, ContentType kind, String streamKey, byte mode) {
      this.mode = mode;
      this.sourceId = sourceId;
      this.payload = kind;
      this.streamKey = streamKey;
   }
}
