/*
 * Comparator for the city list that orders rows by a sort key built from each initial, then puts
 * header rows before city rows with the same initial.
 */
package com.ps.recycling2c.lbs;

import com.ps.recycling2c.bean.resp.AddressAreaResp;

import java.util.Comparator;

/**
 * Orders the city list by initial letter, each letter's header row first. Initials that are not
 * letters (such as "#") come after Z. Rows with the same initial and type keep their order.
 */
public class AddressAreaComparator implements Comparator<AddressAreaResp> {

    @Override
    public int compare(AddressAreaResp a, AddressAreaResp b) {
        // Initials are upper-cased in sortKey, so "b" and "B" compare equal.
        int byInitial = sortKey(a.getInitial()).compareTo(sortKey(b.getInitial()));
        if (byInitial != 0) {
            return byInitial;
        }
        return headerRank(a) - headerRank(b);
    }

    private static String sortKey(String initial) {
        if (initial == null || initial.isEmpty()) {
            return "\uffff";
        }
        String upper = initial.toUpperCase();
        char first = upper.charAt(0);
        return first >= 'A' && first <= 'Z' ? upper : "\uffff" + upper;
    }

    private static int headerRank(AddressAreaResp area) {
        return area.getType() == AddressSelectedActivity.TYPE_INITIAL ? 0 : 1;
    }
}
