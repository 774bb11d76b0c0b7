/*
 * Lists the policies for using non-detected radios and maps them to two checks: allowsReinit is
 * true for REINIT and ALWAYS, and isAlways only for ALWAYS. The nested parser turns a string into
 * a policy by comparing it, ignoring case, with each parsing name, and returns UNDEFINED when none
 * match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ReinitPolicy {

    NONE("NONE", "None"),
    REINIT("REINIT", "Reinit"),
    ALWAYS("ALWAYS", "Always"),
    UNDEFINED("UNDEFINED", "Undefined")
    ;

    private final String parsingName;

    private final String prettyName;

    /**
     * Shared parser instance, reached as ReinitPolicy.Companion.parse(...).
     */
    public static final ReinitPolicyParser Companion = new ReinitPolicyParser(null);


    public final boolean allowsReinit() {
        switch(this) {
            case REINIT:
                return true;
            case ALWAYS:
                return true;
            default:
                return false;
        }
    }

    public final boolean isAlways() {
        switch(this) {
            case ALWAYS:
                return true;
            default:
                return false;
        }
    }

    public final String getParsingName() {
        return this.parsingName;
    }

    ReinitPolicy(String parsingName, String prettyName) {
        // Kotlin's Intrinsics check throws if either name is null.
        Intrinsics.checkParameterIsNotNull(parsingName, "parsingName");
        Intrinsics.checkParameterIsNotNull(prettyName, "prettyName");
        this.parsingName = parsingName;
        this.prettyName = prettyName;
    }

    public static final class ReinitPolicyParser {

        /**
         * Finds the policy whose parsing name matches the value ignoring case, or UNDEFINED.
         */
        public final ReinitPolicy parse(String value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            Object[] policies = (Object[]) ReinitPolicy.values();
            int i = 0;
            Object found;

            while (true) {
                if (i >= policies.length) {
                    found = null;
                    break;
                }

                Object candidate = policies[i];
                // Ignores case, so "always" and "Always" both match ALWAYS.
                if (StringsKt.equals(((ReinitPolicy) candidate).getParsingName(), value, true)) {
                    found = candidate;
                    break;
                }

                ++i;
            }

            ReinitPolicy policy = (ReinitPolicy) found;
            if (policy == null) {
                // Any unmatched string, including an empty one, maps to UNDEFINED, for which both
                // checks return false.
                policy = ReinitPolicy.UNDEFINED;
            }

            return policy;
        }

        private ReinitPolicyParser() {
        }

        /**
         * The public constructor ignores its marker argument and delegates to the private one.
         */
        public ReinitPolicyParser(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
