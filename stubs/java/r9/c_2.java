// Stand-in for the Unity Ads SCAR adapter (not served): an ad placement's metadata, c() its placement id and d() its
// query id.
package r9;

public class c_2 {
    private final String placementId;
    private final String queryId;

    public c_2(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }

    public String c() {
        return placementId;
    }

    public String d() {
        return queryId;
    }
}
