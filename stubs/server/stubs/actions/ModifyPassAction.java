package stubs.actions;

import java.util.Map;

import stubs.Action;

/** Change password: MSG uuid~old~new, for the device's account. */
public class ModifyPassAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (m.length != 3) {
			return Reply.error("CMD_ERROR000");
		}
		synchronized (Accounts.class) {
			Accounts.Account a = Accounts.byUuid(m[0]);
			if (a == null) {
				return Reply.error("CMD_MODIFY_PASS_ERROR001");
			}
			if (m[2].isEmpty()) {
				return Reply.error("CMD_MODIFY_PASS_ERROR002");
			}
			if (!a.pass.equals(m[1])) {
				return Reply.error("CMD_MODIFY_PASS_ERROR003");
			}
			a.pass = m[2];
		}
		return Reply.ok().toString();
	}
}
