package com.sellaren.stepinside.sdk.internal.obfuscated;

final class RadioResidualMethodLegacyParser extends Lambda implements Function1<String, RadioBiasModelType> {
    public static final RadioResidualMethodLegacyParser INSTANCE = new RadioResidualMethodLegacyParser();

    RadioResidualMethodLegacyParser() {
        super(1);
    }

    @Override
    public final RadioBiasModelType invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "");
        return RadioBiasModelType.fromLabel(StringUtils.trim(str, new char[0]));
    }
}
