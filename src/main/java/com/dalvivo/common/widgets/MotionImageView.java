/*
 * Shows a drawable scaled to cover the whole view and lets the user drag it without exposing empty
 * space. Each measure pass reads the view and drawable sizes, then displayOffsetImage rebuilds the
 * matrix. scaleImage sets a uniform cover scale and records the scaled size, and translationImage
 * shifts the image either to a requested fractional offset or so the overflowing axis is centered.
 * Drag moves go through onTouch, which averages pointer positions, clamps the step in
 * moveBorderDistance against the view edges and post-translates the same matrix. The listener
 * receives the image origin as a fraction of the scaled size, at layout time and before each drag
 * step.
 */
package com.dalvivo.common.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import timber.log.Timber;

public class MotionImageView extends ImageView implements View.OnTouchListener {

	/**
	 * Receives the image origin's distance from the view's top-left corner, divided by the scaled
	 * image size on each axis.
	 */
	public interface OnChangeOffsetImageListener {
		public void onChangeOffset(float offsetX, float offsetY);
	}

	public class ZoomMode {
		public static final int Ordinary = 0;// 普通状态的image
		public static final int ZoomIn = 1;// 放大后的image
		public static final int TowFingerZoom = 2;// 二点触摸屏模式
	}

	// 缩放后的图片大小
	private PointF scaleSize = new PointF();
	/** 容器象素 */
	private PointF viewSize, imageSize;
	private PointF originScale = new PointF();

	// 图片原点[x,y]
	private PointF bitmapOriginPoint = new PointF();

	// 上次点击的X,Y 轴
	private PointF clickPoint = new PointF();

	// 双击的最大间隔时间 单位:毫秒
	private long doubleClickTimeSpan = 250;

	// 上一次点击 时间
	private long lastClickTime = 0;

	// 双击放大的倍数
	private int doubleClickZoom = 2;

	/*
	 * 图片显示模式, 当Image不能完整的显示在屏幕时 Ordinary = 0 正常显示 ZoomIn = 1, 放大模式 TowFingerZoom =
	 * 2 双指操作
	 */
	private int zoomInMode = ZoomMode.Ordinary;

	// 移动的临时点
	private PointF tempPoint = new PointF();
	// 最大放大倍数
	private float maxScrole = 4;

	// 双指触摸的初始距离
	private float doublePointDistance = 0f;

	// 双指触摸的中心点
	private PointF doublePointCenter = new PointF();

	// 双指触摸时图片缩放的大小
	private float doubleFingerScrole = 0f;

	// 上一次事件触摸的 手指数
	private int lastFingerNum = 0;
	
	private int widthViewSize = 0;
	private int heightViewSize = 0;
	private int widthImageSize = 0;
	private int heightImageSize = 0;
	
	private PointF offsetPercentInit;

	// 图片矩阵
	private Matrix matrix;

	private OnChangeOffsetImageListener onChangeOffsetImageListener = null;

	public MotionImageView(Context context) {
		super(context);
		init();
	}

