/*
 * Closed set of two singleton decision states, default and second layer.
 */
package consent.decision

internal sealed class DecisionState {
    object DefaultState : DecisionState()
    object SecondLayerState : DecisionState()
}
