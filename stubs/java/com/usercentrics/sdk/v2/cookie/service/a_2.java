// Stand-in for the consent SDK (Usercentrics): the cookie-information service, under its shortened name (only its type is used).
package com.usercentrics.sdk.v2.cookie.service;

public interface a_2 {
}
