package stubs.actions;

import java.util.Map;

import stubs.Action;

/** Pull-to-refresh (RingDataTask.getNewRingData, MSG = the app's ring_max_id): rings newer than it. */
public class NewTXRetoneAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		Integer max = Rings.id(form);
		if (!"CMD_SUBMIT_NEW_TXRETONE_TASK".equals(form.get("CMD")) || max == null) {
			return Reply.error("CMD_SUBMIT_NEW_TXRETONE_ERROR001");
		}
		return Rings.newer(max);
	}
}
