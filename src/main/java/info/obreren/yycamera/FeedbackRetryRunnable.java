/*
 * Background retry for feedback: it rebuilds the JSON once, then posts it up to five times and
 * stops at the first 200.
 */
package info.obreren.yycamera;

class FeedbackRetryRunnable implements Runnable {
    final FeedbackResultHandler handler;

    FeedbackRetryRunnable(
            FeedbackResultHandler paramFeedbackResultHandler) {
        this.handler = paramFeedbackResultHandler;
    }

    public void run() {
        handler.feedback.feedbackJson = handler.feedback.buildFeedbackJson();
        int j;
        for (int i = 0; ; i++) {
            // After five attempts without a 200 it returns, and nothing is reported.
            if (i >= 5) {
                return;
            }
            j = this.handler.feedback
                    .postFeedback(handler.feedback.feedbackJson);
            if (200 == j) {
                break;
            }
        }
    }
}
