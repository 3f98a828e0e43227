package stubs.actions;

import java.util.Map;

import stubs.Action;

/** Register: MSG A~uuid~name~pass. Replies the new account's points in JYZ_NUM. */
public class RegisterAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (m.length != 4 || !"A".equals(m[0]) || m[1].isEmpty() || m[2].isEmpty() || m[3].isEmpty()) {
			return Reply.error("CMD_SUBMIT_REGISTER_ERROR001");
		}
		Accounts.Account a = Accounts.register(m[1], m[2], m[3]);
		if (a == null) {
			return Reply.error("CMD_SUBMIT_REGISTER_ERROR003");
		}
		return Reply.ok().put("JYZ_NUM", a.points).toString();
	}
}
