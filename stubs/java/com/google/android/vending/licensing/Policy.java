// Stand-in for the Google Play Licensing Verification Library (not served): the policy that decides on the
// licensing server's answer.
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;

    boolean allowAccess();

    void processServerResponse(int response, ResponseData rawData);
}
