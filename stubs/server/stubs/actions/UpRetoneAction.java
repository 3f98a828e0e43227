package stubs.actions;

import java.util.Map;

import org.json.JSONObject;

import stubs.Action;

/** Counts a ring's download (RingDataTask.upRingDownNumber, MSG = the TXRING_ID). The app ignores the reply. */
public class UpRetoneAction implements Action {
	@Override
	public String handle(Map<String, String> form) throws Exception {
		Integer id = Rings.id(form);
		if (!"CMD_SUBMIT_UPRETONE_TASK".equals(form.get("CMD")) || id == null) {
			return Reply.error("CMD_SUBMIT_UPRETONE_ERROR001");
		}
		int count = Rings.countDownload(id);
		if (count < 0) {
			return Reply.error("CMD_SUBMIT_UPRETONE_ERROR002");
		}
		return new JSONObject().put("FLAG", "Y").toString();
	}
}
