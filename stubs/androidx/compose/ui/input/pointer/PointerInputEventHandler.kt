// Stands in for Compose UI's PointerInputEventHandler (Modifier.pointerInput's block), as
// ComposeLambda's pointer-input body imports it; headless, no pointer events arrive.
package androidx.compose.ui.input.pointer

interface PointerInputEventHandler
