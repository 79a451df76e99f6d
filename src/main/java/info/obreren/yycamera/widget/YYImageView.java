/*
 * Shows a bitmap through two matrices: base turns the picture by its rotation and fits it centred
 * in the view, and supp adds the user's zoom and pan on top. Each change to the picture, the size,
 * the zoom or the pan re-fits base where needed, re-centres through supp and sets base followed by
 * supp as the image matrix.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 显示一张可旋转位图的 ImageView：base 矩阵把旋转后的图片居中缩放到视图内，supp 矩阵是用户的缩放与平移
 */
public class YYImageView extends ImageView {

	protected final Matrix baseMatrix = new Matrix();
	protected final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected RotatableBitmap bitmapDisplayed = new RotatableBitmap(null, 0);
	/** 最大放大倍数（相对于适应屏幕） */
	protected float maxZoom = 4f;

	public YYImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	/**
	 * @param reset true for a new picture (zoom and pan are dropped); false for the same picture
	 *            in better quality or at a new angle (zoom and pan are kept)
	 */
	protected void setImageRotateBitmap(Bitmap bitmap, int rotation, boolean reset) {
		bitmapDisplayed = new RotatableBitmap(bitmap, rotation);
		super.setImageBitmap(bitmap);
		if (reset) {
			suppMatrix.reset();
		}
		// Base comes first because center measures the picture through the full matrix.
		updateBaseMatrix();
		center();
		setImageMatrix(getImageViewMatrix());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateBaseMatrix();
		center();
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 旋转后居中并缩放到视图大小
	 */
	private void updateBaseMatrix() {
		baseMatrix.reset();
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float w = bitmapDisplayed.getRotatedWidth();
		float h = bitmapDisplayed.getRotatedHeight();
		// Without a bitmap or a size, base stays the identity.
		if (bitmapDisplayed.getBitmap() == null || viewWidth <= 0 || viewHeight <= 0 || w <= 0 || h <= 0) {
			return;
		}
		float scale = Math.min(viewWidth / w, viewHeight / h);
		baseMatrix.postConcat(bitmapDisplayed.createTransformMatrix());
		baseMatrix.postScale(scale, scale);
		// Example: view 480 x 800, turned picture 1000 x 500: scale min(0.48, 1.6) = 0.48 gives
		// 480 x 240, moved down by (800 - 240) / 2 = 280.
		baseMatrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
	}

	protected Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		// Supp acts after base, so zoom and pan are in view pixels.
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/**
	 * 当前缩放倍数，1 表示适应屏幕
	 */
	protected float getScale() {
		suppMatrix.getValues(matrixValues);
		// The methods here only scale supp uniformly, so its x scale is the zoom factor.
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 图片在视图中的位置
	 */
	protected RectF getBitmapRect() {
		Bitmap bitmap = bitmapDisplayed.getBitmap();
		if (bitmap == null) {
			return null;
		}
		// The unturned bitmap bounds, mapped through the full matrix, which also applies the
		// rotation.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		return rect;
	}

	/**
	 * 整张图片都在视图内（没有放大）
	 */
	public boolean isFitInCanvas() {
		return getScale() <= 1F;
	}

	protected void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.max(1F, Math.min(scale, maxZoom));
		// Example: zoom 2, asked for 10 with maxZoom 4: clamped to 4, so supp scales by 2 about
		// the focus.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		center();
		setImageMatrix(getImageViewMatrix());
	}

	protected void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		center();
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 图片小于视图时居中，大于视图时不留空边
	 */
	protected void center() {
		RectF rect = getBitmapRect();
		if (rect == null) {
			return;
		}
		float deltaX = centerDelta(rect.left, rect.right, getWidth());
		float deltaY = centerDelta(rect.top, rect.bottom, getHeight());
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	private static float centerDelta(float start, float end, int viewSize) {
		float size = end - start;
		if (size < viewSize) {
			// Example: view 480, picture at 100..300 moves by 40 to 140..340. Picture at 50..1010
			// moves by -50; at -600..360 it moves by 120 to close the gap on the right.
			return (viewSize - size) / 2F - start;
		} else if (start > 0) {
			return -start;
		} else if (end < viewSize) {
			return viewSize - end;
		}
		return 0F;
	}
}
