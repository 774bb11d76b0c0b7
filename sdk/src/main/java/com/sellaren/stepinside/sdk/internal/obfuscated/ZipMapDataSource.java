/*
 * Reads a map archive packed as a zip file and exposes its contents as parsed objects. The
 * constructor only opens the ZipFile and wires five Kotlin Lazy holders. Each entry (building map
 * plus network core, quantities, radio link infos, radio ids by link, settings text) is parsed on
 * the first call to its getter and then cached. readRadioLevel instead reads a fresh radio-levels
 * entry on every call, resolving the quantity index through the quantity container and handing the
 * radio link infos to the resulting table. Binary entries use big-endian numbers, and closeFinally
 * closes every stream; close shuts the archive, after which entries not yet loaded cannot be read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import com.koloboke.collect.map.hash.HashIntIntMap;
import com.koloboke.collect.map.hash.HashIntObjMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

public final class ZipMapDataSource implements DataSource {

    /**
     * Kotlin property metadata naming the five lazily loaded properties with their getter
     * signatures, built once when the class initializes.
     */
    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZipMapDataSource.class), "buildingMap", "getBuildingMap()Lcom/senionlab/slutilities/networkmap/BuildingMap;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZipMapDataSource.class), "quantityContainerCore", "getQuantityContainerCore()Lcom/senionlab/slutilities/radiomap/type/QuantityContainerCore;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZipMapDataSource.class), "radioLinkInfos", "getRadioLinkInfos()Lcom/koloboke/collect/map/hash/HashIntObjMap;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZipMapDataSource.class), "radioIdsByLink", "getRadioIdsByLink()Lcom/koloboke/collect/map/hash/HashIntObjMap;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZipMapDataSource.class), "settings", "getSettings()Lcom/senionlab/slutilities/util/Settings;")) };

    private final ZipFile zipFile;
    /**
     * The five Lazy fields use LazyThreadSafetyMode.NONE: the loader runs without a lock on the
     * first getValue and its result is reused afterwards, so first access should come from one
     * thread.
     */
    private final Lazy buildingMapLazy;
    private final Lazy quantityContainerLazy;
    private final Lazy radioLinkInfosLazy;
    private final Lazy radioIdsByLinkLazy;
    private final Lazy settingsLazy;
    /**
     * Shared IdCache instances whose get(int) turns raw ints from network-core.bin into
     * RadioNodeId, ChannelKey and FloorNr values through their factory objects.
     */
    private final IdCache<RadioNodeId> radioNodes;
    private final IdCache<ChannelKey> linkIds;
    private final IdCache<FloorNr> floors;

    /**
     * Counts readRadioLevel calls; it is bumped before the entry is opened, so a call whose entry
     * is missing still counts.
     */
    private int entryReads;

    public ZipMapDataSource(File slrt1File) {
        try {
            // Opening may throw IOException, which the catch below passes on unchecked through
            // rethrow; no entry is read here.
            this.zipFile = new ZipFile(slrt1File, ZipFile.OPEN_READ);
            // Each loader goes through a static load helper to a private reader, which runs only
            // when the matching getter is first called.
            this.buildingMapLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
                @Override
                public Object invoke() {
                    return load();
                }

                public final BuildingMap load() {
                    return ZipMapDataSource.loadBuildingMap(ZipMapDataSource.this);
                }
            });
            this.quantityContainerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
                @Override
                public Object invoke() {
                    return load();
                }

                public final QuantityContainerCore load() {
                    return ZipMapDataSource.loadQuantityContainer(ZipMapDataSource.this);
                }
            });
            this.radioLinkInfosLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
                @Override
                public Object invoke() {
                    return load();
                }

                public final HashIntObjMap<RadioLinkInfo> load() {
                    return ZipMapDataSource.loadRadioLinkInfos(ZipMapDataSource.this);
                }
            });
            this.radioIdsByLinkLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
                @Override
                public Object invoke() {
                    return load();
                }

                public final HashIntObjMap<List<QuantityId>> load() {
                    return ZipMapDataSource.loadRadioIdsByLink(ZipMapDataSource.this);
                }
            });
            this.settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
                @Override
                public Object invoke() {
                    return load();
                }

                public final String load() {
                    return ZipMapDataSource.loadSettings(ZipMapDataSource.this);
                }
            });
            this.radioNodes = new IdCache<>(RadioNodeIdFactory.INSTANCE);
            this.linkIds = new IdCache<>(LinkIdFactory.INSTANCE);
            this.floors = new IdCache<>(FloorIdFactory.INSTANCE);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public BuildingMap getBuildingMap2() {
        Lazy lazy = this.buildingMapLazy;
        return (BuildingMap) lazy.getValue();
    }

    @Override
    public QuantityContainerCore getQuantityContainerCore2() {
        Lazy lazy = this.quantityContainerLazy;
        return (QuantityContainerCore) lazy.getValue();
    }

    @Override
    public HashIntObjMap<RadioLinkInfo> getRadioLinkInfos2() {
        Lazy lazy = this.radioLinkInfosLazy;
        return (HashIntObjMap) lazy.getValue();
    }

    @Override
    public HashIntObjMap<List<QuantityId>> getRadioIdsByLink2() {
        Lazy lazy = this.radioIdsByLinkLazy;
        return (HashIntObjMap) lazy.getValue();
    }

    public String getSettings2() {
        Lazy lazy = this.settingsLazy;
        return (String) lazy.getValue();
    }

    @Override
    public IdCache<RadioNodeId> getRadioNodes() {
        return this.radioNodes;
    }

    @Override
    public RadioLevels readRadioLevel(QuantityId radioId) {
        int index = getQuantityContainerCore2().resolve(radioId).getIndex();
        this.entryReads++;
        Pair<ZipEntry, BufferedInputStream> entryAndStream = openEntry("radio-levels/" + index);
        BufferedInputStream stream = entryAndStream.component2();
        Throwable failure = null;
        try {
            byte[] bytes = ByteStreamsKt.readBytes(stream);
            // Big-endian record count from the first four bytes, e.g. 00 00 01 02 gives 258; an
            // entry under four bytes fails here with ArrayIndexOutOfBoundsException.
            int count = ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16) + ((bytes[2] & 0xFF) << 8)
                    + (bytes[3] & 0xFF);
            // Capacity is capped by the smallest record size, six bytes, so a corrupt count cannot
            // force a huge map: a 100-byte entry allows at most (100 - 4) / 6 = 16.
            HashIntIntMap offsets = KolobokeFactories.MapFactoryHolder.get()
                    .newMutableMap(Math.min(count, (bytes.length - 4) / 6));
            BitSet ids = new BitSet();
            int offset = 4;
            // Each record: int id, short level count, then two bytes per level; the index maps id to record offset.
            for (int i = 0; i < count; i++) {
                int id = ((bytes[offset] & 0xFF) << 24) + ((bytes[offset + 1] & 0xFF) << 16)
                        + ((bytes[offset + 2] & 0xFF) << 8) + (bytes[offset + 3] & 0xFF);
                // A level count with its top bit set reads as negative, e.g. 0x8000 gives -32768,
                // and is rejected below, as is any record running past the end.
                short levelCount = (short) (((bytes[offset + 4] & 0xFF) << 8) + (bytes[offset + 5] & 0xFF));
                if (levelCount < 0 || offset + 6 + levelCount * 2 > bytes.length) {
                    throw new IllegalStateException("Invalid level count " + levelCount + " at offset " + offset);
                }
                offsets.put(id, offset);
                // BitSet.set throws IndexOutOfBoundsException for a negative id; a repeated id
                // keeps the later offset in the map.
                ids.set(id);
                // A record with three levels spans 6 + 3 * 2 = 12 bytes, moving offset from 4 to
                // 16.
                offset += 6 + levelCount * 2;
            }
            // The table receives the full byte array with the id-to-offset index; calling
            // getRadioLinkInfos2 loads radio-link-infos.bin if that has not happened yet.
            return new RadioLevelTable(bytes, offsets, ids, (Map) getRadioLinkInfos2());
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // closeFinally closes the stream; if a failure is pending, a close error is attached
            // to it as suppressed instead of replacing it.
            CloseableKt.closeFinally(stream, failure);
        }
    }

    private final BuildingMap readBuildingMap() {
        try {
            BufferedInputStream stream = openEntry("building-map.json").getSecond();
            Throwable failure = null;
            try {
                // The building-map stream stays open while network-core.bin is read, so two
                // archive entries are open at once.
                BuildingMap buildingMap = BuildingMap.fromStream((InputStream) stream, true);
                buildingMap.setNetworkCore(readNetworkCore());
                return buildingMap;
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, failure);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from parsing leave unchecked through rethrow.
            throw rethrow(undeclared);
        }
    }

    private final String readSettings() {
        BufferedInputStream stream = openEntry("settings.json").getSecond();
        Throwable failure = null;
        try {
            Charset charset = Charsets.UTF_8;
            // The whole entry is read into one string as UTF-8 and returned as text, not parsed.
            return TextStreamsKt.readText((Reader) new InputStreamReader(stream, charset));
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(stream, failure);
        }
    }

    private final NetworkCore readNetworkCore() {
        Pair<ZipEntry, BufferedInputStream> entryAndStream = openEntry("network-core.bin");
        BufferedInputStream stream = entryAndStream.component2();
        Throwable failure = null;
        try {
            // ByteBuffer defaults to big-endian order, matching the manual decoding in the other
            // readers; reading past the end throws BufferUnderflowException.
            ByteBuffer buffer = ByteBuffer.wrap(ByteStreamsKt.readBytes(stream));
            int nodeCount = buffer.getInt();
            // Node records are 21 bytes (int id, type byte, double, two int link ids), so capacity
            // is capped at remaining bytes / 21 against a corrupt count.
            HashMap<RadioNodeId, RadioNode> nodes = new HashMap<>(Math.min(nodeCount, buffer.remaining() / 21));
            for (int i = 0; i < nodeCount; i++) {
                RadioNodeId nodeId = getRadioNodes().get(buffer.getInt());
                RadioNodeType type = RadioNodeType.fromByte(buffer.get());
                double position = buffer.getDouble();
                ChannelKey firstLink = linkIds.get(buffer.getInt());
                ChannelKey secondLink = linkIds.get(buffer.getInt());
                // A repeated node id overwrites the earlier node.
                nodes.put(nodeId, new RadioNode(nodeId, firstLink, secondLink, position, type));
            }
            // The link count follows the last node record directly; link records are 33 bytes: int
            // id, type byte, three doubles and an int floor.
            int linkCount = buffer.getInt();
            HashMap<ChannelKey, Link> links = new HashMap<>(Math.min(linkCount, buffer.remaining() / 33));
            for (int i = 0; i < linkCount; i++) {
                ChannelKey linkId = linkIds.get(buffer.getInt());
                LinkType type = LinkType.fromByte(buffer.get());
                double x = buffer.getDouble();
                double y = buffer.getDouble();
                double z = buffer.getDouble();
                FloorNr floor = floors.get(buffer.getInt());
                links.put(linkId, new Link(linkId, new MapLocation(x, y, z, floor), type));
            }
            return new NetworkCore((Map) links, (Map) nodes);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(stream, failure);
        }
    }

    private final QuantityContainerCore readQuantities() {
        try {
            BufferedInputStream stream = openEntry("quantities.json").getSecond();
            Throwable failure = null;
            try {
                QuantityContainerCore result = new QuantityContainerCore.Builder().readObjectFromStream((InputStream) stream);
                return (QuantityContainerCore) result;
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, failure);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private final HashIntObjMap<RadioLinkInfo> readRadioLinkInfos() {
        BufferedInputStream stream = openEntry("radio-link-infos.bin").getSecond();
        Throwable failure = null;
        try {
            byte[] bytes = ByteStreamsKt.readBytes(stream);
            int count = ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16) + ((bytes[2] & 0xFF) << 8)
                    + (bytes[3] & 0xFF);
            HashIntObjMap<RadioLinkInfo> result = KolobokeFactories.IntObjMapHolder.<RadioLinkInfo>get()
                    .newMutableMap(Math.min(count, (bytes.length - 4) / 14));
            // Fixed 14-byte records: int id, short, double.
            for (int i = 0; i < count; i++) {
                // Records are fixed at 14 bytes after the 4-byte count, so record i starts at 14 *
                // i + 4, e.g. i = 2 starts at 32; a count larger than the data fails with
                // ArrayIndexOutOfBoundsException.
                int offset = 14 * i + 4;
                int id = ((bytes[offset] & 0xFF) << 24) + ((bytes[offset + 1] & 0xFF) << 16)
                        + ((bytes[offset + 2] & 0xFF) << 8) + (bytes[offset + 3] & 0xFF);
                short value = (short) (((bytes[offset + 4] & 0xFF) << 8) + (bytes[offset + 5] & 0xFF));
                int valueOffset = offset + 6;
                // Masks use 0xFFL so the shifts happen in long arithmetic, since int shifts of 32
                // or more would wrap; the eight bytes form a big-endian IEEE 754 bit pattern.
                double doubleValue = Double.longBitsToDouble(((bytes[valueOffset] & 0xFFL) << 56)
                        + ((bytes[valueOffset + 1] & 0xFFL) << 48) + ((bytes[valueOffset + 2] & 0xFFL) << 40)
                        + ((bytes[valueOffset + 3] & 0xFFL) << 32) + ((bytes[valueOffset + 4] & 0xFFL) << 24)
                        + ((bytes[valueOffset + 5] & 0xFFL) << 16) + ((bytes[valueOffset + 6] & 0xFFL) << 8)
                        + (bytes[valueOffset + 7] & 0xFFL));
                // A repeated id replaces the earlier entry.
                result.put(id, new RadioLinkInfo(id, value, doubleValue));
            }
            return result;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(stream, failure);
        }
    }

    private final HashIntObjMap<List<QuantityId>> readRadioIdsByLink() {
        BufferedInputStream stream = openEntry("radio-ids-by-links.bin").getSecond();
        Throwable failure = null;
        try {
            byte[] bytes = ByteStreamsKt.readBytes(stream);
            int offset = 0;
            int count = ((bytes[offset] & 0xFF) << 24) + ((bytes[offset + 1] & 0xFF) << 16)
                    + ((bytes[offset + 2] & 0xFF) << 8) + (bytes[offset + 3] & 0xFF);
            offset += 4;
            // The header count only sizes the map; the loop below stops at the end of the data,
            // not after count records.
            HashIntObjMap<List<QuantityId>> result = KolobokeFactories.IntObjMapHolder.<List<QuantityId>>get()
                    .newMutableMap(Math.min(count, (bytes.length - offset) / 6));
            // Records until the end of data: int link id, short id count, then two bytes per quantity id.
            while (offset < bytes.length) {
                int linkId = ((bytes[offset] & 0xFF) << 24) + ((bytes[offset + 1] & 0xFF) << 16)
                        + ((bytes[offset + 2] & 0xFF) << 8) + (bytes[offset + 3] & 0xFF);
                short idCount = (short) (((bytes[offset + 4] & 0xFF) << 8) + (bytes[offset + 5] & 0xFF));
                offset += 6;
                // A negative id count, from a set top bit, makes new ArrayList throw
                // IllegalArgumentException; a record with two ids spans 6 + 2 * 2 = 10 bytes.
                ArrayList<QuantityId> radioIds = new ArrayList<>(idCount);
                for (int i = 0; i < idCount; i++) {
                    short quantityIndex = (short) (((bytes[offset] & 0xFF) << 8) + (bytes[offset + 1] & 0xFF));
                    offset += 2;
                    // Each 16-bit index is resolved through the quantity container, which loads
                    // quantities.json on first use.
                    radioIds.add(getQuantityContainerCore2().resolve(new LegacyQuantityId(quantityIndex)));
                }
                result.put(linkId, radioIds);
            }
            return result;
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(stream, failure);
        }
    }

    @Override
    public void close()
            throws IOException
    {
        // Values already loaded stay usable; any later first load or readRadioLevel call goes
        // through the closed ZipFile and fails.
        this.zipFile.close();
    }

    private final Pair<ZipEntry, BufferedInputStream> openEntry(String name) {
        try {
            // getEntry returns null for a missing name, which then makes getInputStream fail; the
            // ZipEntry is returned with the stream, but callers in this class only use the stream.
            ZipEntry entry = this.zipFile.getEntry(name);
            return TuplesKt.to(entry, new BufferedInputStream(this.zipFile.getInputStream(entry)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * These static helpers let the anonymous Lazy loaders reach the private readers.
     */
    public static final BuildingMap loadBuildingMap(ZipMapDataSource source) {
        return source.readBuildingMap();
    }

    public static final QuantityContainerCore loadQuantityContainer(ZipMapDataSource source) {
        return source.readQuantities();
    }

    public static final HashIntObjMap loadRadioLinkInfos(ZipMapDataSource source) {
        return source.readRadioLinkInfos();
    }

    public static final HashIntObjMap loadRadioIdsByLink(ZipMapDataSource source) {
        return source.readRadioIdsByLink();
    }

    public static final String loadSettings(ZipMapDataSource source) {
        return source.readSettings();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so the original
        // exception propagates unchanged; callers write throw rethrow(e) so the compiler sees that
        // the path ends.
        throw (T) ex;
    }
}