	public MotionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MotionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The MATRIX scale type is what makes ImageView draw with the matrix passed to setImageMatrix;
	 * with any other scale type the translations below would have no effect.
	 */
	private void init() {
		// 响应触摸事件
		setOnTouchListener(this);
		// 设置缩放
		setScaleType(ScaleType.MATRIX);
		// 实例化图像矩阵
		matrix = new Matrix();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sizes come from the measure specs, not from the final measured dimensions. Every measure
		// pass repositions the image from scratch, because scaleImage replaces the whole matrix.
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

	public void initOffsetPercent(float x, float y) {
		offsetPercentInit = new PointF(x, y);
	}
	
	private void displayOffsetImage() {
		// Example: a 1000x1000 image in a 1080x1920 view gives ratios 1.08 and 1.92. The larger
		// one, 1.92, is kept so both axes fill the view, and the scaled image is 1920x1920.
		float xScaleRatio = viewSize.x / imageSize.x;
		float yScaleRatio = viewSize.y / imageSize.y;
		float fitXyRatio = Math.max(xScaleRatio, yScaleRatio);
		
		// scale the image to fit
		scaleImage(new PointF(fitXyRatio, fitXyRatio));
		
		if (offsetPercentInit != null) {
			// Only one axis of the requested offset is applied: the larger fraction wins, and x
			// wins on a tie. For a y fraction of 0.1 and a scaled height of 1920, the image moves
			// up 192.
			if (offsetPercentInit.x < offsetPercentInit.y) {
				float y = -offsetPercentInit.y * scaleSize.y;
				translationImage(new PointF(0, y));
				
				bitmapOriginPoint.x = 0;
				bitmapOriginPoint.y = y;
			} else {
				float x = -offsetPercentInit.x * scaleSize.x;
				translationImage(new PointF(x, 0));
				
				bitmapOriginPoint.x = x;
				bitmapOriginPoint.y = 0;
			}
			
			onChangeOffsetImage(bitmapOriginPoint.x, bitmapOriginPoint.y);
		} else if (xScaleRatio < yScaleRatio) {
			// Continuing the 1000x1000 example: xc = 540 - 1000*1.92/2 = -420, which centers the
			// 1920-wide image horizontally.
			float xc = (viewSize.x / 2.0f) - (imageSize.x * yScaleRatio / 2.0f);
			translationImage(new PointF(xc , 0));
			bitmapOriginPoint.x = xc;
			bitmapOriginPoint.y = 0;
			onChangeOffsetImage(bitmapOriginPoint.x, bitmapOriginPoint.y);
		} else {
			float yc = (viewSize.y / 2.0f) - (imageSize.y * xScaleRatio / 2.0f);		
			translationImage(new PointF(0, yc));
			bitmapOriginPoint.x = 0;
			bitmapOriginPoint.y = yc;
			onChangeOffsetImage(bitmapOriginPoint.x, bitmapOriginPoint.y);
		}

		originScale.set(fitXyRatio, fitXyRatio);
		doubleFingerScrole = fitXyRatio;
	}

	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();

		// Masking removes the pointer index bits, so the action is compared by type alone. Pointer
		// down and up actions are not handled here; changes in finger count are detected in the
		// move branch instead.
		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			clickPoint.set(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			// Resetting the count makes the first move of the next gesture re-anchor clickPoint
			// rather than measure from a stale point.
			lastFingerNum = 0;
			break;

		case MotionEvent.ACTION_MOVE: {

			// 求手指触摸的中心点
			int touchNum = event.getPointerCount();

			float sumX = 0, sumY = 0;
			for (int i = 0; i < touchNum; i++) {
				sumX += event.getX(i);
				sumY += event.getY(i);
			}
			float centerX = sumX / touchNum;
			float centerY = sumY / touchNum;

			// 如果触摸手指数量不等于上一个触摸事件的手指数量则重新设置上一次事件的起始坐标
			if (lastFingerNum != event.getPointerCount()) {
				clickPoint.x = centerX;
				clickPoint.y = centerY;
				lastFingerNum = event.getPointerCount();
			}

			float[] chaXy = moveBorderDistance(centerX - clickPoint.x,
					centerY - clickPoint.y);
			translationImage(new PointF(chaXy[0], chaXy[1]));
			// The matrix accumulates translations, so the reference point must advance after each
			// step to keep every step incremental.
			clickPoint.set(centerX, centerY);
		}
			break;

		}

		return true;
	}

	/**
	 * 
	 * 缩放图片
	 * 
	 * @param scale
	 *            xy轴缩放大小
	 */
	public void scaleImage(PointF scale) {
		Timber.d("/// setScale: x=%s y=%s", scale.x, scale.y);

		// setScale replaces the entire matrix and drops any earlier translation, so callers
		// translate after scaling. imageSize must already be set by onMeasure with a drawable
		// present.
		matrix.setScale(scale.x, scale.y);
		scaleSize.set(scale.x * imageSize.x, scale.y * imageSize.y);
		setImageMatrix(matrix);
	}

	/**
	 * 移动图片
	 * 
	 * @param scale
	 *            xy轴移动大小 ,正数向下,向右移动 , 负数像上,向左移动
	 * */
	public void translationImage(PointF scale) {
		Timber.d("/// translationImage: x=%s y=%s", scale.x, scale.y);
		// postTranslate adds to the current translation, so the arguments are relative moves, not
		// absolute positions.
		matrix.postTranslate(scale.x, scale.y);
		setImageMatrix(matrix);
	}

