package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/** Checks this device against the remote devices list and publishes the resulting [DeviceState]. */
public class ActivationManager(
  context: Context,
  @JvmField val httpClient: OkHttpClient,
  private val deviceProvider: DeviceProvider,
  private val remoteService: SourceRepository,
  private val activationService: DeviceActivationService,
  private val coroutineScope: CoroutineScope
) {

  @Volatile var lastCheckTime: Long = 0L

  /** Whether remote activation checks are enabled (URL is configured). */
  val isEnabled: Boolean = !"https://tv-provisioning.example/devices.json".isBlank()

  /**
   * When checks are disabled the state starts as Active and never changes, because refreshState
   * returns at once.
   */
  private val _state = MutableStateFlow<DeviceState>(
    if (isEnabled) DeviceState.Checking else DeviceState.Active,
  )
  public val state: StateFlow<DeviceState> = _state.asStateFlow()

  /** Whether the installed APK is signed with the expected certificate (always true when no digest is set). */
  public val isActivated: Boolean =
    if ("651a0ac7c559401409e3323bf9cc765f6441e959ccbf32458cb69c43c1d38bd9".isBlank()) {
      true
    } else {
      // Any failure reading the package info counts as not activated.
      runCatching {
        val info = context.packageManager.getPackageInfo(
          context.packageName,
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            PackageManager.GET_SIGNING_CERTIFICATES
          else
            @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES,
        )
        // One matching signing certificate is enough, so a signing history with several
        // certificates still passes.
        info.signingCertSha256().any { it == "651a0ac7c559401409e3323bf9cc765f6441e959ccbf32458cb69c43c1d38bd9" }
      }.getOrDefault(false)
    }

  private val activationFile = File(context.filesDir, FILE)
  @JvmField val cacheFile = activationFile
  private val activationDateFile = File(context.filesDir, ACTIVATION_DATE_FILE)
  private val mutex = Mutex()

  // Contact shown when the record has none; blank configured values become null
  private val defaultContact = SupportContact(
    if ("".isBlank()) null else "",
    if ("".isBlank()) null else "",
  )

  init {
    if (isEnabled) {
      // The first check runs on startup; the state stays Checking until it finishes.
      coroutineScope.launch { refreshState() }
    }
  }

  /** Fetches the devices list (falling back to the cached record), evaluates this device and publishes the state. */
  public suspend fun refreshState() {
    if (!isEnabled) return
    // Serializes overlapping refreshes so file writes and state updates from two runs never
    // interleave.
    mutex.withLock {
      if (!isActivated) {
        // An untrusted build drops all provisioned sources before reporting its state.
        remoteService.syncManagedSources(emptyList())
        _state.value = DeviceState.UntrustedBuild(defaultContact)
        return
      }
      // A device already Provisioned keeps that state while the list is refetched.
      if (_state.value !is DeviceState.Provisioned) {
        _state.value = DeviceState.Checking
      }

      val url = activationService.settings().devicesUrl ?: "https://tv-provisioning.example/devices.json"
      val document = withContext(Dispatchers.IO) { DeviceRules.fetchDocument(url, this@ActivationManager) }
      if (document != null) {
        // A fresh document replaces the cache even if it later denies the device; a failed save is
        // ignored.
        saveActivation(document.rawJson)
        val serverDate = document.serverDate
        if (serverDate != null) {
          val storedDate = readActivationDate()
          // The recorded date only moves forward
          if (storedDate == null || serverDate.isAfter(storedDate)) {
            try {
              activationDateFile.writeText(serverDate.toString())
            } catch (e: Throwable) {
              // A failed write keeps the previous date
            }
          }
        }
      }

      // The cached record is read only when the fetch returned nothing.
      val record = document?.record
        ?: withContext(Dispatchers.IO) { DeviceRules.readRecord(this@ActivationManager) }
      if (record == null) {
        // Neither a fetched nor a cached record is available.
        _state.value = DeviceState.Unreachable(defaultContact)
        return
      }
      // Set only when a record was obtained.
      lastCheckTime = System.currentTimeMillis()

      // The record may point to a new HTTPS location for the devices list
      val redirectUrl = record.devicesUrl?.trim()?.takeIf { it.startsWith("https://") && it != url }
      // A redirect applies only to HTTPS and a different URL; it takes effect on the next refresh.
      if (redirectUrl != null) {
        activationService.update { it.copy(provisioningUrl = redirectUrl) }
      }

      // A contact with neither email nor phone counts as absent.
      val contact = record.contact?.takeUnless { it.email == null && it.phone == null } ?: defaultContact
      val identity = deviceProvider.identity.value
      // The date used is the latest of today, the server date and the stored date, so setting the
      // device clock earlier does not move it back.
      val verdict = DeviceRules.evaluate(record, identity.deviceId, identity.macAddress, latestDate(document?.serverDate))
      _state.value = when (verdict) {
        is DeviceVerdict.Granted -> {
          val warnings = remoteService.syncManagedSources(verdict.profile.sources)
          for (warning in warnings) {
            // Warnings are redacted before logging.
            Log.w("Provisioning", LogRedactor.redact(warning))
          }
          DeviceState.Provisioned(verdict.profile.name, verdict.expiration, contact, warnings)
        }
        is DeviceVerdict.Denied -> DeviceState.Denied(verdict.reason, contact, record.notice, verdict.endDate)
        // Revoked clears provisioned sources; NotFound leaves them as they are.
        DeviceVerdict.Revoked -> {
          remoteService.syncManagedSources(emptyList())
          DeviceState.NotActivated(contact, record.notice)
        }
        DeviceVerdict.NotFound -> DeviceState.NotActivated(contact, record.notice)
      }
    }
  }

  public fun launchRefresh() {
    if (isEnabled) {
      coroutineScope.launch { refreshState() }
    }
  }

  /** Read locally stored activation date, or null if it is missing or unreadable. */
  public fun readActivationDate(): LocalDate? =
    runCatching { LocalDate.parse(activationDateFile.readText().trim()) }.getOrNull()

  /** Stores the raw devices document as the cached activation. */
  public suspend fun saveActivation(json: String): Result<Unit> = withContext(Dispatchers.IO) {
    // Write failures come back in the Result instead of being thrown.
    runCatching { activationFile.writeText(json) }
  }

  /** Returns the later of today, server-reported lastSeen, and locally recorded activation date. */
  public fun latestDate(fallbackLastSeen: LocalDate?): LocalDate =
    listOfNotNull(LocalDate.now(), fallbackLastSeen, readActivationDate()).max()

  companion object {
    private const val ACTIVATION_DATE_FILE = "activation-date"
    private const val FILE = "activation.json"
  }
}
