/*
 * Holds an ItemContext, a string and a list captured at construction and acts as a three-argument
 * callback that dispatches on a stored byte tag; because the constructor fixes that tag, every
 * invocation returns kotlin.Unit.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContentLambda2 implements Lambda3 {
    public final byte id;
    public final Object data;
    public final Object text;
    public final Object config;

    /**
     * The list is stored by reference, not copied, and all three captured values are kept in
     * Object-typed fields.
     */
    public ContentLambda2(ItemContext config, String text, List data) {
        this.id = 4;
        this.data = data;
        this.text = text;
        this.config = config;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Since id is always 4 here, the switch always takes the default branch and returns
        // kotlin.Unit.INSTANCE without reading the arguments.
        byte id = this.id;
        Colors modifier = Colors.DEFAULT;
        EmptyMarker empty = ComposerDefaults.EMPTY;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object config = this.config;
        Object data = this.data;
        Object text = this.text;
        boolean fallback = false;
        switch (id) {
            case 0:
                {
                    // Tag 0 casts the captured text to String and then throws
                    // IllegalStateException.
                    String label = (String) text;
                    lp4Style style = null;
                    throw new IllegalStateException();
                }
            default:
                return unit;
        }
    }
}
