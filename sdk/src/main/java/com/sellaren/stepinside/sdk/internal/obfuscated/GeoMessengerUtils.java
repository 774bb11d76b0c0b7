package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.GeoMessengerMessageDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//Checks for an internet connection and maps GeoMessenger data between representations.
public class GeoMessengerUtils
{
    //Transforms the list of all {@link GeoMessengerZone2}s to a Map where the key
	//is the geofence and the value the {@link GeoMessengerZone2} it represents.
	public static Map<Region, GeoMessengerZone2> buildRegionMap(List<GeoMessengerZone2> zones) {
		// The result is a ConcurrentHashMap, so GeoMessengerManager can copy it into its own map
		// entry by entry. Types other than CIRCLE and RECTANGLE add no region.
		ConcurrentHashMap<Region, GeoMessengerZone2> regionMap = new ConcurrentHashMap<Region, GeoMessengerZone2>();
		for(GeoMessengerZone2 zone : zones) {
			switch (zone.getGeometry().getGeometryType()) {
				case CIRCLE:
					Region circle = createCircleRegion(zone);
					regionMap.put(circle, zone);
					break;
				case RECTANGLE:
					Region rectangle = createRectangleRegion(zone);
					regionMap.put(rectangle, zone);
					break;
			}
		}
		return regionMap;
	}

	//Creates the {@link CircleRegion} of a zone with a circle geometry
	private static Region createCircleRegion(GeoMessengerZone2 zone) {
		// The cast holds when the type came from CircleGeometry's constructor. A plain Geometry
		// tagged CIRCLE throws ClassCastException.
		CircleGeometry circle = (CircleGeometry) zone.getGeometry();
		GeometryId geometryId = new GeometryId(circle.getGeometryId());
		return new CircleRegion(geometryId, circle.getCenter(), circle.getRadius());
	}

	//Creates the {@link RectangleRegion} of a zone with a rectangle geometry
	private static Region createRectangleRegion(GeoMessengerZone2 zone) {
		RectangleGeometry rectangle = (RectangleGeometry) zone.getGeometry();
		GeometryId geometryId = new GeometryId(rectangle.getGeometryId());
		// base, edge1 and edge2 are the three corner coordinates. Throws IllegalArgumentException
		// if they are not on one floor.
		return new RectangleRegion(geometryId, rectangle.getBase(), rectangle.getEdge1(), rectangle.getEdge2());
	}

	public static List<GeoMessengerMessage2> toMessages(List<GeoMessengerMessageDto> geoMessengerMessageDtos) {
		List<GeoMessengerMessage2> geoMessengerMessages = new ArrayList<GeoMessengerMessage2>();
		for(GeoMessengerMessageDto dto : geoMessengerMessageDtos) {
			geoMessengerMessages.add(dto.toGeoMessengerMessage());
		}
		return geoMessengerMessages;
	}

	/**
	 * True only when an active network exists and reports connected. getActiveNetworkInfo returns
	 * null when there is none.
	 */
	public static boolean isNetworkAvailable(Context context) {
		    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    if (activeNetworkInfo!= null && activeNetworkInfo.isConnected()) {
				return true;
		    } else {
				return false;
		    }
	}
}
