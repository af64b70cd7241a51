/*
 * A one-argument callback over a player view model, chosen by mode. Mode 0 stores a playback event
 * on the current handle, if there is one. Mode 1 reacts to a new channel selection by resetting
 * status, visibility and ranges, then notifying and invalidating. Modes 2 and 3 both pass the
 * selection value to selectionHandler: mode 2 discards the result and returns Unit, mode 3 returns
 * it. The default mode writes the Boolean into toggleState.
 */
package unnamed;

public final class ViewModelActionLambda implements Converter {
    public final byte mode;
    public final PlayerViewModel2 state;

    public ViewModelActionLambda(PlayerViewModel2 playerViewModel2, byte b) {
        this.mode = b;
        this.state = playerViewModel2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                PlaybackEvent it = (PlaybackEvent) obj;
                PlayerHandle handle = this.state.getHandle();
                // With no handle, the event is dropped silently.
                if (handle != null) {
                    handle.event = it;
                }
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = this.state.primaryVisible;
                ChannelSelection selection = (ChannelSelection) obj;
                // Compares the new content's text with the current content's text, or with null
                // when nothing is current. Only a real change resets status and hides a panel.
                if (!Objects2.areEqual(selection.content.text, this.state.currentContent != null ? this.state.currentContent.text : null)) {
                    this.state.status.setValue(LoadStatus.None);
                    // Only one panel is hidden per call. If primary is showing, it is hidden and
                    // secondary is left alone; otherwise secondary is hidden.
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        mutableState.setValue(Boolean.FALSE);
                    } else {
                        this.state.secondaryVisible.setValue(Boolean.FALSE);
                    }
                }
                // Both ranges reset to zero on every selection, even when the content text is
                // unchanged.
                this.state.setPrimaryRange(Duration.ZERO);
                this.state.setSecondaryRange(Duration.ZERO);
                this.state.selectionListener.invoke(selection);
                InvalidationScope scope = this.state.scope;
                ScopeOwner owner = scope.owner;
                // Invalidation is requested only when the scope has an owner; otherwise the call
                // ends after notifying the listener.
                if (owner != null) {
                    owner.invalidate(scope, null);
                }
                return Unit.INSTANCE;
            case 2:
                SelectionEvent event = (SelectionEvent) obj;
                this.state.selectionHandler.handle(event.value);
                return Unit.INSTANCE;
            case 3:
                SelectionEvent selection2 = (SelectionEvent) obj;
                return this.state.selectionHandler.handle(selection2.value);
            default:
                Boolean it2 = (Boolean) obj;
                this.state.toggleState.setValue(it2);
                return Unit.INSTANCE;
        }
    }
}
