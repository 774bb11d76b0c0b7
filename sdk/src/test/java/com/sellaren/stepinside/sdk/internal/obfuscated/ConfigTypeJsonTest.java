/*
 * Checks how ConfigType positioning settings are read from JSON, written to it and copied between
 * objects through ConfigType.Serializer, update and restoreFrom. Written output passed true leaves
 * out values that still have their defaults, and both forms of output read back to an equal
 * object. An older objectVersion lets a legacy key be read, and versions are compared by number,
 * not as text. Out-of-range values keep the default, while a name that cannot be read fails the
 * whole read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The positioning settings read from and written to JSON, as a map's settings.json and the engine
 * use them.
 */
public class ConfigTypeJsonTest {

    @Test
    public void emptyJsonGivesDefaultsAndNothingChangedIsWritten() throws Exception {
        // "{}" sets nothing, so every setting keeps its default.
        ConfigType settings = ConfigType.Serializer.fromJson("{}");

        assertEquals(new ConfigType(), settings);
        assertEquals(200, settings.getNavFilterSize2());
        assertEquals(0.7, settings.getStepLength2(), 0.0);
        assertEquals(ResidualType.GAUSS, settings.getRadioLikelihoodModelsType2());
        assertTrue(settings.getSensorModel().usesWifi());
        // Passed true, toJsonString leaves out values that still hold their defaults; with nothing
        // changed only objectId and objectVersion remain.
        assertEquals("{\n  \"objectId\":\"8a9377f9-ce8d-4ae1-b617-3cd0878ac7a1\",\n"
                        + "  \"objectVersion\":\"3.4.2\"\n}",
                ConfigType.Serializer.toJsonString(settings, true));
    }

    @Test
    public void changedValuesAreWrittenAndReadBack() throws Exception {
        ConfigType settings = new ConfigType();
        // The value set here is written under radioReinitThresh_android and read back by
        // getRadioReinitThreshAndroid, as the asserts below require.
        settings.setStepLength(0.5);
        settings.setNavMode(ResidualType.NEGATIVE_INFO);

        String changed = ConfigType.Serializer.toJsonString(settings, true);
        assertTrue(changed, changed.contains("\"radioReinitThresh_android\":0.5"));
        assertTrue(changed, changed.contains("\"radioLikelihoodModelsType\":\"NEGATIVE_INFO\""));

        ConfigType read = ConfigType.Serializer.fromJson(changed);
        assertEquals(0.5, read.getRadioReinitThreshAndroid(), 0.0);
        assertEquals(ResidualType.NEGATIVE_INFO, read.getLikelihoodModelType());
        // equals compares the settings by value, so a copy that was written and read back equals
        // the original.
        assertEquals(settings, read);
        String full = ConfigType.Serializer.toJsonString(settings, false);
        // The output passed false also reads back equal.
        assertEquals(settings, ConfigType.Serializer.fromJson(full));
    }

    @Test
    public void legacyKeyIsReadOnlyFromOlderFiles() throws Exception {
        assertFalse(new ConfigType().isAxisTransformEnabled());

        // "useGyroBias" became "useGyroBias_android" in 3.4.2; 3.10.0 is newer, not older.
        String older = "{\"objectVersion\":\"3.3.0\",\"useGyroBias\":true}";
        String newer = "{\"objectVersion\":\"3.10.0\",\"useGyroBias\":true}";
        // As text "3.10.0" sorts before "3.4.2", so the versions must be compared part by part:
        // 3.3.0 is older and its useGyroBias is read, while 3.10.0 is newer and the old key is
        // ignored.
        assertTrue(ConfigType.Serializer.fromJson(older).isAxisTransformEnabled());
        assertFalse(ConfigType.Serializer.fromJson(newer).isAxisTransformEnabled());
    }

    @Test
    public void rejectedValuesKeepTheDefault() throws Exception {
        String json = "{\"resampleInterval\":0,\"stepLength\":-1.0,\"navFilterSize\":300}";
        ConfigType settings = ConfigType.Serializer.fromJson(json);

        // resampleInterval 0 and stepLength -1.0 are rejected and leave the defaults 5 and 0.7,
        // while navFilterSize 300 is accepted.
        assertEquals(5, settings.getResampleInterval());
        assertEquals(0.7, settings.getStepLength2(), 0.0);
        assertEquals(300, settings.getParticleCount());
    }

    @Test
    public void updateTakesOnlyTheChangedSettingsAndRestoreTakesAll() throws Exception {
        ConfigType settings = new ConfigType();
        settings.setTurnRate(3.0);

        // The parsed object's only non-default value is stepLength, so update copies just that one
        // and the turn rate stays at 3.0.
        settings.update(ConfigType.Serializer.fromJson("{\"stepLength\":0.6}"));
        assertEquals(0.6, settings.getStepLength2(), 0.0);
        assertEquals(3.0, settings.getImpactFactorForNegativeInfo2(), 0.0);

        // restoreFrom copies every value, defaults included, so both 0.6 and 3.0 go back to their
        // defaults.
        settings.restoreFrom(new ConfigType());
        assertEquals(new ConfigType(), settings);
    }

    @Test(expected = InvalidDataException.class)
    public void unreadableValueFailsTheRead() throws Exception {
        // A name outside ResidualType fails the whole read with InvalidDataException instead of
        // falling back to the default.
        ConfigType.Serializer.fromJson("{\"radioLikelihoodModelsType\":\"NO_SUCH_MODEL\"}");
    }
}
