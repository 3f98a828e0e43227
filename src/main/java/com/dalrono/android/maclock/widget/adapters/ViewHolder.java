/*
 * Package-private holder for one row's name, message and time text views.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.widget.TextView;

class ViewHolder {
	TextView name;
	TextView message;
	TextView time;
}
