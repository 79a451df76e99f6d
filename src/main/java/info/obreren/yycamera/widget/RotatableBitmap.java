/*
 * Pairs a bitmap with a rotation angle and caches the size of the rotated bounding box.
 * createTransformMatrix uses that size to rotate the bitmap about its centre and move it back to a
 * top-left origin.
 */
package info.obreren.yycamera.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
* 可旋转的位图
*/
public class RotatableBitmap {
	
	private static final String TAG = RotatableBitmap.class.getName();
	
	private int width;
	private int height;
	private int rotation;
	private int rotatedWidth;
	private int rotatedHeight;
	private Bitmap bitmap;

	public RotatableBitmap(Bitmap bitmap, int rotation) {
		// The constructor reduces the angle modulo 360, setRotation stores it unreduced, and
		// getRotation reduces it when read.
		this.rotation = (rotation % 360);
		setBitmap(bitmap);
	}
	
	/**
	 * 计算旋转后的长宽
	 */
	private void recalculateBounds() {
		Matrix mat = new Matrix();
		mat.preTranslate(-this.width / 2, -this.height / 2);
		mat.postRotate(this.rotation);
		mat.postTranslate(this.width / 2, this.width / 2);
		RectF rf = new RectF(0.0F, 0.0F, this.width, this.height);
		mat.mapRect(rf);
		// For example, 400x300 at 90 degrees gives 300x400, and at 45 degrees gives about 494x494
		// after the cast to int.
		this.rotatedWidth = (int) rf.width();
		this.rotatedHeight = (int) rf.height();
	}

	public int getRotation() {
		return (this.rotation % 360);
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
		recalculateBounds();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A null bitmap leaves the previous size and bounds in place.
		if (this.bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			recalculateBounds();
		}
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public Matrix createTransformMatrix() {
		Matrix mat = new Matrix();
		// A rotation of 0 gives the identity matrix.
		if (this.rotation != 0) {
			mat.preTranslate(-(this.width / 2), -(this.height / 2));
			mat.postRotate(this.rotation);
			// This moves the rotated centre to the middle of the rotated box, so the box starts at
			// 0,0.
			mat.postTranslate(this.rotatedWidth / 2, this.rotatedHeight / 2);
		}
		return mat;
	}

	public int getRotatedHeight() {
		return rotatedHeight;
	}

	public int getRotatedWidth() {
		return rotatedWidth;
	}
}
