package stubs.actions;

import org.json.JSONObject;

/** The two reply shapes every account call shares: FLAG Y with fields, or FLAG N with an error code in RESULT. */
final class Reply {
	private Reply() {
	}

	static JSONObject ok() {
		try {
			return new JSONObject().put("FLAG", "Y").put("RESULT", "");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String error(String code) {
		try {
			return new JSONObject().put("FLAG", "N").put("RESULT", code).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
