/*
 * Builds an HTTP request object from a base URL, items and parameters.
 */
package usercentrics.api;

import java.util.List;
import java.util.Map;

public interface ApiRequestFactory {
    com.usercentrics.sdk.domain.api.http.c_2 createRequest(String baseUrl, List items, Map params);
}
