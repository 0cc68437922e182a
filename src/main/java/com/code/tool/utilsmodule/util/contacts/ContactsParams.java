/*
 * Holds one contact's display name and the phone numbers kept for it.
 */
package com.code.tool.utilsmodule.util.contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsParams {
    public List<String> phones = new ArrayList<>();
    public String name;
}
