/*
 * Static helpers that turn numbers and strings into display text: file sizes in binary units,
 * decimal and money rounding through BigDecimal or DecimalFormat, thousands grouping, and masking
 * of phone, ID and other strings with asterisks. The methods share no state and do not call one
 * another. They rely on StringUtils for empty checks, parsing and string conversion.
 */
package com.code.tool.utilsmodule.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtils {
    /**
     * Accepts a local part of letters, digits and ._%+-, an @, a domain of letters, digits, dots
     * or hyphens, and a final label of 2 to 4 letters.
     */
    public final static String emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

    /**
     * 格式化byte大小
     * @param fileSize 常見的fileSize為file.length()
     * @return 返回示例：0K，2.55MB，3.89GB，5.47TB
     */
    public static String formatFileSize(double fileSize){
    	// The thresholds are powers of 1024, so 1536 bytes gives 1536/1024 = 1.5, shown as
    	// "1.50KB".
    	double mDouble_K = 1024.0,mDouble_M = 1024.0*1024,mDouble_G = 1024.0*1024*1024,mDouble_T = 1024.0*1024*1024*1024;
        String size = "";
        
        // Anything under 1024, including zero and negative sizes, reports "0K" rather than a byte
        // count.
        if(fileSize<mDouble_K){
            size = "0K";
        }else if(fileSize<mDouble_M){
            // Going through Double.toString makes BigDecimal round the short decimal text of the
            // quotient, not its full binary expansion.
            size = new BigDecimal(Double.toString(fileSize/mDouble_K)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"KB";
        }else if(fileSize<mDouble_G){
            size = new BigDecimal(Double.toString(fileSize/mDouble_M)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"MB";
        }else if(fileSize<mDouble_T){
            size = new BigDecimal(Double.toString(fileSize/mDouble_G)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";
        }else{
            // The TB branch has no upper bound, so 2048 TB is shown as "2048.00TB".
            size = BigDecimal.valueOf(fileSize/mDouble_T).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
        }

        return size;
    }
	
	/**
	 *  對double數據保留兩位小數(遠離零進位),並返回轉為string數據
	 * @param value 需要轉換的double數字
	 * @return
	 */
	public static String roundToTwoDecimals(double value) {
        String roundedValue = "";
	    try {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            // ROUND_UP moves away from zero whenever a digit is dropped: 1.231 gives "1.24",
            // -1.231 gives "-1.24", and 1.2 gives "1.20".
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_UP);
            roundedValue= bigDecimal.toString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            // BigDecimal.valueOf throws NumberFormatException for NaN or infinite values, so those
            // come back as the plain string of the value.
            roundedValue = StringUtils.valueOf(value);
        }
		return roundedValue;
    }

	/**
	 *  對double數據保留一位小數(直接捨去),並返回轉為string數據
	 * @param value 需要轉換的double數字
	 * @return
	 */
	public static String roundToOneDecimal(double value) {
		String roundedValue = "";
		try {
			BigDecimal bigDecimal = BigDecimal.valueOf(value);
			// ROUND_DOWN truncates toward zero: 3.99 gives "3.9" and -3.99 gives "-3.9".
			bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
			roundedValue= bigDecimal.toString();
		} catch (Exception e) {
			Log.getStackTraceString(e);
			roundedValue = StringUtils.valueOf(value);
		}
		return roundedValue;
	}
	
	/**
	 * Rounds away from zero at four places and returns a double, e.g. 0.12341 gives 0.1235; NaN or
	 * infinite input is returned unchanged.
	 */
	public static double roundToFourDecimals(double value) {
		double roundedValue = value;
		try {
			BigDecimal bigDecimal = BigDecimal.valueOf(value);
			bigDecimal = bigDecimal.setScale(4, BigDecimal.ROUND_UP);
			roundedValue= bigDecimal.doubleValue();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		
		return roundedValue;
	}
	
	/**
	 * 局部字串遮罩,以*號顯示
	 * @param input 要遮罩的字串
	 * @return 遮罩後的字串
	 */
	public static String maskText(String input) {
		String output = "";

		//若是空值,則維持原狀
		if(StringUtils.isEmpty(input)){
			return input;
		}
		
		//若長度只有一碼,則直接回傳
		if(input.length()==1){
			return input;
		}
		
		//若大於一碼時
		for(int i=0;i<input.length()-1;i++){
			// At most two asterisks are written, whatever the length: "ab" gives "*b" and "abcdef"
			// gives "**f".
			if(i<2){
				output+="*";
			}else{
				break;
			}
		}
		
		//最後一碼需顯示原樣
		output+=input.substring(input.length()-1, input.length());
		return output;
	}
	
	/**
	 * 顯示遮罩過的電話型號
	 * @param input 00000000000
	 * @return 前三後面四碼, ex: 000****0000
	 */
	public static String maskPhone(String input) {

		//若是空值,則回傳空字串
		if(StringUtils.isEmpty(input)){
			return "";
		}
		
		//若長度有問題,維持原狀
		if(input.length()<11){
			// An 11-character input keeps its first 3 and last 4 characters: "13812345678" gives
			// "138****5678". Characters after the 11th are dropped.
			return input;
		}
		
		String output = input.substring(0, 3)+"****";
		output +=input.substring(7,11);

		return output;
	}
	
	
	/**
	 * 顯示遮罩過的身分證號碼
	 * @param input A1234556789
	 * @return 前兩後面兩碼, ex: A1*********89
	 */
	public static String maskIdCard(String input) {

		//若是空值,則回傳空字串
		if(StringUtils.isEmpty(input)){
			return "";
		}
		
		//若長度有問題,維持原狀
		if(input.length()<4){
			return input;
		}
		
		// Always nine asterisks, whatever the length, so even "ABCD" becomes "AB*********CD".
		String output = input.substring(0, 2)+"*********";
		output +=input.substring(input.length()-2,input.length());

		return output;
	}
	
	/**
	 * 若是只有一碼的數字,則在十位數前面補上 0
	 * @param input 傳入的數字
	 * @return 01 , 02 ...
	 */
	public static String padTwoDigits(int input){
		// Values below 10 get a leading zero: 7 gives "07" and 0 gives "00".
		return input>=10?StringUtils.valueOf(input):"0"+input;
	}
	
	/**
	 * 將參數輸入的字串前面依千分位作處理再作回傳
	 * @param original
	 * @return
	 */
	public static String formatThousands(String original){
		//先對所有字元做處理
        for (int i = 0; i < original.length(); i++) {
            // Any non-digit, including a minus sign or decimal point, returns the input untouched,
            // so "-1234" and "12.5" are not grouped.
            if (!Character.isDigit(original.charAt(i))) {
                return original;
            }
        }

        if (StringUtils.isNumeric(original)) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("#,###");
            // Digit strings of any length are accepted. "1234567" gives
            // "1,234,567".
            return df.format(new BigDecimal(original));
        } else {
        	return "0";
        }
	}

	/**
	 * 常見的金額格式化,四捨五入到小數兩位
	 * @param d 輸入的值
	 * @return 回傳已格式化好的數字内容
	 */
	public static String formatMoney(double d){
		// Locale.US symbols force a '.' decimal separator on every device locale. The pattern
		// gives exactly two decimals and no grouping, so 2.125 gives "2.13" under HALF_UP.
		DecimalFormat df = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(d);
	}
	
	/**
	 * 格式化到小數兩位
	 * @param s 輸入的值
	 * @return 回傳已格式化好的數字內容
	 */
	public static double roundMoney(String s){
		// No rounding mode is set, so DecimalFormat's default HALF_EVEN applies: "2.125" gives
		// 2.12, while formatMoney(2.125) gives "2.13".
		DecimalFormat df = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return StringUtils.parseDouble(df.format(StringUtils.parseDouble(s)));
	}

	public static double toMoneyValue(double value) {
		DecimalFormat df = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Same HALF_EVEN two-place rounding as roundMoney, taking a double and returning a double.
		return StringUtils.parseDouble(df.format(value));
	}
}
