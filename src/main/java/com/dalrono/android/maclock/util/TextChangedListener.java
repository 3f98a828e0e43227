package com.dalrono.android.maclock.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框长度限制：超过setLength给的长度时截断并提示
 */
public class TextChangedListener implements TextWatcher {

	private Context context;
	private EditText editText;
	private int maxLength = -1;// 未设置时不限长度
	private String message;

	public TextChangedListener(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
	}

	public void setLength(int maxLength, String message) {
		this.maxLength = maxLength;
		this.message = message;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (maxLength >= 0 && s.length() > maxLength) {
			s.delete(maxLength, s.length());
			editText.setSelection(s.length());
			ToastUtil.showToast(context, message);
		}
	}
}
