/*
 * Dialog button listener that FeedbackResultHandler attaches to its success dialog. Any button
 * finishes the Feedback activity through that handler.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class FeedbackSuccessDialogListener implements DialogInterface.OnClickListener {
    final FeedbackResultHandler handler;

    FeedbackSuccessDialogListener(FeedbackResultHandler paramFeedbackResultHandler) {
        this.handler = paramFeedbackResultHandler;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.handler.feedback.finish();
    }
}
