/*
 * Value holder for classified text: the text, a packed selection, the platform TextClassification
 * and an icon list, with equals, hashCode and toString written out by hand.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TextClassificationResult {
    public final CharSequence text;
    public final long selection;
    public final TextClassification textClassification;
    public final ArrayList icons;

    public TextClassificationResult(CharSequence charSequence, long j, TextClassification textClassification, ArrayList arrayList) {
        this.text = charSequence;
        this.selection = j;
        this.textClassification = textClassification;
        this.icons = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextClassificationResult) {
                TextClassificationResult textClassificationResult = (TextClassificationResult) obj;
                // Selection is compared through dp4.b rather than ==, and icons with equals, so a
                // null icons list throws when compared.
                if (Intrinsics.areEqual(this.text, textClassificationResult.text) && dp4.b(this.selection, textClassificationResult.selection) && Intrinsics.areEqual(this.textClassification, textClassificationResult.textClassification) && this.icons.equals(textClassificationResult.icons)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash builds in multiply-by-31 steps: text hash times 31, mixed with the selection by
        // TextHelper.mixHash, plus the classification hash, times 31, plus the icons hash; a null
        // text or classification throws NullPointerException here although equals accepts them.
        int hashCode = this.text.hashCode() * 31;
        int c = dp4.c;
        int selectionHash = TextHelper.mixHash(hashCode, 31, this.selection);
        int combined = (this.textClassification.hashCode() + selectionHash) * 31;
        return this.icons.hashCode() + combined;
    }

    @Override
    public final String toString() {
        String selectionText = dp4.h(this.selection);
        return "TextClassificationResult(text=" + this.text + ", selection=" + selectionText + ", textClassification=" + this.textClassification + ", icons=" + this.icons
                + ")";
    }
}
