// Stand-in for the consent SDK (Usercentrics): the banner layer a TCF decision is made on.
package com.usercentrics.sdk.services.tcf;

public enum TCFDecisionUILayer { FIRST_LAYER, SECOND_LAYER }
