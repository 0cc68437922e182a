/*
 * Bean with no fields or methods, so an instance carries no data.
 */
package com.ps.recycling2c.frameworkmodule.update.bean;

public class ConfigNativeBean {
}
