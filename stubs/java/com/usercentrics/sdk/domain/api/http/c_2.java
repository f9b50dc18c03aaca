// Stand-in for the consent SDK (Usercentrics): an HTTP request, under its shortened name (only its type is used).
package com.usercentrics.sdk.domain.api.http;

public interface c_2 {
}
