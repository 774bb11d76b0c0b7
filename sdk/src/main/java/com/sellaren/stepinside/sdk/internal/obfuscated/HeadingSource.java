/*
 * Names where a heading estimate came from, with a parsing name used in serialized records and a
 * separate display name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.text.StringsKt;

public enum HeadingSource {
    MOTION_SENSOR("MOTION_SENSOR", "Motion Sensor"),
    NAVFILTER("NAVFILTER", "Navfilter"),
    UNDEFINED("UNDEFINED", "Undefined");

    private final String parsingName;
    private final String prettyName;
    public static final Companion Companion = new Companion();

    public final String getParsingName() {
        return this.parsingName;
    }

    private HeadingSource(String parsingName, String prettyName) {
        this.parsingName = parsingName;
        this.prettyName = prettyName;
    }

    public static final class Companion {
        /**
         * Matches the parsing name ignoring case, so "navfilter" yields NAVFILTER. A null or
         * unknown value falls back to UNDEFINED instead of failing, so parsing a record never
         * stops on an unexpected source.
         */
        public final HeadingSource fromParsingName(String value) {
            HeadingSource found = null;
            for (HeadingSource source : HeadingSource.values()) {
                if (StringsKt.equals(source.getParsingName(), value, true)) {
                    found = source;
                    break;
                }
            }

            if (found == null) {
                found = HeadingSource.UNDEFINED;
            }

            return found;
        }

        private Companion() {
        }
    }
}
