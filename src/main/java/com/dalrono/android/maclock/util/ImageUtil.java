/*
 * Image helpers: decode a bitmap from an asset file, map a weather description to a drawable id,
 * and store a weather-to-background map through ShareManager. The weather lookup compares against
 * localized string resources in a fixed order, first by exact equality and then, in the same
 * order, by substring, and returns 0 when nothing matches.
 */
package com.dalrono.android.maclock.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalrono.android.maclock.R;
import com.dalrono.common.util.share.ShareManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ImageUtil {

	/**
	 * 从Assets文件中读取图片
	 * 
	 * @return
	 */
	public static Bitmap getImageFromAssetsFile(Context ctx, String fileName) {
		Bitmap image = null;
		// A null name returns null without touching the assets; if opening the asset throws, the
		// exception is printed and null is returned.
		if (fileName == null) {
			return image;
		}
		AssetManager am = ctx.getAssets();
		try {
			InputStream is = am.open(fileName);
			// decodeStream returns null for data it cannot decode, so an unreadable asset also
			// gives null.
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	
	/**
	 * 根据天气描述返回对应的天气图标
	 * 
	 * @param ctx
	 * @param weather
	 * @return
	 */
	public static int getResourdImageId(Context ctx, String weather) {
		// weather must not be null, or equals throws NullPointerException. Each test fetches the
		// string again through ctx, so matches follow the current locale's string resources.
		if (weather.equals(ctx.getString(R.string.fine))) {// 晴
			return R.drawable.img0;
		} else if (weather.equals(ctx.getString(R.string.cloudy))) {// 多云
			return R.drawable.img1;
		} else if (weather.equals(ctx.getString(R.string.overcast))) {// 阴
			return R.drawable.img2;
		} else if (weather.equals(ctx.getString(R.string.rain_and_snow))) {// 雨夹雪
			return R.drawable.img6;
		} else if (weather.equals(ctx.getString(R.string.spit))) {// 小雨
			return R.drawable.img7;
		} else if (weather.equals(ctx.getString(R.string.moderate_rain))) {// 中雨
			return R.drawable.img8;
		} else if (weather.equals(ctx.getString(R.string.shower))) {// 阵雨
			return R.drawable.img13;
		} else if (weather.equals(ctx.getString(R.string.scouther))) {// 小雪
			return R.drawable.img14;
		} else if (weather.equals(ctx.getString(R.string.light_to_moderate_rain))) {// 小到中雨
			return R.drawable.img21;
		} else if (weather.equals(ctx.getString(R.string.thunder_shower))) {// 雷阵雨
			return R.drawable.img4;
		} else if (weather.equals(ctx.getString(R.string.moderate_to_heavy_rain))) {// 中到大雨
			return R.drawable.img22;
		} else if (weather.equals(ctx.getString(R.string.rainstorm))) {// 暴雨
			return R.drawable.img10;
		} else if (weather.equals(ctx.getString(R.string.heavy_snow_to_blizzard))) {// 大雪到暴雪
			return R.drawable.img23;
		} else if (weather.equals(ctx.getString(R.string.fog))
				|| weather.equals(ctx.getString(R.string.mai))) {// 雾霾
			// The fog and mai strings share img3.
			return R.drawable.img3;
		} else if (weather.equals(ctx.getString(R.string.moderate_snow))) {// 中雪
			return R.drawable.img5;
		} else if (weather.equals(ctx.getString(R.string.heavy_snow))) {// 大雪
			return R.drawable.img9;
		} else if (weather.equals(ctx.getString(R.string.snow_shower))) {// 阵雪
			return R.drawable.img11;
		} else if (weather.equals(ctx.getString(R.string.sand_storm))) {// 沙尘
			return R.drawable.img12;
		} else if (weather.equals(ctx.getString(R.string.a_heavy_rain))) {// 大雨
			return R.drawable.img26;
		} else if (weather.equals(ctx.getString(R.string.thunder_storm_clears))) {
			return R.drawable.img27;
		} else if (weather.equals(ctx.getString(R.string.cloudy_clears))
				|| weather.equals(ctx.getString(R.string.clears_cloudy))) {
			// Both orders of the two combined words give the same icon; the same holds for img29
			// below.
			return R.drawable.img28;
		} else if (weather.equals(ctx.getString(R.string.cloudy_spit))
				|| weather.equals(ctx.getString(R.string.spit_cloudy))) {
			return R.drawable.img29;
		} else {// 没有完全匹配时按包含关系查找
			// Substring tests run in the same order as the exact ones and the first hit wins: a
			// description containing both the fine and the cloudy strings gets img0. A combined
			// entry near the end is reached only if none of the single strings tested before it is
			// contained in the description.
			if (weather.contains(ctx.getString(R.string.fine))) {// 晴
				return R.drawable.img0;
			} else if (weather.contains(ctx.getString(R.string.cloudy))) {// 多云
				return R.drawable.img1;
			} else if (weather.contains(ctx.getString(R.string.overcast))) {// 阴
				return R.drawable.img2;
			} else if (weather.contains(ctx.getString(R.string.rain_and_snow))) {// 雨夹雪
				return R.drawable.img6;
			} else if (weather.contains(ctx.getString(R.string.spit))) {// 小雨
				return R.drawable.img7;
			} else if (weather.contains(ctx.getString(R.string.moderate_rain))) {// 中雨
				return R.drawable.img8;
			} else if (weather.contains(ctx.getString(R.string.shower))) {// 阵雨
				return R.drawable.img13;
			} else if (weather.contains(ctx.getString(R.string.scouther))) {// 小雪
				return R.drawable.img14;
			} else if (weather.contains(ctx.getString(R.string.light_to_moderate_rain))) {// 小到中雨
				return R.drawable.img21;
			} else if (weather.contains(ctx.getString(R.string.thunder_shower))) {// 雷阵雨
				return R.drawable.img4;
			} else if (weather.contains(ctx.getString(R.string.moderate_to_heavy_rain))) {// 中到大雨
				return R.drawable.img22;
			} else if (weather.contains(ctx.getString(R.string.rainstorm))) {// 暴雨
				return R.drawable.img10;
			} else if (weather.contains(ctx.getString(R.string.heavy_snow_to_blizzard))) {// 大雪到暴雪
				return R.drawable.img23;
			} else if (weather.contains(ctx.getString(R.string.fog))
					|| weather.contains(ctx.getString(R.string.mai))) {// 雾霾
				return R.drawable.img3;
			} else if (weather.contains(ctx.getString(R.string.moderate_snow))) {// 中雪
				return R.drawable.img5;
			} else if (weather.contains(ctx.getString(R.string.heavy_snow))) {// 大雪
				return R.drawable.img9;
			} else if (weather.contains(ctx.getString(R.string.snow_shower))) {// 阵雪
				return R.drawable.img11;
			} else if (weather.contains(ctx.getString(R.string.sand_storm))) {// 沙尘
				return R.drawable.img12;
			} else if (weather.contains(ctx.getString(R.string.a_heavy_rain))) {// 大雨
				return R.drawable.img26;
			} else if (weather.contains(ctx.getString(R.string.thunder_storm_clears))) {
				return R.drawable.img27;
			} else if (weather.contains(ctx.getString(R.string.cloudy_clears))
					|| weather.contains(ctx.getString(R.string.clears_cloudy))) {
				return R.drawable.img28;
			} else if (weather.contains(ctx.getString(R.string.cloudy_spit))
					|| weather.contains(ctx.getString(R.string.spit_cloudy))) {
				return R.drawable.img29;
			}
		}
		// 0 is never a valid resource id, so callers must treat it as no icon.
		return 0;
	}
	
	/**
	 * 初始化闹钟提醒背景图像
	 */
	public static void initAlertBkgImg(Context ctx) {
		// Keys mix resource strings with literal Chinese names; if a resource string equals one of
		// the literals, the later put overwrites the earlier value.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put(ctx.getString(R.string.fine), R.drawable.weather_findy_bg);
		map.put(ctx.getString(R.string.cloudy), R.drawable.weather_cloudy_bg);
		map.put(ctx.getString(R.string.overcast), R.drawable.weather_overcast_bg);
		map.put(ctx.getString(R.string.fog), R.drawable.weather_fog_bg);
		map.put(ctx.getString(R.string.mai), R.drawable.weather_mai_bg);
		map.put(ctx.getString(R.string.sand_storm), R.drawable.weather_sand_storm_bg);
		// Every rain name maps to the same background, and every snow name below to another; map
		// lookups are exact, so a name not listed here has no entry.
		map.put("小雨", R.drawable.weather_spit_bg);
		map.put("中雨", R.drawable.weather_spit_bg);
		map.put("大雨", R.drawable.weather_spit_bg);
		map.put("雷阵雨", R.drawable.weather_spit_bg);
		map.put("阵雨", R.drawable.weather_spit_bg);
		map.put("暴雨", R.drawable.weather_spit_bg);
		// The bare snow character is its own key; it does not match longer snow names, which need
		// their own entries.
		map.put("雪", R.drawable.weather_scouther_bg);
		map.put("小雪", R.drawable.weather_scouther_bg);
		map.put("中雪", R.drawable.weather_scouther_bg);
		map.put("大雪", R.drawable.weather_scouther_bg);
		map.put("暴雪", R.drawable.weather_scouther_bg);
		map.put("阵雪", R.drawable.weather_scouther_bg);
		ShareManager.getInstance(ctx).SetMapValue(map, null);
	}
	
}
