package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The radio fingerprint map of an {@link IndoorNetworkMap}: positions every {@code step} metres
 * along each link, and the expected level of each map radio there. Scanned radios are matched to
 * map radios by kind and id; radios matched so far are remembered, so that map radios can be named
 * by the ids scans use.
 */
public class MapGrid {

    private final IndoorNetworkMap map;
    private final List<NetPosition> positions = new ArrayList<>();
    private final List<FloorNr> floors = new ArrayList<>();
    private final Set<String> radioTypes = new LinkedHashSet<>();
    private final Map<QuantityId, RadioId> known = new LinkedHashMap<>();

    public MapGrid(@NonNull IndoorNetworkMap map, double step) {
        this.map = map;
        for (LinkCandidate link : map.getLinks()) {
            double length = link.getLength() == null ? 0.0 : link.getLength();
            for (double offset = 0.0; offset <= length + 1e-9; offset += step) {
                positions.add(new NetPosition(link.getId(), offset));
                floors.add(link.locationAt(offset).getFloor());
            }
        }
        for (QuantityId radio : map.getRadioIds()) {
            radioTypes.add(radio.getType());
        }
    }

    @NonNull
    static QuantityId toQuantityId(@NonNull RadioId id) {
        String type;
        switch (id.getType()) {
            case WIFI_24GHZ:
                type = QuantityId.WIFI_24;
                break;
            case WIFI_5GHZ:
                type = QuantityId.WIFI_5;
                break;
            case BLE_IBEACON:
                type = QuantityId.IBEACON;
                break;
            default:
                type = QuantityId.BLE;
                break;
        }
        return new QuantityId(type, id.getLookupKey());
    }

    private boolean inMap(RadioId id) {
        return map.getRadioLevels(toQuantityId(id)) != null;
    }

    public boolean contains24Ghz() {
        return radioTypes.contains(QuantityId.WIFI_24);
    }

    public boolean contains5Ghz() {
        return radioTypes.contains(QuantityId.WIFI_5);
    }

    public boolean containsIbeacon() {
        return radioTypes.contains(QuantityId.IBEACON);
    }

    /**
     * The positions on the other floors are the alternate map, so there is one when the grid spans
     * more than one floor.
     */
    public boolean hasAlternateMap() {
        return new HashSet<>(floors).size() > 1;
    }

    /**
     * @return the positions on the estimate's floor (all of them without an estimate)
     */
    @NonNull
    public List<NetPosition> getLocalPositions(MapPosEst estimate) {
        return positionsOn(estimate, true);
    }

    /**
     * @return the positions on the other floors than the estimate's (all of them without one)
     */
    @NonNull
    public List<NetPosition> getAlternatePositions(MapPosEst estimate) {
        return positionsOn(estimate, false);
    }

