/*
 * Lazily created singleton that holds one Gson for converting objects to and from JSON. It also
 * reads a whole asset file as text and builds a one-pair JSON string by concatenation. Conversion
 * failures are caught and become "" or null rather than being thrown.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.code.tool.utilsmodule.util.IoUtils.StreamUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Json處理
 */
public class GsonHelper {
	private static GsonHelper mInstance;
	/**
	 * Synchronized so that concurrent first calls all receive the same instance.
	 */
	public static synchronized GsonHelper getInstance(){
		if(mInstance==null){
			mInstance = new GsonHelper();
		}
		return mInstance;
	}

	private Gson gson;
	private GsonHelper(){
		gson = new Gson();
	}
	
	/**
	 *  將傳入的物件轉為json字串
	 * @param obj
	 * @return
	 */
	public String toJson(Object obj){
		//首先檢查是否已取得gson物件
		if(gson==null){
			gson = new Gson();
		}
		
		try {
			return gson.toJson(obj);
		}catch(Exception ex){
            Log.getStackTraceString(ex);
		}
		// Reached only when serialization throws, so callers see an empty string instead of an
		// exception.
		return "";
	}
	
	/**
	 * 將傳入的json格式的字串轉為class型態回傳
	 * @param json
	 * @param cls
	 * @return
	 */
	public <T> T fromJson(String json, Class<T> cls){
		//首先檢查是否已取得gson物件
		if(gson==null){
			gson = new Gson();
		}
		
		try {
			return gson.fromJson(json, cls);
		}catch(Exception ex){
            Log.getStackTraceString(ex);
		}
		// Malformed JSON or a type mismatch ends here with null, the same result Gson gives for
		// null or empty input.
		return null;
	}
	
		
	/**
	 *  讀取assets文件並轉為字串回傳,ex: 傳入 "123.json" 得到完整的字串檔
	 * @param context
	 * @param fileName
	 */
	public String readAsset(Context context,String fileName){
		StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try{
            InputStream is = am.open(fileName);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            String jsonLine ;
            // readLine drops line terminators, so lines are joined directly: "a\nb" becomes "ab".
            while((jsonLine = reader.readLine())!=null){
                sb.append(jsonLine);
            }
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(isr);
        }catch(IOException e){
            Log.getStackTraceString(e);
        }

		// If open or a read throws, the text read up to that point is returned.
		return sb.toString();
	}
	
	/**
	 * 將均為字串的參數以ＪＳＯＮ形式回傳
     * format as {"key": "value"}
	 * @param value
	 * @return
	 */
	public String toJsonPair(String key, Object value) {
		// Neither part is escaped and value goes through string conversion: toJsonPair("a", 1)
		// gives {"a": "1"}, and a null value gives "null" in quotes.
		return "{\"" + key + "\": \"" + value + "\"}";
	}
}
