/*
 * Closes the Feedback activity with finish on any click of its view, without sending anything.
 */
package info.obreren.yycamera;

import android.view.View;

class FeedbackCloseClickListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackCloseClickListener(Feedback paramFeedback) {
        this.feedback = paramFeedback;
    }

    public void onClick(View paramView) {
        this.feedback.finish();
    }
}
