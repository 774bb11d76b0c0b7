package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A zone with id, name, geometry and messages. Only the id and name travel through a Parcel.
 */
public class GeoMessengerZone2 implements Parcelable {
    private String zoneId;
    private String name;
    private Geometry geometry;
    private List<GeoMessengerMessage2> messages;

    /**
     * Constructor of the {@link GeoMessengerZone2} class.
     *
     * @param zoneId    Unique identifier of the Zone.
     * @param name      Name of the Zone.
     * @param geometry  Geometric Form of the Zone, this could be a {@link RectangleGeometry} or a
     *                  {@link CircleGeometry}
     * @param messages  List of {@link GeoMessengerMessage2} that are associated with this Zone.
     *
     * @see GeoMessengerZone2#zoneId
     * @see GeoMessengerZone2#name
     * @see GeoMessengerZone2#geometry
     * @see GeoMessengerZone2#messages
     */
    public GeoMessengerZone2(String zoneId, String name, Geometry geometry, List<GeoMessengerMessage2> messages) {
        this.zoneId = zoneId;
        this.name = name;
        this.geometry = geometry;
        this.messages = messages;
    }

    /**
     * Returns the unique identifier of the zone.
     * @return {@code String} identifier.
     * @see GeoMessengerZone2#zoneId
     */
    public String getZoneId() {
        return zoneId;
    }
    /**
     * Returns the name of the zone.
     * @return {@code String} name.
     * @see GeoMessengerZone2#name
     */
    public String getName() {
        return name;
    }
    /**
     * Returns the geometric form of the zone, this could be a {@link RectangleGeometry} or a
     * {@link CircleGeometry}.
     * @return {@code Geometry}
     * @see GeoMessengerZone2#geometry
     */
    public Geometry getGeometry() {
        return geometry;
    }
    /**
     * Returns the list of all {@link GeoMessengerMessage2}'s associated with the zone.
     * @return {@code List<{@link GeoMessengerMessage2}>} GeoMessenger Messages of the zone
     * @see GeoMessengerZone2#messages
     */
    public List<GeoMessengerMessage2> getMessages() {
        return messages;
    }
    /**
     * Sets the {@code GeoMessengerMessages} associated with the zone.
     */
    protected void setMessages(List<GeoMessengerMessage2> messages) {
        // Replaces the list reference; the list is not copied. Used by
        // GeoMessengerManager.restoreZoneState.
        this.messages = messages;
    }

    //Parcelable support; only the id and the name are written

    protected GeoMessengerZone2(Parcel in) {
        // Geometry and messages stay null, so an unparceled zone equals the original only if those
        // were null too.
        zoneId = in.readString();
        name = in.readString();
    }

    public static final Creator<GeoMessengerZone2> CREATOR = new Creator<GeoMessengerZone2>() {
        @Override
        public GeoMessengerZone2 createFromParcel(Parcel in) {
            return new GeoMessengerZone2(in);
        }

        @Override
        public GeoMessengerZone2[] newArray(int size) {
            return new GeoMessengerZone2[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor: id, then name.
        dest.writeString(zoneId);
        dest.writeString(name);
    }

    /**
     * Messages are included, so setMessages changes both equals and hashCode. Such a zone should
     * not be a hash key while its messages can change.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoMessengerZone2 that = (GeoMessengerZone2) o;
        if (zoneId != null ? !zoneId.equals(that.zoneId) : that.zoneId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (geometry != null ? !geometry.equals(that.geometry) : that.geometry != null) return false;
        return messages != null ? messages.equals(that.messages) : that.messages == null;
    }

    @Override
    public int hashCode() {
        int result = zoneId != null ? zoneId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (geometry != null ? geometry.hashCode() : 0);
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        return result;
    }
}
