/*
 * Dialog button listener for AbstractSceneCamera that starts the template download through the
 * ZhufuTemplateDownloader instance for that camera, whichever button was pressed.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

import info.obreren.yycamera.template.ZhufuTemplateDownloader;

class SceneCameraClickListener implements DialogInterface.OnClickListener {
    final AbstractSceneCamera camera;

    SceneCameraClickListener(AbstractSceneCamera paramAbstractSceneCamera) {
        this.camera = paramAbstractSceneCamera;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ZhufuTemplateDownloader.getInstance(this.camera).startDownload();
        return;
    }
}
