/*
 * Shows a dialog with a text field. Send builds a mailto intent whose subject is the app name plus
 * "feedback" and whose body gives the rating out of 5 and the typed text; Cancel just closes the
 * dialog.
 */
package com.belbenor.rateandfeedback.library_feedback

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.Toast

import com.belbenor.R

/**
 * Asks for feedback after a low rating and sends the rating and the typed text by an e-mail intent.
 */
fun Activity.feedbackDialog(rate: Int) {
    val etFeedback = EditText(this)
    etFeedback.hint = getString(R.string.feedback_hint)
    AlertDialog.Builder(this)
        .setTitle(R.string.feedback_title)
        .setView(etFeedback)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.feedback_send) { _, _ ->
            val email = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a bare mailto scheme only matches apps that handle e-mail, and it
            // names no recipient.
            email.data = Uri.parse("mailto:")
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback")
            // For example, rate 2 gives a body that starts with "Rating: 2/5".
            email.putExtra(Intent.EXTRA_TEXT, "Rating: $rate/5\n\n${etFeedback.text}")
            // A null result means no app can take the intent; starting it would throw
            // ActivityNotFoundException, so a toast is shown instead.
            if (email.resolveActivity(packageManager) != null) {
                startActivity(email)
            } else {
                Toast.makeText(applicationContext, "Mail app have not been installed", Toast.LENGTH_LONG).show()
            }
        }
        .show()
}
