package stubs.actions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;
import stubs.StubServer;

/**
 * Notices (stubs/data/notices.json): MSG A~UNKNOW~uuid~location~phone~ gives the notices that device
 * has not had yet, each once.
 */
public class NoticeAction implements Action {
	private final JSONArray notices;
	/** How many notices each device has had, by uuid. */
	private final Map<String, Integer> given = new HashMap<>();

	public NoticeAction() throws Exception {
		notices = new JSONArray(StubServer.data("notices.json"));
	}

	@Override
	public synchronized String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (!"CMD_SUBMIT_QUERYNOTICE".equals(form.get("CMD")) || m.length < 3 || m[2].isEmpty()) {
			return Reply.error("CMD_SUBMIT_QUERYNOTICE_ERROR001");
		}
		int from = given.getOrDefault(m[2], 0);
		JSONArray msg = new JSONArray();
		for (int i = from; i < notices.length(); i++) {
			msg.put(notices.getJSONObject(i));
		}
		given.put(m[2], notices.length());
		return Reply.ok().put("COUNT", msg.length()).put("MSG", msg).toString();
	}
}
