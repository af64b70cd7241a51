// Stands in for kotlin.text.Regex as FrenchTrackDetector calls it: the pattern (field l),
// replace (g), matches (e), find (a) and findAll (b). The int constructor argument is the ordinal
// of a kotlin.text.RegexOption (0 = IGNORE_CASE).
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class cq3 {
    public final Pattern l;

    public cq3(String pattern) {
        this.l = Pattern.compile(pattern);
    }

    public cq3(String pattern, int option) {
        this.l = Pattern.compile(pattern, option == 0 ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
    }

    public final String g(CharSequence input, String replacement) {
        return l.matcher(input).replaceAll(replacement);
    }

    public final boolean e(CharSequence input) {
        return l.matcher(input).matches();
    }

    public static ke2 a(cq3 regex, CharSequence input) {
        Matcher matcher = regex.l.matcher(input);
        return matcher.find() ? new ke2(matcher) : null;
    }

    public static lo0 b(cq3 regex, CharSequence input) {
        return new lo0(regex.l, input);
    }
}
