/*
 * Keeps RadioQuantity objects keyed by QuantityId in insertion order and iterates over the ids.
 * Quantities come from a map of radio node data, a set of ids, or whole RadioQuantity objects. The
 * add methods skip ids already present, while putQuantity replaces. Equality and hash code depend
 * only on the backing map.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuantityContainer implements Iterable<QuantityId> {

    /**
     * LinkedHashMap keeps ids in the order first added, which is the order used by iteration,
     * getQuantityIds and getQuantityIdList.
     */
    private LinkedHashMap<QuantityId, RadioQuantity> quantities = new LinkedHashMap<>();

    public QuantityContainer() {
    }

    /**
     * A null map leaves the container empty; nodes sharing a QuantityId add it once, at the
     * position of the first such node.
     */
    public QuantityContainer(Map<RadioNodeId, RadioNodeData> map, WifiDevice wifiDevice) {
        this();

        if (map == null) {
            return;
        }

        for (RadioNodeId radioNodeId : map.keySet()) {
            addQuantity(map.get(radioNodeId).getQuantityId(), wifiDevice);
        }
    }

    public boolean isQuantityPresent(QuantityId quantityId) {
        return containsQuantity(quantityId);
    }

    public void addQuantities(Set<QuantityId> set, WifiDevice wifiDevice) {
        for (QuantityId quantityId : set) {
            addQuantity(quantityId, wifiDevice);
        }
    }

    /**
     * An existing quantity is left as is, including its WifiDevice; putQuantity replaces it
     * instead.
     */
    public void addQuantity(QuantityId quantityId, WifiDevice wifiDevice) {
        if (!containsQuantity(quantityId)) {
            createQuantity(quantityId, wifiDevice);
        }
    }

    public void putQuantity(RadioQuantity radioQuantity) {
        this.quantities.put(radioQuantity.getQuantityId(), radioQuantity);
    }

    private void createQuantity(QuantityId quantityId, WifiDevice wifiDevice) {
        RadioQuantity radioQuantity = RadioQuantity.create(quantityId);
        radioQuantity.setWifiDevice(wifiDevice);
        putQuantity(radioQuantity);
    }

    /**
     * Unlike createQuantity, this sets no WifiDevice.
     */
    private void addDefaultQuantity(QuantityId quantityId) {
        RadioQuantity radioQuantity = RadioQuantity.create(quantityId);
        putQuantity(radioQuantity);
    }

    public RadioQuantity getQuantity(QuantityId quantityId) {
        return this.quantities.get(quantityId);
    }

    public Set<QuantityId> getQuantityIds() {
        // Returns the live key view, so later adds show up in it; getQuantityIdList returns a
        // copy.
        return this.quantities.keySet();
    }

    public List<QuantityId> getQuantityIdList() {
        return new ArrayList(this.quantities.keySet());
    }

    public boolean containsQuantity(QuantityId quantityId) {
        return this.quantities.containsKey(quantityId);
    }

    @Deprecated
    public QuantityId getOrAddQuantity(String name) {
        QuantityId quantityId = QuantityId.fromString(name);

        RadioQuantity radioQuantity = quantities.get(quantityId);
        if (radioQuantity == null) {
            addDefaultQuantity(quantityId);
            return quantityId;
        }

        return radioQuantity.getQuantityId();
    }

    public Iterator<QuantityId> iterator() {
        return this.quantities.keySet().iterator();
    }

    public Map<QuantityId, RadioQuantity> getQuantityMap() {
        // Returns the backing map itself, so changes through it alter this container.
        return this.quantities;
    }

    public String toString() {
        return "QuantityContainer=" + this.quantities.toString();
    }

    public int hashCode() {
        int i = 1;
        // Equals 31 plus the map's hash code, in line with equals, which compares maps by content
        // whatever their insertion order.
        int j = i * 31 + (this.quantities == null ? 0 : this.quantities.hashCode());

        return j;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (getClass() != other.getClass()) {
            return false;
        }

        QuantityContainer otherContainer = (QuantityContainer) other;
        if (this.quantities == null) {
            if (otherContainer.quantities != null) {
                return false;
            }
        } else if (!this.quantities.equals(otherContainer.quantities)) {
            return false;
        }
        return true;
    }
}
