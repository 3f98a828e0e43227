package stubs.actions;

import java.util.Map;

import stubs.Action;

/**
 * A comment or reply on a wall: MSG uuid~wall_id~name~time~message. Replies with the wall's totals
 * under the keys this call's parser reads (WALL_COMMENT_ZAN_NUM, WALL_COMMENT_BISHI_NUM).
 */
public class SubmitWallCommentAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		Walls.Post p = m.length < 5 ? null : Walls.byId(m[1]);
		if (p == null || m[4].isEmpty()) {
			return Reply.error("CMD_SUBMIT_WALL_COMMENT_ERROR001");
		}
		synchronized (Walls.class) {
			Walls.comment(p, m[0], m[2], m[3], m[4]);
			return Reply.ok().put("WALL_COMMENT_NUM", p.comments.size()).put("WALL_COMMENT_ZAN_NUM", p.zan.size())
					.put("WALL_COMMENT_BISHI_NUM", p.bishi.size()).toString();
		}
	}
}
