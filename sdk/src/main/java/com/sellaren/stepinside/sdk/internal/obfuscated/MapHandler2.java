package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyDataDTO;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

import java.io.File;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Class responsible for handling the downloading of map files.
 *
 */
public final class MapHandler2 implements MapHandler {

    private static final EventLogger logger = DeviceRegistrar.getLogger();
    private final MapDownloadServiceClient mapDownloadClient;
    private final MapVersionDaoProvider dataSourceFactory;
    private final RegionMonitor networkStatusHelper;
    private final BeaconKeyWriter sbmKeyStore;
    private final DeviceStore slSharedPreferences;
    private final FileStore fileSystem;
    private final IFileDownloader s3FileDownloader;
    private MapHandler.MapHandlerListener listener;
    private final IFileDownloader.DownloadListener downloadCallback;

    /**
     * MapHandler constructor.
     * @param mapDownloadServiceClient an implementation of MapDownloadServiceClient, handling requests to the MDS
     * @param mapVersionDataSourceFactory a data access object factory, in order to write and read map version records in the local db
     * @param networkStatusHelper a util class that gives access to the network status (online/offline)
     * @param sbmKeyStore a keystore where Sellaren beacon message decryption keys can be set
     * @param slSharedPreferences an android shared preferences wrapper class, here used for clearing cache if the sdk version has changed since last run
     * @param androidFileSystem an android file system wrapper class, in order to get files and download locations
     * @param s3FileDownloader file downloader instance used to download map files from defined urls
     */
    public MapHandler2(
            MapDownloadServiceClient mapDownloadServiceClient,
            MapVersionDaoProvider mapVersionDataSourceFactory,
            RegionMonitor networkStatusHelper,
            BeaconKeyWriter sbmKeyStore,
            DeviceStore slSharedPreferences,
            FileStore androidFileSystem,
            IFileDownloader s3FileDownloader
    ) {
        this.mapDownloadClient = mapDownloadServiceClient;
        this.dataSourceFactory = mapVersionDataSourceFactory;
        this.networkStatusHelper = networkStatusHelper;
        this.sbmKeyStore = sbmKeyStore;
        this.slSharedPreferences = slSharedPreferences;
        this.fileSystem = androidFileSystem;
        this.s3FileDownloader = s3FileDownloader;
        // The fields used by clearCache must be assigned before this call, and it runs on every
        // construction. downloadCallback is not yet assigned at this point.
        this.clearCacheIfVersionChanged();

        // Forwards download events to the listener that is set when each event arrives. Events are
        // dropped while the listener is null.
        this.downloadCallback = new IFileDownloader.DownloadListener() {
            @Override
            public void onComplete() {
                // Reads the field once, so a switch to null between the check and the call cannot
                // cause a null dereference.
                final MapHandler.MapHandlerListener currentListener = listener;
                if(currentListener != null) {
                    currentListener.onReset();
                }
            }
            @Override
            public void onProgress(int downloadedBytes, int totalSizeInBytes) {
                final MapHandler.MapHandlerListener currentListener = listener;
                if(currentListener != null) {
                    currentListener.onPair(new MapHandler.IntPair(downloadedBytes, totalSizeInBytes));
                }
            }
        };
    }

