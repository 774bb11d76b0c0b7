/*
 * Abstract contract turning values of T, singly or as lists, into strings and back.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public abstract class JsonSerializer<T> {

    public abstract String serialize(T paramT);

    public abstract String serializeList(List<T> paramList);

    public abstract T deserialize(String paramString);

    public abstract List<T> deserializeList(String paramString);

}
