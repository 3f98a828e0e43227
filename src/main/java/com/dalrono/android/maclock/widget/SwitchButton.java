/*
 * Draws a two-state switch from three bitmaps: the background for the current state, with the
 * slider on top, right-aligned when on and left-aligned when off. setImageResource decodes the
 * bitmaps and requests a new layout, because the measured size follows the on-background. The
 * state setters only change the flag and redraw. Until images are set, measuring uses the View
 * defaults and nothing is drawn.
 */
package com.dalrono.android.maclock.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 闹钟列表中的开关：开时显示开的底图，滑块在右；关时显示关的底图，滑块在左。点击由外部的 OnClickListener 处理
 */
public class SwitchButton extends View {

	private Bitmap onBg, offBg, slidBtn;
	private boolean isSwitchOn = false;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(int onBgId, int offBgId, int slidId) {
		onBg = BitmapFactory.decodeResource(getResources(), onBgId);
		offBg = BitmapFactory.decodeResource(getResources(), offBgId);
		slidBtn = BitmapFactory.decodeResource(getResources(), slidId);
		requestLayout();
		invalidate();
	}

	/** 初始化状态 */
	public void setSwitchState(boolean switchState) {
		isSwitchOn = switchState;
		invalidate();
	}

	/** 点击后更新状态 */
	public void updateSwitchState(boolean switchState) {
		setSwitchState(switchState);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (onBg == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(resolveSize(onBg.getWidth(), widthMeasureSpec),
				resolveSize(onBg.getHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (onBg == null) {
			return;
		}
		canvas.drawBitmap(isSwitchOn ? onBg : offBg, 0, 0, null);
		// The slider's right edge meets the on-background's right edge. For example, a 100 px
		// background and a 40 px slider put it at x = 60.
		float left = isSwitchOn ? onBg.getWidth() - slidBtn.getWidth() : 0;
		canvas.drawBitmap(slidBtn, left, (onBg.getHeight() - slidBtn.getHeight()) / 2f, null);
	}
}
