package info.obreren.yycamera.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

class CustomTextView extends TextView {

	public CustomTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		canvas.save();
		// Rotates 180 degrees around the view centre before drawing the text; save/restore keep the
		// rotation from affecting later drawing.
		canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}

}
