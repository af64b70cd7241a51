package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.KeepGeneratedSerializer
import kotlinx.serialization.Serializable

/**
 * The version document (version.json): the offered build's [versionCode] and [version] name,
 * the package's [downloadUrl], the release [notes] and whether the update is required.
 */
@OptIn(ExperimentalSerializationApi::class)
@KeepGeneratedSerializer
@Serializable(with = UpdateInfoSerializer::class)
class UpdateInfo(
    @JvmField val versionCode: Int,
    @JvmField val version: String,
    @JvmField val downloadUrl: String,
    @JvmField val notes: String = "",
    val isMandatory: Boolean = false,
)

/** The generated serializer, as the callers cast it (wy1). */
object UpdateInfoSerializer : wy1<UpdateInfo>, KSerializer<UpdateInfo> by UpdateInfo.generatedSerializer()
