// Stand-in for the consent SDK (Usercentrics): its device storage, as the TCF decision state reads it (z_2 implements it).
package storage;

public interface DeviceStorage {
  boolean hasSecondLayerDecision();
}
