/*
 * Dialog key listener that reports every key event as handled, so Back or any other key never
 * cancels the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    final UpdateHandler h;

    BlockBackKeyListener(UpdateHandler h) {
        this.h = h;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 拦截返回按钮，非常规不能返回
        return true;
    }
}
