package unnamed

import android.content.pm.PackageInfo
import android.os.Build
import java.security.MessageDigest

/**
 * Lower-case hex SHA-256 of each certificate the package is signed with: the whole signing
 * history (or every signer of a multi-signer package) on Android P and later, the signatures
 * below. Empty when the package info carries none.
 */
fun PackageInfo.signingCertSha256(): List<String> {
    val certificates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val info = signingInfo ?: return emptyList()
        if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory
    } else {
        @Suppress("DEPRECATION") signatures
    } ?: return emptyList()
    return certificates.map { signature ->
        MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
