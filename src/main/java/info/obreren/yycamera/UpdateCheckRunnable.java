/*
 * Runs the about screen's update check, then dismisses the progress dialog that
 * CheckUpdateClickListener stored before starting this thread.
 */
package info.obreren.yycamera;

class UpdateCheckRunnable implements Runnable {

    final CheckUpdateClickListener owner;

    UpdateCheckRunnable(CheckUpdateClickListener checkUpdateClickListener) {
        owner = checkUpdateClickListener;
    }

    @Override
    public void run() {
        owner.aboutUs.checkForUpdate();
        owner.aboutUs.progressDialog.dismiss();
    }
}
