/*
 * Names, by its suggestedPlacementId, a suggested beacon placement to remove, as a JSON-bound
 * model.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;

public class RemoveSuggestedBeaconDTO implements JsonModel {
    @JSON(name = "suggestedPlacementId")
    public String suggestedPlacementId;
}
