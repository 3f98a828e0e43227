package stubs.actions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;
import stubs.StubServer;

/**
 * The theme catalogue (ThemeDataTask.getThemeData): every theme of stubs/data/themes.json with its
 * download count, which UpThemeAction raises. Each theme's pictures are served from
 * stubs/files/themes/&lt;id&gt;/0.jpg .. (PIC_NUMBER-1).jpg, and PIC_ONE is the URL of the first.
 */
public class ThemeAction implements Action {
	static final String FILES = "http://api.alarm.example/files/themes/";
	/** THEME_ID -> the catalogue entry; DOWN_NUMBER in it is the live count. */
	private static Map<Integer, JSONObject> themes;

	static synchronized Map<Integer, JSONObject> themes() throws Exception {
		if (themes == null) {
			themes = new LinkedHashMap<>();
			JSONArray all = new JSONArray(StubServer.data("themes.json"));
			for (int i = 0; i < all.length(); i++) {
				JSONObject t = all.getJSONObject(i);
				themes.put(t.getInt("THEME_ID"), t);
			}
		}
		return themes;
	}

	/** Counts one download of the theme; the new count, or -1 when there is no such theme. */
	static synchronized int countDownload(int id) throws Exception {
		JSONObject t = themes().get(id);
		if (t == null) {
			return -1;
		}
		t.put("DOWN_NUMBER", t.getInt("DOWN_NUMBER") + 1);
		return t.getInt("DOWN_NUMBER");
	}

	@Override
	public String handle(Map<String, String> form) throws Exception {
		JSONObject reply = new JSONObject();
		if (!"CMD_SUBMIT_THEME_TASK".equals(form.get("CMD"))) {
			return Reply.error("CMD_SUBMIT_THEME_ERROR001");
		}
		synchronized (ThemeAction.class) {
			Map<Integer, JSONObject> all = themes();
			if (all.isEmpty()) {
				return Reply.error("CMD_SUBMIT_THEME_ERROR003");
			}
			JSONArray msg = new JSONArray();
			int min = Integer.MAX_VALUE;
			int max = Integer.MIN_VALUE;
			for (JSONObject t : all.values()) {
				int id = t.getInt("THEME_ID");
				min = Math.min(min, id);
				max = Math.max(max, id);
				msg.put(new JSONObject()
						.put("THEME_ID", String.valueOf(id))
						.put("PIC_ONE", FILES + id + "/0.jpg")
						.put("THEME_NAME", t.getString("THEME_NAME"))
						.put("DOWN_NUMBER", String.valueOf(t.getInt("DOWN_NUMBER")))
						.put("PIC_NUMBER", t.getInt("PIC_NUMBER")));
			}
			return reply.put("FLAG", "Y").put("COUNT", String.valueOf(msg.length()))
					.put("ID", String.valueOf(min)).put("MAX_ID", String.valueOf(max))
					.put("MSG", msg).toString();
		}
	}
}
