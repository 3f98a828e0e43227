/*
 * Vertical number wheel showing the current item in the middle row, with one neighbour above and
 * below. Touches go to a GestureDetector whose drag and fling callbacks feed doScroll. doScroll
 * builds up a pixel offset and turns each whole row of it into a step of currentItem. On release
 * the leftover offset is rounded to the nearest row and cleared. setCurrentItem wraps the index
 * when cyclic and clamps it otherwise.
 */
package com.dalrono.android.maclock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalrono.android.maclock.R;

/**
 * 时间滚轮：上下拖动或快速滑动选择数值，中间一行为当前值
 */
public class WheelView extends View {

	/** 当前值的字号，所有滚轮共用 */
	public static int VALUE_TEXT_SIZE = 58;
	/** 每行在字号之外增加的高度，所有滚轮共用 */
	public static int ADDITIONAL_ITEM_HEIGHT = 65;
	/** 上下两行的字号 */
	public int TEXT_SIZE = 58;

	private static final int VISIBLE_ITEMS = 3;

	private NumericWheelAdapter adapter;
	private boolean isCyclic = false;
	private int currentItem = 0;
	// 拖动中未满一行的偏移
	private float scrollingOffset = 0;

	private Paint itemPaint;
	private Paint valuePaint;
	private Drawable centerDrawable;
	private GestureDetector detector;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setColor(Color.parseColor("#999999"));
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setColor(Color.parseColor("#2fbde1"));
		valuePaint.setTextAlign(Paint.Align.CENTER);
		centerDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous position minus the new one, so negating it makes a
				// downward drag positive, as doScroll expects.
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// 快速滑动：按速度多走几行
				doScroll(-velocityY / 10);
				return true;
			}
		});
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (isCyclic) {
			// Wraps in both directions. Java's % keeps the dividend's sign, hence the added count:
			// index -1 with 60 items gives ((-1 % 60) + 60) % 60 = 59.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		invalidate();
	}

	private int getItemHeight() {
		// With the default sizes this is 58 + 65 / 2 = 58 + 32 = 90 px; integer division drops the
		// half.
		return TEXT_SIZE + ADDITIONAL_ITEM_HEIGHT / 2;
	}

	/** 向下拖为正：内容下移，数值变小 */
	private void doScroll(float delta) {
		scrollingOffset += delta;
		// The cast truncates toward zero. An offset of 200 with 90 px rows steps two rows and
		// keeps 20; -200 steps two the other way and keeps -20.
		int items = (int) (scrollingOffset / getItemHeight());
		if (items != 0) {
			scrollingOffset -= items * getItemHeight();
			setCurrentItem(currentItem - items);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		detector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 松手后回到整行
			if (Math.abs(scrollingOffset) > getItemHeight() / 2) {
				// More than half a row steps one more row in the drag direction, e.g. an offset of
				// 50 against 90 px rows. The offset is cleared either way.
				setCurrentItem(currentItem - (scrollingOffset > 0 ? 1 : -1));
			}
			scrollingOffset = 0;
			invalidate();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(VALUE_TEXT_SIZE * 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		centerDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
		centerDrawable.draw(canvas);
		itemPaint.setTextSize(TEXT_SIZE);
		valuePaint.setTextSize(VALUE_TEXT_SIZE);
		int count = adapter.getItemsCount();
		// Runs i from -2 to 2: the three visible rows plus one partly shown row at each edge while
		// an offset is applied. When not cyclic, indices outside the list are skipped, leaving
		// blank rows at the ends.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			Paint paint = i == 0 ? valuePaint : itemPaint;
			// Subtracting the mean of ascent and descent centres the glyphs on the row's middle
			// instead of resting their baseline there.
			float y = centerY + i * itemHeight + scrollingOffset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(text, centerX, y, paint);
		}
	}
}
