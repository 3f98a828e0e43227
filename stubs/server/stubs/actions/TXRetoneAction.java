package stubs.actions;

import java.util.Map;

import stubs.Action;

/** The first page of online rings (RingDataTask.getRingData): the newest of the catalogue. */
public class TXRetoneAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		if (!"CMD_SUBMIT_TXRETONE_TASK".equals(form.get("CMD"))) {
			return Reply.error("CMD_SUBMIT_TXRETONE_ERROR001");
		}
		return Rings.first();
	}
}
