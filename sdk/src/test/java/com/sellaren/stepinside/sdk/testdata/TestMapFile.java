/*
 * Builds the test map file as a zip. The JSON resources go in byte for byte, and binary tables are
 * generated from network.txt. entries() sorts each line of network.txt by its first word. Points
 * and links go into separate buffers, and radio levels collect into sorted maps. It then writes
 * these as network-core.bin, one radio-levels table per radio, radio-link-infos.bin and
 * radio-ids-by-links.bin. write() stores the entries in order as test-venue.slr. All numbers are
 * big-endian, as DataOutputStream writes them.
 */
package com.sellaren.stepinside.sdk.testdata;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the test map file (a zip as README's "Map file" describes) from the readable sources in
 * src/test/resources/testmap: the JSON entries as they are, the binary ones from network.txt.
 */
public final class TestMapFile {

    /**
     * A point's kind is stored as its index in this list, so STAIRS becomes byte 2; a name not in
     * the list gives -1, which is written as byte 0xFF.
     */
    private static final List<String> KINDS = Arrays.asList("STANDARD", "STANDARD_HIGHWAY", "STAIRS", "ESCALATOR", "ELEVATOR");
    /**
     * A link's direction is stored the same way, so FORWARD becomes 1.
     */
    private static final List<String> DIRECTIONS = Arrays.asList("BOTH_WAYS", "FORWARD", "BACKWARD");

    private TestMapFile() {
    }

    /** Writes the map as {@code dir/test-venue.slr}. */
    public static File write(File dir) throws IOException {
        return write(dir, entries());
    }

    /** Writes the given entries as a map file, e.g. {@link #entries()} with one changed. */
    public static File write(File dir, Map<String, byte[]> entries) throws IOException {
        // The name is fixed, so a second write into the same folder replaces the first file.
        File file = new File(dir, "test-venue.slr");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries are zipped in the map's iteration order; from entries() that means the JSON
            // files first, then the tables in the order they were added.
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return file;
    }

    /** The entries of the test map by name. */
    public static Map<String, byte[]> entries() throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        for (String json : new String[] {"building-map.json", "quantities.json", "settings.json"}) {
            entries.put(json, resource(json));
        }
        ByteArrayOutputStream points = new ByteArrayOutputStream();
        ByteArrayOutputStream links = new ByteArrayOutputStream();
        // These counts are kept separately because each table's count comes before its records but
        // is known only once the whole file has been read.
        int pointCount = 0;
        int linkCount = 0;
        // radio index -> link -> levels; link -> spacing, and most samples of any radio
        Map<Integer, Map<Integer, List<Short>>> levels = new TreeMap<>();
        Map<Integer, Double> spacings = new TreeMap<>();
        Map<Integer, Integer> sampleCounts = new TreeMap<>();
        for (String line : new String(resource("network.txt"), StandardCharsets.UTF_8).split("\n")) {
            // The line is trimmed and split on runs of whitespace, so the first word picks the
            // record kind; blank or unknown lines fall through to default.
            String[] f = line.trim().split("\\s+");
            DataOutputStream out;
            switch (f[0]) {
                case "point":
                    // Point record: an int id, a kind byte, three doubles from fields 3 to 5, then
                    // an int from field 6, which is 4+1+24+4 = 33 bytes.
                    out = new DataOutputStream(points);
                    out.writeInt(Integer.parseInt(f[1]));
                    out.writeByte(KINDS.indexOf(f[2]));
                    for (int i = 3; i < 6; i++) {
                        out.writeDouble(Double.parseDouble(f[i]));
                    }
                    out.writeInt(Integer.parseInt(f[6]));
                    pointCount++;
                    break;
                case "link":
                    // Link record: an int id, a direction byte, a double, then two ints, which is
                    // 4+1+8+4+4 = 21 bytes.
                    out = new DataOutputStream(links);
                    out.writeInt(Integer.parseInt(f[1]));
                    out.writeByte(DIRECTIONS.indexOf(f[2]));
                    out.writeDouble(Double.parseDouble(f[3]));
                    out.writeInt(Integer.parseInt(f[4]));
                    out.writeInt(Integer.parseInt(f[5]));
                    linkCount++;
                    break;
                case "levels":
                    // Fields are the radio, the link, the spacing, then the sample values; a
                    // repeated link keeps the last spacing read.
                    int link = Integer.parseInt(f[2]);
                    spacings.put(link, Double.parseDouble(f[3]));
                    List<Short> samples = new ArrayList<>();
                    for (int i = 4; i < f.length; i++) {
                        // Each sample is multiplied by 100 and rounded to a short, so -67.25
                        // becomes -6725.
                        samples.add((short) Math.round(Double.parseDouble(f[i]) * 100));
                    }
                    Integer count = sampleCounts.get(link);
                    // A link's sample count is the largest across all radios that list it, so
                    // lists of 3 and 5 samples give 5.
                    sampleCounts.put(link, Math.max(count == null ? 0 : count, samples.size()));
                    Integer radio = Integer.valueOf(f[1]);
                    if (!levels.containsKey(radio)) {
                        levels.put(radio, new TreeMap<Integer, List<Short>>());
                    }
                    // A repeated radio and link pair replaces the earlier samples.
                    levels.get(radio).put(link, samples);
                    break;
                default:
                    break;
            }
        }
        ByteArrayOutputStream core = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(core);
        // network-core.bin holds the link count and the link records, then the point count and the
        // point records.
        out.writeInt(linkCount);
        out.write(links.toByteArray());
        out.writeInt(pointCount);
        out.write(points.toByteArray());
        entries.put("network-core.bin", core.toByteArray());

        // levels is a TreeMap walked in ascending radio order, so each link's radio list here also
        // comes out in ascending order.
        Map<Integer, List<Integer>> radiosByLink = new TreeMap<>();
        for (Map.Entry<Integer, Map<Integer, List<Short>>> radio : levels.entrySet()) {
            ByteArrayOutputStream table = new ByteArrayOutputStream();
            out = new DataOutputStream(table);
            // Each radio's table holds a link count, then for each link its id, a short sample
            // count and the samples.
            out.writeInt(radio.getValue().size());
            for (Map.Entry<Integer, List<Short>> link : radio.getValue().entrySet()) {
                out.writeInt(link.getKey());
                out.writeShort(link.getValue().size());
                for (short level : link.getValue()) {
                    out.writeShort(level);
                }
                if (!radiosByLink.containsKey(link.getKey())) {
                    radiosByLink.put(link.getKey(), new ArrayList<Integer>());
                }
                radiosByLink.get(link.getKey()).add(radio.getKey());
            }
            // Named by radio number, so radio 7 becomes radio-levels/7.
            entries.put("radio-levels/" + radio.getKey(), table.toByteArray());
        }
        ByteArrayOutputStream infos = new ByteArrayOutputStream();
        out = new DataOutputStream(infos);
        // radio-link-infos.bin holds a count, then for each link its id, its short maximum sample
        // count and its double spacing. Every link in spacings has a count, because both are
        // filled from the same line.
        out.writeInt(spacings.size());
        for (Map.Entry<Integer, Double> link : spacings.entrySet()) {
            out.writeInt(link.getKey());
            out.writeShort(sampleCounts.get(link.getKey()));
            out.writeDouble(link.getValue());
        }
        entries.put("radio-link-infos.bin", infos.toByteArray());
        ByteArrayOutputStream byLink = new ByteArrayOutputStream();
        out = new DataOutputStream(byLink);
        // radio-ids-by-links.bin holds a count, then for each link its id, a short radio count and
        // the radio numbers as shorts.
        out.writeInt(radiosByLink.size());
        for (Map.Entry<Integer, List<Integer>> link : radiosByLink.entrySet()) {
            out.writeInt(link.getKey());
            out.writeShort(link.getValue().size());
            for (int radio : link.getValue()) {
                out.writeShort(radio);
            }
        }
        entries.put("radio-ids-by-links.bin", byLink.toByteArray());
        return entries;
    }

    private static byte[] resource(String name) throws IOException {
        // Resources are loaded from the classpath under /testmap/; a missing one gives a null
        // stream, and the first read then throws a NullPointerException.
        try (InputStream in = TestMapFile.class.getResourceAsStream("/testmap/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The loop stops when read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
