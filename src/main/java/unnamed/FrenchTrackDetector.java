/*
 * Decides whether an item is French by testing up to five strings in turn and returning true at
 * the first hit. Title and name are stripped of accents, upper-cased and split into A-Z/0-9
 * tokens, which are matched against a tag set and a FR-quality pattern. The name also gets a
 * bracketed-suffix check. The domain, the language list and the country list are checked after
 * that, and false means that none of them matched.
 */
package unnamed;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.SetsKt;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public final class FrenchTrackDetector {
    public static final Set frenchTags;
    public static final Regex frenchQualityPattern;
    public static final Regex alphanumericPattern;
    public static final Regex frDomainPattern;
    public static final Regex diacriticPattern;

    /**
     * A null or blank title or name is skipped rather than rejected, so a call with only
     * countryCodes "BE;FR" still returns true.
     */
    public static boolean isFrench(String title, String name, String domain, String languages, String countryCodes) {
        Regex qualityPattern = frenchQualityPattern;
        Set frTags = frenchTags;
        Regex alphaPattern = alphanumericPattern;
        Regex diacriticPattern = FrenchTrackDetector.diacriticPattern;
        String normalizedTitle;
        String token;
        if (title != null && !StringsKt.isBlank(title)) {
            // NFD splits each accented letter into a base letter and combining marks, which
            // diacriticPattern then removes, so "Québec" becomes "QUEBEC" after upper-casing.
            normalizedTitle = Normalizer.normalize(title, Normalizer.Form.NFD);
            normalizedTitle.getClass();
            normalizedTitle = diacriticPattern.replace(normalizedTitle, "");
            normalizedTitle.getClass();
            normalizedTitle = normalizedTitle.toUpperCase(Locale.ROOT);
            normalizedTitle.getClass();
            // Every token of the title is tested: "Film VOSTFR-1080p" yields FILM, VOSTFR and
            // 1080P, and VOSTFR is in the tag set.
            Sequence alphaTokens = alphaPattern.findAll(normalizedTitle, 0);
            Iterator tokenIterator = alphaTokens.iterator();

            while (tokenIterator.hasNext()) {
                MatchResult tokenMatch = (MatchResult) tokenIterator.next();
                token = tokenMatch.getValue();
                token.getClass();
                if (frTags.contains(token)) {
                    return true;
                }

                token = tokenMatch.getValue();
                token.getClass();
                // The quality pattern accepts whole tokens such as FRHD or FR4K but not FRENCH4K.
                if (qualityPattern.matches(token)) {
                    return true;
                }
            }
        }

        if (name != null && !StringsKt.isBlank(name)) {
            normalizedTitle = Normalizer.normalize(name, Normalizer.Form.NFD);
            normalizedTitle.getClass();
            normalizedTitle = diacriticPattern.replace(normalizedTitle, "");
            normalizedTitle.getClass();
            normalizedTitle = normalizedTitle.toUpperCase(Locale.ROOT);
            normalizedTitle.getClass();
            // Only the first token of the name counts, so "FR News" matches here but "News FR" can
            // only match through a later check.
            MatchResult firstToken = alphaPattern.find(normalizedTitle, 0);
            if (firstToken != null) {
                token = firstToken.getValue();
                token.getClass();
                if (frTags.contains(token) || qualityPattern.matches(token)) {
                    return true;
                }

                // The suffix must sit at the very end between [, ( or | and ], ) or |, as in
                // "Movie [VF]" or "Movie | FR |". It is tried only when the name has at least one
                // token.
                Pattern pattern = Pattern.compile("[\\[(|]\\s*(VF|VFF|VFQ|VOSTFR|FR|FRENCH|TRUEFRENCH)\\s*[\\])|]\\s*$");
                pattern.getClass();
                Matcher matcher = pattern.matcher(normalizedTitle);
                if (matcher.find()) {
                    return true;
                }
            }
        }

        // The match ignores case and needs .fr followed by @ or the end of the string, so "tv.FR"
        // matches but "tv.fr.net" does not.
        if (domain != null && frDomainPattern.containsMatchIn(domain)) {
            return true;
        } else {
            List languageParts;
            Iterator partIterator;
            if (languages != null) {
                // Lists may mix ; and , separators, and each part is trimmed and lower-cased, so "
                // FR ; en" yields fr and en.
                languageParts = StringsKt.split(languages, new char[]{';', ','}, false, 0);
                if (!languageParts.isEmpty()) {
                    partIterator = languageParts.iterator();
                    while (partIterator.hasNext()) {
                        String langStr = ((String) partIterator.next()).trim().toLowerCase(Locale.ROOT);
                        langStr.getClass();
                        // The exact codes fr, fra and fre are compared after lower-casing. The
                        // name spellings go through StringsKt.startsWith.
                        if (langStr.equals("fr") || langStr.equals("fra") || langStr.equals("fre") || StringsKt.startsWith(langStr, "french", false) || StringsKt.startsWith(langStr, "français", false) || StringsKt.startsWith(langStr, "francais", false)) {
                            return true;
                        }
                    }
                }
            }

            if (countryCodes != null) {
                languageParts = StringsKt.split(countryCodes, new char[]{';', ','}, false, 0);
                if (!languageParts.isEmpty()) {
                    partIterator = languageParts.iterator();
                    while (partIterator.hasNext()) {
                        // Each trimmed country code is compared with "FR" through StringsKt.equals.
                        if (StringsKt.equals(((String) partIterator.next()).trim(), "FR", true)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    static {
        // Entries are upper-case without accents because they are compared with normalized tokens;
        // "FRANÇAISE" in a title reaches the set as FRANCAISE.
        frenchTags = SetsKt.setOf(new String[]{"FR", "FRA", "FRE", "FRANCE", "FRENCH", "FRANCAIS", "FRANCAISE", "FRANCOPHONE", "VF", "VFF", "VFQ", "VFI", "VF2", "TRUEFRENCH", "VOSTFR", "STFR", "QC", "QUEBEC", "BELGIQUE", "SUISSE", "ROMANDE"});
        frenchQualityPattern = new Regex("^FR(HD|FHD|UHD|SD|HEVC|4K|8K|H265)$");
        alphanumericPattern = new Regex("[A-Z0-9]+");
        frDomainPattern = new Regex("\\.fr(@|$)", RegexOption.IGNORE_CASE);
        // \p{Mn} matches nonspacing combining marks, which are the accents that NFD separates out.
        diacriticPattern = new Regex("\\p{Mn}+");
    }
}
