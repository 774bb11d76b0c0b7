package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link NetworkMap} with radio data: which radios the map knows, which are heard on each link,
 * and the level each is expected at along the links.
 */
public class IndoorNetworkMap extends NetworkMap {

    private final QuantityContainerCore radios;
    private final Map<Integer, List<QuantityId>> radiosByLink;
    private final Map<QuantityId, RadioLevels> levels;

    public IndoorNetworkMap(@NonNull MapVersion version, @NonNull SubMapInfo subMapInfo, @NonNull MapMetadata metadata,
                            @NonNull GeoCoordinate2D referencePoint, @NonNull List<FloorInfo> floors,
                            @NonNull Collection<LinkCandidate> links, @NonNull QuantityContainerCore radios,
                            @NonNull Map<Integer, List<QuantityId>> radiosByLink,
                            @NonNull Map<QuantityId, RadioLevels> levels) {
        super(version, subMapInfo, metadata, referencePoint, floors, links);
        this.radios = radios;
        this.radiosByLink = radiosByLink;
        this.levels = levels;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * @return every radio of the map file
     */
    @NonNull
    public List<QuantityId> getRadioIds() {
        return radios.getQuantityIds();
    }

    /**
     * @return the radios heard on the link
     */
    @NonNull
    public List<QuantityId> getRadioIds(@NonNull ChannelKey linkId) {
        List<QuantityId> list = radiosByLink.get(linkId.getValue());
        return list == null ? Collections.<QuantityId>emptyList() : Collections.unmodifiableList(list);
    }

    @Nullable
    public RadioLevels getRadioLevels(@NonNull QuantityId radio) {
        return levels.get(radio);
    }

    /**
     * @return the level in dBm the radio is expected at the position, or NaN when the map has none
     */
    public double getLevel(@NonNull QuantityId radio, @NonNull NetPosition position) {
        RadioLevels radioLevels = levels.get(radio);
        return radioLevels == null ? Double.NaN
                : radioLevels.getLevel(position.getLinkId().getValue(), position.getOffset());
    }
}
