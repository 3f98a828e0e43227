package stubs.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.Action;

/**
 * Feedback (SubmitFeedbackDataTask): CMD_SUBMIT_FEEDBACK, MSG A~uuid~location~msisdn~feedback~time.
 * Feedback with a terminal uuid and some text is kept in {@link #feedbacks} and answered FLAG Y;
 * anything else FLAG N.
 */
public class FeedBackAction implements Action {
	/** Each feedback kept: uuid, location, msisdn, text, time. */
	public final List<String[]> feedbacks = new ArrayList<>();

	@Override
	public synchronized String handle(Map<String, String> form) throws Exception {
		String[] m = form.getOrDefault("MSG", "").split("~", -1);
		if (!"CMD_SUBMIT_FEEDBACK".equals(form.get("CMD")) || m.length != 6 || !"A".equals(m[0])) {
			return Reply.error("CMD_ERROR000");
		}
		if (m[1].isEmpty() || m[1].equals("null") || m[4].trim().isEmpty() || m[4].equals("null")) {
			return Reply.error("CMD_FEEDBACK_ERROR001");
		}
		feedbacks.add(new String[] { m[1], m[2], m[3], m[4], m[5] });
		return Reply.ok().toString();
	}
}
