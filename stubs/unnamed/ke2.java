// Stands in for kotlin.text.MatchResult (MatcherMatchResult): the matcher positioned on one match.
package unnamed;

import java.util.regex.Matcher;

public final class ke2 {
    public final Matcher a;

    public ke2(Matcher matcher) {
        this.a = matcher;
    }
}
