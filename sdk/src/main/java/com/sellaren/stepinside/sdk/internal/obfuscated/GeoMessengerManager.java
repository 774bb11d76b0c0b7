package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

//This class handles all of the Zone and Messages Logic
   public class GeoMessengerManager
{

    /**
     * {@code Handler} to use to pass events (started, zone entered, zone exited, error) to the registered
     * {@code GeoMessengerListener}s.
     */
	private final Handler handler;

    /**
     * {@code Context} object used to check the network connection
     */
	Context context;

   /**
    * Timeout for each request, 10000 ms = 10 seconds.
    */
   private final int timeoutMillis = 10000;

    /**
     * Maps the region of every loaded {@link GeoMessengerZone2} to the zone.
     */
    private Map<Region, GeoMessengerZone2> zoneRegions;

    /**
     * Object to load all the {@link GeoMessengerZone2} from the server.
     */
    private ZoneLoader zoneLoader;

    /**
     * Is the state of the current GeoMessengerManager Service.
     * Could be :<BR/> <BR/>
     * {@link GeoMessengerManager.State#NOT_STARTED} <BR/>
     * {@link GeoMessengerManager.State#STARTING} <BR/>
     * {@link GeoMessengerManager.State#STARTED} <BR/> <BR/>
     *
     * The GeoMessengerManager starts as {@link GeoMessengerManager.State#NOT_STARTED} until
     * {@link GeoMessengerManager#start()} changes it to {@link GeoMessengerManager.State#STARTING}.
     * Once the zones have been loaded, the state changes to {@link GeoMessengerManager.State#STARTED}.
     */
    private GeoMessengerManager.State state;

    /**
     * Scheduler to use to run the auto-update task periodically.
     */
    private ScheduledExecutorService scheduler;

    private List<GeoMessengerListener> listeners = new CopyOnWriteArrayList<GeoMessengerListener>();

    private ZoneLoadResult zoneData;

    private String mapId;

    private SLCoordinate3D location;

    public GeoMessengerManager(Handler handler, Context context, String mapId) {
        // The refresh thread replaces entries while updateLocation and getActiveZones iterate.
        // Iterating a ConcurrentHashMap never throws ConcurrentModificationException.
        this.zoneRegions = new ConcurrentHashMap<Region, GeoMessengerZone2>();
        this.handler = handler;
        this.context = context;
        this.mapId = mapId;
        this.state = State.NOT_STARTED;
        ConditionalHttpClient client = new ConditionalHttpClient(timeoutMillis);
        this.zoneLoader = new ZoneLoader(mapId, client);
    }

    /**
     * Copies the message list from the zone with the same id in the latest zoneData. The first
     * match wins; with no match the zone is left unchanged.
     */
    private void restoreZoneState(GeoMessengerZone2 geoMessengerZone) {
        for (GeoMessengerZone2 existingGeoMessengerZone : zoneData.getZones()){
            if (existingGeoMessengerZone.getZoneId().equals(geoMessengerZone.getZoneId())){
                geoMessengerZone.setMessages(existingGeoMessengerZone.getMessages());
                break;
            }
        }
    }


    /**
     * Kept for getActiveZones. Runs on the caller's thread.
     */
    public void updateLocation(SLCoordinate3D location) {
        this.location = location;
        for (Region region : zoneRegions.keySet()){
            updateRegion(region, location, zoneRegions.get(region));
        }
    }

    private void updateRegion(Region region, SLCoordinate3D location, GeoMessengerZone2 geoMessengerZone) {

        // contains is tested first, so a point passing both tests reports only entry. Each flag is
        // set right after its notification, so repeated calls do not notify again.
        if(region.contains(location) && region.isEnterNotified() == false){
                notifyZoneEntered(geoMessengerZone);
                region.setEnterNotified();
        } else if(region.isOutside(location) && region.isExitNotified() == false){
                notifyZoneExited(geoMessengerZone);
                region.setExitNotified();
        }
    }

