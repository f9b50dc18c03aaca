package com.usercentrics.sdk.ui.components.sdk;

import ke.a_2;
import ke.l_2;

/**
 * Implementers supply error text, three more strings, a two-argument hook and a dismiss hook.
 */
public interface c_2 {
   String getError();

   String a();

   String c();

   String d();

   void b(l_2 callback, a_2 action);

   void onDismiss();
}
