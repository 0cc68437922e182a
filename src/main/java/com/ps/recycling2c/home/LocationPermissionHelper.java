/*
 * Wraps location access for one Activity: checking the two location permissions, showing a
 * rationale dialog, opening the system location settings and checking whether a provider is on.
 * showPermissionDialog stores the callback and tag and builds the dialog only once. Its yes button
 * asks the system for both permissions, so the answer arrives in the activity's
 * onRequestPermissionsResult with request code 7. Its other button reports the stored tag to the
 * stored callback. dismissDialog drops the dialog, so the next show builds a fresh one.
 */
package com.ps.recycling2c.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.permission.PermissionRequest;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.fragment.ResultCallback;

public class LocationPermissionHelper {
  private Activity activity;
  private PermissionRequest permissionHelper;
  private SimpleMsgDialog dialog;
  private ResultCallback callback;
  private String callbackTag;


  public LocationPermissionHelper(Activity activity) {
    this.activity = activity;
  }

  public boolean hasLocationPermission() {
    int coarsePermission = ContextCompat.checkSelfPermission(activity,
      Manifest.permission.ACCESS_COARSE_LOCATION);
    int finePermission = ContextCompat.checkSelfPermission(activity,
      Manifest.permission.ACCESS_FINE_LOCATION);
    // Both permissions must be granted; coarse alone still gives false.
    return coarsePermission == PackageManager.PERMISSION_GRANTED
      && finePermission == PackageManager.PERMISSION_GRANTED;
  }

  public void showPermissionDialog() {
    // With no callback, pressing the non-yes button does nothing beyond the dialog's own handling.
    showPermissionDialog(null, null);
  }

  public void showPermissionDialog(ResultCallback callback, String tag) {
    this.callback = callback;
    this.callbackTag = tag;
    // The dialog is built only once, but the callback and tag above are replaced on every call.
    if (dialog == null) {
      dialog = new SimpleMsgDialog(activity);
      dialog.addTitle(R.string.string_permission_request);
      dialog.addMessageView(activity.getString(R.string.string_permission_loc_request_tip));
      dialog.addYesAndNoButton(ResourceUtils.getString(R.string.string_permission_go), "");
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      // The method reference reads the callback fields at click time, so a reused dialog reports
      // to the callback from the latest show call.
      dialog.setOnDialogButtonClickListener(this::onDialogButtonClick);
    }
    dialog.show();
  }

  private boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object arg) {
    if (id == SimpleMsgDialog.ID_BUTTON_YES) {
      // The grant result is not handled here; the activity receives it with request code 7.
      ActivityCompat.requestPermissions(this.activity,
        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
        7);
    } else {
      if (callback != null) {
        callback.onResult(callbackTag);
      }
    }
    return false;
  }

  public boolean isDialogShowing() {
    return dialog != null && dialog.isShowing();
  }

  public void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
      // Clearing the field makes isDialogShowing false and forces the next show to rebuild the
      // dialog.
      dialog = null;
    }
  }

  public void openLocationSettings(Activity activity) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    // Uses the activity passed in, not the field, so that activity's onActivityResult receives
    // request code 1.
    activity.startActivityForResult(intent, 1);
  }

  public boolean isLocationEnabled(Context context) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gpsProvider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean networkProvider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    // Either GPS or network provider being enabled is enough.
    return gpsProvider || networkProvider;
  }
}
