/*
 * Dialog button listener that calls closeActivity on the Feedback screen for whatever button index
 * it receives.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class FeedbackRetryClickListener implements DialogInterface.OnClickListener {
    final Feedback feedback;

    FeedbackRetryClickListener(Feedback paramFeedback) {
        this.feedback = paramFeedback;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.feedback.closeActivity();
    }
}
