package stubs.actions;

import java.util.Map;

import stubs.Action;

/** Load-more (RingDataTask.getOldRingData, MSG = the app's ring_min_id): the next rings older than it. */
public class OldTXRetoneAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		Integer min = Rings.id(form);
		if (!"CMD_SUBMIT_OLD_TXRETONE_TASK".equals(form.get("CMD")) || min == null) {
			return Reply.error("CMD_SUBMIT_OLD_TXRETONE_ERROR001");
		}
		return Rings.older(min);
	}
}
