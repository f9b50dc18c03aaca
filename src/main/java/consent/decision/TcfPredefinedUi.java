/*
 * Builds the TCF decision state for a layer and produces predefined UI responses from item lists,
 * from vendor items, as a layer default, or on close.
 */
package consent.decision;

import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer;
import com.usercentrics.sdk.ui.PredefinedUIResponse;

import java.util.List;

public interface TcfPredefinedUi {
   DecisionState createDecisionUi(TCFDecisionUILayer layer);

   PredefinedUIResponse buildResponse(TCFDecisionUILayer layer, List items);

   PredefinedUIResponse buildResponseForVendors(TCFDecisionUILayer layer, List items);

   PredefinedUIResponse buildDefaultResponse(TCFDecisionUILayer layer);

   PredefinedUIResponse close();
}
