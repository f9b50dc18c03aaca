/*
 * Chooses the decision state from the UI variant and the layer the decision comes from. It uses
 * the tcf instance and the device storage to decide whether the second-layer state applies.
 */
package consent.decision

import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer
import storage.DeviceStorage

internal class DecisionStateResolver(
    private val deviceStorage: DeviceStorage,
    private val tcfInstance: com.usercentrics.sdk.services.tcf.b_2
) : TcfLayerFactory {

    override fun create(variant: UsercentricsVariant, fromLayer: TCFDecisionUILayer): DecisionState {
        // All four checks must hold. For example, the TCF variant from the second layer with o()
        // true, but with a second-layer decision already stored, yields DefaultState.
        val isTCFV2SecondLayer = variant == UsercentricsVariant.TCF
            && fromLayer == TCFDecisionUILayer.SECOND_LAYER
            && tcfInstance.o()
            && !deviceStorage.hasSecondLayerDecision()

        return if (isTCFV2SecondLayer) {
            DecisionState.SecondLayerState
        } else {
            DecisionState.DefaultState
        }
    }
}
