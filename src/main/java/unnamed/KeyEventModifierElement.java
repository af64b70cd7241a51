/*
 * Describes a node holding an enabled flag and a callback. create builds a ToggleableSource from
 * them, and update copies both onto an existing source. equals compares the flag by value and the
 * callback by identity, and hashCode matches that.
 */
package unnamed;

public final class KeyEventModifierElement extends NodeElementBase implements InspectableElement {

  public final boolean enabled;

  public final UnaryFunction callback;

  public KeyEventModifierElement(UnaryFunction callback, boolean z) {
    this.enabled = z;
    this.callback = callback;
  }

  @Override
  public final BaseService create() {
    return new ToggleableSource(this.enabled, false, this.callback);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof KeyEventModifierElement)) {
      return false;
    }
    KeyEventModifierElement keyEventModifierElement = (KeyEventModifierElement) obj;
    return this.enabled == keyEventModifierElement.enabled && this.callback == keyEventModifierElement.callback;
  }

  @Override
  public final InspectionInfo inspectProperties() {
    InspectionInfo inspectionInfo = new InspectionInfo();
    inspectionInfo.enabled = this.enabled;
    // After enabled is recorded, the stored callback itself is invoked with the InspectionInfo.
    this.callback.invoke(inspectionInfo);
    return inspectionInfo;
  }

  @Override
  public final void update(BaseService baseService) {
    ToggleableSource source = (ToggleableSource) baseService;
    source.enabled = this.enabled;
    source.callback = this.callback;
  }

  @Override
  public final int hashCode() {
    return (Boolean.hashCode(this.enabled) * 31) + this.callback.hashCode();
  }
}
