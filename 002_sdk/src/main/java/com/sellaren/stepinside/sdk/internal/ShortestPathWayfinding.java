/*
 * Answers wayfinding requests by turning two coordinates into a SimplePath made of straight
 * segments. Both findPath overloads delegate here. The one-argument form takes its start from the
 * positioning engine's last location. computePath needs a floor on both ends, gets a finder for
 * the building the engine currently reports, runs the search on GeoPoint3 points and converts the
 * node list back. A missing piece yields null instead of an exception: no last location, a
 * floor-less coordinate, no current building, no finder or no result.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.Path;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.ArgAction;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingId;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingKey;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.DownloadException;
import com.sellaren.stepinside.sdk.internal.obfuscated.EndpointPair;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoPoint3;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.PathResult;
import com.sellaren.stepinside.sdk.internal.obfuscated.ShortestPathFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Wayfinding that computes the shortest path between two coordinates. */
@SuppressWarnings("WeakerAccess")
public final class ShortestPathWayfinding implements WayfindingApi {
    /**
     * Supplies both the last known location and the current building id, and is queried afresh on
     * each call, so results follow whatever the engine reports at that moment.
     */
    private final PositioningEngine positioningApi;
    /**
     * Builds a path finder for a building id; it is invoked on every computePath call that passes
     * the floor check.
     */
    private final ArgAction<BuildingKey, ShortestPathFinder> shortestPathManagerFactory;

    public final SimplePath findPathFromLastLocation(LocationCoordinates to) throws DownloadException {
        Intrinsics.checkParameterIsNotNull(to, "to");
        // Null until the engine has produced a location, in which case no path is attempted.
        Location lastLocation = positioningApi.getLastLocation();
        if (lastLocation != null) {
            Location from = lastLocation;
            Intrinsics.checkExpressionValueIsNotNull(from, "lastLocation");
            LocationCoordinates fromCoordinates = from.getCoordinates();
            Intrinsics.checkExpressionValueIsNotNull(fromCoordinates, "lastLocation.coordinates");
            return this.computePath(fromCoordinates, to);
        }
        return null;
    }

    @Override
    public Path findPath(final LocationCoordinates to) throws DownloadException {
        return findPathFromLastLocation(to);
    }

    public final SimplePath computePath(LocationCoordinates from, LocationCoordinates to) throws DownloadException {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        // A coordinate without a floor id short-circuits to null before any finder is requested.
        if (from.getFloorId() != null && to.getFloorId() != null) {
            ShortestPathFinder finder = this.shortestPathManager();
            PathResult pathResult = finder != null
                    ? finder.findShortestPath(LocationConvertersKt.toGeoPoint(from), LocationConvertersKt.toGeoPoint(to))
                    : null;
            return pathResult != null ? toSimplePath(pathResult) : null;
        }
        return null;
    }

    @Override
    public Path findPath(final LocationCoordinates from, final LocationCoordinates to) throws DownloadException {
        return computePath(from, to);
    }

    private final ShortestPathFinder shortestPathManager() {
        BuildingId buildingId = positioningApi.getCurrentBuildingId();
        // Without a current building there is nothing to route in, so null flows back through
        // computePath as a null path.
        return buildingId != null ? shortestPathManagerFactory.invoke(buildingId) : null;
    }

    /**
     * Converts the finder's nodes to coordinates, then joins neighbours into segments: nodes A, B,
     * C give segments A to B and B to C. So n nodes yield n minus 1 segments, and a result of one
     * node or none gives a SimplePath with no segments.
     */
    private final SimplePath toSimplePath(PathResult pathResult) {
        List pathNodes = pathResult.getPathNodes();
        Intrinsics.checkExpressionValueIsNotNull(pathNodes, "pathNodes");
        Iterable nodes = (Iterable) pathNodes;
        Collection coordinates = (Collection) (new ArrayList(CollectionUtils.collectionSizeOrDefault(nodes, 10)));
        Iterator it = nodes.iterator();

        while (it.hasNext()) {
            GeoPoint3 node = (GeoPoint3) it.next();
            Intrinsics.checkExpressionValueIsNotNull(node, "it");
            coordinates.add(LocationConvertersKt.geoPointToCoordinates(node));
        }

        Iterable pairs = (Iterable) MiscUtilsKt.pairConsecutive((List) coordinates);
        Collection segments = (Collection) (new ArrayList(CollectionUtils.collectionSizeOrDefault(pairs, 10)));
        it = pairs.iterator();

        while (it.hasNext()) {
            EndpointPair pair = (EndpointPair) it.next();
            segments.add(new SimplePathSegment((LocationCoordinates) pair.getFirst(), (LocationCoordinates) pair.getSecond()));
        }

        return new SimplePath((List) segments);
    }

    /**
     * Both arguments are checked for null here, and the factory's wildcard type is narrowed to the
     * field's exact type by an unchecked cast.
     */
    public ShortestPathWayfinding(final PositioningEngine positioningApi, final ArgAction<? super BuildingKey, ? extends ShortestPathFinder> shortestPathManagerFactory) {
        Intrinsics.checkParameterIsNotNull(positioningApi, "positioningApi");
        Intrinsics.checkParameterIsNotNull(shortestPathManagerFactory, "shortestPathManagerFactory");
        this.positioningApi = positioningApi;
        this.shortestPathManagerFactory = (ArgAction) shortestPathManagerFactory;
    }
}
