/*
 * Describes one ringtone as a serializable bean: identifiers, resource name, optional Uri, author,
 * display name, file path and a selection flag. Tones sort by the pinyin initial of their res
 * value.
 */
package com.dalrono.android.maclock.alarm.domain;

import android.net.Uri;

import com.dalrono.android.maclock.util.CharUtil;

import java.io.Serializable;

public class RingTone implements Serializable, Comparable<RingTone> {

    /**
     * A fixed serialVersionUID keeps deserialization from rejecting saved tones after compatible
     * class changes.
     */
    private static final long serialVersionUID = 8428295336770244085L;
    private int id = 0;
    private String res = null;
    private int type = 0;
    private Uri uri = null;
    private String author = null;
    private String name = null;/* 铃声名 */
    private String path = null;/* 铃声路径 */
    /**
     * Plain UI state with no effect on ordering.
     */
    private boolean isSelected = false; // 是否被选中

    public int getId() {
        return id;
    }

    public String getRes() {
        return res;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 按res拼音首字母排序
     */
    @Override
    public int compareTo(RingTone another) {
        // Each res is converted by CharUtil, upper-cased and reduced to its first character, so
        // the converted text must be non-empty. For initials A and C, Character.compare returns a
        // negative value and A sorts first.
        char chr1 = CharUtil.converterToPinYin(this.getRes()).toUpperCase().charAt(0);
        char chr2 = CharUtil.converterToPinYin(another.getRes()).toUpperCase().charAt(0);
        // Tones with the same initial compare equal.
        return Character.compare(chr1, chr2);
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


}
