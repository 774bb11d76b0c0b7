package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds flexjson type locators: the value of a field of a JSON object chooses the class that
 * object is bound to, e.g. {@code TypeLocator.of("type", new Pair<>("circle", Circle.class))}.
 */
public final class TypeLocator {

    private TypeLocator() {
    }

    /** A locator that binds an object to the class paired with its {@code field}'s value. */
    public static flexjson.locators.TypeLocator<String> of(String field, Pair<?>... pairs) {
        flexjson.locators.TypeLocator<String> locator = new flexjson.locators.TypeLocator<String>(field);
        for (Pair<?> pair : pairs) {
            locator.add(pair.value, pair.type);
        }
        return locator;
    }

    /** One field value and the class it stands for. */
    public static final class Pair<T> {

        final String value;

        final Class<T> type;

        public Pair(String value, Class<T> type) {
            this.value = value;
            this.type = type;
        }
    }
}
