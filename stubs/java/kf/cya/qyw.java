package kf.cya;

import android.content.Context;

/**
 * Stand-in for the ad SDK that StartAct starts with qyw.a(this). The SDK is not to be had here, and
 * ads are not rebuilt: this plain stand-in shows nothing.
 */
public class qyw {
	public static void a(Context context) {
	}
}
