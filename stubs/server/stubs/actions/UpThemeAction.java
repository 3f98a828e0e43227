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
		if (!"CMD_SUBMIT_UPTHEME_TASK".equals(form.get("CMD"))) {
			return Reply.error("CMD_SUBMIT_UPTHEME_ERROR001");
		}
		Integer id = Rings.id(form);
		int count = id == null ? -1 : ThemeAction.countDownload(id);
		if (count < 0) {
			return Reply.error("CMD_SUBMIT_UPTHEME_ERROR002");
		}
		return new JSONObject().put("FLAG", "Y").put("DOWN_NUMBER", String.valueOf(count)).toString();
	}
}
