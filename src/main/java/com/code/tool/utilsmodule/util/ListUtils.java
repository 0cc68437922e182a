/*
 * Static helpers for lists: null-safe emptiness checks, conversion of arrays and split strings to
 * lists, joining with a separator, in-place sorting, intersection, and deep copying through a Java
 * serialization round trip. The methods share no state. intersect and sort change the list passed
 * in rather than building a new one.
 */
package com.code.tool.utilsmodule.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ListUtils {

    public static <T>boolean isNotEmpty(List<T> list){
        // A null list counts as empty, so isNotEmpty and isEmpty are exact opposites.
        if (list == null || list.size() <= 0)
            return false;
        return true;
    }

    public static <T>boolean isEmpty(List<T> list){
        if (list == null || list.size() <= 0)
            return true;
        return false;
    }

    public static <T>List<T> intersect(List<T> l1, List<T> l2){
        // retainAll changes l1 in place and the same list is returned. Duplicates that appear in
        // l2 stay: [1,1,2] with [1] gives [1,1].
        l1.retainAll(l2);
        return l1;
    }

    /**
     * array to list
     * @param obj array items
     * @param <T> array items type
     * @return list
     */
    public static <T>List<T> asList(T... obj){
        List<T> list = null;
        // A null array gives null, not an empty list; calling with no arguments gives an empty
        // list.
        if (obj == null)
            return list;
        list = new ArrayList<>();
        for (T i : obj)
            list.add(i);
        return list;
    }

    /**
     * 分割字符串,并转为list
     * @param strs
     * @param seperator
     * @return
     */
    public static List<String> splitToList(String strs, String seperator){
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(strs))
            return list;
        // The separator is a regular expression, so "." or "|" must be escaped. Trailing empty
        // parts are dropped: "a,b,," split on "," gives [a, b].
        String[] strings = strs.split(seperator);
        for(String string : strings)
            list.add(string);
        return list;
    }

    /**
     * list with string join
     * @param strings
     * @param seperator
     * @return
     */
    public static String join(List<String> strings, String seperator) {
        StringBuilder buffer = new StringBuilder();
        for (Iterator iter = strings.iterator(); iter.hasNext(); ) {
            // Every element is followed by the separator, and the last one is removed below: [a,
            // b] with "," builds "a,b," and then gives "a,b".
            buffer.append(iter.next().toString() + seperator);
        }
        String value = buffer.toString();
        // Only one trailing separator is cut; an empty list gives "", and an empty separator
        // leaves the text as built.
        if (value.endsWith(seperator))
            value = value.substring(0, value.length() - seperator.length());
        return value;
    }

    public static <T> void sort(List<T> list){
        // A null comparator sorts by natural order, so the elements must be Comparable or
        // ClassCastException is thrown.
        Collections.sort(list, null);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> c){
        Collections.sort(list, c);
    }

    @SuppressWarnings("unchecked")
    /**
     * deep copy object
     * */
    public static <T> List<T> deepCopy(List<T> src){
        // The list and each of its elements must be Serializable. Otherwise the IOException is
        // caught and null is returned.
        List<T> list = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            list = (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e){
        }
        return list;
    }
}
