/*
 * Abstract base serialized through OpaqueSerializer, with one shared companion instance.
 */
package unnamed;

@SerializedBy(with = OpaqueSerializer.class)
public abstract class OpaqueSerializable {
    public static final OpaqueSerializableCompanion Companion = new OpaqueSerializableCompanion();
}
