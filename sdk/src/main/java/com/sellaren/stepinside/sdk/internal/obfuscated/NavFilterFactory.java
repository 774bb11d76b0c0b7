/*
 * Builds a NavFilter for a chosen NavFilterModule and optionally wraps it in an AsyncNavFilter.
 * The module picks either a DeadReckoningNavFilter or one of the NavFilterVariants builders, which
 * get the map, the settings and the device configuration held here. The async flag and executor
 * are fixed at construction and applied to every filter this factory creates.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.Executor;

public class NavFilterFactory {

    /**
     * When true, each created filter is wrapped in AsyncNavFilter running on asyncExecutor.
     */
    private final boolean useAsync;
    private final Executor asyncExecutor;
    /**
     * Passed to NavFilterVariants; the DEAD_RECKONING module does not use it.
     */
    private final DeviceConfiguration navConfig;

    /**
     * Instantiates a new Nav filter factory.
     *
     * @param useAsync      the useAsync
     * @param executor      the executor, may be null in case useAsync is false.
     * @param deviceConfig the deviceConfig
     */
    public NavFilterFactory(boolean useAsync, Executor executor, DeviceConfiguration deviceConfig) {
        this.useAsync = useAsync;
        this.asyncExecutor = executor;
        this.navConfig = deviceConfig;
    }

    /**
     * Instantiates a new Nav filter factory.
     *
     * @param useAsync   the useAsync
     * @param deviceConfig the deviceConfig
     */
    public NavFilterFactory(boolean useAsync, DeviceConfiguration deviceConfig) {
        // Takes the executor from ExecutorProvider whether or not useAsync is set.
        this(useAsync, ExecutorProvider.getExecutor(), deviceConfig);
    }

    /**
     * Create a nav filter.
     *
     * @param module         the module
     * @param distanceModel the distanceModel
     * @param settings       the settings
     * @return the nav filter
     */
    public NavFilter createNavFilter(NavFilterModule module, NetworkMap distanceModel, ConfigType settings) {
        // The filter is built before the executor check, so with useAsync and a null executor it
        // is built first and only then does the call throw.
        NavFilter navFilter = createModule(module, distanceModel, settings, navConfig);
        if (useAsync) {
            // A null executor is rejected only when async is requested; a synchronous factory may
            // hold null.
            if (asyncExecutor == null)
                throw new IllegalArgumentException("Cannot use null asynchronousNavFilterExecutor with useAsynchronousNavFilters!");
            return new AsyncNavFilter(navFilter, asyncExecutor);
        }
        return navFilter;
    }

    private static NavFilter createModule(NavFilterModule module, NetworkMap distanceModel, ConfigType settings, DeviceConfiguration deviceConfig) {
        // ConfigType is passed on as the NavFilterVariants settings, and some builders there set
        // values on it before building.
        switch (module) {
            case DEAD_RECKONING:
                return new DeadReckoningNavFilter(distanceModel, settings);
            case ORIGINAL:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createPlain();
            case MAG_FREE_HEADING:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createMagFree();
            case RECURSIVE_RELATIVE:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createRecursiveRelative();
            case RB_RELATIVE:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createRaoRelative();
            case RB_LINE:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createRaoLine();
            case INDIVIDUAL_RELATIVE:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createIndividualRelative();
            case NEG_INFO_DEV:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createNegInfoDev();
            case NEG_INFO_GAUSS:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createNegInfoGauss();
            case PRESSURE_V1:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createPressureV1();
            case PRESSURE_DEV:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createPressureDev();
            case PRESSURE_FALLBACK_ORIGINAL:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createPressureFallback();
            case SOFT_REINIT:
                return new NavFilterVariants(distanceModel, settings, deviceConfig).createSoftReinit();
            // UNDEFINED, which fromCode returns for an unknown code, is rejected just like an
            // unhandled module.
            case UNDEFINED:
                throw new IllegalArgumentException("Unsupported or unknown navFilterModule");
            default:
                throw new IllegalArgumentException("Unsupported or unknown navFilterModule");
        }
    }
}
