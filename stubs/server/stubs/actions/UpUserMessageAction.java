package stubs.actions;

import java.util.Map;

import org.json.JSONObject;

import stubs.Action;

/**
 * Profile update and points: MSG is a JSON object with "uuid" and either "jyzNum" (a points change,
 * as a string) or any of "nicheng", "email", "city", "sex". The reply carries the new total
 * (TOTAL_NUM) and the stored profile.
 */
public class UpUserMessageAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		JSONObject msg;
		try {
			msg = new JSONObject(form.getOrDefault("MSG", ""));
		} catch (Exception e) {
			return Reply.error("CMD_ERROR000");
		}
		synchronized (Accounts.class) {
			Accounts.Account a = Accounts.byUuid(msg.optString("uuid", ""));
			if (a == null) {
				return Reply.error("CMD_ERROR000");
			}
			if (msg.has("jyzNum")) {
				int delta;
				try {
					delta = Integer.parseInt(msg.getString("jyzNum").trim());
				} catch (NumberFormatException e) {
					return Reply.error("CMD_ERROR000");
				}
				if (a.points + delta < 0) {
					return Reply.error("CMD_ERROR000");
				}
				a.points += delta;
			}
			String nicheng = msg.optString("nicheng", null);
			String email = msg.optString("email", null);
			if (email != null && Accounts.emailTaken(email, a)) {
				return Reply.error("CMD_SUBMIT_UPUSERMESSAGE_ERROR003");
			}
			if (nicheng != null && Accounts.nicknameTaken(nicheng, a)) {
				return Reply.error("CMD_SUBMIT_UPUSERMESSAGE_ERROR005");
			}
			if (nicheng != null) {
				a.nickname = nicheng;
			}
			if (email != null) {
				a.email = email;
			}
			a.city = msg.optString("city", a.city);
			a.sex = msg.optString("sex", a.sex);
			String phone = a.name.contains("@") ? "" : a.name;
			return Reply.ok().put("TOTAL_NUM", a.points).put("email", a.email).put("phone", phone)
					.put("nicheng", a.nickname).put("sex", a.sex).toString();
		}
	}
}
