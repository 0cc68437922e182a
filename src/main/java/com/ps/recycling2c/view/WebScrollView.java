/*
 * Declares an empty class with no fields or methods.
 */
package com.ps.recycling2c.view;

public class WebScrollView  {
}
