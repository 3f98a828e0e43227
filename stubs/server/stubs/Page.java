package stubs;

/**
 * A GET handler for one host of the replacement server (the weather sites): the class
 * stubs.actions.&lt;Name&gt; named in StubServer.PAGES answers each path.
 */
public interface Page {
	/** Returns the body for the path, or null for 404. */
	byte[] get(String path) throws Exception;
}
