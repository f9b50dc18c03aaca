/*
 * Supplies the storage permission list and the user-facing texts for requesting it. Each text is
 * read from string resources by name at call time.
 */
package com.quaratra.potter;

import android.Manifest;
import android.content.res.Resources;

public class PermissionPrompt
{
	public static final String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

	public static String[] NeededRationales(Resources resources, String packageName)
	{
		// Holds one rationale, matching the single entry of storagePermissions.
		String[] values = { lookupString(resources, packageName, "permission_write_external_storage") };
		return values;
	}

	public static String RequiredError(Resources resources, String packageName)
	{
		return lookupString(resources, packageName, "permission_required_error");
	}

	public static String RequiredRequestAgain(Resources resources, String packageName)
	{
		return lookupString(resources, packageName, "permission_required_request_again");
	}

	public static String lookupString(Resources resources, String packageName, String identifier)
	{
		// getIdentifier returns 0 for an unknown name, and getString then throws
		// Resources.NotFoundException.
		return resources.getString(resources.getIdentifier(identifier, "string", packageName));
	}
}
