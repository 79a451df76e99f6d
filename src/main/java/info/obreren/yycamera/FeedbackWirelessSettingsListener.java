/*
 * Dialog button listener that opens the system wireless settings screen from the Feedback
 * activity, using the WIRELESS_SETTINGS intent action, for any button pressed.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

class FeedbackWirelessSettingsListener implements DialogInterface.OnClickListener {
    final Feedback feedback;

    FeedbackWirelessSettingsListener(Feedback paramFeedback) {
        this.feedback = paramFeedback;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.feedback.startActivity(new Intent(
                "android.settings.WIRELESS_SETTINGS"));
    }
}
