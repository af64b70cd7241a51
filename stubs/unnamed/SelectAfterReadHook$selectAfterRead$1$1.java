// Stands in for a compiled lambda class of Compose text's select-after-read hook, as ValueConverter
// case 19 names it (only its type).
package unnamed;

public final class SelectAfterReadHook$selectAfterRead$1$1 {
}
