/*
 * Finishes an asynchronous thumbnail request: on success it loads the downloaded file into the
 * captured ImageView through the adapter's loader; on failure the view stays unchanged.
 */
package info.obreren.yycamera.gallery.move;

import android.widget.ImageView;

import info.obreren.yycamera.support.ThumbnailCallback;

class ThumbnailDownloadCallback implements ThumbnailCallback {

    final PhotoGridAdapter adapter;
    private final ImageView imageView;

    ThumbnailDownloadCallback(PhotoGridAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(String remoteThumbPath) {
        adapter.imageLoader.loadImage(imageView, remoteThumbPath, null);
    }

    @Override
    public void onFailure(String localPath) {
    }

}
