package stubs.actions;

import java.util.Map;

import org.json.JSONObject;

import stubs.Action;

/**
 * Counts a theme's download (ThemeDataTask.upThemeDownNumber, MSG = the THEME_ID) in ThemeAction's
 * catalogue. The app ignores the reply.
 */
public class UpThemeAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		JSONObject reply = new JSONObject();
		if (!"CMD_SUBMIT_UPTHEME_TASK".equals(form.get("CMD"))) {
			return reply.put("FLAG", "N").put("RESULT", "CMD_SUBMIT_UPTHEME_ERROR001").toString();
		}
		int count;
		try {
			count = ThemeAction.countDownload(Integer.parseInt(form.get("MSG").trim()));
		} catch (RuntimeException e) {
			count = -1;
		}
		if (count < 0) {
			return reply.put("FLAG", "N").put("RESULT", "CMD_SUBMIT_UPTHEME_ERROR002").toString();
		}
		return reply.put("FLAG", "Y").put("DOWN_NUMBER", String.valueOf(count)).toString();
	}
}
