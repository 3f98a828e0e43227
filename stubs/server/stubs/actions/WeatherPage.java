package stubs.actions;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.Page;
import stubs.StubServer;

/**
 * The two weather sites: GET /data/cityinfo/&lt;code&gt;.html (the current day) and
 * /data/&lt;code&gt;.html (six days from today). The forecasts come from stubs/data/weather.json: each
 * city repeats its cycle of days, the date of the request picking where in the cycle today is.
 * An unknown city code or path is a 404.
 */
public class WeatherPage implements Page {

	private static final Pattern PATH = Pattern.compile("/data/(cityinfo/)?(\\d+)\\.html");
	private static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	private final JSONObject cities;

	public WeatherPage() throws Exception {
		cities = new JSONObject(StubServer.data("weather.json"));
	}

	@Override
	public byte[] get(String path) throws Exception {
		Matcher m = PATH.matcher(path);
		if (!m.matches() || !cities.has(m.group(2))) {
			return null;
		}
		String code = m.group(2);
		JSONObject city = cities.getJSONObject(code);
		LocalDate today = LocalDate.now();
		JSONObject info = new JSONObject();
		info.put("city", city.getString("city"));
		info.put("cityid", code);
		if (m.group(1) != null) {
			JSONArray day = day(city, today);
			info.put("temp1", day.getString(1) + "℃");
			info.put("temp2", day.getString(2) + "℃");
			info.put("weather", day.getString(0));
			info.put("img1", "d" + day.getString(3) + ".gif");
			info.put("img2", "n" + day.getString(3) + ".gif");
		} else {
			info.put("date_y", today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
			info.put("week", WEEK[today.getDayOfWeek().getValue() - 1]);
			for (int x = 1; x <= 6; x++) {
				JSONArray day = day(city, today.plusDays(x - 1));
				info.put("temp" + x, day.getString(1) + "℃~" + day.getString(2) + "℃");
				info.put("weather" + x, day.getString(0));
				// 日间、夜间各一个图标：img(2x-1) 与 img(2x)，"99" 表示夜间不变
				info.put("img" + (2 * x - 1), day.getString(3));
				info.put("img" + (2 * x), "99");
				info.put("img_title" + (2 * x - 1), day.getString(0));
				info.put("img_title" + (2 * x), day.getString(0));
			}
		}
		return new JSONObject().put("weatherinfo", info).toString().getBytes(StandardCharsets.UTF_8);
	}

	private static JSONArray day(JSONObject city, LocalDate date) throws Exception {
		JSONArray days = city.getJSONArray("days");
		return days.getJSONArray((int) Math.floorMod(date.toEpochDay(), (long) days.length()));
	}
}
