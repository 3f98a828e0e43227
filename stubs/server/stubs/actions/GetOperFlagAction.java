package stubs.actions;

import java.util.Map;

import stubs.Action;

/** Whether a device has given a wall zan or bishi: MSG wall_id~uuid; "1" given, "-1" not. */
public class GetOperFlagAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		Walls.Post p = m.length < 2 ? null : Walls.byId(m[0]);
		if (p == null) {
			return Reply.error("CMD_GET_OPER_FLAG_ERROR001");
		}
		synchronized (Walls.class) {
			return Reply.ok().put("WALL_ZAN_FLAG", p.zan.contains(m[1]) ? "1" : "-1")
					.put("WALL_BISHI_FLAG", p.bishi.contains(m[1]) ? "1" : "-1").toString();
		}
	}
}
