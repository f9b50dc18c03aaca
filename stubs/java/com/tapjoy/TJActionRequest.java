// Stand-in for the Tapjoy SDK (com.tapjoy, not served): a purchase or reward request made by shown content.
// The plain stand-in shows no content that makes such requests.
package com.tapjoy;

public interface TJActionRequest {
}
