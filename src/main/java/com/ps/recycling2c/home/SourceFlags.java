/*
 * Source-retained annotation that declares the int constants VALUE_ONE and VALUE_TWO.
 */
package com.ps.recycling2c.home;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceFlags {
   int VALUE_ONE=1;
   int VALUE_TWO=2;
}
