/*
 * Converts one input object into another according to a byte kind fixed at construction, with
 * invoke dispatching on it. Several kinds turn positional raw lists into style value objects by
 * passing each entry to the converter of a matching descriptor, so converters call other
 * converters. Other kinds pack and unpack two floats in a long, look up class info, read the
 * sources table into SourceEntity lists, set keys on receivers, or read the night-mode bits of a
 * resources configuration. An instance keeps only kind, so each call depends on its argument and
 * the static descriptors and keys it names.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * Implements Converter with a single invoke. The argument type that a kind casts to is the
 * precondition its callers must meet, otherwise the cast throws ClassCastException.
 */
public final class ValueConverter implements Converter {
    /**
     * Case selector read on every invoke. Cases exist for 0 to 28, and any other value, including
     * a negative byte, falls to the default case.
     */
    public final byte kind;

   @Override
    public final Object invoke(Object o) {
       // The argument is cast inside each case, so a wrong type fails only when that case runs,
       // and no case catches the exception.
       switch (kind) {
           // Kinds 0 and 1 wrap a String. requireNonNull throws NullPointerException for a null
           // input before either wrapper is built.
           case 0: return new NonNullTextA(Objects.requireNonNull((String) o));
           case 1: return new NonNullTextB(Objects.requireNonNull((String) o));
           case 2: {
               // Kind 2 reads a positional list of at least nine entries, indexes 0 to 8; a
               // shorter list makes get throw IndexOutOfBoundsException. Each entry is raw data
               // that its descriptor's converter turns into a value object.
               List list = (List) o;
               Object item = list.get(0);
               // Entries 0, 1, 2 and 7 have no absent form. A null entry leaves the holder null,
               // and the following read of value throws NullPointerException, so these entries
               // must be present.
               SizeValue size = (SizeValue) (item != null
                       ? ProtoFields.sizeDescriptor.converter.invoke(item) : null);
               int sizeValue = size.value;
               item = list.get(1);
               SpacingValue spacing = (SpacingValue) (item != null
                       ? ProtoFields.spacingDescriptor.converter.invoke(item) : null);
               int spacingValue = spacing.value;
               item = list.get(2);
               LongValue length = (LongValue) (item != null
                       ? ProtoFields.longValueDescriptor.converter.invoke(item) : null);
               long lengthValue = length.value;
               item = list.get(3);
               ColorSpace colorSpace;
               // Entries 3, 4, 5 and 8 are optional: either null or Boolean.FALSE means absent and
               // passes null to TextStyleData. Any other value goes through its converter.
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   colorSpace = null;
               } else {
                   // The converter is fetched only on this branch, so an absent entry runs no
                   // converter at all.
                   Converter colorSpaceConverter = (Converter) ProtoFields.colorSpaceDescriptor.converter;
                   colorSpace = (ColorSpace) colorSpaceConverter.invoke(item);
               }

               item = list.get(4);
               Outline outline;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   outline = null;
               } else {
                   Converter outlineConverter = (Converter) ProtoTypes.outlineDescriptor.converter;
                   outline = (Outline) outlineConverter.invoke(item);
               }

               item = list.get(5);
               Curve curve;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   curve = null;
               } else {
                   Converter curveConverter = (Converter) ProtoFields.curveDescriptor.converter;
                   curve = (Curve) curveConverter.invoke(item);
               }

