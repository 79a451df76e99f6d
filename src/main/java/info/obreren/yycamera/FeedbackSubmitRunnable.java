/*
 * Posts the feedback JSON off the main thread and forwards the status code to the screen's
 * handler, then closes the progress dialog.
 */
package info.obreren.yycamera;

import android.os.Message;

class FeedbackSubmitRunnable implements Runnable {
    final FeedbackSubmitClickListener listener;

    FeedbackSubmitRunnable(FeedbackSubmitClickListener paramFeedbackSubmitClickListener) {
        this.listener = paramFeedbackSubmitClickListener;
    }

    public void run() {
        listener.feedback.feedbackJson = listener.feedback
                .buildFeedbackJson();
        int i = this.listener.feedback
                .postFeedback(listener.feedback.feedbackJson);
        // The status code itself becomes message.what, so a code such as 200, 201 or 202 picks the
        // branch in the receiving handler.
        Message localMessage = listener.feedback.handler.obtainMessage(i);
        listener.feedback.handler.sendMessage(localMessage);
        listener.feedback.progressDialog.dismiss();
    }
}
