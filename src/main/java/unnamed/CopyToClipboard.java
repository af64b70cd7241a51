package unnamed;

import android.content.Context;

/** Click of a CopyableRow: puts the row's value on the clipboard. */
final class CopyToClipboard implements ZeroArgFunction {
    private final ClipboardHolder clipboard;
    private final String value;

    CopyToClipboard(ClipboardHolder clipboard, Context context, String value, String label) {
        this.clipboard = clipboard;
        this.value = value;
    }

    @Override
    public Object invoke() {
        clipboard.setText(value);
        return kotlin.Unit.INSTANCE;
    }
}
