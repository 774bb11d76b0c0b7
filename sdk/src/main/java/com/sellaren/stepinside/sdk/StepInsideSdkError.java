package com.sellaren.stepinside.sdk;

/**
 * Errors reported by the SDK, each with a numeric error code.
 */
public enum  StepInsideSdkError {
    /**
     * Codes are grouped by tens: 1x Bluetooth or Wi-Fi, 2x map data, 3x GeoMessenger data.
     */
    BLENotAvailable(10),
    BLENotEnabled(11),
    WiFiNotEnabled(12),
    FailedToLoadMapData(20),
    FailedToLoadMapDataDueToNoInternetConnection(21),
    FailedToLoadGeoMessengerData(30);

    private int errorCode;

    StepInsideSdkError(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

}
