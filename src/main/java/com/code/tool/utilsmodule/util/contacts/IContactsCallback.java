/*
 * Receives the result of a contact scan: the collected contacts, or a signal that none could be
 * read.
 */
package com.code.tool.utilsmodule.util.contacts;

import java.util.List;

public interface IContactsCallback {
    void onSuccess(List<ContactsParams> phoneList);
    void onNoPermission();
}
