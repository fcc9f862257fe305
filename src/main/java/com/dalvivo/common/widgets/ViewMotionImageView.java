/*
 * Shows a drawable scaled to cover the view and placed at a fixed position, with no touch
 * handling. Each measure pass rebuilds the matrix through scaleImage and then shifts it once with
 * translationImage. The shift goes either to the offset given through initOffsetPercent or to the
 * position that centers the overflowing axis. No origin is tracked and no listener is notified.
 */
package com.dalvivo.common.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import timber.log.Timber;

/**
 *  根据定位移动图片的图片控件, 确保图片只能充满屏幕
 */
public class ViewMotionImageView extends ImageView {
	/** 容器象素 */
	private PointF viewSize, imageSize;

	private PointF scaleSize = new PointF();
	
	// 图片矩阵
	private Matrix matrix;

	private int widthViewSize = 0;
	private int heightViewSize = 0;
	private int widthImageSize = 0;
	private int heightImageSize = 0;
	
	private PointF offsetPercentInit;
	
	public ViewMotionImageView(Context context) {
		super(context);
		init();
	}

	public ViewMotionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewMotionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 设置缩放
		setScaleType(ScaleType.MATRIX);
		// 实例化图像矩阵
		matrix = new Matrix();
	}

	/**
	 * Takes effect on the next measure pass. The fractions are of the scaled image size, and only
	 * the larger of x and y is applied.
	 */
	public void initOffsetPercent(float x, float y) {
		offsetPercentInit = new PointF(x, y);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		widthViewSize = MeasureSpec.getSize(widthMeasureSpec);
		heightViewSize = MeasureSpec.getSize(heightMeasureSpec);
		viewSize = new PointF(widthViewSize, heightViewSize);
		
		Drawable d = getDrawable();
		if (d != null) {
			widthImageSize = d.getIntrinsicWidth();
			heightImageSize = d.getIntrinsicHeight();
			imageSize = new PointF(widthImageSize, heightImageSize);
			
			displayOffsetImage();
		}
	}
	
	/**
	 * 
	 * 缩放图片
	 * 
	 * @param scale
	 *            xy轴缩放大小
	 */
	public void scaleImage(PointF scale) {
		// setScale discards any earlier translation. imageSize is null until onMeasure has seen a
		// drawable.
		matrix.setScale(scale.x, scale.y);
		scaleSize.set(scale.x * imageSize.x, scale.y * imageSize.y);
		setImageMatrix(matrix);
	}

	private void displayOffsetImage() {
		// Example: a 2000x1000 image in a 1080x1920 view gives ratios 0.54 and 1.92, so the scale
		// is 1.92. Since x is smaller, the image shifts by 540 - 2000*1.92/2 = -1380 to center it
		// horizontally.
		float xScaleRatio = viewSize.x / imageSize.x;
		float yScaleRatio = viewSize.y / imageSize.y;
		float fitXyRatio = Math.max(xScaleRatio, yScaleRatio);
		
		// scale the image to fit
		scaleImage(new PointF(fitXyRatio, fitXyRatio));
		
		if (offsetPercentInit != null) {
			if (offsetPercentInit.x < offsetPercentInit.y) {
				float y = -offsetPercentInit.y * scaleSize.y;
				translationImage(new PointF(0, y));
				
			} else {
				float x = -offsetPercentInit.x * scaleSize.x;
				translationImage(new PointF(x, 0));
			}
			
		} else if (xScaleRatio < yScaleRatio) {
			float xc = (viewSize.x / 2.0f) - (imageSize.x * yScaleRatio / 2.0f);
			translationImage(new PointF(xc , 0));
		} else {
			float yc = (viewSize.y / 2.0f) - (imageSize.y * xScaleRatio / 2.0f);
			translationImage(new PointF(0, yc));
		}

	}
	
	
	/**
	 * 移动图片
	 * 
	 * @param scale
	 *            xy轴移动大小 ,正数向下,向右移动 , 负数像上,向左移动
	 * */
	public void translationImage(PointF scale) {
		Timber.d("/// vTranslationImage: x=%s y=%s", scale.x, scale.y);
		// postTranslate adds to the translation already in the matrix. It stays correct here only
		// because scaleImage resets the matrix first.
		matrix.postTranslate(scale.x, scale.y);
		setImageMatrix(matrix);
	}

	
}
