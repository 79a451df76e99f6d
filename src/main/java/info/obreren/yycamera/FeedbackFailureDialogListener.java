/*
 * Dialog button listener that FeedbackResultHandler attaches to its failure dialog. Pressing it
 * finishes the Feedback activity reached through that handler.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class FeedbackFailureDialogListener implements DialogInterface.OnClickListener {
    final FeedbackResultHandler handler;

    FeedbackFailureDialogListener(
            FeedbackResultHandler paramFeedbackResultHandler) {
        this.handler = paramFeedbackResultHandler;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.handler.feedback.finish();
    }
}
