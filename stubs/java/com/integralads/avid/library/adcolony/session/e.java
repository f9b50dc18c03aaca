// Stand-in for the IAS AVID viewability library bundled in the AdColony SDK (com.integralads.avid.library.adcolony, not served):
// a web-view video ad session.
package com.integralads.avid.library.adcolony.session;

public class e extends a {
}
