package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.koloboke.collect.map.hash.HashIntIntMap;

import java.util.BitSet;
import java.util.Map;

/**
 * The levels of one radio as radio-levels/&lt;index&gt; stores them: per link a record of an int
 * link id, a short sample count and that many signed shorts, each a level in hundredths of a dBm.
 * Between samples the level is interpolated linearly; past the last sample it stays at the last.
 */
public final class RadioLevelTable implements RadioLevels {

    private final byte[] bytes;
    private final HashIntIntMap offsets;
    private final BitSet ids;
    private final Map<Integer, RadioLinkInfo> linkInfos;

    /**
     * @param offsets   the offset of each link's record in {@code bytes}
     * @param ids       the links that have a record
     * @param linkInfos the sample spacing per link; a link without one has samples 1 m apart
     */
    public RadioLevelTable(@NonNull byte[] bytes, @NonNull HashIntIntMap offsets, @NonNull BitSet ids,
                           @NonNull Map<Integer, RadioLinkInfo> linkInfos) {
        this.bytes = bytes;
        this.offsets = offsets;
        this.ids = ids;
        this.linkInfos = linkInfos;
    }

    @Override
    public boolean contains(int linkId) {
        return linkId >= 0 && ids.get(linkId);
    }

    @Override
    public double getLevel(int linkId, double offset) {
        if (!contains(linkId)) {
            return Double.NaN;
        }
        int record = offsets.get(linkId);
        int count = readShort(record + 4);
        if (count == 0) {
            return Double.NaN;
        }
        RadioLinkInfo info = linkInfos.get(linkId);
        double spacing = info != null && info.getSpacing() > 0 ? info.getSpacing() : 1.0;
        double position = Math.max(0, Math.min(count - 1, offset / spacing));
        int i = (int) Math.floor(position);
        double level = sample(record, i);
        if (i + 1 < count) {
            level += (position - i) * (sample(record, i + 1) - level);
        }
        return level;
    }

    private double sample(int record, int i) {
        return readShort(record + 6 + 2 * i) / 100.0;
    }

    private int readShort(int at) {
        return (short) (((bytes[at] & 0xFF) << 8) + (bytes[at + 1] & 0xFF));
    }
}
