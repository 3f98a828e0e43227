package stubs;

import java.util.Map;

/**
 * One action of the replacement server: answers the form fields (CMD, OPT, COUNT, MSG) posted to
 * /macs/&lt;Name&gt;.ma. The class stubs.actions.&lt;Name&gt; implementing this is found by its name.
 */
public interface Action {
	/** Returns the reply body, JSON as the app's parser for this call reads it. */
	String handle(Map<String, String> form) throws Exception;
}
