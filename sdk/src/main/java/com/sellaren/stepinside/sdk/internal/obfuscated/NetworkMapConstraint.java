package com.sellaren.stepinside.sdk.internal.obfuscated;

public class NetworkMapConstraint implements ParticleSensor {

    /**
     * Reference to the map
     */
    private NetworkMap mapState;

    /**
     * Calculates the likelihood of a link given the vertical speed
     */
    private LinkChooser linkChooser;

    public NetworkMapConstraint(NetworkMap mapState, LinkChooser likelihood) {
        this.mapState = mapState;
        this.linkChooser = likelihood;
    }

    /**
     * Updates the weight of the particle from the link it is on.
     */
    @Override
    public void weigh(Particle2 p, Measurement filterState) {
        NetPosition position = p.getPosition();
        // The particle's link is looked up by ID on every call.
        LinkCandidate link = mapState.getLink(position.getLinkId());
        p.updateWeight(linkWeight(link, filterState));
    }

    private double linkWeight(LinkCandidate link, Measurement filterState) {
        // Converts hPa/s to vertical speed at sea-level pressure; rising lowers the pressure,
        // which gives a positive speed.
        double altitudeSpeed = PressureAltitude.altitudeChange(filterState.getPressureVelocity());

        return linkChooser.weight(link, altitudeSpeed);
    }

}
