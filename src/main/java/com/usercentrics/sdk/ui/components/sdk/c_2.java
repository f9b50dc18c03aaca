/*
 * Exposes an error string, three further strings, a two-function callback method, and dismissal.
 */
package com.usercentrics.sdk.ui.components.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface c_2 {
   String getError();

   String a();

   String c();

   String d();

   void b(Function1 callback, Function0 action);

   void onDismiss();
}
