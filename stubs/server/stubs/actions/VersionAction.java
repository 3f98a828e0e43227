package stubs.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import stubs.Action;
import stubs.StubServer;

/**
 * Version check (DownloadCheckVersionTask): CMD_CHECK_VERSION, MSG A~uuid~versionName~versionCode.
 * Answers the latest version on record (stubs/data/version.json: the release the app is, its file
 * served under stubs/files/) as NEWVERSIONCODE, NEWVERSIONURL and DESC; the app compares the code
 * with its own. {@link #publish} records a newer release of that file, {@link #withdraw} takes the
 * record off; with no version on record, or a malformed request, it answers FLAG N.
 */
public class VersionAction implements Action {
	static final String FILES = "http://server.example:80/files/";
	/** The version on record, or null. */
	private JSONObject record;
	/** Each check received: uuid, version name, version code. */
	public final List<String[]> checks = new ArrayList<>();

	public VersionAction() throws Exception {
		load();
	}

	/** The version on record as stubs/data/version.json gives it. */
	public synchronized void load() throws Exception {
		record = new JSONObject(StubServer.data("version.json"));
	}

	/** Records a new release of the package file (what publishing an update does). */
	public synchronized void publish(int code, String name, String desc) throws Exception {
		String file = new JSONObject(StubServer.data("version.json")).getString("FILE");
		record = new JSONObject().put("VERSIONCODE", code).put("VERSIONNAME", name).put("FILE", file)
				.put("DESC", desc);
	}

	/** Takes the version off record. */
	public synchronized void withdraw() {
		record = null;
	}

	@Override
	public synchronized String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (!"CMD_CHECK_VERSION".equals(form.get("CMD")) || m.length != 4 || !"A".equals(m[0])
				|| !m[3].matches("\\d+")) {
			return Reply.error("CMD_ERROR000");
		}
		checks.add(new String[] { m[1], m[2], m[3] });
		if (record == null) {
			return Reply.error("CMD_VERSION_NONE");
		}
		return Reply.ok().put("NEWVERSIONCODE", String.valueOf(record.getInt("VERSIONCODE")))
				.put("NEWVERSIONURL", FILES + record.getString("FILE"))
				.put("DESC", record.getString("DESC")).toString();
	}
}
