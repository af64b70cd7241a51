package unnamed;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FrenchTrackDetector {
    public static final Set frenchTags;
    public static final cq3 frenchQualityPattern;
    public static final cq3 alphanumericPattern;
    public static final cq3 frDomainPattern;
    public static final cq3 diacriticPattern;

    /**
     * Checks title, name, domain, languages and country codes in that order, and the first hit
     * returns true. If every input is null, blank or unmatched, the result is false.
     */
    public static boolean isFrench(String title, String name, String domain, String languages, String countryCodes) {
        cq3 qualityPattern = frenchQualityPattern;
        Set frTags = frenchTags;
        cq3 alphaPattern = alphanumericPattern;
        cq3 diacriticPattern = FrenchTrackDetector.diacriticPattern;
        String normalizedTitle;
        String token;
        if (title != null && !ch4.s0(title)) {
            // NFD splits accented letters into a base letter plus combining marks, which
            // diacriticPattern removes. So "Français" becomes "FRANCAIS" after upper-casing.
            normalizedTitle = Normalizer.normalize(title, Normalizer.Form.NFD);
            normalizedTitle.getClass();
            normalizedTitle = diacriticPattern.g(normalizedTitle, "");
            normalizedTitle.getClass();
            // Locale.ROOT keeps upper-casing independent of the device locale, so tokens always
            // compare against the ASCII tags.
            normalizedTitle = normalizedTitle.toUpperCase(Locale.ROOT);
            normalizedTitle.getClass();
            lo0 alphaTokens = cq3.b(alphaPattern, normalizedTitle);
            xe1 tokenIterator = new xe1(alphaTokens);

            // Every alphanumeric token of the title is tried, so "Film FRHD" matches through
            // frenchQualityPattern.
            while (tokenIterator.hasNext()) {
                Matcher tokenMatcher = ((ke2) tokenIterator.next()).a;
                token = tokenMatcher.group();
                token.getClass();
                if (frTags.contains(token)) {
                    return true;
                }

                token = tokenMatcher.group();
                token.getClass();
                if (qualityPattern.e(token)) {
                    return true;
                }
            }
        }

        if (name != null && !ch4.s0(name)) {
            normalizedTitle = Normalizer.normalize(name, Normalizer.Form.NFD);
            normalizedTitle.getClass();
            normalizedTitle = diacriticPattern.g(normalizedTitle, "");
            normalizedTitle.getClass();
            normalizedTitle = normalizedTitle.toUpperCase(Locale.ROOT);
            normalizedTitle.getClass();
            // Only the first alphanumeric token of the name is tested against the tags. A name
            // with no such token skips the trailing-tag check below.
            ke2 firstToken = cq3.a(alphaPattern, normalizedTitle);
            if (firstToken != null) {
                token = firstToken.a.group();
                token.getClass();
                if (frTags.contains(token) || qualityPattern.e(token)) {
                    return true;
                }

                // Matches a language tag in brackets, parentheses or bars at the very end, such as
                // "Movie [VF]". It is compiled on every call.
                Pattern pattern = Pattern.compile("[\\[(|]\\s*(VF|VFF|VFQ|VOSTFR|FR|FRENCH|TRUEFRENCH)\\s*[\\])|]\\s*$");
                pattern.getClass();
                Matcher matcher = pattern.matcher(normalizedTitle);
                if (matcher.find()) {
                    return true;
                }
            }
        }

        // Matches ".fr" only when followed by "@" or the end of the string.
        if (domain != null && frDomainPattern.l.matcher(domain).find()) {
            return true;
        } else {
            List languageParts;
            Iterator partIterator;
            if (languages != null) {
                // Parts are split on ';' or ',' and each part is trimmed before comparison.
                languageParts = ch4.A0(languages, new char[]{';', ','});
                if (!languageParts.isEmpty()) {
                    partIterator = languageParts.iterator();
                    while (partIterator.hasNext()) {
                        String langStr = ch4.I0((String) partIterator.next()).toString().toLowerCase(Locale.ROOT);
                        langStr.getClass();
                        // The exact codes fr, fra and fre are compared after lower-casing. The
                        // name spellings go through jh4.h0.
                        if (langStr.equals("fr") || langStr.equals("fra") || langStr.equals("fre") || jh4.h0(langStr, "french", false) || jh4.h0(langStr, "français", false) || jh4.h0(langStr, "francais", false)) {
                            return true;
                        }
                    }
                }
            }

            if (countryCodes != null) {
                languageParts = ch4.A0(countryCodes, new char[]{';', ','});
                if (!languageParts.isEmpty()) {
                    partIterator = languageParts.iterator();
                    while (partIterator.hasNext()) {
                        // Each trimmed country code is compared with "FR" through jh4.b0.
                        if (jh4.b0(ch4.I0((String) partIterator.next()).toString(), "FR", true)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    static {
        // Tokens are upper-case ASCII with accents stripped, so only entries in that form can ever
        // match.
        frenchTags = cj.m0(new String[]{"FR", "FRA", "FRE", "FRANCE", "FRENCH", "FRANCAIS", "FRANCAISE", "FRANCOPHONE", "VF", "VFF", "VFQ", "VFI", "VF2", "TRUEFRENCH", "VOSTFR", "STFR", "QC", "QUEBEC", "BELGIQUE", "SUISSE", "ROMANDE"});
        // Anchored at both ends, so only whole tokens such as FRHD or FR4K match.
        frenchQualityPattern = new cq3("^FR(HD|FHD|UHD|SD|HEVC|4K|8K|H265)$");
        alphanumericPattern = new cq3("[A-Z0-9]+");
        frDomainPattern = new cq3("\\.fr(@|$)", 0);
        diacriticPattern = new cq3("\\p{Mn}+");
    }
}