    //Starts the GeoMessengerManager and periodically downloads the GeoMessengerZones and Messages from the server.
	public void start() {
        // Calls while STARTING or STARTED are ignored.
        if(this.state!= State.NOT_STARTED){
            return;
        }
        // State stays NOT_STARTED, so start can be called again once a map id exists.
        if (mapId==null) {
			notifyError(GeoMessengerError.LOCATION_MANAGER_NOT_LOADED);
			return;
		}
        this.state = State.STARTING;
        // One thread, so refreshes never overlap. The first run is immediate; each later run
        // starts 300000 ms (5 minutes) after the previous one ends.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(refreshTask, 0, 300000, TimeUnit.MILLISECONDS);
	}

	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			// Returns without loading, and the next scheduled run still happens.
			if (!GeoMessengerUtils.isNetworkAvailable(context)) {
				notifyError(GeoMessengerError.MISSING_INTERNET_CONNECTION);
				return;
			}

			// An exception escaping run would cancel all later runs of scheduleWithFixedDelay, so
			// load failures become an error notification.
			try {
                // Replaced only on success; on failure the previous regions stay in use.
                zoneData = zoneLoader.loadZones();
            } catch (GeoMessengerZonesException | GeoMessengerMessagesException error){
                notifyError(GeoMessengerError.FAILED_SERVER_COMMUNICATION);
                return;
            }

            // New Region objects are built, so enter and exit notifications start over for every
            // zone.
            if(zoneData.isZonesChanged()) {
                zoneRegions.clear();
                zoneRegions.putAll(GeoMessengerUtils.buildRegionMap(zoneData.getZones()));
            } else if(zoneData.isMessagesChanged()) {
                for(GeoMessengerZone2 geoMessengerZone2 : zoneRegions.values()) {
                    restoreZoneState(geoMessengerZone2);
                }
            }

            // onStarted is sent once per start, after the first successful load. Earlier failures
            // leave the state at STARTING.
            if(state != State.STARTED) {
                state = State.STARTED;
                notifyStarted();
            }
		}
	};

	public void stop(){
        if(scheduler!= null){
            // Interrupts a running refresh. The state is reset only if start created a scheduler.
            // Regions and the last location are kept.
            scheduler.shutdownNow();
            state = State.NOT_STARTED;
        }
	}

    //Returns the zones whose region contains the last known location.
    public List<GeoMessengerZone2> getActiveZones() {
        List<GeoMessengerZone2> geoMessengerZones = new ArrayList<GeoMessengerZone2>();
        // No location yet gives an empty list.
        if(this.location == null){
            return geoMessengerZones;
        }
        for(Region region : zoneRegions.keySet()){
            if(region.contains(this.location)){
                geoMessengerZones.add(zoneRegions.get(region));
            }
        }
        return geoMessengerZones;
    }

    public void addListener(GeoMessengerListener listener){
        this.listeners.add(listener);
    }

    public void removeListener(GeoMessengerListener listener){
        this.listeners.remove(listener);
    }

    /**
     * Each callback is posted to the handler, so listeners run on its thread, not the refresh
     * thread.
     */
    private void notifyStarted() {
        for (final GeoMessengerListener listener : this.listeners) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStarted();
                }
            });
        }
    }

    private void notifyZoneEntered(final GeoMessengerZone2 zone) {
        for (final GeoMessengerListener listener : this.listeners) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onZoneEntered(zone);
                }
            });
        }
    }

    private void notifyZoneExited(final GeoMessengerZone2 zone) {
        for (final GeoMessengerListener listener : this.listeners) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onZoneExited(zone);
                }
            });
        }
    }

    private void notifyError(final GeoMessengerError error) {
        for (final GeoMessengerListener listener : this.listeners) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }

    public enum State {
	    /** Represents the initial state, i.e. before {@link #start()} has been called. */
	    NOT_STARTED,
	    /**
	     * State after {@link #start()} has been called while the zones have not yet been loaded.
	     */
	    STARTING,
	    /**
	     * State when the zones have been loaded (from the cache or the server).
	     */
	    STARTED};
}
