/*
 * Maps an Android permission-group name to the runtime permissions in that group, so a caller can
 * check or request a whole group at once. Each group's array is a shared static constant that is
 * returned as is, so a caller that writes into it changes it for every later call. Any name
 * outside the nine groups comes back in a one-element array, so the result is never empty.
 */
package com.ps.recycling2c.util.jiguang;

import android.Manifest;

/**
 * The runtime permissions of each Android permission group.
 */
public final class PermissionGroups {

    /**
     * Each array lists the permissions for the matching Manifest.permission_group constant in
     * getPermissionGroup. A new group needs both an array here and a case below.
     */
    private static final String[] CALENDAR = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] CONTACTS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS};
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    private static final String[] PHONE = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS};
    private static final String[] SENSORS = {Manifest.permission.BODY_SENSORS};
    private static final String[] SMS = {
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS};
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The class is never instantiated; all of its members are static.
     */
    private PermissionGroups() {
    }

    /**
     * The permissions of the group named by permission (e.g. Manifest.permission_group.STORAGE);
     * any other name is returned alone.
     */
    public static String[] getPermissionGroup(String permission) {
        // A switch on a String throws NullPointerException when permission is null, so callers
        // must pass a name. Manifest.permission_group.STORAGE returns the two external-storage
        // permissions. Manifest.permission.CAMERA is a permission rather than a group name, so it
        // falls to the default and comes back as {CAMERA}.
        switch (permission) {
            case Manifest.permission_group.CALENDAR:
                return CALENDAR;
            case Manifest.permission_group.CAMERA:
                return CAMERA;
            case Manifest.permission_group.CONTACTS:
                return CONTACTS;
            case Manifest.permission_group.LOCATION:
                return LOCATION;
            case Manifest.permission_group.MICROPHONE:
                return MICROPHONE;
            case Manifest.permission_group.PHONE:
                return PHONE;
            case Manifest.permission_group.SENSORS:
                return SENSORS;
            case Manifest.permission_group.SMS:
                return SMS;
            case Manifest.permission_group.STORAGE:
                return STORAGE;
            // A fresh array is built on every call here, whereas the group arrays are the same
            // object each time.
            default:
                return new String[]{permission};
        }
    }
}
