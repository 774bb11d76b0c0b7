package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.koloboke.collect.map.hash.HashIntObjMap;

import java.io.Closeable;
import java.util.List;

/**
 * The parts of a map file, each read when first asked for.
 */
public interface DataSource extends Closeable {

    BuildingMap getBuildingMap2();

    QuantityContainerCore getQuantityContainerCore2();

    HashIntObjMap<RadioLinkInfo> getRadioLinkInfos2();

    HashIntObjMap<List<QuantityId>> getRadioIdsByLink2();

    IdCache<RadioNodeId> getRadioNodes();

    RadioLevels readRadioLevel(QuantityId radioId);
}
