package stubs.actions;

import java.util.Map;

import stubs.Action;

/** Login: MSG name~pass, with ~1 on the first login since install or logout, which earns points. */
public class LoginAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (m.length < 2) {
			return Reply.error("CMD_ERROR000");
		}
		synchronized (Accounts.class) {
			Accounts.Account a = Accounts.byName(m[0]);
			if (a == null) {
				return Reply.error("CMD_SUBMIT_LOGIN_ERROR004");
			}
			if (!a.pass.equals(m[1])) {
				return Reply.error("CMD_SUBMIT_LOGIN_ERROR003");
			}
			org.json.JSONObject r = Reply.ok().put("USER_NICHENG", a.nickname);
			if (m.length > 2 && "1".equals(m[2])) {
				a.points += Accounts.LOGIN_POINTS;
				r.put("JYZ_NUM", Accounts.LOGIN_POINTS).put("TOTAL_NUM", a.points);
			}
			return r.toString();
		}
	}
}
