package stubs.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * The account store of the replacement server, kept in memory for the run. An account is bound to
 * the device (uuid) that registered it; the profile, password and points calls name it by that uuid.
 * Nickname and email are unique among accounts.
 */
public final class Accounts {
	/** Points given on registering and on a first login (the app says 10 and 5). */
	static final int REGISTER_POINTS = 10;
	static final int LOGIN_POINTS = 5;

	public static class Account {
		public String name, pass, uuid;
		public String nickname = "", email = "", city = "", sex = "";
		public int points;
	}

	private static final List<Account> accounts = new ArrayList<>();

	private Accounts() {
	}

	/** The account the device last registered, or null. */
	public static synchronized Account byUuid(String uuid) {
		for (int i = accounts.size() - 1; i >= 0; i--) {
			if (accounts.get(i).uuid != null && accounts.get(i).uuid.equals(uuid)) {
				return accounts.get(i);
			}
		}
		return null;
	}

	public static synchronized Account byName(String name) {
		for (Account a : accounts) {
			if (a.name.equals(name)) {
				return a;
			}
		}
		return null;
	}

	/** Whether an account other than me holds this nickname. */
	static synchronized boolean nicknameTaken(String nickname, Account me) {
		for (Account a : accounts) {
			if (a != me && a.nickname.equals(nickname)) {
				return true;
			}
		}
		return false;
	}

	/** Whether an account other than me holds this email (as its email or its name). */
	static synchronized boolean emailTaken(String email, Account me) {
		for (Account a : accounts) {
			if (a != me && (a.email.equalsIgnoreCase(email) || a.name.equalsIgnoreCase(email))) {
				return true;
			}
		}
		return false;
	}

	/** Makes a new account, or returns null if the name is taken. The device's uuid moves to it. */
	static synchronized Account register(String uuid, String name, String pass) {
		if (byName(name) != null || (name.contains("@") && emailTaken(name, null))) {
			return null;
		}
		Account a = new Account();
		a.uuid = uuid;
		a.name = name;
		a.pass = pass;
		a.points = REGISTER_POINTS;
		if (name.contains("@")) {
			a.email = name;
		}
		accounts.add(a);
		return a;
	}
}
