/*
 * Builds an HTTP request object from a URL, settings id, version and parameters.
 */
package usercentrics.api;

import java.util.Map;

public interface ApiRequestFactoryWithParams {
    com.usercentrics.sdk.domain.api.http.c_2 createRequest(String url, String settingsId, String version, Map params);
}
