// Stands in for the Sequence<MatchResult> of kotlin.text.Regex.findAll.
package unnamed;

import java.util.regex.Pattern;

public final class lo0 {
    final Pattern pattern;
    final CharSequence input;

    public lo0(Pattern pattern, CharSequence input) {
        this.pattern = pattern;
        this.input = input;
    }
}
