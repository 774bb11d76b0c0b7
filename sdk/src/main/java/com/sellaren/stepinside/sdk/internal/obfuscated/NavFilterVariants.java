package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Factory for NavFilter variants
 */
public class NavFilterVariants {
    private final NetworkMap distanceModel;
    /**
     * The caller shares this object, and several create methods change it. Their changes stay in
     * effect for every filter built from it afterwards.
     */
    private final NavFilterSettings settings;
    private final DeviceConfiguration config;

    /**
     * Instantiates a new Nav filter variants.
     *
     * @param distanceModel   the distanceModel
     * @param settings the settings
     * @param navConfig  the nav config
     */
    public NavFilterVariants(NetworkMap distanceModel, NavFilterSettings settings, DeviceConfiguration navConfig) {
        this.distanceModel = distanceModel;
        this.settings = settings;
        this.config = navConfig;
    }

    /**
     * create a variant based on the original nav model.
     *
     * @return the nav filter
     */
    public NavFilter createPlain() {
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    /**
     * Create a nav filter similar to {@link #createPlain()} but using a Recursive relative model
     *
     * @return NavFilter
     */
    public NavFilter createRecursiveRelative() {
        // The bias model is set before the components factory reads the settings, so the
        // components use this model.
        settings.setRadioBiasModel(RadioBiasModelType.RECURSIVE_RELATIVE);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    /**
     * Create a nav filter similar to {@link #createPlain()} but using a Rao-Blackwellized relative model
     *
     * @return navFilter
     */
    public NavFilter createRaoRelative() {
        settings.setRadioBiasModel(RadioBiasModelType.RAO_BLACKWELLIZED_RELATIVE);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    /**
     * Create a nav filter similar to {@link #createPlain()} but using a Rao-Blackwellized line model
     *
     * @return navFilter
     */
    public NavFilter createRaoLine() {
        settings.setRadioBiasModel(RadioBiasModelType.RAO_BLACKWELLIZED_LINE);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    /**
     * Create individual relative variant.
     *
     * @return the nav filter
     */
    public NavFilter createIndividualRelative() {
        settings.setRadioBiasModel(RadioBiasModelType.INDIVIDUAL_RECURSIVE_RELATIVE);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    /**
     * Create a soft reinit variant of {@link #createPlain()}.
     *
     * @return the nav filter
     */
    public NavFilter createSoftReinit() {
        NavComponents components = new VariantNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    /**
     * Create the pressure (v1) nav filter.
     *
     * @return the nav filter
     */
    public NavFilter createPressureV1() {
        // The cast requires the factory to return a NavComponentsImpl; any other type throws
        // ClassCastException.
        NavComponentsImpl components = (NavComponentsImpl) new StandardNavComponentsFactory(distanceModel, settings, config).create();
        return new RelativeNavFilter(components);
    }

    /**
     * Create the pressure (dev) nav filter.
     *
     * @return the relative nav filter
     */
    public ListenableNavFilter createPressureDev() {
        // Same cast requirement as createPressureV1, this time for the cached factory.
        NavComponentsImpl components = (NavComponentsImpl) new CachedNavComponentsFactory(distanceModel, settings, config).create();
        return new RelativeNavFilter(components);
    }

    /**
     * Use pressure nav filter with {@link #createPlain()} as fallback.
     *
     * @return the nav filter
     */
    public NavFilter createPressureFallback() {
        // Both filters are built immediately, pressure first and then plain. The device's
        // barometer flag is passed along with them.
        return new SwitchingNavFilter(createPressureDev(), createPlain(), config.getHasBarometer());
    }

    /**
     * Create a nav filter similar to {@link #createPlain()} but with magnetometer-free heading.
     *
     * @return the nav filter
     */
    public NavFilter createMagFree() {
        // Turns adaptive mode on in the shared settings. A later createPlain on the same settings
        // object keeps it on.
        settings.setAdaptive(true);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    public NavFilter createNegInfoDev() {
        settings.setNavMode(ResidualType.NEGATIVE_INFO);
        // Both NegInfo variants force ALWAYS as the update policy and differ only in nav mode and
        // tuning.
        settings.setUpdatePolicy(ReinitPolicy.ALWAYS);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

    public NavFilter createNegInfoGauss() {
        settings.setNavMode(ResidualType.GAUSS);
        settings.setUpdatePolicy(ReinitPolicy.ALWAYS);

        // Fixed tuning values. Both spreads are 1.25 step lengths: 0.8 * 1.25 = 1.0.
        double stepLength = 0.8;
        settings.setStepLength(stepLength);
        settings.setPositionSpread(stepLength * 1.25);
        settings.setSpeedSpread(stepLength * 1.25);
        settings.setUseMagnetometer(true);
        settings.setTurnRate(2.0);
        // The filter runs with a single particle.
        settings.setParticleCount(1);
        NavComponents components = new DefaultNavComponentsFactory(distanceModel, settings, config).create();
        return new PlainNavFilter(components);
    }

}