	/**
	 * 返回手指拖动时矩阵要移动的XY轴距离
	 * 
	 * @param distanceX X轴拖动距离
	 * @param distanceY Y轴拖动距离
	 * @return 修正后的XY轴移动距离
	 */
	public float[] moveBorderDistance(float distanceX, float distanceY) {

		// 传入移动的XY轴距离 ,在移动XY轴后,图片XY坐标原点坐标是否小于或大于0

		getBitmapOffset();
		// This reports the origin read before the current step is clamped and applied, so the
		// listener sees the position from the previous event.
		onChangeOffsetImage(bitmapOriginPoint.x, bitmapOriginPoint.y);

		Timber.d("/// moveBorderDistance bitmapOriginPoint x=%s, y=%s", bitmapOriginPoint.x, bitmapOriginPoint.y);

		// 图片右边缘X坐标
		float bitmapOriginAndHeight = bitmapOriginPoint.x + scaleSize.x;
		// 图片下边缘Y坐标
		float bitmapOriginAndWidth = bitmapOriginPoint.y + scaleSize.y;

		// distanceY大于0 图片向下移动
		if (distanceY > 0) {
			// 向下移动后 图片Y轴坐标大于0 距离使用修正过的
			if (bitmapOriginPoint.y + distanceY > 0) {
				// 将移动的距离修正为  图片Y轴移动 到0位置的坐标
				if (bitmapOriginPoint.y < 0) {
					// Example: with the origin at -30 and a downward drag of 50, the step becomes
					// 30 and the top edge stops at 0. With the origin already at 0 or above, the
					// step is 0.
					distanceY = -bitmapOriginPoint.y;
				} else {
					distanceY = 0;
				}
			}
		} else if (distanceY < 0) {
			// distanceY 小于0 图片向上移动
			// 移动后图片下边缘小于容器高度时需要修正
			if (bitmapOriginAndWidth + distanceY < viewSize.y) {
				// 如果移动前 大于 容器的高度  则设置图片移动的距离为  图片下边缘到
				// 容器的高度, 如果移动前已经小于容器的高度 则不作移动
				if (bitmapOriginAndWidth > viewSize.y) {
					// Example: with the bottom edge at 2000 in a 1920-high view, a drag of -120
					// becomes -80 and the bottom edge lands on the view's bottom.
					distanceY = -(bitmapOriginAndWidth - viewSize.y);
				} else {
					distanceY = 0;
				}
			}
		}

		// distanceX 大于0  图片向右移动
		if (distanceX > 0) {
			// The same rules as for y apply, with the left edge clamped at 0 and the right edge
			// clamped at the view width.
			if (bitmapOriginPoint.x + distanceX > 0) {
				// 图片X轴坐标 >=0 表示已经移动到可移动的最左边  distanceX设置为0
				if (bitmapOriginPoint.x < 0) {
					distanceX = -bitmapOriginPoint.x;
				} else {
					distanceX = 0;
				}
			}
		} else if (distanceX < 0) {
			// distanceX 小于0 图片向左移动
			// 移动后图片右边缘小于容器宽度时需要修正
			if (bitmapOriginAndHeight + distanceX < viewSize.x) {
				if (bitmapOriginAndHeight > viewSize.x) {
					distanceX = -(bitmapOriginAndHeight - viewSize.x);
				} else {
					distanceX = 0;
				}
			}
		}

		return new float[] { distanceX, distanceY };
	}

	/**
	 * 读取图片原点XY轴坐标到 bitmapOriginPoint
	 */
	public void getBitmapOffset() {
		// Entries 2 and 5 of the 3x3 matrix array are the x and y translation terms. With a scale
		// plus translations, they give the image's top-left corner in view coordinates.
		Matrix currentMatrix = getImageMatrix();
		float[] values = new float[9];
		currentMatrix.getValues(values);
		// x方向位移
		float transX = values[2];
		// y方向位移
		float transY = values[5];
		
		bitmapOriginPoint.set(transX, transY);
	}

	/**
	 * 计算双指的直线距离
	 * 
	 * @param event 触摸事件
	 * @return 双指之间的距离
	 */
	public static float getDoubleFingerDistance(MotionEvent event) {
		// Requires at least two pointers, and only the pointers at indices 0 and 1 are measured.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	private void onChangeOffsetImage(float x, float y) {
		if (onChangeOffsetImageListener != null) {
			// Offsets are reported as absolute values divided by the scaled image size. This is
			// float division, so a zero size gives infinity or NaN instead of an exception.
			onChangeOffsetImageListener.onChangeOffset(
					Math.abs(x) / scaleSize.x, 
					Math.abs(y) / scaleSize.y
					);
		}
	}
	
	public void setOnChangeOffsetImageListener(OnChangeOffsetImageListener listener) {
		onChangeOffsetImageListener = listener;
	}
}
