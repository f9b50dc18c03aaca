// Stand-in for the Google Play Licensing Verification Library (not served): the data of a licensing server
// answer. The refusing server stand-in sends none.
package com.google.android.vending.licensing;

public class ResponseData {
}
