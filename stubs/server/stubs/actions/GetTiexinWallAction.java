package stubs.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;

/**
 * The wall list, newest first: MIN_ID 0 gives the newest page, MIN_ID n the page older than id n;
 * MAX_ID n (when not 0) only walls newer than n; UUID only that device's walls (all of them).
 * ERROR003: nothing newer than MAX_ID; ERROR004: no walls (any more).
 */
public class GetTiexinWallAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		Integer maxId = Walls.num(form.getOrDefault("MAX_ID", "0"));
		Integer minId = Walls.num(form.getOrDefault("MIN_ID", "0"));
		if (maxId == null || minId == null) {
			return Reply.error("CMD_SUBMIT_GETTIEXINWALL_ERROR001");
		}
		String uuid = form.get("UUID");
		List<Walls.Post> page = new ArrayList<>();
		for (Walls.Post p : Walls.newestFirst()) {
			if (uuid != null) {
				if (uuid.equals(p.uuid)) {
					page.add(p);
				}
			} else if ((minId == 0 || p.id < minId) && p.id > maxId && page.size() < Walls.PAGE) {
				page.add(p);
			}
		}
		if (page.isEmpty()) {
			return Reply.error(maxId > 0 ? "CMD_SUBMIT_GETTIEXINWALL_ERROR003" : "CMD_SUBMIT_GETTIEXINWALL_ERROR004");
		}
		JSONArray msg = new JSONArray();
		synchronized (Walls.class) {
			for (Walls.Post p : page) {
				msg.put(new JSONObject().put("WALL_ID", p.id).put("UUID", p.uuid).put("USER_NAME", p.name)
						.put("WALL_MESSAGE", p.message).put("WALL_TIME", p.time)
						.put("WALL_COMENT_NUM", p.comments.size()).put("WALL_ZAN_NUM", p.zan.size())
						.put("WALL_BISHI_NUM", p.bishi.size()).put("WALL_USER_FEEL", p.feel));
			}
		}
		return Reply.ok().put("COUNT", page.size()).put("MAX_ID", page.get(0).id)
				.put("MIN_ID", page.get(page.size() - 1).id).put("MSG", msg).toString();
	}
}
