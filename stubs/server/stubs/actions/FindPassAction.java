package stubs.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.Action;

/**
 * Find password: MSG uuid~email. The email must be the device's account's; the request is recorded
 * in {@link #requests} (this replacement sends no mail).
 */
public class FindPassAction implements Action {
	/** Each accepted request: the account name and the email the reset goes to. */
	public final List<String[]> requests = new ArrayList<>();

	@Override
	public String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (m.length != 2) {
			return Reply.error("CMD_ERROR000");
		}
		synchronized (Accounts.class) {
			Accounts.Account a = Accounts.byUuid(m[0]);
			if (a == null) {
				return Reply.error("CMD_FIND_PASS_ERROR001");
			}
			if (!m[1].equalsIgnoreCase(a.email) && !m[1].equalsIgnoreCase(a.name)) {
				return Reply.error("CMD_FIND_PASS_ERROR002");
			}
			synchronized (requests) {
				requests.add(new String[] { a.name, m[1] });
			}
		}
		return Reply.ok().toString();
	}
}
