/*
 * Writes the test map with TestMapFile, loads it through BuildingMapLoader and checks the model
 * built on it. The checks cover version and settings, the single indoor submap "main" with floors
 * 0 and 1, and its nine links with their types, lengths, headings and dead ends. They also cover
 * radio levels along links, positions carried past a link end, and the round trip between
 * geographic and map coordinates on a floor turned 30 degrees. Two tests alter one binary entry of
 * the file to show that a loader refuses short or inconsistent data by throwing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

/** The map file read through BuildingMapLoader, and the map model on it. */
@RunWith(RobolectricTestRunner.class)
public class MapFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final FloorNr GROUND = new FloorNr(0);
    private static final FloorNr FIRST = new FloorNr(1);

    /**
     * Each call writes a fresh map file into the temporary folder and loads it.
     */
    private BuildingMap load() throws Exception {
        return new BuildingMapLoader().load(TestMapFile.write(folder.getRoot()));
    }

    @Test
    public void loaderGivesFloorsLinksLinkTypesRadiosAndSettings() throws Exception {
        BuildingMap buildingMap = load();

        assertEquals("test-venue-v1", buildingMap.getVersion().getId());
        assertEquals("test-venue-v1", buildingMap.getMetadata().getDebugInfo());
        assertEquals(57.7, buildingMap.getHeadingParameters().getLatitude(), 0);
        assertEquals(120, buildingMap.getMapIncludedSettings().getNavFilterSize2());
        NetworkMap map = buildingMap.getSubMap(new SubMapId("main"));
        assertEquals(1, buildingMap.getSubMaps().size());
        assertTrue(map instanceof IndoorNetworkMap);
        assertEquals("test-venue", map.getVenue().getId());
        assertEquals("Test building", map.getMapInfo().getName());
        assertEquals(Arrays.asList(GROUND, FIRST), map.getFloorNrs());
        assertFalse(map.isSingleLevel());

        assertEquals(9, map.getLinks().size());
        // Link 13 is the stairs, with a height change of 4.0, and link 17 is the elevator.
        assertEquals(LinkType.STAIRS, map.getLink(new ChannelKey(13)).getType());
        assertEquals(LinkType.ELEVATOR, map.getLink(new ChannelKey(17)).getType());
        assertEquals(LinkType.STANDARD, map.getLink(new ChannelKey(12)).getType());
        assertEquals(4.0, map.getLink(new ChannelKey(13)).getHeightChange(), 1e-9);
        // Link 10 is 10 m long with heading pi/2, and it is a dead end, while link 11 is not.
        assertEquals(10.0, map.getLinkLength(new ChannelKey(10)), 1e-9);
        assertEquals(Math.PI / 2, map.getLink(new ChannelKey(10)).getHeading(), 1e-9);
        assertTrue(map.isDeadEnd(map.getLink(new ChannelKey(10))));
        assertFalse(map.isDeadEnd(map.getLink(new ChannelKey(11))));
        // At offset 1 with a limit of 2 the result is 1.0. At offset 5 nothing lies within 2, so
        // null comes back.
        assertEquals(Double.valueOf(1.0), map.getDistanceWithin(new NetPosition(new ChannelKey(10), 1.0), 2.0));
        assertNull(map.getDistanceWithin(new NetPosition(new ChannelKey(10), 5.0), 2.0));

        IndoorNetworkMap indoor = buildingMap.getMapData();
        // Five radio ids in all; link 10 hears the 2.4 GHz and the 5 GHz id, in that order.
        assertEquals(5, indoor.getRadioIds().size());
        QuantityId wifi = new QuantityId(QuantityId.WIFI_24, "00:11:22:33:44:01");
        assertEquals(Arrays.asList(wifi, new QuantityId(QuantityId.WIFI_5, "00:11:22:33:44:02")),
                indoor.getRadioIds(new ChannelKey(10)));
        // At offset 2.5 the 2.4 GHz level is -45 dBm. At offset 30, past the 10 m link, it is -60.
        // On link 15 this radio has no level, so the result is NaN.
        assertEquals(-45.0, indoor.getLevel(wifi, new NetPosition(new ChannelKey(10), 2.5)), 1e-9);
        assertEquals(-60.0, indoor.getLevel(wifi, new NetPosition(new ChannelKey(10), 30)), 1e-9);
        assertTrue(Double.isNaN(indoor.getLevel(wifi, new NetPosition(new ChannelKey(15), 1))));
    }

    @Test
    public void offsetPastALinkEndIsCarriedOntoTheNextLinkAndStopsAtADeadEnd() throws Exception {
        NetworkMap map = load().getSubMap(new SubMapId("main"));

        // Offset 13 on the 10 m link 10 is 3 m past its end. It is carried through node 2, where
        // three links meet, onto link 11 or 12 with 3 m left.
        NetPosition position = new NetPosition(new ChannelKey(10), 13.0);
        map.updatePosition(position, false);
        assertEquals(3, map.getLinksAt(new ChannelKey(2)).size());
        assertTrue(position.getLinkId().equals(new ChannelKey(11)) || position.getLinkId().equals(new ChannelKey(12)));
        assertEquals(3.0, position.getOffset(), 1e-9);

        // A negative offset with the flag set to true stays on link 10 and is held at 0, the dead
        // end.
        position = new NetPosition(new ChannelKey(10), -4.0);
        map.updatePosition(position, true);
        assertEquals(new ChannelKey(10), position.getLinkId());
        assertEquals(0.0, position.getOffset(), 0);
    }

    @Test
    public void geoAndMapFrameRoundTripOnARotatedFloor() throws Exception {
        NetworkMap map = load().getSubMap(new SubMapId("main"));
        // A point 3 m along x and 4 m along y on the ground floor.
        MapLocation point = new MapLocation(3.0, 4.0, 0.0, GROUND);

        SLCoordinate3D geo = map.toLocation(point);
        MapLocation back = map.toMapCoordinate(geo);

        assertEquals(GROUND, geo.getFloorNr());
        assertEquals(3.0, back.getX(), 1e-6);
        assertEquals(4.0, back.getY(), 1e-6);
        // The floor is turned 30 degrees: the map's y axis points 30 degrees east of north.
        SLCoordinate3D alongY = map.toLocation(new MapLocation(0, 100, 0, FIRST));
        // The displacement from 57.7°N, 11.97°E is turned into comparable north and east parts,
        // with the longitude difference scaled by cos(57.7°), so atan2(east, north) is the bearing
        // of the map's y axis.
        double north = alongY.getLatitude() - 57.7;
        double east = (alongY.getLongitude() - 11.97) * Math.cos(Math.toRadians(57.7));
        assertEquals(Math.toRadians(30), Math.atan2(east, north), 1e-6);
        // Floor 1 comes back at z = 4.0, the same height the stairs link climbs.
        assertEquals(4.0, map.toMapCoordinate(alongY).getZ(), 0);
        // A heading of 30° on floor 1 adjusts to 0, that is, to along the map's y axis.
        assertEquals(0.0, map.adjustHeading(Math.toRadians(30), FIRST), 1e-12);
    }

    @Test
    public void truncatedNetworkCoreIsRefused() throws Exception {
        // Entry name mapped to its bytes; the test edits one entry and writes the archive again.
        Map<String, byte[]> entries = TestMapFile.entries();
        byte[] core = entries.get("network-core.bin");
        // Dropping the last 5 bytes cuts the final point record short.
        entries.put("network-core.bin", Arrays.copyOf(core, core.length - 5));

        try {
            new BuildingMapLoader().load(TestMapFile.write(folder.getRoot(), entries));
            fail();
        } catch (BufferUnderflowException expected) {
            // the last point record runs past the entry
        }
    }

    @Test
    public void levelRecordOutsideItsEntryIsRefused() throws Exception {
        Map<String, byte[]> entries = TestMapFile.entries();
        // ByteBuffer.wrap shares this array, so the putShort below changes the entry in the map in
        // place.
        byte[] levels = entries.get("radio-levels/0");
        // The first record claims 100 levels, more than the entry holds.
        ByteBuffer.wrap(levels).putShort(8, (short) 100);

        try {
            new BuildingMapLoader().load(TestMapFile.write(folder.getRoot(), entries));
            fail();
        } catch (IllegalStateException expected) {
            // Only the start of the message is fixed; the rest may vary.
            assertTrue(expected.getMessage().startsWith("Invalid level count 100"));
        }
    }
}
