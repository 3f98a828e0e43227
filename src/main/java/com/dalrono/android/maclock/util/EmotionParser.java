/*
 * Turns emoticon text codes into inline images. The constructor loads the codes from a
 * string-array resource, pairs them by index with WallDetailActivity.EMOTION_IDS, and compiles one
 * alternation regex of all codes; replace() then covers each match with an ImageSpan of the paired
 * drawable. mEmotionTexts is static, so each new instance overwrites it for every reader.
 */
package com.dalrono.android.maclock.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.activity.WallDetailActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情替换
 */
public class EmotionParser {
	public static final int DEFAULT_SMILEY_TEXTS = R.array.default_smiley_texts;
	
    private HashMap<String, Integer> mEmotionToRes;
    private Context mContext;
    public static String[] mEmotionTexts;
    private Pattern mPattern;
    
    public EmotionParser(Context context) {
        mContext = context;
        mEmotionTexts = mContext.getResources().getStringArray(DEFAULT_SMILEY_TEXTS);
        mEmotionToRes = buildSmileyToRes();
        mPattern = buildPattern();
    }

    private HashMap<String, Integer> buildSmileyToRes() {
        if (WallDetailActivity.EMOTION_IDS.length != mEmotionTexts.length) {
            // Throw an exception if someone updated EMOTION_IDS
            // and failed to update arrays.xml
            throw new IllegalStateException("表情图片与文字长度不匹配");
        }
       // If a code appears twice, the later index wins, since put overwrites the earlier entry.
       HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(mEmotionTexts.length);
       for (int i = 0; i < mEmotionTexts.length; i++) {
           smileyToRes.put(mEmotionTexts[i], WallDetailActivity.EMOTION_IDS[i]);
       }
       return smileyToRes;
    }


    private Pattern buildPattern() {
    	StringBuilder patternString = new StringBuilder(mEmotionTexts.length * 3);
        //开头加上一个括号
        patternString.append('(');
        for (String s : mEmotionTexts) {
            // Quoting makes regex symbols in a code match literally: codes "[a]" and "[b]" give
            // (\Q[a]\E|\Q[b]\E). Alternatives are tried in array order, so when one code is a
            // prefix of a later one, the earlier code wins.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        //将尾部多余的|替换为右括号
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        // With an empty array only ")" is left, which Pattern.compile rejects.
        return Pattern.compile(patternString.toString());
    }
    
    public CharSequence replace(CharSequence text) {
    	SpannableStringBuilder builder = new SpannableStringBuilder(text);
    	Matcher matcher = mPattern.matcher(text);
    	while (matcher.find()) {
    		// Every match is one of the map's keys, since map and pattern are both built from the
    		// same array.
    		int resId = mEmotionToRes.get(matcher.group()).intValue();
    		builder.setSpan(new ImageSpan(mContext,resId),matcher.start(),matcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	}
    	return builder;
    }
}
