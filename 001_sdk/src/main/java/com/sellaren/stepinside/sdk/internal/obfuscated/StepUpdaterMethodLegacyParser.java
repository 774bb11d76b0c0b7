package com.sellaren.stepinside.sdk.internal.obfuscated;

final class StepUpdaterMethodLegacyParser extends Lambda implements Function1<String, HeadingUpdateMode> {
    public static final StepUpdaterMethodLegacyParser INSTANCE = new StepUpdaterMethodLegacyParser();

    StepUpdaterMethodLegacyParser() {
        super(1);
    }

    @Override
    public final HeadingUpdateMode invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "");
        return HeadingUpdateMode.fromValue(StringUtils.trim(str, new char[0]));
    }
}
