/*
 * Combines a static parser from protocol names to TlsProtocol with fixed implementations of
 * several interfaces. The kind, set by the constructors, changes only toString.
 */
package unnamed;

import android.app.Application;

public class TlsVersionParser implements FrameSpec, DurationSpec, ExtrasKey, SequenceMatcher {

    public static TlsVersionParser instance;

    public final byte kind;

    @Override
    public int delayMillis() {
        return (int) 0;
    }

    /**
     * Always returns third, whatever the time.
     */
    @Override
    public AnimVector resolveAt(long time, AnimVector first, AnimVector second, AnimVector third) {
        return third;
    }

    @Override
    public int totalMillis() {
        return 0;
    }

    /**
     * Returns second for any time from 0 on and first for negative times; a time of -1 gives
     * first.
     */
    @Override
    public AnimVector selectAt(long time, AnimVector first, AnimVector second, AnimVector third) {
        return (time >= 0) ? second : first;
    }


    /**
     * Reports every sequence as non-empty.
     */
    public boolean isEmptySequence(CharSequence charSequence) {

        return false;
    }

    /**
     * The context is not kept; this form always has kind 0.
     */
    public TlsVersionParser(SetupContext context) {
        super();
        this.kind = (byte) 0;
    }


    public static TlsProtocol parseTlsVersion(String str) {
        String p = str;
        // A null name throws NullPointerException here.
        p.getClass();
        // Branches on the string's hash first, then confirms each candidate with equals, since
        // unrelated strings can share a hash.
        int h = p.hashCode();
        if (h != 79201641) {
            if (h != 79923350) {
                switch (h) {
                    case -503070503:
                        // Matching is exact and case-sensitive, so "tlsv1.2" or " TLSv1.2" is
                        // rejected.
                        if (p.equals("TLSv1.1")) {
                            return TlsProtocol.TLS_1_1;
                        }
                        break;
                    case -503070502:
                        if (p.equals("TLSv1.2")) {
                            return TlsProtocol.TLS_1_2;
                        }
                        break;
                    case -503070501:
                        if (p.equals("TLSv1.3")) {
                            return TlsProtocol.TLS_1_3;
                        }

                }
            } else if (p.equals("TLSv1")) {
                return TlsProtocol.TLS_1_0;
            }
        } else if (p.equals("SSLv3")) {
            return TlsProtocol.SSL_3_0;
        }
        // Unknown names such as "TLSv1.4" go to CommonActions.unexpected; null is returned only if
        // that call returns.
        CommonActions.unexpected("Unexpected TLS version: ".concat(p));
        return null;
    }


    @Override
    public String toString() {
        int hashValue;
        String hex;
        String typeName;
        Class key;
        switch (this.kind) {
            // Kinds 9 and 10 print the hash in hex followed by a type name, Application or String;
            // a hash of 255 shows as "ff".
            case 9:
                int hash = this.hashCode();
                Logger.checkRadix(16);
                hex = Integer.toString(hash, 16);
                hex.getClass();
                key = Application.class;
                typeName = TypeNames.of(key).displayName();
                return TextJoiner.join("CreationExtras.Key@", hex, "<", typeName, ">");
            case 10:
                hashValue = this.hashCode();
                Logger.checkRadix(16);
                hex = Integer.toString(hashValue, 16);
                hex.getClass();
                key = String.class;
                typeName = TypeNames.of(key).displayName();
                return TextJoiner.join("CreationExtras.Key@", hex, "<", typeName, ">");
            // Every other kind falls back to Object's toString.
            default:
                return super.toString();
        }
    }

    public TlsVersionParser(byte roleIndex) {
        this.kind = roleIndex;
    }
}
