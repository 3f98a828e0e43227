package stubs.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.Action;

/**
 * Terminal reports: CMD_SUBMIT_INSTALL and CMD_SUBMIT_UPGRADE (MSG A~uuid~location~msisdn~versionName~
 * versionCode~time, SubmitVersionDataTask) and CMD_SUBMIT_ALARM (MSG A~uuid~location~msisdn~alarmName~
 * alarmTime~ringName~snoozesTaken~snoozeCount~snoozeMinutes~recordTime, AlarmRingDataTask). A report
 * with the right fields and a terminal uuid is kept in {@link #reports} and answered FLAG Y; anything
 * else FLAG N, so the app keeps its row.
 */
public class TerminalAction implements Action {
	/** Each report kept: the CMD, then the MSG fields after "A". */
	public final List<String[]> reports = new ArrayList<>();

	@Override
	public synchronized String handle(Map<String, String> form) throws Exception {
		String cmd = form.getOrDefault("CMD", "");
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		int fields;
		if (cmd.equals("CMD_SUBMIT_INSTALL") || cmd.equals("CMD_SUBMIT_UPGRADE")) {
			fields = 7;
		} else if (cmd.equals("CMD_SUBMIT_ALARM")) {
			fields = 11;
		} else {
			return Reply.error("CMD_ERROR000");
		}
		if (m.length != fields || !"A".equals(m[0]) || m[1].isEmpty() || m[1].equals("null")) {
			return Reply.error("CMD_TERMINAL_ERROR001");
		}
		if (fields == 7 && !m[5].matches("\\d+")) {
			return Reply.error("CMD_TERMINAL_ERROR002");
		}
		String[] kept = new String[fields];
		kept[0] = cmd;
		System.arraycopy(m, 1, kept, 1, fields - 1);
		reports.add(kept);
		return Reply.ok().toString();
	}

	/** The reports kept for one CMD. */
	public synchronized List<String[]> of(String cmd) {
		List<String[]> list = new ArrayList<>();
		for (String[] r : reports) {
			if (r[0].equals(cmd)) {
				list.add(r);
			}
		}
		return list;
	}
}