    private List<NetPosition> positionsOn(MapPosEst estimate, boolean sameFloor) {
        List<NetPosition> result = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            if (estimate == null || Objects.equals(floors.get(i), estimate.getFloor()) == sameFloor) {
                result.add(positions.get(i));
            }
        }
        return result;
    }

    /**
     * @return the positions on links where at least one of the radios has levels
     */
    @NonNull
    public List<NetPosition> getPositions(@NonNull Set<RadioId> radios) {
        List<NetPosition> result = new ArrayList<>();
        for (NetPosition position : positions) {
            for (RadioId id : radios) {
                RadioLevels levels = map.getRadioLevels(toQuantityId(id));
                if (levels != null && levels.contains(position.getLinkId().getValue())) {
                    result.add(position);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * @return the positions where at least one of the radios is expected at {@code rssiThreshold}
     * or stronger
     */
    @NonNull
    public List<NetPosition> getPositionsWithin(@NonNull Set<RadioId> radios, double rssiThreshold) {
        List<NetPosition> result = new ArrayList<>();
        for (NetPosition position : positions) {
            for (RadioId id : radios) {
                if (map.getLevel(toQuantityId(id), position) >= rssiThreshold) {
                    result.add(position);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * @return the expected level of each radio at the position, in the order given (the weakest
     * level the radio update keeps, {@link NavSettingsFactory#MIN_RSSI}, where the map has none)
     */
    @NonNull
    public double[] lookup(@NonNull NetPosition position, @NonNull List<RadioId> radios, Object lookupMode) {
        double[] levels = new double[radios.size()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = map.getLevel(toQuantityId(radios.get(i)), position);
            if (Double.isNaN(levels[i])) {
                levels[i] = NavSettingsFactory.MIN_RSSI;
            }
        }
        return levels;
    }

    /**
     * @return the radios expected at the position at {@code threshold} or stronger, with their
     * levels
     */
    @NonNull
    public List<RadioWeight<RadioId, Double>> lookupScores(@NonNull NetPosition position, @NonNull List<RadioId> radios,
                                                           double threshold, Object lookupMode) {
        List<RadioWeight<RadioId, Double>> scores = new ArrayList<>();
        for (RadioId id : radios) {
            double level = map.getLevel(toQuantityId(id), position);
            if (level >= threshold) {
                scores.add(new RadioWeight<>(id, level));
            }
        }
        return scores;
    }

    /**
     * @return the radios on the link that scans have named so far
     */
    @NonNull
    public List<RadioId> getRadios(@NonNull ChannelKey linkId) {
        List<RadioId> result = new ArrayList<>();
        for (QuantityId radio : map.getRadioIds(linkId)) {
            RadioId id = known.get(radio);
            if (id != null) {
                result.add(id);
            }
        }
        return result;
    }

    @NonNull
    public MapGrid getRadioMap() {
        return this;
    }

    /**
     * @return the measurements of radios in the map
     */
    @NonNull
    public List<Measurement2> selectRadios(@NonNull List<Measurement2> measurements, Object gridFilterSetting) {
        List<Measurement2> result = new ArrayList<>();
        for (Measurement2 m : measurements) {
            if (inMap(m.getId())) {
                known.put(toQuantityId(m.getId()), m.getId());
                result.add(m);
            }
        }
        return result;
    }

    @NonNull
    public Collection<RadioId> getKnownRadioIds() {
        return new ArrayList<>(known.values());
    }

    /**
     * @return every radio of the map, as ids that equal the {@link MapRadioId} of a scanned id of the
     * same kind and key
     */
    @NonNull
    public List<RadioId> getAllRadioIdsInMap() {
        List<RadioId> ids = new ArrayList<>();
        for (QuantityId radio : map.getRadioIds()) {
            ids.add(new MapRadioId(radio));
        }
        return ids;
    }

    /**
     * A radio as the map file names it: its quantity type and lookup key.
     */
    static final class MapRadioId extends RadioId {
        private final QuantityId quantityId;

        MapRadioId(@NonNull QuantityId quantityId) {
            this.quantityId = quantityId;
        }

        @NonNull
        @Override
        public Address getType() {
            switch (quantityId.getType()) {
                case QuantityId.WIFI_24:
                    return Address.WIFI_24GHZ;
                case QuantityId.WIFI_5:
                    return Address.WIFI_5GHZ;
                case QuantityId.IBEACON:
                    return Address.BLE_IBEACON;
                default:
                    return Address.BLE_GENERIC;
            }
        }

        @NonNull
        @Override
        public String getIdString() {
            return quantityId.getId();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MapRadioId && ((MapRadioId) o).quantityId.equals(quantityId);
        }

        @Override
        public int hashCode() {
            return quantityId.hashCode();
        }
    }

    @NonNull
    public List<NetPosition> getGridPositions() {
        return positions;
    }

    @Override
    public String toString() {
        return "MapGrid{positions=" + positions.size() + ", radios=" + map.getRadioIds().size() + "}";
    }
}
