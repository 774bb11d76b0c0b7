/*
 * Answers wayfinding requests by asking a ShortestPathManager for a route and turning the internal
 * path into a SimplePath of straight segments. On each request the injected factory builds the
 * manager from the positioning engine's current NetworkMap, so no route is found until that state
 * exists. Both findPath overloads end in findPathBetween; the one-argument form first takes its
 * start from the engine's last location. A missing state, manager, last location, floor on either
 * end or path makes the result null.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.Path;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLPath;
import com.sellaren.stepinside.sdk.internal.obfuscated.ShortestPathManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShortestPathWayfinding implements WayfindingApi {
    private final PositioningEngine positioningApi;
    /**
     * Called with the current NetworkMap each time a manager is needed; the result is not cached
     * in this class.
     */
    private final Function1<NetworkMap, ShortestPathManager> shortestPathManagers;

    @Override
    public Path findPath(LocationCoordinates to) throws InvalidDataException {
        return this.findPathFromLastLocation(to);
    }

    public SimplePath findPathBetween(LocationCoordinates from, LocationCoordinates to) throws InvalidDataException {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        // Both ends need a floor. If either point has no floor, the result is null before any
        // manager is built.
        if (from.getFloorId() != null && to.getFloorId() != null) {
            ShortestPathManager manager = this.currentShortestPathManager();
            SLPath path = manager != null ? manager.findPath(CoordinateConverters.toInternalCoordinates(from), CoordinateConverters.toInternalCoordinates(to)) : null;
            return path != null ? this.toSimplePath(path) : null;
        } else {
            return null;
        }
    }

    @Override
    public Path findPath(LocationCoordinates from, LocationCoordinates to) throws InvalidDataException {
        return this.findPathBetween(from, to);
    }

    public SimplePath findPathFromLastLocation(LocationCoordinates to) throws InvalidDataException {
        Intrinsics.checkParameterIsNotNull(to, "to");
        // Uses the location the engine last reported; if there is none yet, the result is null.
        Location lastLocation = this.positioningApi.getLastLocation();
        if (lastLocation != null) {
            LocationCoordinates coordinates = lastLocation.getCoordinates();
            Intrinsics.checkExpressionValueIsNotNull(coordinates, "lastLocation.coordinates");
            return this.findPathBetween(coordinates, to);
        } else {
            return null;
        }
    }

    private final ShortestPathManager currentShortestPathManager() {
        // Reads the engine state on every call, so each route is computed on the map current at
        // request time.
        NetworkMap state = this.positioningApi.getState();
        return state != null ? this.shortestPathManagers.invoke(state) : null;
    }

    // Turns the path's nodes into segments between consecutive points.
    private final SimplePath toSimplePath(SLPath $receiver) {
        Iterable nodes = (Iterable)$receiver.getNodes();
        // The size hint of 10 is used only when the nodes are not a Collection.
        Collection coordinates = new ArrayList(CollectionsKt.collectionSizeOrDefault(nodes, 10));

        for (SLCoordinate3D node : (Iterable<SLCoordinate3D>)nodes) {
            coordinates.add(CoordinateConverters.toPublicCoordinates(node));
        }

        // A path of n nodes gives n-1 segments, each ending where the next begins. A path of zero
        // or one node gives a SimplePath with no segments.
        Iterable pairs = (Iterable)MathUtils.pairConsecutive((List)coordinates);
        Collection segments = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));

        for (Pair pair : (Iterable<Pair>)pairs) {
            segments.add(new SimplePathSegment((LocationCoordinates)pair.getFirst(), (LocationCoordinates)pair.getSecond()));
        }

        List list = (List)segments;
        return new SimplePath(list);
    }

    public ShortestPathWayfinding(PositioningEngine positioningApi, Function1<? super NetworkMap, ? extends ShortestPathManager> shortestPathManagerFactory) {
        Intrinsics.checkParameterIsNotNull(positioningApi, "positioningApi");
        Intrinsics.checkParameterIsNotNull(shortestPathManagerFactory, "shortestPathManagerFactory");
        this.positioningApi = positioningApi;
        this.shortestPathManagers = (Function1<NetworkMap, ShortestPathManager>)shortestPathManagerFactory;
    }
}
