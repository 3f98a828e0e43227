package stubs.actions;

import java.util.Map;

import stubs.Action;

/** A new wall post: MSG uuid~name~message~time~feeling. An empty name is taken from the account. */
public class SetTiexinWallAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (m.length < 5 || m[0].isEmpty() || m[2].isEmpty()) {
			return Reply.error("CMD_SUBMIT_SETTIEXINWALL_ERROR001");
		}
		String name = m[1];
		Accounts.Account a = Accounts.byUuid(m[0]);
		if (name.isEmpty() && a != null) {
			name = a.nickname.isEmpty() ? a.name : a.nickname;
		}
		Walls.Post p = Walls.add(m[0], name, m[2], m[3], m[4]);
		return Reply.ok().put("WALL_ID", p.id).toString();
	}
}
