package stubs.actions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Action;

/**
 * The service desk. ASK (MSG A~UNKNOW~uuid~location~phone~message~lastTime[~points]) keeps the
 * device's message; QUERY (MSG A~UNKNOW~uuid~location~phone~lastTime) gives the desk's replies to
 * that device after lastTime ("UNKNOWN": all) and the time of the newest as LASTSERVERDATETIME.
 * {@link #reply} adds a reply as the desk would.
 */
public class FeedBackTracAction implements Action {
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** Messages each device sent, by uuid. */
	private static final Map<String, List<String>> asked = new HashMap<>();
	/** The desk's replies to each device, by uuid: {content, server time}, times strictly rising. */
	private static final Map<String, List<String[]>> replies = new HashMap<>();
	private static long lastReply;

	/** The desk answers a device; returns the reply's server time. */
	public static synchronized String reply(String uuid, String content) {
		// One second apart at least, so "after lastTime" never skips a reply made in the same second.
		lastReply = Math.max(System.currentTimeMillis() / 1000 * 1000, lastReply + 1000);
		String time = FORMAT.format(new Date(lastReply));
		replies.computeIfAbsent(uuid, k -> new ArrayList<>()).add(new String[] { content, time });
		return time;
	}

	/** What a device has sent the desk, oldest first. */
	public static synchronized List<String> asked(String uuid) {
		return new ArrayList<>(asked.getOrDefault(uuid, new ArrayList<>()));
	}

	@Override
	public String handle(Map<String, String> form) throws Exception {
		String cmd = form.getOrDefault("CMD", "");
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		synchronized (FeedBackTracAction.class) {
			if (cmd.equals("CMD_SUBMIT_FEEDBACKTRAC_ASK") && m.length >= 7 && !m[2].isEmpty() && !m[5].isEmpty()) {
				asked.computeIfAbsent(m[2], k -> new ArrayList<>()).add(m[5]);
				return Reply.ok().put("LASTSERVERDATETIME", m[6]).toString();
			}
			if (cmd.equals("CMD_SUBMIT_FEEDBACKTRAC_QUERY") && m.length >= 6 && !m[2].isEmpty()) {
				String since = m[5];
				boolean all = since.isEmpty() || since.equals("UNKNOWN");
				String newest = since;
				JSONArray msg = new JSONArray();
				for (String[] r : replies.getOrDefault(m[2], new ArrayList<>())) {
					if (all || r[1].compareTo(since) > 0) {
						msg.put(new JSONObject().put("QCONTENT", r[0]).put("SERVERDATETIME", r[1]));
						newest = r[1];
					}
				}
				return Reply.ok().put("COUNT", msg.length()).put("LASTSERVERDATETIME", newest).put("MSG", msg)
						.toString();
			}
			return Reply.error("CMD_SUBMIT_FEEDBACKTRAC_ERROR001");
		}
	}
}
