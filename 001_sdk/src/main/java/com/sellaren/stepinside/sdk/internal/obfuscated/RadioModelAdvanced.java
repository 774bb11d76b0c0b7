package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioModelAdvanced implements RadioModel {

    public RadioModelAdvanced() {
        super();
    }

    @Override
    public double weight(Floor floor, Location p) {
        // Lowers the weight where the floor gives a high elevator probability.
        return 1 - floor.probabilityOf(LinkType.ELEVATOR, p);
    }

}
