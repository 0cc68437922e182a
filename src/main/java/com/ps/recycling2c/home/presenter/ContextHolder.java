/*
 * Holds a private context field; the private constructor blocks outside instantiation.
 */
package com.ps.recycling2c.home.presenter;

import android.content.Context;

public class ContextHolder {
  private Context context;

  private ContextHolder() {
  }


}
