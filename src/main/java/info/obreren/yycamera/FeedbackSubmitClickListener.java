/*
 * Submit handler: it rejects an empty message with a toast, and otherwise shows a progress dialog
 * and posts the feedback on a FeedbackSubmitRunnable thread.
 */
package info.obreren.yycamera;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackSubmitClickListener(Feedback paramFeedback) {
        this.feedback = paramFeedback;
    }

    public void onClick(View paramView) {
        if (TextUtils.isEmpty(this.feedback.messageEdit.getText().toString())) {
            Toast.makeText(this.feedback, "反馈意见不能为空，请输入内容后再发送！",
                    1).show();
            return;
        }
        // The dialog is stored on the screen so that the runnable can dismiss it. true makes it
        // indeterminate.
        this.feedback.progressDialog = ProgressDialog.show(this.feedback,
                "提示", "正在提交反馈意见...", true);
        new Thread(new FeedbackSubmitRunnable(this)).start();
    }
}