               item = list.get(6);
               Elevation elevation;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   elevation = null;
               } else {
                   Converter elevationConverter = (Converter) ProtoTypes.elevationDescriptor.converter;
                   elevation = (Elevation) elevationConverter.invoke(item);
               }

               // The int is read from elevation here, so entry 6 must be present even though the
               // branch above accepts null or FALSE.
               int elevationValue = elevation.value;
               item = list.get(7);
               FontStyleValue fontStyle = (FontStyleValue) (item != null
                       ? ProtoFields.fontStyleDescriptor.converter.invoke(item) : null);
               int fontStyleValue = fontStyle.value;
               item = list.get(8);
               IntBoolHolder intBool;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   intBool = null;
               } else {
                   Converter intBoolConverter = (Converter) ProtoTypes.intBoolDescriptor.converter;
                   intBool = (IntBoolHolder) intBoolConverter.invoke(item);
               }

               // Arguments follow list order, with the unwrapped ints and the long taking the
               // place of their holders: size, spacing, length, color space, outline, curve,
               // elevation, font style, then the int-bool holder.
               return new TextStyleData(sizeValue, spacingValue, lengthValue, colorSpace, outline, curve, elevationValue,
                   fontStyleValue, intBool);
           }
           case 3: {
               // Kind 3 reads a positional list of at least fourteen entries, indexes 0 to 13,
               // into a SpanStyle. Index 5 is never read, and null is passed in its place.
               List list = (List) o;
               Object item = list.get(0);
               // FALSE stands for the default color
               ColorLong color;
               // An Integer entry goes through ColorLongs.fromInt. A null entry leaves color null,
               // and reading color.value then throws NullPointerException, so index 0 must hold
               // FALSE or an Integer.
               if (item != null) {
                   if (Objects2.areEqual(item, Boolean.FALSE)) {
                       color = new ColorLong(ColorLong.DEFAULT_VALUE);
                   } else {
                       color = new ColorLong(ColorLongs.fromInt((Integer) item));
                   }
               } else {
                   color = null;
               }
               long colorValue = color.value;
               // Fetched once and reused for index 1 and index 7, which both decode to LongValue.
               // Both must be present, since their value is read right after decoding.
               Converter longValueConverter = ProtoFields.longValueDescriptor.converter;
               item = list.get(1);
               LongValue fontSize = (LongValue) (item != null ? longValueConverter.invoke(item) : null);
               long fontSizeValue = fontSize.value;
               item = list.get(2);
               FontFamilyValue fontFamily;
               // Indexes 2, 3, 4, 8, 9, 10, 12 and 13 are optional in the same way as in kind 2:
               // null or FALSE puts null into the SpanStyle.
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   fontFamily = null;
               } else {
                   Converter fontFamilyConverter = (Converter) ProtoFields.fontFamilyDescriptor.converter;
                   fontFamily = (FontFamilyValue) fontFamilyConverter.invoke(item);
               }

               item = list.get(3);
               FontLoaderValue fontLoader;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   fontLoader = null;
               } else {
                   Converter fontLoaderConverter = (Converter) ProtoFields.fontLoaderDescriptor.converter;
                   fontLoader = (FontLoaderValue) fontLoaderConverter.invoke(item);
               }

               item = list.get(4);
               TextDecorationValue decoration;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   decoration = null;
               } else {
                   Converter decorationConverter = (Converter) ProtoFields.textDecorationDescriptor.converter;
                   decoration = (TextDecorationValue) decorationConverter.invoke(item);
               }

               // Index 6 is cast straight to String with no converter. A null entry passes through
               // as null text, while any non-String throws ClassCastException.
               Object textItem = list.get(6);
               String text = (String) textItem;
               item = list.get(7);
               LongValue letterSpacingLength = (LongValue) (item != null ? longValueConverter.invoke(item) : null);
               long letterSpacingLengthValue = letterSpacingLength.value;
               item = list.get(8);
               LetterSpacingValue letterSpacing;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   letterSpacing = null;
               } else {
                   Converter letterSpacingConverter = (Converter) ProtoFields.letterSpacingDescriptor.converter;
                   letterSpacing = (LetterSpacingValue) letterSpacingConverter.invoke(item);
               }

               item = list.get(9);
               ShadowValue shadow;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   shadow = null;
               } else {
                   Converter shadowConverter = (Converter) ProtoFields.shadowDescriptor.converter;
                   shadow = (ShadowValue) shadowConverter.invoke(item);
               }

               item = list.get(10);
               PlatformStyleValue platformStyle;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                   platformStyle = null;
               } else {
                   Converter platformStyleConverter = (Converter) ProtoFields.platformStyleDescriptor.converter;
                   platformStyle = (PlatformStyleValue) platformStyleConverter.invoke(item);
               }

               item = list.get(11);
               ColorLong background;
               // The background at index 11 follows the same three-way rule as the color at index
               // 0, and must not be null for the same reason.
               if (item != null) {
                   if (Objects2.areEqual(item, Boolean.FALSE)) {
                       background = new ColorLong(ColorLong.DEFAULT_VALUE);
                   } else {
                       background = new ColorLong(ColorLongs.fromInt((Integer) item));
                   }
               } else {
                   background = null;
               }
               long backgroundValue = background.value;
               item = list.get(12);
               TextGeometric geometric;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                  geometric = null;
               } else {
                  Converter geometricConverter = (Converter) ProtoFields.textGeometricDescriptor.converter;
                  geometric = (TextGeometric) geometricConverter.invoke(item);
               }

               item = list.get(13);
               ComposeShadow composeShadow;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                  composeShadow = null;
               } else {
                  Converter composeShadowConverter = (Converter) ProtoFields.composeShadowDescriptor.converter;
                  composeShadow = (ComposeShadow) composeShadowConverter.invoke(item);
               }

               // The sixth argument is always null, matching the unread index 5. The last
               // argument, 49184, is passed through unchanged and does not come from the list.
               return new SpanStyle(colorValue, fontSizeValue, fontFamily, fontLoader, decoration, null, text,
                   letterSpacingLengthValue, letterSpacing, shadow, platformStyle, backgroundValue, geometric,
                   composeShadow, 49184);
           }
           case 4: {
               // Kind 4 expects a list of flag then holder. Index 0 is unboxed as Boolean, so it
               // must be a non-null Boolean. Index 1 is accepted as null or FALSE but must be
               // present, because its int is read for Outline.
               List list = (List) o;
               Object item = list.get(0);
               boolean flag = ((Boolean) item).booleanValue();
               item = list.get(1);
               IntHolder holder;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                  holder = null;
               } else {
                  Converter holderConverter = (Converter) ProtoTypes.intHolderDescriptor.converter;
                  holder = (IntHolder) holderConverter.invoke(item);
               }

               // Reading value here is what makes the holder at index 1 required despite the
               // optional-style branch above.
               int holderValue = holder.value;
               return new Outline(holderValue, flag);
           }
           case 5: {
               // Kinds 5, 6, 8 and 11 each unbox an Integer into a single-int holder. A null input
               // throws NullPointerException at the unboxing.
               int intValue = (Integer) o;
               return new IntHolder(intValue);
           }
           case 6: {
               int intValue = (Integer) o;
               return new Elevation(intValue);
           }
           case 7: {
               // Kind 7 mirrors kind 4 in reverse order: width, then flag. The width must be
               // present, and the flag must be a non-null Boolean, since both are unboxed.
               List list = (List) o;
               Object item = list.get(0);
               WidthHolder width;
               if (Objects2.areEqual(item, Boolean.FALSE) || item == null) {
                  width = null;
               } else {
                  Converter widthConverter = (Converter) ProtoTypes.widthDescriptor.converter;
                  width = (WidthHolder) widthConverter.invoke(item);
               }

               int widthValue = width.value;
               item = list.get(1);
               boolean flag = ((Boolean) item).booleanValue();
               return new IntBoolHolder(widthValue, flag);
           }
           case 8: {
               int intValue = (Integer) o;
               return new WidthHolder(intValue);
           }
           case 9: {
               // Kinds 9 and 10 project a PairHolder: 9 returns first as it is, and 10 calls
               // getValue on second and returns what that yields.
               return ((PairHolder) o).first;
           }
           case 10: {
               return ((PairHolder) o).second.getValue();
           }
           case 11: {
               int intValue = (Integer) o;
               return new IntWrapper(intValue);
           }
           case 12: {
               // Kind 12 changes the receiver by storing Unit under MARKER_KEY, and returns Unit,
               // so the result itself carries no data.
               PropertyContainer receiver = (PropertyContainer) o;
               receiver.set(Keys.MARKER_KEY, Unit.INSTANCE);
               return Unit.INSTANCE;
           }
           case 13: {
               PackedOffset packed = (PackedOffset) o;
               Object result;
               // both halves holding the marker bits means the offset is unspecified
               if ((0x7fffffff7fffffffL & packed.packedValue) == 9205357640488583168L) {
                  result = DefaultSpecs.Unspecified;
               } else {
                  // The high 32 bits hold x and the low 32 bits hold y, both as raw float bits.
                  // For example, a high half of 0x3F800000 and a low half of 0x40000000 give
                  // Offset(1.0, 2.0).
                  float x = Float.intBitsToFloat((int) (packed.packedValue >> 32));
                  float y = Float.intBitsToFloat((int) (packed.packedValue & 4294967295L));
                  result = new Offset(x, y);
               }

               return result;
           }
           case 14: {
               Offset offset = (Offset) o;
               float x = offset.x;
               float y = offset.y;
               // Kind 14 inverts kind 13. The mask on y is needed because widening its int
               // sign-extends: y = -1.0f has bits 0xBF800000, which widen to 0xFFFFFFFFBF800000
               // and would overwrite x's half in the OR. Raw bits keep NaN payloads unchanged, so
               // the bits round-trip exactly.
               long packedValue = (long) Float.floatToRawIntBits(x) << 32
                   | (long) Float.floatToRawIntBits(y) & 4294967295L;
               return new PackedOffset(packedValue);
           }
           case 15: {
               // Kind 15 accepts any object, including null, and returns a boxed Boolean that is
               // true only for null.
               boolean isNull;
               if (o == null) {
                  isNull = true;
               } else {
                  isNull = false;
               }

               return isNull;
           }
           case 16: {
               ClassRef classRef = (ClassRef) o;
               // getClass forces a NullPointerException on a null ClassRef. When lookup finds
               // nothing, an interface gets a new ProxyInstance and any other class yields null.
               classRef.getClass();
               ClassInfo info = SqlExecutor.lookup(classRef);
               if (info == null) {
                  if (!StringProvider.javaClassOf(classRef).isInterface()) {
                     return null;
                  }
                  info = new ProxyInstance(classRef);
               }

               return info;
           }
           case 17: {
               // Kind 17 resolves the same way as kind 16, but wraps a found or created info with
               // Objects2.wrap. A non-interface class with no info still returns plain null, not a
               // wrapped value.
               ClassRef classRef = (ClassRef) o;
               classRef.getClass();
               ClassInfo info = SqlExecutor.lookup(classRef);
               if (info == null) {
                  if (StringProvider.javaClassOf(classRef).isInterface()) {
                     info = new ProxyInstance(classRef);
                  } else {
                     info = null;
                  }
               }

               return info != null ? Objects2.wrap(info) : null;
           }
           case 18: {
               Preferences preferences = (Preferences) o;
               // Kind 18 writes the int 1 under languageVersionKey on the given preferences and
               // returns Unit. A null argument fails at getClass before the write.
               preferences.getClass();
               preferences.set(SettingsRepository.languageVersionKey, 1);
               return Unit.INSTANCE;
           }
           case 19: {
               // Kinds 19, 25 and 27 only cast their argument and return Unit. The cast rejects
               // another type with ClassCastException, while null passes through.
               SelectAfterReadHook$selectAfterRead$1$1 hook = (SelectAfterReadHook$selectAfterRead$1$1) o;
               return Unit.INSTANCE;
           }
           case 20: {
               Database database = (Database) o;
               database.getClass();
               // Kind 20 reads every row of the sources table into a list of SourceEntity. With no
               // ORDER BY, the row order is whatever the database returns.
               Statement statement = database.prepare("SELECT * FROM sources");

               Object result;
               try {
                  // Each column index is resolved by name once, before any row is read, so the
                  // mapping depends on column names and not on their position in the table.
                  int idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id");
                  int nameColumn = CursorUtil.getColumnIndexOrThrow(statement, "name");
                  int typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type");
                  int encryptedUrlColumn = CursorUtil.getColumnIndexOrThrow(statement, "encryptedUrl");
                  int fileUriColumn = CursorUtil.getColumnIndexOrThrow(statement, "fileUri");
                  int serverColumn = CursorUtil.getColumnIndexOrThrow(statement, "server");
                  int usernameColumn = CursorUtil.getColumnIndexOrThrow(statement, "username");
                  int encryptedPasswordColumn = CursorUtil.getColumnIndexOrThrow(statement, "encryptedPassword");
                  int encryptedEpgUrlColumn = CursorUtil.getColumnIndexOrThrow(statement, "encryptedEpgUrl");
                  int displayHostColumn = CursorUtil.getColumnIndexOrThrow(statement, "displayHost");
                  int epgEnabledColumn = CursorUtil.getColumnIndexOrThrow(statement, "epgEnabled");
                  int createdAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "createdAt");
                  int lastRefreshAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastRefreshAt");
                  int lastEpgRefreshAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastEpgRefreshAt");
                  int lastErrorColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastError");
                  int liveCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "liveCount");
                  int movieCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "movieCount");
                  int seriesCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "seriesCount");
                  int expiresAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "expiresAt");
                  int managedKeyColumn = CursorUtil.getColumnIndexOrThrow(statement, "managedKey");
                  int managedHashColumn = CursorUtil.getColumnIndexOrThrow(statement, "managedHash");
                  // An empty table leaves this list empty rather than null.
                  ArrayList sources = new ArrayList();

                  // The loop runs while step returns true and builds one SourceEntity per row.
                  while(statement.step()) {
                     long id = statement.getLong(idColumn);
                     String name = statement.getText(nameColumn);
                     // name is read without a null check. The stored type text is mapped to a
                     // PlaylistSourceType by SourceDao.parseType.
                     PlaylistSourceType type = SourceDao.parseType(statement.getText(typeColumn));
                     String encryptedUrl;
                     // Nullable columns are tested with isNull first so a SQL NULL becomes a Java
                     // null. The same pattern repeats for every optional text and timestamp column
                     // below.
                     if (statement.isNull(encryptedUrlColumn)) {
                        encryptedUrl = null;
                     } else {
                        encryptedUrl = statement.getText(encryptedUrlColumn);
                     }

                     String fileUri;
                     if (statement.isNull(fileUriColumn)) {
                        fileUri = null;
                     } else {
                        fileUri = statement.getText(fileUriColumn);
                     }

                     String server;
                     if (statement.isNull(serverColumn)) {
                        server = null;
                     } else {
                        server = statement.getText(serverColumn);
                     }

                     String username;
                     if (statement.isNull(usernameColumn)) {
                        username = null;
                     } else {
                        username = statement.getText(usernameColumn);
                     }

                     String encryptedPassword;
                     if (statement.isNull(encryptedPasswordColumn)) {
                        encryptedPassword = null;
                     } else {
                        encryptedPassword = statement.getText(encryptedPasswordColumn);
                     }

                     String encryptedEpgUrl;
                     if (statement.isNull(encryptedEpgUrlColumn)) {
                        encryptedEpgUrl = null;
                     } else {
                        encryptedEpgUrl = statement.getText(encryptedEpgUrlColumn);
                     }

                     String displayHost;
                     if (statement.isNull(displayHostColumn)) {
                        displayHost = null;
                     } else {
                        displayHost = statement.getText(displayHostColumn);
                     }

                     // epgEnabled is stored as an integer: any nonzero value, for example 2, reads
                     // as true, and only 0 reads as false.
                     int epgEnabledValue = (int)statement.getLong(epgEnabledColumn);
                     boolean epgEnabled;
                     if (epgEnabledValue != 0) {
                        epgEnabled = true;
                     } else {
                        epgEnabled = false;
                     }

                     // createdAt is read without an isNull check, so the column is treated as
                     // always holding a number.
                     long createdAt = statement.getLong(createdAtColumn);
                     Long lastRefreshAt;
                     if (statement.isNull(lastRefreshAtColumn)) {
                        lastRefreshAt = null;
                     } else {
                        lastRefreshAt = statement.getLong(lastRefreshAtColumn);
                     }

                     Long lastEpgRefreshAt;
                     if (statement.isNull(lastEpgRefreshAtColumn)) {
                        lastEpgRefreshAt = null;
                     } else {
                        lastEpgRefreshAt = statement.getLong(lastEpgRefreshAtColumn);
                     }

                     String lastError;
                     if (statement.isNull(lastErrorColumn)) {
                        lastError = null;
                     } else {
                        lastError = statement.getText(lastErrorColumn);
                     }

                     // The three counts are narrowed from long to int. A stored value above
                     // Integer.MAX_VALUE wraps: 2147483648 becomes -2147483648.
                     int liveCount = (int)statement.getLong(liveCountColumn);
                     int movieCount = (int)statement.getLong(movieCountColumn);
                     int seriesCount = (int)statement.getLong(seriesCountColumn);
                     Long expiresAt;
                     if (statement.isNull(expiresAtColumn)) {
                        expiresAt = null;
                     } else {
                        expiresAt = statement.getLong(expiresAtColumn);
                     }

                     String managedKey;
                     if (statement.isNull(managedKeyColumn)) {
                        managedKey = null;
                     } else {
                        managedKey = statement.getText(managedKeyColumn);
                     }

                     String managedHash;
                     if (statement.isNull(managedHashColumn)) {
                        managedHash = null;
                     } else {
                        managedHash = statement.getText(managedHashColumn);
                     }

                     // The argument order must follow the SourceEntity constructor. The same
                     // mapping is repeated in kind 21 and has to change with it.
                     sources.add(new SourceEntity(id, name, type, encryptedUrl, fileUri, server, username, encryptedPassword, encryptedEpgUrl, displayHost, epgEnabled, createdAt, lastRefreshAt, lastEpgRefreshAt, lastError, liveCount, movieCount, seriesCount, expiresAt, managedKey, managedHash));
                  }

                  result = sources;
               } finally {
                  // The finally block closes the statement on a normal return and on any exception
                  // while reading, so a failing row does not leave it open.
                  statement.close();
               }

               return result;
           }
           case 21: {
               Database database = (Database) o;
               database.getClass();
               // Kind 21 runs the same row mapping as kind 20, but orders rows by createdAt, which
               // SQL sorts ascending by default.
               Statement statement = database.prepare("SELECT * FROM sources ORDER BY createdAt");

               Object result;
               try {
                  int idColumn = CursorUtil.getColumnIndexOrThrow(statement, "id");
                  int nameColumn = CursorUtil.getColumnIndexOrThrow(statement, "name");
                  int typeColumn = CursorUtil.getColumnIndexOrThrow(statement, "type");
                  int encryptedUrlColumn = CursorUtil.getColumnIndexOrThrow(statement, "encryptedUrl");
                  int fileUriColumn = CursorUtil.getColumnIndexOrThrow(statement, "fileUri");
                  int serverColumn = CursorUtil.getColumnIndexOrThrow(statement, "server");
                  int usernameColumn = CursorUtil.getColumnIndexOrThrow(statement, "username");
                  int encryptedPasswordColumn = CursorUtil.getColumnIndexOrThrow(statement, "encryptedPassword");
                  int encryptedEpgUrlColumn = CursorUtil.getColumnIndexOrThrow(statement, "encryptedEpgUrl");
                  int displayHostColumn = CursorUtil.getColumnIndexOrThrow(statement, "displayHost");
                  int epgEnabledColumn = CursorUtil.getColumnIndexOrThrow(statement, "epgEnabled");
                  int createdAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "createdAt");
                  int lastRefreshAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastRefreshAt");
                  int lastEpgRefreshAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastEpgRefreshAt");
                  int lastErrorColumn = CursorUtil.getColumnIndexOrThrow(statement, "lastError");
                  int liveCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "liveCount");
                  int movieCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "movieCount");
                  int seriesCountColumn = CursorUtil.getColumnIndexOrThrow(statement, "seriesCount");
                  int expiresAtColumn = CursorUtil.getColumnIndexOrThrow(statement, "expiresAt");
                  int managedKeyColumn = CursorUtil.getColumnIndexOrThrow(statement, "managedKey");
                  int managedHashColumn = CursorUtil.getColumnIndexOrThrow(statement, "managedHash");
                  ArrayList sources = new ArrayList();

                  while(statement.step()) {
                     long id = statement.getLong(idColumn);
                     String name = statement.getText(nameColumn);
                     PlaylistSourceType type = SourceDao.parseType(statement.getText(typeColumn));
                     String encryptedUrl;
                     if (statement.isNull(encryptedUrlColumn)) {
                        encryptedUrl = null;
                     } else {
                        encryptedUrl = statement.getText(encryptedUrlColumn);
                     }

                     String fileUri;
                     if (statement.isNull(fileUriColumn)) {
                        fileUri = null;
                     } else {
                        fileUri = statement.getText(fileUriColumn);
                     }

                     String server;
                     if (statement.isNull(serverColumn)) {
                        server = null;
                     } else {
                        server = statement.getText(serverColumn);
                     }

                     String username;
                     if (statement.isNull(usernameColumn)) {
                        username = null;
                     } else {
                        username = statement.getText(usernameColumn);
                     }

                     String encryptedPassword;
                     if (statement.isNull(encryptedPasswordColumn)) {
                        encryptedPassword = null;
                     } else {
                        encryptedPassword = statement.getText(encryptedPasswordColumn);
                     }

                     String encryptedEpgUrl;
                     if (statement.isNull(encryptedEpgUrlColumn)) {
                        encryptedEpgUrl = null;
                     } else {
                        encryptedEpgUrl = statement.getText(encryptedEpgUrlColumn);
                     }

                     String displayHost;
                     if (statement.isNull(displayHostColumn)) {
                        displayHost = null;
                     } else {
                        displayHost = statement.getText(displayHostColumn);
                     }

                     int epgEnabledValue = (int)statement.getLong(epgEnabledColumn);
                     boolean epgEnabled;
                     if (epgEnabledValue != 0) {
                        epgEnabled = true;
                     } else {
                        epgEnabled = false;
                     }

                     long createdAt = statement.getLong(createdAtColumn);
                     Long lastRefreshAt;
                     if (statement.isNull(lastRefreshAtColumn)) {
                        lastRefreshAt = null;
                     } else {
                        lastRefreshAt = statement.getLong(lastRefreshAtColumn);
                     }

                     Long lastEpgRefreshAt;
                     if (statement.isNull(lastEpgRefreshAtColumn)) {
                        lastEpgRefreshAt = null;
                     } else {
                        lastEpgRefreshAt = statement.getLong(lastEpgRefreshAtColumn);
                     }

                     String lastError;
                     if (statement.isNull(lastErrorColumn)) {
                        lastError = null;
                     } else {
                        lastError = statement.getText(lastErrorColumn);
                     }

                     // Narrowed to int with the same wraparound as in kind 20.
                     int liveCount = (int)statement.getLong(liveCountColumn);
                     int movieCount = (int)statement.getLong(movieCountColumn);
                     int seriesCount = (int)statement.getLong(seriesCountColumn);
                     Long expiresAt;
                     if (statement.isNull(expiresAtColumn)) {
                        expiresAt = null;
                     } else {
                        expiresAt = statement.getLong(expiresAtColumn);
                     }

                     String managedKey;
                     if (statement.isNull(managedKeyColumn)) {
                        managedKey = null;
                     } else {
                        managedKey = statement.getText(managedKeyColumn);
                     }

                     String managedHash;
                     if (statement.isNull(managedHashColumn)) {
                        managedHash = null;
                     } else {
                        managedHash = statement.getText(managedHashColumn);
                     }

                     sources.add(new SourceEntity(id, name, type, encryptedUrl, fileUri, server, username, encryptedPassword, encryptedEpgUrl, displayHost, epgEnabled, createdAt, lastRefreshAt, lastEpgRefreshAt, lastError, liveCount, movieCount, seriesCount, expiresAt, managedKey, managedHash));
                  }

                  result = sources;
               } finally {
                  statement.close();
               }

               return result;
           }
           case 22: {
              // Kind 22 sets flag on the holder to true and returns Unit. A null holder fails at
              // getClass before the write.
              FlagHolder holder = (FlagHolder)o;
              holder.getClass();
              holder.flag = true;
              return Unit.INSTANCE;
           }
           case 23: {
              Byte b = (Byte)o;
              // Kind 23 formats one byte as two lowercase hex digits, zero-padded: 10 gives "0a",
              // and a negative byte prints unsigned, so -1 gives "ff". copyOf only builds the
              // one-element varargs array.
              String formatted = String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
              return formatted;
           }
           case 24: {
              // Kind 24 returns the source's id, boxed by the Object return type. A null source
              // fails at getClass.
              SourceEntity source = (SourceEntity)o;
              source.getClass();
              return source.id;
           }
           case 25: {
              DrawScope scope = (DrawScope)o;
              return Unit.INSTANCE;
           }
           case 26: {
              // Kind 26 stores true under BOOLEAN_FLAG_KEY on the receiver. key.getClass fails at
              // once if that static key is null.
              PropertyContainer receiver = (PropertyContainer)o;
              Key key = Keys.BOOLEAN_FLAG_KEY;
              Property delegatedProperty = Properties.delegatedProperties[5];
              key.getClass();
              receiver.set(key, true);
              return Unit.INSTANCE;
           }
           case 27: {
              Marker marker = (Marker)o;
              return Unit.INSTANCE;
           }
           case 28: {
              Resources resources = (Resources)o;
              resources.getClass();
              Configuration configuration = resources.getConfiguration();
              boolean nightMode;
              // Kind 28 masks uiMode with 0x30, the night-mode bits defined by Configuration, and
              // compares the result with 32, the night-yes value. Any other setting, including
              // undefined, returns false as a boxed Boolean.
              if ((configuration.uiMode & 0x30) == 32 ? true : false) {
                 nightMode = true;
              } else {
                 nightMode = false;
              }

              return nightMode;
           }
           // Any kind outside 0 to 28 lands here. The argument must be a non-null Float, because
           // the cast and getClass check it, and the result is Unit.
           default: {
              ((Float)o).getClass();
              return Unit.INSTANCE;
           }
       }
   }

    /**
     * Sets kind, which fixes the case that every later invoke on this instance runs.
     */
    public ValueConverter(SourceDao config, byte kind) {
        this.kind = kind;
    }

    /**
     * Sets kind in the same way, for callers that have no dao argument.
     */
    public ValueConverter(byte kind) {
        this.kind = kind;
    }
}
