package stubs.actions;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;

/** Profile: MSG is the bare uuid; the reply's MSG is an array holding the account's profile. */
public class GetUserMessageAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		synchronized (Accounts.class) {
			Accounts.Account a = Accounts.byUuid(form.getOrDefault("MSG", ""));
			if (a == null) {
				return Reply.error("CMD_ERROR000");
			}
			JSONObject p = new JSONObject().put("USER_NICHENG", a.nickname).put("USER_EMAIL", a.email)
					.put("USER_SEX", a.sex).put("USER_CITY", a.city);
			return Reply.ok().put("MSG", new JSONArray().put(p)).toString();
		}
	}
}
