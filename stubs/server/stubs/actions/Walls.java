package stubs.actions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.StubServer;

/**
 * The wall's store, shared by the six wall actions: posts (seeded from stubs/data/walls.json), their
 * comments and each device's zan and bishi marks, all in memory.
 */
public final class Walls {
	/** Posts a public page holds. */
	static final int PAGE = 10;

	public static class Post {
		public int id;
		public String uuid, name, message, time, feel;
		public final Set<String> zan = new HashSet<>(), bishi = new HashSet<>();
		public final List<Comment> comments = new ArrayList<>();
	}

	public static class Comment {
		public int id;
		public String uuid, name, time, message;
	}

	/** Oldest first; ids grow with each post. */
	private static final List<Post> posts = new ArrayList<>();
	private static int nextPostId = 1, nextCommentId = 1;

	static {
		try {
			JSONArray seed = new JSONArray(StubServer.data("walls.json"));
			for (int i = 0; i < seed.length(); i++) {
				JSONObject o = seed.getJSONObject(i);
				add(o.getString("uuid"), o.getString("name"), o.getString("message"), o.getString("time"),
						o.getString("feel"));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Walls() {
	}

	public static synchronized Post add(String uuid, String name, String message, String time, String feel) {
		Post p = new Post();
		p.id = nextPostId++;
		p.uuid = uuid;
		p.name = name;
		p.message = message;
		p.time = time;
		p.feel = feel;
		posts.add(p);
		return p;
	}

	public static synchronized Post byId(int id) {
		for (Post p : posts) {
			if (p.id == id) {
				return p;
			}
		}
		return null;
	}

	/** The post whose id a MSG field names, or null when it names none. */
	static Post byId(String id) {
		Integer n = num(id);
		return n == null ? null : byId(n);
	}

	/** All posts, newest first. */
	public static synchronized List<Post> newestFirst() {
		List<Post> l = new ArrayList<>(posts);
		java.util.Collections.reverse(l);
		return l;
	}

	public static synchronized Comment comment(Post p, String uuid, String name, String time, String message) {
		Comment c = new Comment();
		c.id = nextCommentId++;
		c.uuid = uuid;
		c.name = name;
		c.time = time;
		c.message = message;
		p.comments.add(c);
		return c;
	}

	/** An integer field of MSG, or null when it is not one. */
	static Integer num(String s) {
		try {
			return Integer.valueOf(s.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
