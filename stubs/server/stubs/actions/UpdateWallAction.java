package stubs.actions;

import java.util.Map;
import java.util.Set;

import stubs.Action;

/**
 * Gives or takes back a zan or bishi: MSG wall_id~uuid~opflag~oper (opflag 1 zan, 0 bishi; oper 1
 * give, -1 take back); one mark of each kind per device. Replies with the new totals.
 */
public class UpdateWallAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		Walls.Post p = m.length < 4 ? null : Walls.byId(m[0]);
		Integer opflag = m.length < 4 ? null : Walls.num(m[2]);
		Integer oper = m.length < 4 ? null : Walls.num(m[3]);
		if (p == null || m[1].isEmpty() || opflag == null || (opflag != 0 && opflag != 1) || oper == null
				|| (oper != 1 && oper != -1)) {
			return Reply.error("CMD_UPDATE_WALL_ERROR001");
		}
		synchronized (Walls.class) {
			Set<String> marks = opflag == 1 ? p.zan : p.bishi;
			if (oper == 1) {
				marks.add(m[1]);
			} else {
				marks.remove(m[1]);
			}
			return Reply.ok().put("WALL_ZAN_NUM", p.zan.size()).put("WALL_BISHI_NUM", p.bishi.size()).toString();
		}
	}
}
