/*
 * A two-argument callback whose mode selects one of 30 branches: modes 0–28 plus a default. Modes
 * 0–6 fetch the host view of a view binding and set one property on it from the second argument.
 * Modes 7 and 8 are fold steps that join items with ", ". Modes 9 and up are composable content
 * blocks: each one gets a composer and a flags int, skips its group when shouldExecute refuses,
 * and otherwise renders a fixed text or icon.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;

public final class SettingsDialogLambda implements SuspendFunction {
    public final byte mode;

    public SettingsDialogLambda(byte b) {
        this.mode = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ViewHolderC this_AndroidViewBinding = (ViewHolderC) obj;
                Converter p1 = (Converter) obj2;
                // Modes 0–5 share this shape: get the host view, set a single property, return
                // Unit. Only the setter and the argument type differ.
                AndroidViewUtils.getHostView(this_AndroidViewBinding).setUpdateBlock(p1);
                return Unit.INSTANCE;
            case 1:
                ViewHolderC this_AndroidViewBinding2 = (ViewHolderC) obj;
                Converter p12 = (Converter) obj2;
                AndroidViewUtils.getHostView(this_AndroidViewBinding2).setReleaseBlock(p12);
                return Unit.INSTANCE;
            case 2:
                ViewHolderC this_AndroidViewBinding3 = (ViewHolderC) obj;
                ModifierChain p13 = (ModifierChain) obj2;
                AndroidViewUtils.getHostView(this_AndroidViewBinding3).setModifier(p13);
                return Unit.INSTANCE;
            case 3:
                ViewHolderC this_AndroidViewBinding4 = (ViewHolderC) obj;
                ImageProvider p14 = (ImageProvider) obj2;
                AndroidViewUtils.getHostView(this_AndroidViewBinding4).setDensity(p14);
                return Unit.INSTANCE;
            case 4:
                ViewHolderC this_AndroidViewBinding5 = (ViewHolderC) obj;
                LifecycleOwner p15 = (LifecycleOwner) obj2;
                AndroidViewUtils.getHostView(this_AndroidViewBinding5).setLifecycleOwner(p15);
                return Unit.INSTANCE;
            case 5:
                ViewHolderC this_AndroidViewBinding6 = (ViewHolderC) obj;
                SavedStateRegistryOwner p16 = (SavedStateRegistryOwner) obj2;
                AndroidViewUtils.getHostView(this_AndroidViewBinding6).setSavedStateRegistryOwner(p16);
                return Unit.INSTANCE;
            case 6:
                ViewHolderC this_AndroidViewBinding7 = (ViewHolderC) obj;
                LayoutDirection p17 = (LayoutDirection) obj2;
                View view = AndroidViewUtils.getHostView(this_AndroidViewBinding7);
                // LayoutDirection ordinal 0 maps to 0 and ordinal 1 maps to 1, which are View's
                // LTR and RTL layout-direction constants.
                int ordinal = p17.ordinal();
                int i = 0;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Any other ordinal is reported through ErrorUtils.unexpectedCase, and
                        // this branch returns null instead of Unit.
                        ErrorUtils.unexpectedCase();
                        return null;
                    }
                    i = 1;
                }
                view.setLayoutDirection(i);
                return Unit.INSTANCE;
            case 7:
                String acc = (String) obj;
                ItemLabel item = (ItemLabel) obj2;
                // An empty accumulator returns the item alone, so the result never starts with a
                // separator. Folding A then B from "" gives "A", then "A, B".
                if (acc.length() == 0) {
                    return item.toString();
                }
                StringBuilder sb = new StringBuilder(acc);
                sb.append(", ");
                sb.append(item);
                return sb.toString();
            case 8:
                StringBuilder sb2 = (StringBuilder) obj;
                ListItem item2 = (ListItem) obj2;
                // The separator is added only when the builder holds more than one character.
                // Starting from "[", item A gives "[A" and item B then gives "[A, B".
                if (sb2.length() > 1) {
                    sb2.append(", ");
                }
                // Returns the same builder, so the next fold step keeps appending to it.
                return sb2.append(item2);
            case 9:
                ComposeScopeImpl $composer = (ComposeScopeImpl) obj;
                // Bit 0 of the flags and the low two bits feed shouldExecute. Flags 2 pass (0,
                // false); flags 3 pass (1, true).
                int $force = ((Integer) obj2).intValue();
                if (!$composer.shouldExecute($force & 1, ($force & 3) != 2)) {
                    // When shouldExecute refuses, the group is skipped and nothing is rendered on
                    // this pass.
                    $composer.skipToGroupEnd();
                } else {
                    // Modes 9–18 differ only in the text passed here; modes 13 and 17 render the
                    // same label.
                    OutlinedTextField.render("Nom (facultatif)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 10:
                ComposeScopeImpl $composer2 = (ComposeScopeImpl) obj;
                int $force2 = ((Integer) obj2).intValue();
                if (!$composer2.shouldExecute($force2 & 1, ($force2 & 3) != 2)) {
                    $composer2.skipToGroupEnd();
                } else {
                    // The placeholder-style strings in modes 10, 11 and 15 are passed as plain
                    // text, the same way as the labels.
                    OutlinedTextField.render("https://…/guide.xml.gz", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 11:
                ComposeScopeImpl $composer3 = (ComposeScopeImpl) obj;
                int $force3 = ((Integer) obj2).intValue();
                if (!$composer3.shouldExecute($force3 & 1, ($force3 & 3) != 2)) {
                    $composer3.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("https://exemple.com/playlist.m3u", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer3, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 12:
                ComposeScopeImpl $composer4 = (ComposeScopeImpl) obj;
                int $force4 = ((Integer) obj2).intValue();
                if (!$composer4.shouldExecute($force4 & 1, ($force4 & 3) != 2)) {
                    $composer4.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Identifiant", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer4, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 13:
                ComposeScopeImpl $composer5 = (ComposeScopeImpl) obj;
                int $force5 = ((Integer) obj2).intValue();
                if (!$composer5.shouldExecute($force5 & 1, ($force5 & 3) != 2)) {
                    $composer5.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Mot de passe", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer5, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 14:
                ComposeScopeImpl $composer6 = (ComposeScopeImpl) obj;
                int $force6 = ((Integer) obj2).intValue();
                if (!$composer6.shouldExecute($force6 & 1, ($force6 & 3) != 2)) {
                    $composer6.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Serveur", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer6, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 15:
                ComposeScopeImpl $composer7 = (ComposeScopeImpl) obj;
                int $force7 = ((Integer) obj2).intValue();
                if (!$composer7.shouldExecute($force7 & 1, ($force7 & 3) != 2)) {
                    $composer7.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("https://serveur.exemple:8080", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer7, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 16:
                ComposeScopeImpl $composer8 = (ComposeScopeImpl) obj;
                int $force8 = ((Integer) obj2).intValue();
                if (!$composer8.shouldExecute($force8 & 1, ($force8 & 3) != 2)) {
                    $composer8.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Nom d'utilisateur", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer8, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 17:
                ComposeScopeImpl $composer9 = (ComposeScopeImpl) obj;
                int $force9 = ((Integer) obj2).intValue();
                if (!$composer9.shouldExecute($force9 & 1, ($force9 & 3) != 2)) {
                    $composer9.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Mot de passe", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer9, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 18:
                ComposeScopeImpl $composer10 = (ComposeScopeImpl) obj;
                int $force10 = ((Integer) obj2).intValue();
                if (!$composer10.shouldExecute($force10 & 1, ($force10 & 3) != 2)) {
                    $composer10.skipToGroupEnd();
                } else {
                    // Last text mode of the run; every argument except the string and the composer
                    // matches modes 9–17.
                    OutlinedTextField.render("URL du guide XMLTV (facultative)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer10, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            case 19:
                ComposeScopeImpl $composer11 = (ComposeScopeImpl) obj;
                int $force11 = ((Integer) obj2).intValue();
                if (!$composer11.shouldExecute($force11 & 1, ($force11 & 3) != 2)) {
                    // Modes 19 and 20 only perform the skip check; when they do execute, they
                    // render nothing.
                    $composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                ComposeScopeImpl $composer12 = (ComposeScopeImpl) obj;
                int $force12 = ((Integer) obj2).intValue();
                if (!$composer12.shouldExecute($force12 & 1, ($force12 & 3) != 2)) {
                    $composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                ComposeScopeImpl $composer13 = (ComposeScopeImpl) obj;
                int $force13 = ((Integer) obj2).intValue();
                if (!$composer13.shouldExecute($force13 & 1, ($force13 & 3) != 2)) {
                    $composer13.skipToGroupEnd();
                } else {
                    // Modes 21 and 27 are identical: the same icon, sized through Dimens.size with
                    // 28.0f, with a null second argument.
                    IconBuilder.render(IconLibrary.icon(), null, Dimens.size(Colors.DEFAULT, 28.0f), 0L, $composer13, 432, 8);
                }
                return Unit.INSTANCE;
            case 22:
                ComposeScopeImpl $composer14 = (ComposeScopeImpl) obj;
                int $force14 = ((Integer) obj2).intValue();
                if (!$composer14.shouldExecute($force14 & 1, ($force14 & 3) != 2)) {
                    $composer14.skipToGroupEnd();
                } else {
                    // Modes 22 and 24–26 read StringResources from the composer under
                    // LocalStringResources.KEY and pass one of its fields: headline here, title in
                    // 24, body in 25 and 26. With that extra argument the final mask is 131070
                    // instead of the 262142 used by modes 9–18.
                    OutlinedTextField.render("Gérer mes listes", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((StringResources) $composer14.consume(LocalStringResources.KEY)).headline, $composer14, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 23:
                ComposeScopeImpl $composer15 = (ComposeScopeImpl) obj;
                int $force15 = ((Integer) obj2).intValue();
                if (!$composer15.shouldExecute($force15 & 1, ($force15 & 3) != 2)) {
                    $composer15.skipToGroupEnd();
                } else {
                    // Icon with null second and third arguments, so no size is given, unlike modes
                    // 21 and 27.
                    IconBuilder.render(IconCatalog.icon(), null, null, 0L, $composer15, 48, 12);
                }
                return Unit.INSTANCE;
            case 24:
                ComposeScopeImpl $composer16 = (ComposeScopeImpl) obj;
                int $force16 = ((Integer) obj2).intValue();
                if (!$composer16.shouldExecute($force16 & 1, ($force16 & 3) != 2)) {
                    $composer16.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Tout effacer ?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((StringResources) $composer16.consume(LocalStringResources.KEY)).title, $composer16, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 25:
                ComposeScopeImpl $composer17 = (ComposeScopeImpl) obj;
                int $force17 = ((Integer) obj2).intValue();
                if (!$composer17.shouldExecute($force17 & 1, ($force17 & 3) != 2)) {
                    $composer17.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("La liste « Vus récemment » sera vidée. Vos favoris ne sont pas touchés.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((StringResources) $composer17.consume(LocalStringResources.KEY)).body, $composer17, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 26:
                ComposeScopeImpl $composer18 = (ComposeScopeImpl) obj;
                int $force18 = ((Integer) obj2).intValue();
                if (!$composer18.shouldExecute($force18 & 1, ($force18 & 3) != 2)) {
                    $composer18.skipToGroupEnd();
                } else {
                    OutlinedTextField.render("Nom d'une chaîne, d'un film…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((StringResources) $composer18.consume(LocalStringResources.KEY)).body, $composer18, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 27:
                ComposeScopeImpl $composer19 = (ComposeScopeImpl) obj;
                int $force19 = ((Integer) obj2).intValue();
                if (!$composer19.shouldExecute($force19 & 1, ($force19 & 3) != 2)) {
                    $composer19.skipToGroupEnd();
                } else {
                    IconBuilder.render(IconLibrary.icon(), null, Dimens.size(Colors.DEFAULT, 28.0f), 0L, $composer19, 432, 8);
                }
                return Unit.INSTANCE;
            case 28:
                ComposeScopeImpl $composer20 = (ComposeScopeImpl) obj;
                int $force20 = ((Integer) obj2).intValue();
                if (!$composer20.shouldExecute($force20 & 1, ($force20 & 3) != 2)) {
                    $composer20.skipToGroupEnd();
                } else {
                    // Unlike modes 21 and 23, this icon passes a label string as its second
                    // argument.
                    IconBuilder.render(ButtonIcons.stop(), "Arrêter", null, 0L, $composer20, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                ComposeScopeImpl $composer21 = (ComposeScopeImpl) obj;
                int $force21 = ((Integer) obj2).intValue();
                if (!$composer21.shouldExecute($force21 & 1, ($force21 & 3) != 2)) {
                    $composer21.skipToGroupEnd();
                } else {
                    // Every mode above 28 lands here: the previous-channel icon with a label
                    // string and the ColorLong.TINT colour.
                    IconBuilder.render(PreviousIcon.icon(), "Chaîne précédente", null, ColorLong.TINT, $composer21, 3120, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
