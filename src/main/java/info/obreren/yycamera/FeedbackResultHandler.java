/*
 * Shows the outcome of a feedback post on the main thread, chosen by status code. 200 and 201 open
 * a dialog whose button finishes the screen, and 202 moves sending to a background retry.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeedbackResultHandler extends Handler {
    final Feedback feedback;

    FeedbackResultHandler(Feedback paramFeedback) {
        this.feedback = paramFeedback;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 200:
                new AlertDialog.Builder(this.feedback).setTitle("反馈成功")
                        .setMessage("谢谢你的反馈意见，我们将持续改进！")
                        .setPositiveButton("确定", new FeedbackSuccessDialogListener(this))
                        .show();
            // Case 200 falls through to here. Codes other than 200, 201 and 202 are ignored.
            default:
                return;
            case 201:
                new AlertDialog.Builder(this.feedback).setTitle("反馈失败")
                        .setMessage("非常抱歉，服务器异常，不能保存您的反馈信息！")
                        .setPositiveButton("确定", new FeedbackFailureDialogListener(this))
                        .show();
                return;
            // Only 202 leaves the switch, so only it reaches the long toast, the retry thread and
            // closeActivity below.
            case 202:
        }
        Toast.makeText(this.feedback, "网络超时，发送反馈消息异常，已转后台发送。", 1).show();
        new Thread(new FeedbackRetryRunnable(this)).start();
        this.feedback.closeActivity();
    }
}
