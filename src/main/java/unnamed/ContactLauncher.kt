package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a contact link with the prefilled [request]: kind 0 a WhatsApp chat with [address] (a
 * phone number), kind 1 an e-mail to [address].
 */
class ContactLauncher(
    private val context: Context,
    private val address: String,
    private val request: String,
    private val kind: Byte,
) : ZeroArgFunction {
    override fun invoke(): Any {
        val link = if (kind == 0.toByte()) {
            ActivationScreens.buildWhatsAppUrl(address, request)
        } else {
            ActivationScreens.buildMailtoUri(address, request)
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return Unit
    }
}
