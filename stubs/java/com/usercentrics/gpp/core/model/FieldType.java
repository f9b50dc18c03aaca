// Stand-in for the consent SDK (Usercentrics): the value types of a GPP field.
package com.usercentrics.gpp.core.model;

public enum FieldType { INT, INT_ARRAY }
