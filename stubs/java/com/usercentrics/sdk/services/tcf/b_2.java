// Stand-in for the consent SDK (Usercentrics): the TCF service, under its shortened name; o() tells whether TCF applies.
package com.usercentrics.sdk.services.tcf;

public interface b_2 {
  boolean o();
}
