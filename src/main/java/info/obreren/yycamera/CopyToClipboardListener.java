/*
 * Copies one info value to the system clipboard when the copy dialog's positive button is pressed,
 * then confirms with a short toast.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

class CopyToClipboardListener implements DialogInterface.OnClickListener {

    CopyToClipboardListener(InfoItemClickListener infoItemClickListener, String s) {
        owner = infoItemClickListener;
        text = s;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Reaches the gallery activity through two owner hops, InfoItemClickListener then
        // InfoDialogClickListener, to get the clipboard service.
        ClipboardManager localClipboardManager = (ClipboardManager) owner.owner.gallery.getSystemService("clipboard");
        localClipboardManager.setText(text);
        Toast.makeText(owner.owner.gallery, owner.owner.gallery.getString(StringIds.copy_successful), Toast.LENGTH_SHORT).show();
    }

    final InfoItemClickListener owner;
    private final String text;
}
