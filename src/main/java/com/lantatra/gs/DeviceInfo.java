package com.lantatra.gs;

/**
 * Plain holder for device, platform and app identifiers.
 */
public class DeviceInfo {
	public String os;
	public String osVersion;
	public String packageName;
	public String androidId;
	public String deviceId;
	public String macAddress;
	public String idfa;
	/**
	 * Copied from ContextUtils; false until the advertising id lookup succeeds.
	 */
	public boolean idfaIsEnabled;
	public String deviceModel;
	public String deviceFamily;
	public String judi;
	public String deviceToken;
}
