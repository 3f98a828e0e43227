package stubs.actions;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;

/**
 * A wall's comments after an id: MSG wall_id~max_id. The wall's zan and bishi totals come in every
 * reply; COUNT, the comment total and MSG (ascending ids) only when there are newer comments.
 */
public class GetWallCommentAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		Integer wallId = m.length < 2 ? null : Walls.num(m[0]);
		Integer after = m.length < 2 ? null : Walls.num(m[1]);
		Walls.Post p = wallId == null ? null : Walls.byId(wallId);
		if (p == null || after == null) {
			return Reply.error("CMD_GET_WALL_COMMENT_ERROR001");
		}
		synchronized (Walls.class) {
			JSONObject r = Reply.ok().put("WALL_ZAN_NUM", p.zan.size()).put("WALL_BISHI_NUM", p.bishi.size());
			JSONArray msg = new JSONArray();
			for (Walls.Comment c : p.comments) {
				if (c.id > after) {
					msg.put(new JSONObject().put("WALL_COMMENT_ID", c.id).put("WALL_COMMENT_NAME", c.name)
							.put("WALL_COMMENT_TIME", c.time).put("WALL_COMMENT_MESSAGE", c.message));
				}
			}
			if (msg.length() > 0) {
				r.put("COUNT", msg.length()).put("WALL_COMMENT_NUM", p.comments.size()).put("MSG", msg);
			}
			return r.toString();
		}
	}
}
