/*
 * Reads the device contacts and turns them into a list of names with their usable phone numbers. A
 * public entry point hands the work to AsyncExecutor, and the task then runs getPhoneList. That
 * method walks the contacts cursor and runs a second query on the phone table for each contact
 * that has numbers. It keeps only numbers that PhoneUtils formats and accepts. The outcome goes to
 * an IContactsCallback: onSuccess with the list, or onNoPermission when the query fails or returns
 * nothing.
 */
package com.code.tool.utilsmodule.util.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtil {

    /**
     * The loop reads columns by position (projection[0], [1], [2]), so reordering these entries
     * changes which column each read gets.
     */
    private static final String[] projection = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.LOOKUP_KEY,
    };

    /**
     * Passing null selects ContactsContract.Contacts.CONTENT_URI inside getPhoneList.
     */
    public static void tryGetPhoneList(Context context, IContactsCallback callback) {
        tryGetPhoneList(null, context, callback);
    }
    public static void tryGetPhoneList(final Uri contactUri, final Context context, final IContactsCallback callback) {
        // The callback is invoked from inside the task AsyncExecutor runs, not directly from this
        // call.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getPhoneList(contactUri, context, callback);
            }
        });
    }

    /**
     * Builds one ContactsParams per contact that has a non-empty name and at least one accepted
     * number, then delivers the whole list in a single onSuccess call.
     */
    private static void getPhoneList(Uri contactUri, Context context, IContactsCallback callback) {
        List<ContactsParams> contactsList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (contactUri == null) {
                cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,projection,
                        null, null,
                        null);
            } else {
                cursor = context.getContentResolver().query(contactUri,projection,
                        null, null,
                        null);
            }
        } catch (Exception e) {
            // Any exception thrown by the query, such as a SecurityException without contacts
            // access, is reported as onNoPermission.
            Log.getStackTraceString(e);
            callback.onNoPermission();
            return;
        }
        if (cursor == null) {
            callback.onNoPermission();
            return;
        }
        // An empty contacts table is also reported as onNoPermission rather than as onSuccess with
        // an empty list.
        if (!cursor.moveToFirst()) {
            cursor.close();
            callback.onNoPermission();
            return;
        }
        do {
            int _id = cursor.getInt(cursor.getColumnIndex(projection[0]));
            if (_id < 0) {
                // Inside a do-while, continue jumps to the moveToNext() condition, so a skipped
                // row still advances the cursor.
                continue;
            }
            String name = cursor.getString(cursor.getColumnIndex(projection[1]));

            if (StringUtils.isEmpty(name)) {
                continue;
            }
            // HAS_PHONE_NUMBER is read as an int; any value above zero triggers the phone lookup
            // below.
            int phoneNum = cursor.getInt(cursor.getColumnIndex(projection[2]));
            ContactsParams param = new ContactsParams();
            param.name = name;
            if (phoneNum > 0) {
                //获得联系人的电话
                Cursor phones =context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + _id, null, null);
                if (phones != null && phones.moveToFirst()){
                    do {
                        // 遍历所有的电话号码
                        String phoneContent =
                                phones.getString(phones.getColumnIndex
                                        (ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // A continue here also falls through to phones.moveToNext(), so rejected
                        // numbers do not stop the walk.
                        if (StringUtils.isEmpty(phoneContent)) {
                            continue;
                        }
                        // Numbers are formatted first and validated on the formatted form. For
                        // example, with two numbers where one is empty and one fails isValidPhone,
                        // the contact ends with no phones.
                        String phone = PhoneUtils.formatPhone(phoneContent);
                        if (!PhoneUtils.isValidPhone(phone)) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            param.phones.add(phone);
                        }
                    } while (phones.moveToNext());
                    phones.close();
                    // A contact whose numbers were all rejected is left out of the result
                    // entirely.
                    if ((param.phones != null) && (param.phones.size() > 0)) {
                        contactsList.add(param);
                    }
                } else if (phones != null) {
                    phones.close();
                }
            }
        } while (cursor.moveToNext());
        // The main cursor is closed before the callback runs, so the callback never sees an open
        // cursor.
        cursor.close();
        callback.onSuccess(contactsList);
    }

}
