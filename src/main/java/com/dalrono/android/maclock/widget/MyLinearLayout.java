package com.dalrono.android.maclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 主界面右侧内容：横向拖动交给 OnScrollListener 拉出侧边菜单，竖向滑动和点击仍交给列表
 */
public class MyLinearLayout extends LinearLayout {

	public interface OnScrollListener {
		void doScroll(float distanceX);

		void doLoosen(boolean suduEnough);
	}

	private static final int SNAP_VELOCITY = 200;

	private OnScrollListener onScrollListener;
	private GestureDetector detector;
	private int touchSlop;
	private float downX, downY;
	private boolean isScrolling = false;
	private boolean suduEnough = false;

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (onScrollListener != null) {
					onScrollListener.doScroll(distanceX);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				suduEnough = Math.abs(velocityX) > SNAP_VELOCITY;
				return true;
			}
		});
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			isScrolling = false;
			suduEnough = false;
			detector.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// 横向移动超过竖向且超过最小距离时拦截
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				isScrolling = true;
			}
			break;
		}
		return isScrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 没有拦截到横向拖动时交给外层处理
		if (!isScrolling) {
			return false;
		}
		detector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			isScrolling = false;
			if (onScrollListener != null) {
				onScrollListener.doLoosen(suduEnough);
			}
		}
		return true;
	}
}
