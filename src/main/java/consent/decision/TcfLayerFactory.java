/*
 * Creates the decision state for a given TCF UI layer and consent variant.
 */
package consent.decision;

import com.usercentrics.sdk.models.common.UsercentricsVariant;
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer;

public interface TcfLayerFactory {
   DecisionState create(UsercentricsVariant variant, TCFDecisionUILayer layer);
}