    /**
     * @param fileUrl
     *         Url where the file to be downloaded is located.
     */
    public File downloadFile(String fileUrl, int connectTimeoutMs) throws SdkEventException {
        // Fails with MAP_HANDLER__NOT_CONNECTED_TO_NETWORK before any directory lookup or download
        // starts.
        ensureNetworkConnected();
        final File downloadDir = this.fileSystem.getDir();

        try {
            return s3FileDownloader.download(fileUrl, downloadDir, connectTimeoutMs, this.downloadCallback);
        } catch (Exception e) {
            // Any exception from the downloader, runtime ones included, is wrapped with its cause
            // into one download-error event.
            throw new SdkEventException(SdkEvent.MAP_HANDLER__ERROR_WHILE_DOWNLOADING_MAP_FILE, e);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param customerId the customerId to use when requesting data
     * @param mapKey     the mapKey to use when requesting data
     * @throws SdkEventException If download fails.
     * @implNote updates csb key store with fresh keys, compares the local and remote map version, if different, downloads new data from urls specified in the map key pointer info
     */
    @Override
    public void downloadMapData(String customerId, String mapKey, boolean preprocessSlr) throws SdkEventException {
        ensureNetworkConnected();

        // Checks if an entry is cached in local db and decides connection timeout accordingly
        try (MapVersionDao dao = this.dataSourceFactory.createDao()) {
            final boolean isCached = dao.findByKey(mapKey, MapVersionEntry.MapType.SLNR) != null;
            // Uses a 3 s connect timeout when this key already has an SLNR record, and 10 s
            // otherwise.
            final int connectTimeoutMs = isCached ? 3000 : 10000;

            // Gets mapKeyPointerInfo from MDS, the response contains ids and urls needed for further use
            final MapKeyPointerInfoWithUrlsDTO mapKeyPointerInfoDTO = this.mapDownloadClient.getMapKeyPointerInfo(customerId, mapKey, connectTimeoutMs);

            // Updates csb key store with fresh keys
            final MapKeyDataDTO mapKeyData = mapKeyPointerInfoDTO.data;
            // A null data, beaconData or key list at any level gives an empty list, so no keys are
            // written.
            final List<SellarenBeaconKeyData> sellarenBeaconMessageEncryptionKeyData =
                    mapKeyData != null && mapKeyData.beaconData != null && mapKeyData.beaconData.sellarenBeaconMessageEncryptionKeyData != null ?
                            mapKeyData.beaconData.sellarenBeaconMessageEncryptionKeyData :
                            CollectionsKt.emptyList();

            // Keys are stored before the version comparison, so they are refreshed even when the
            // map file does not change.
            for (SellarenBeaconKeyData beaconKeyData : sellarenBeaconMessageEncryptionKeyData) {
                this.sbmKeyStore.setKey(beaconKeyData.keyId, beaconKeyData.keyValue);
            }

            // The following requests the actual map file
            final int downloadTimeoutMs = 20 * 1000; // 20 seconds download timeout
            // The 20 000 ms value is passed to downloadFile as its connect timeout.
            this.processMapKeyPointerInfo(dao, mapKeyPointerInfoDTO, preprocessSlr, downloadTimeoutMs);
        }
    }

    /**
     * Compares the cached and fetched versions of the map and gets new map data if the version is different from that on device.
     * Creates a new db entry if no entry exists.
     */
    private void processMapKeyPointerInfo(MapVersionDao mapVersionDao, MapKeyPointerInfoWithUrlsDTO mapKeyPointerInfo, boolean preprocessSlr, int downloadTimeoutMs) throws SdkEventException {
        String slnrVersionId = mapKeyPointerInfo.slnrVersionId;
        String mapKey = mapKeyPointerInfo.mapKey;

        // Looks up by version, not by key. A file already stored for this version under another
        // map key is reused, with no download.
        MapVersionEntry entry = mapVersionDao.findByVersion(slnrVersionId, MapVersionEntry.MapType.SLNR);
        File slrFile;
        if (entry != null) {
            slrFile = this.fileSystem.getFile(entry.getFileName());

            // The file might not be in storage if the user has cleared the cache folder for example
            if (!slrFile.exists()) {
                slrFile = this.downloadFile(mapKeyPointerInfo.slnrUrl, downloadTimeoutMs);
            }

            // Links this mapKey to the existing version file. The check keeps a repeated call from
            // adding a duplicate record.
            if (!mapVersionDao.exists(mapKey, slnrVersionId, MapVersionEntry.MapType.SLNR)) {
                mapVersionDao.insert(mapKey, slnrVersionId, entry.getFileName(), MapVersionEntry.MapType.SLNR);
            }
        } else {
            slrFile = this.downloadFile(mapKeyPointerInfo.slnrUrl, downloadTimeoutMs);
            // Removes the key's previous version record first, so findByKey returns only the new
            // version afterwards.
            mapVersionDao.deleteByKey(mapKey, MapVersionEntry.MapType.SLNR);
            mapVersionDao.insert(mapKey, slnrVersionId, slrFile.getName(), MapVersionEntry.MapType.SLNR);
        }

        // Only .slr files get a binary radio map or preprocessing. Other formats end here.
        if (!slrFile.getAbsolutePath().endsWith(".slr")) {
            return;
        }

        File versionFile = this.downloadBinaryRadioMap(mapKeyPointerInfo, slrFile, downloadTimeoutMs);
        // A null versionFile means no binary map exists and the download failed. Only then is the
        // preprocessed file written locally.
        if (preprocessSlr && versionFile == null) {
            this.preprocessSlr(slrFile);
        }
    }

    /**
     * Writes radio map data and other slr file data to a non-zipped file for faster loading.
     *
     * @param slrFile
     *         the old slr file
     */
    private void preprocessSlr(File slrFile) {
        // Writes the unzipped record next to the slr file, at the path given by
        // BuildingMapLoader.getVersionFile.
        SlrWriter slrWriter = new SlrWriter();
        File versionFile = BuildingMapLoader.getVersionFile(slrFile);

        // An existing version file is never overwritten.
        if (versionFile.exists()) {
            return;
        }

        try {
            byte[] data = BuildingMap.load(slrFile).getRecord().getBytes();
            slrWriter.writeTo(data, versionFile);
        } catch (Exception e) {
            // A failure is only logged. The slr file stays usable and downloadMapData still
            // completes.
            logger.log(SdkEvent.MAP_HANDLER__FAILED_TO_PREPROCESS_SLR,
                    e,
                    slrFile.toString());
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param mapKey  the mapKey to use when requesting data
     * @param mapType the map type to use when requesting data
     * @throws InvalidDataException when no map records exist in the db for the given map key and map type
     * @see MapVersionEntry.MapType
     */
    @Override
    public File getMapFile(String mapKey, MapVersionEntry.MapType mapType) throws InvalidDataException {
        try (MapVersionDao dao = this.dataSourceFactory.createDao()) {
            MapVersionEntry entry = dao.findByKey(mapKey, mapType);

            // An unknown key and type combination is an error here, not a null result.
            if (entry == null)
                throw new InvalidDataException("Error: No entry exists in db!");

            // Builds the path from the stored file name without checking that the file exists.
            return new File(this.fileSystem.getDir(), entry.getFileName());
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param mapKey  the mapKey to use when requesting data
     * @param mapType the map type to use when requesting data
     * @see MapVersionEntry.MapType
     */
    @Override
    public void deleteMapData(String mapKey, MapVersionEntry.MapType mapType) {
        try (MapVersionDao dao = this.dataSourceFactory.createDao()) {
            // Removes only the db record. The file itself stays in the directory.
            dao.deleteByKey(mapKey, mapType);
        }
    }

    /**
     * Deletes all maps and map key pointer info from the app's map cache directory
     */
    public void clearCache() {
        // Matches by suffix, so any name ending in one of these is deleted. All other files in the
        // directory are kept.
        final List<String> acceptedFileTypes = CollectionsKt.listOf(
                "_menu.json",
                ".slm",
                ".sln",
                ".sli",
                ".slr",
                ".bin"
        );

        for (String filename : this.fileSystem.listFiles()) {
            boolean correctFileType = false;
            for (String fileType : acceptedFileTypes) {
                if (filename.endsWith(fileType)) {
                    correctFileType = true;
                    break;
                }
            }

            if (correctFileType) {
                this.fileSystem.deleteFile(filename);
            }
        }

        // All version records are cleared after the files, so no record points to a deleted file.
        try (MapVersionDao dao = this.dataSourceFactory.createDao()) {
            dao.clear();
        }

        SdkLogConfig.info("Emptied map cache!");
    }

    /**
     * Returns the existing version file, the downloaded file, or null. It never throws, because
     * the no-network error is caught here too.
     */
    public File downloadBinaryRadioMap(MapKeyPointerInfoWithUrlsDTO mapKeyPointerInfo, File slrFile, int connectTimeoutMs) {
        // Reuse the binary radio map if it is already on the device
        File versionFile = BuildingMapLoader.getVersionFile(slrFile);

        if (versionFile.exists()) {
            SdkLogConfig.info("MapHandler.downloadBinaryRadioMap: binary radio map file already on device");
            return versionFile;
        }

        try {
            return this.downloadFile(mapKeyPointerInfo.slnrBinaryUrl, connectTimeoutMs);
        } catch (Exception e) {
            SdkLogConfig.warn("MapHandler.downloadBinaryRadioMap: failed to download file: " + e.toString());
            return null;
        }
    }

    private void ensureNetworkConnected() throws SdkEventException {
        try {
            this.networkStatusHelper.checkConnected("No network connection available");
        } catch (InvalidDataException e) {
            // Maps the monitor's InvalidDataException to this handler's network event.
            throw new SdkEventException(SdkEvent.MAP_HANDLER__NOT_CONNECTED_TO_NETWORK);
        }
    }

    private void clearCacheIfVersionChanged() {
        // A missing saved version counts as changed, so the first run also clears the cache.
        if (this.isSdkVersionChanged()) {
            this.clearCache();

            Version version = SdkConfig.version;
            // Saved only after clearCache returns. If clearing throws, the version is not saved
            // and the next construction clears again.
            this.slSharedPreferences.setSdkVersion(version);
        }
    }

    private boolean isSdkVersionChanged() {
        Version savedVersion = this.slSharedPreferences.getSdkVersion();
        // equals(null) is false for a missing saved version.
        return !SdkConfig.version.equals(savedVersion);
    }

    /**
     * Builder for the MapHandler2, sets default values for certain params.
     */
    public final static class Builder {
        private final Context context;

        /**
         * @param context the Android application context of the calling application
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @return a MapHandler instance with default values in certain params with the exception of the context param
         */
        public MapHandler2 build() {
            // Shared singletons from the context are used for the key store and preferences. The
            // other collaborators are new instances.
            return new MapHandler2(
                    new MapDownloadServiceClientImpl(),
                    new MapVersionDaoFactory(this.context),
                    new NetworkStatusMonitor(this.context),
                    BeaconKeyStore.getInstance(this.context),
                    SharedPrefsDeviceStore.getInstance(this.context),
                    new FileStoreImpl(this.context),
                    new FileDownloader());
        }
    }
}
