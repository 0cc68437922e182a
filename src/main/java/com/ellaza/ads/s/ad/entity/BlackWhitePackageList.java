/*
 * Parses a JSON reply into black and white package-name lists plus an interval in days. Without a
 * parsed value, the lists stay empty and the interval stays 2. parse reads only the object under
 * "data", so a reply without that key gives these defaults. A missing "white", "black" or
 * "intervalDays" key leaves its field unchanged. Only the black list and the interval have
 * getters; the white list is seen only in toString.
 */
package com.ellaza.ads.s.ad.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des : 黑白名单关系对象
 */
public final class BlackWhitePackageList {
    private List<String> blackList = new ArrayList<>();
    private List<String> whiteList = new ArrayList<>();
    private int intervalDays = 2;

    public static BlackWhitePackageList parse(String data) throws JSONException {
        BlackWhitePackageList packageList = new BlackWhitePackageList();
        JSONObject jsObj = new JSONObject(data);
        if (jsObj.has("data")) {
            // The cast throws ClassCastException, not JSONException, when "data" holds something
            // other than an object.
            JSONObject dataObj = (JSONObject) jsObj.get("data");
            if (dataObj.has("white")) {
                JSONArray wArrays = dataObj.getJSONArray("white");
                if (wArrays.length() > 0) {
                    packageList.whiteList.clear();
                }
                // Entries are appended in array order and duplicates are kept, so ["a","b","a"]
                // gives [a, b, a].
                for (int i = 0; i < wArrays.length(); i++) {
                    String str = wArrays.getString(i);
                    packageList.whiteList.add(str);
                }
            }
            if (dataObj.has("black")) {
                JSONArray bArrays = dataObj.getJSONArray("black");
                for (int i = 0; i < bArrays.length(); i++) {
                    String str = bArrays.getString(i);
                    packageList.blackList.add(str);
                }
            }
            if (dataObj.has("intervalDays")) {
                // getInt throws JSONException when the value cannot be read as a number, and the
                // exception propagates out of parse.
                packageList.intervalDays = dataObj.getInt("intervalDays");
            }
        }
        return packageList;
    }

    public final List<String> getBlackList() {
        return blackList;
    }

    public final int getIntervalDays() {
        return intervalDays;
    }

    @Override
    public final String toString() {
        return "BWPackageList{" + "\n" +
                ", bList=" + Arrays.toString(blackList.toArray(new String[0])) + "\n" +
                ", wList=" + Arrays.toString(whiteList.toArray(new String[0])) + "\n" +
                ", intervalDays=" + intervalDays +
                '}';
    }
}
