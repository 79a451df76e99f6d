/*
 * Dialog button listener that keeps the given AbstractSceneCamera but does nothing on click, so an
 * AlertDialog button using it simply closes the dialog.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;

class CameraDialogClickListener implements DialogInterface.OnClickListener {
     final AbstractSceneCamera camera;

         CameraDialogClickListener(AbstractSceneCamera abstractscenecamera)
         {
             camera = abstractscenecamera;
         }

         @Override
         public void onClick(DialogInterface dialog, int whichButton)
         {
         }
     }
