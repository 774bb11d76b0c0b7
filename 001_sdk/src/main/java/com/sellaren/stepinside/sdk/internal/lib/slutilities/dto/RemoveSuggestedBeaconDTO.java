package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;

/**
 * Sends only the placement id, with no version ids.
 */
public class RemoveSuggestedBeaconDTO implements JsonModel {
    @JsonField(name = "suggestedPlacementId")
    public String suggestedPlacementId;
}
