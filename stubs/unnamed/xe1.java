// Stands in for the iterator over a findAll sequence (kotlin.sequences.GeneratorSequence's):
// each next() is the following match, on its own matcher.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

public final class xe1 implements Iterator<ke2> {
    private final Matcher matcher;
    private Boolean found;

    public xe1(lo0 sequence) {
        this.matcher = sequence.pattern.matcher(sequence.input);
    }

    public boolean hasNext() {
        if (found == null) found = matcher.find();
        return found;
    }

    public ke2 next() {
        if (!hasNext()) throw new NoSuchElementException();
        found = null;
        Matcher current = matcher.pattern().matcher(matcher.group());
        current.find();
        return new ke2(current);
    }
}
