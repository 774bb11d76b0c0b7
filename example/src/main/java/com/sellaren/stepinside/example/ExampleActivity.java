package com.sellaren.stepinside.example;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.StepInsideSdkInfo;
import com.sellaren.stepinside.sdk.StepInsideSdkManager;
import com.sellaren.stepinside.sdk.mocking.MockHeadingEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An app screen that uses the SDK's public API: it builds and initializes the SDK, attaches in
 * high-performance mode, starts positioning and prints every update it receives; when the screen
 * goes away it stops, detaches and terminates. By default a mock provider replays a short walk;
 * with {@link #EXTRA_USE_MAP} the SDK positions on the map it downloads for the map key.
 */
public class ExampleActivity extends Activity {

    /** Intent extra: true to position on the downloaded map instead of the mock provider. */
    public static final String EXTRA_USE_MAP = "useMap";

    static final ApiKey API_KEY = new ApiKey("0f8fad5b-d9cb-469f-a165-70867728950e");
    static final MapKey MAP_KEY = new MapKey("test-map");

    private StepInsideSdkManager manager;
    private StepInsideSdkHandle handle;
    private int locations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("StepInside SDK version " + StepInsideSdkInfo.VERSION);

        StepInsideSdkManager.Builder builder = new StepInsideSdkManager.Builder(this)
                .withApiKey(API_KEY)
                .withMapKey(MAP_KEY);
        if (!getIntent().getBooleanExtra(EXTRA_USE_MAP, false)) {
            builder.withMockPositioningProvider(mockWalk());
        }
        manager = builder.build();
        manager.initialize();
        manager.attachHighPerformanceMode(this, new StepInsideSdkManager.AttachCallback() {
            @Override
            public void onAttached(@NonNull StepInsideSdkHandle sdk) {
                handle = sdk;
                handle.addStatusListener(new StepInsideSdk.StatusListener() {
                    @Override
                    public void onError(@NonNull StepInsideSdkError error) {
                        System.out.println("status error: " + error);
                    }
                });
                handle.positioning().addListener(new Printer());
                handle.start();
                System.out.println("started");
            }

            @Override
            public void onAttachmentLost() {
                System.out.println("attachment lost");
            }
        });
    }

    /** How many locations this screen has received. */
    public int getLocationCount() {
        return locations;
    }

    @Override
    protected void onDestroy() {
        if (handle != null) {
            handle.stop();
            handle.detach();
        }
        manager.terminate();
        System.out.println("stopped, detached and terminated after " + locations + " locations");
        super.onDestroy();
    }

    /**
     * Prints each update the SDK delivers (a heading only when it prints differently from the last
     * one), and how far each location is from the first.
     */
    private class Printer extends PositioningApi.Listener {
        private Location first;
        private String lastHeading;

        @Override
        public void onLocationAvailabilityUpdated(@NonNull LocationAvailability availability) {
            System.out.println("availability: " + availability);
        }

        @Override
        public void onLocationUpdated(@NonNull Location location) {
            locations++;
            if (first == null) {
                first = location;
            }
            System.out.println(String.format(Locale.ROOT, "location: %.6f, %.6f floor %s ±%.1f m, %.1f m from the first",
                    location.getLatitude(), location.getLongitude(),
                    location.getFloorId() == null ? "-" : location.getFloorId().getValue(),
                    location.getUncertaintyRadius(), location.getHorizontalDistanceTo(first)));
        }

        @Override
        public void onHeadingUpdated(@NonNull Heading heading) {
            String line = String.format(Locale.ROOT, "heading: %.0f°", heading.getAngle());
            if (!line.equals(lastHeading)) {
                System.out.println(line);
            }
            lastHeading = line;
        }
    }

    /**
     * A mock provider that reports "available", then a few steps east along the ground floor and
     * their headings, then keeps reporting "available" (which changes nothing).
     */
    private static MockPositioningProvider mockWalk() {
        final List<MockPositioningEvent> walk = new ArrayList<>(Arrays.<MockPositioningEvent>asList(
                new MockLocationAvailabilityEvent(100, LocationAvailability.Available),
                new MockLocationEvent(100, mockLocation(57.700000, 11.970000)),
                new MockHeadingEvent(50, new Heading(90.0, new Date())),
                new MockLocationEvent(100, mockLocation(57.700000, 11.970012)),
                new MockLocationEvent(100, mockLocation(57.700000, 11.970024)),
                new MockHeadingEvent(50, new Heading(95.0, new Date())),
                new MockLocationEvent(100, mockLocation(57.700005, 11.970036))));
        return new MockPositioningProvider() {
            @Override
            public synchronized MockPositioningEvent yieldNextMockPositioningEvent() {
                return walk.isEmpty()
                        ? new MockLocationAvailabilityEvent(100, LocationAvailability.Available)
                        : walk.remove(0);
            }
        };
    }

    private static Location mockLocation(double latitude, double longitude) {
        return new Location(latitude, longitude, new FloorId("0"), 2.0,
                new SellarenLocationSource(MAP_KEY), new Date());
    }
}
