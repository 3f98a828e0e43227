package stubs.actions;

import java.time.Clock;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;
import stubs.StubServer;

/**
 * CMD_HOLIDAYS_TASK (GetHolidaysMessagseTask): the holiday of the day the request arrives, from
 * stubs/data/holidays.json (a date is "yyyy-MM-dd" for one year or "MM-dd" for every year). Replies
 * FLAG Y with its message, or FLAG N when the day is no holiday.
 */
public class HolidaysAction implements Action {
	/** The server's clock; a test may set it to another day. */
	public static volatile Clock clock = Clock.systemDefaultZone();

	@Override
	public String handle(Map<String, String> form) throws Exception {
		if (!"CMD_HOLIDAYS_TASK".equals(form.get("CMD"))) {
			return Reply.error("CMD_ERROR000");
		}
		LocalDate today = LocalDate.now(clock);
		String day = today.format(DateTimeFormatter.ISO_LOCAL_DATE);
		String yearly = day.substring(5);
		JSONArray holidays = new JSONArray(StubServer.data("holidays.json"));
		for (int i = 0; i < holidays.length(); i++) {
			JSONObject h = holidays.getJSONObject(i);
			String date = h.getString("date");
			if (date.equals(day) || date.equals(yearly)) {
				return Reply.ok().put("message", h.getString("message")).toString();
			}
		}
		return new JSONObject().put("FLAG", "N").toString();
	}
}
