package stubs.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.StubServer;

/**
 * The ring catalogue of the replacement server (seeded from stubs/data/rings.json), shared by the
 * three paging actions and UpRetoneAction. A higher TXRING_ID is a newer ring; each ring's file is
 * served from stubs/files/rings/&lt;FILE&gt;.
 */
public final class Rings {
	/** Rings one reply holds. */
	static final int PAGE = 5;
	static final String FILES = "http://alarm-api.example/files/rings/";

	/** TXRING_ID -> the catalogue entry; DOWN_NUMBER in it is the live count. */
	private static final TreeMap<Integer, JSONObject> rings = new TreeMap<>();

	static {
		try {
			JSONArray seed = new JSONArray(StubServer.data("rings.json"));
			for (int i = 0; i < seed.length(); i++) {
				JSONObject r = seed.getJSONObject(i);
				rings.put(r.getInt("TXRING_ID"), r);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Rings() {
	}

	/** Puts a new ring on the server, newer than all others, with an existing file; returns its id. */
	public static synchronized int add(String name, String author, String file) throws Exception {
		int id = rings.isEmpty() ? 1 : rings.lastKey() + 1;
		rings.put(id, new JSONObject().put("TXRING_ID", id).put("RETONE_NAME", name)
				.put("RETONE_AUTHOR", author).put("FILE", file).put("DOWN_NUMBER", 0));
		return id;
	}

	/** How often the ring was downloaded, or -1 when there is no such ring. */
	public static synchronized int downloads(int id) throws Exception {
		JSONObject r = rings.get(id);
		return r == null ? -1 : r.getInt("DOWN_NUMBER");
	}

	/** Counts one download; the new count, or -1 when there is no such ring. */
	static synchronized int countDownload(int id) throws Exception {
		JSONObject r = rings.get(id);
		if (r == null) {
			return -1;
		}
		r.put("DOWN_NUMBER", r.getInt("DOWN_NUMBER") + 1);
		return r.getInt("DOWN_NUMBER");
	}

	/** The first page: the newest rings, newest first. */
	static synchronized String first() throws Exception {
		return page(new ArrayList<>(rings.descendingMap().values()));
	}

	/** Rings newer than max, the nearest first (the app puts each at the top, so the newest ends up first). */
	static synchronized String newer(int max) throws Exception {
		return page(new ArrayList<>(rings.tailMap(max, false).values()));
	}

	/** Rings older than min, newest first. */
	static synchronized String older(int min) throws Exception {
		return page(new ArrayList<>(rings.headMap(min, false).descendingMap().values()));
	}

	/** FLAG Y with COUNT, the lowest and highest id (MIN_ID, MAX_ID) and the rows in MSG; COUNT 0 when none. */
	private static String page(List<JSONObject> rows) throws Exception {
		rows = rows.subList(0, Math.min(PAGE, rows.size()));
		JSONObject reply = new JSONObject().put("FLAG", "Y").put("COUNT", String.valueOf(rows.size()));
		if (rows.isEmpty()) {
			return reply.put("MSG", new JSONArray()).toString();
		}
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		JSONArray msg = new JSONArray();
		for (JSONObject r : rows) {
			int id = r.getInt("TXRING_ID");
			min = Math.min(min, id);
			max = Math.max(max, id);
			msg.put(new JSONObject().put("TXRING_ID", String.valueOf(id))
					.put("RETONE_ADDRESS", FILES + r.getString("FILE"))
					.put("RETONE_NAME", r.getString("RETONE_NAME"))
					.put("RETONE_AUTHOR", r.getString("RETONE_AUTHOR")));
		}
		return reply.put("MIN_ID", String.valueOf(min)).put("MAX_ID", String.valueOf(max)).put("MSG", msg).toString();
	}

	/** MSG as a ring id, or null when it is not a number. */
	static Integer id(Map<String, String> form) {
		return Walls.num(form.getOrDefault("MSG", ""));
	}
}
