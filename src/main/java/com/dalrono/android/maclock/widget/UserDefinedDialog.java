/*
 * Dialog with an icon, title, message and two buttons, all built from one layout in the
 * constructor. Callers fill the texts, choose visibilities and register one listener per button. A
 * click on either button closes the dialog, then calls that button's listener if one is set. A
 * list position can be stored with the dialog and read back by the caller.
 */
package com.dalrono.android.maclock.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;

/**
 * 自定义的对话框：图标、标题、内容和左右两个按钮。按下任一按钮后对话框关闭，再通知对应的监听器。
 * type 0 是提示框（删除、升级），type 1 是经验值/下载确认框，两者用同一个布局。
 */
public class UserDefinedDialog extends Dialog implements View.OnClickListener {


	private ImageView iconView;
	private TextView titleView;
	private TextView messageView;
	private View leftBtn;
	/** 右侧按钮，调用者可以隐藏它 */
	public View rightBtn;

	/** 调用者记下的列表位置 */
	private int position;

	private LeftBtnListener leftBtnListener;
	private RightBtnListener rightBtnListener;

	public interface LeftBtnListener {
		void onLeftBtnClick();
	}

	public interface RightBtnListener {
		void onRightBtnClick();
	}

	public UserDefinedDialog(Context context, int type) {
		super(context, R.style.myDialogTheme);
		setContentView(R.layout.alert_dialog);
		iconView = (ImageView) findViewById(R.id.dialog_icon);
		titleView = (TextView) findViewById(R.id.title_tv);
		messageView = (TextView) findViewById(R.id.title_message);
		leftBtn = findViewById(R.id.left_tv);
		rightBtn = findViewById(R.id.right_tv);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	public void setLeftBtnListener(LeftBtnListener listener) {
		leftBtnListener = listener;
	}

	public void setRightBtnListener(RightBtnListener listener) {
		rightBtnListener = listener;
	}

	public void setTitle(String title) {
		// The text is parsed as HTML, so tags in it become styling and a literal "<" must be
		// escaped.
		titleView.setText(Html.fromHtml(title));
	}

	public void setMessage(String message) {
		messageView.setText(Html.fromHtml(message));
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	public void setIconVis(int visibility) {
		iconView.setVisibility(visibility);
	}

	public void setMessageVis(int visibility) {
		messageView.setVisibility(visibility);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the dialog is already closed when a listener runs. With no
		// listener set, a click only closes it.
		dismiss();
		// Any clicked view other than the left button is treated as the right one.
		if (v == leftBtn) {
			if (leftBtnListener != null) {
				leftBtnListener.onLeftBtnClick();
			}
		} else if (rightBtnListener != null) {
			rightBtnListener.onRightBtnClick();
		}
	}
}
