/*
 * Finds a configuration object's settings and nested groups by reflection over its runtime class's
 * declared fields, and flattens key-value entries into an ordered map. The constructor only wires
 * three Kotlin lazy delegates, so the group list, the name-sorted setting list and the
 * name-to-setting map are each built on first access and cached. Settings are gathered recursively
 * through each sub group's getAllSettings, while flattenToMap reaches only one level of sub groups
 * through their getEntries, which subclasses override to supply entries.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

public abstract class ConfigBase {
    /**
     * Property references for the lazy values, indexed 0 for sub groups, 1 for the setting list
     * and 2 for the setting map; each getter reads its own index.
     */
    static final KProperty[] PROPERTIES = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigBase.class), "subGroups", "getSubGroups()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigBase.class), "allSettings", "getAllSettings()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigBase.class), "allSettingsMap", "getAllSettingsMap()Ljava/util/Map;"))};
    /**
     * Kotlin's default lazy mode computes the value once under a lock on the first getValue and
     * returns the same instance afterwards.
     */
    private final Lazy subGroups$delegate;
    private final Lazy allSettings$delegate;
    private final Lazy allSettingsMap$delegate;

    private final List<ConfigBase> getSubGroups() {
       Lazy delegate = this.subGroups$delegate;
       ConfigBase thisRef = this;
       KProperty property = PROPERTIES[0];
       return (List)delegate.getValue();
    }

    /**
     * The first call runs collectSettings and forces each sub group's list too; later calls return
     * the cached list, so settings assigned to fields after that first call are not seen.
     */
    public final List<Setting<Object>> getAllSettings() {
       Lazy delegate = this.allSettings$delegate;
       ConfigBase thisRef = this;
       KProperty property = PROPERTIES[1];
       return (List)delegate.getValue();
    }

    /**
     * If two settings share a name, the later one in sorted order replaces the earlier, while the
     * key keeps its first position in the LinkedHashMap.
     */
    public final Map<String, Setting<Object>> getAllSettingsMap() {
       Lazy delegate = this.allSettingsMap$delegate;
       ConfigBase thisRef = this;
       KProperty property = PROPERTIES[2];
       return (Map)delegate.getValue();
    }

    /**
     * Own entries go in first, so a sub group entry with the same key overwrites the own value:
     * own [(a,1)] and sub [(a,2),(b,null)] give {a=2}.
     */
    protected final Map<String, String> flattenToMap(boolean changedOnly) {
        Collection ownEntries = (Collection) this.getEntries(changedOnly);
        Collection subGroupEntries = (Collection) (new ArrayList());

        for (ConfigBase subGroup : this.getSubGroups()) {
            CollectionsKt.addAll(subGroupEntries, (Iterable) subGroup.getEntries(changedOnly));
        }

        // Entries of sub groups without a value are left out.
        Collection presentEntries = (Collection) (new ArrayList());

        // This null filter covers only sub group entries; own entries pass through unfiltered.
        for (Object element : (Iterable) subGroupEntries) {
            if (((Pair) element).getSecond() != null) {
                presentEntries.add(element);
            }
        }

        Iterable allEntries = (Iterable) CollectionsKt.plus(ownEntries, (Iterable) ((List) presentEntries));
        // Presizes the map from the entry count, with an initial capacity never below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allEntries, 10)), 16);
        Map result = (Map) (new LinkedHashMap(capacity));

        for (Object element : allEntries) {
            Pair entry = (Pair) element;
            Object key = entry.getFirst();
            Object value = entry.getSecond();
            // A null value here can only come from this group's own entries and ends the call with
            // a NullPointerException.
            if (value == null) {
                Intrinsics.throwNpe();
            }

            Pair pair = TuplesKt.to(key, value);
            result.put(pair.getFirst(), pair.getSecond());
        }

        return result;
    }

    /**
     * Yields no entries by default, so a group without an override adds nothing to flattenToMap.
     */
    protected List<Pair<String, String>> getEntries(boolean onlyChanged) {
        return CollectionsKt.emptyList();
    }

    /**
     * getDeclaredFields sees only fields declared by the runtime class itself, not those inherited
     * from a superclass.
     */
    private final List<Setting<Object>> collectSettings() {
        Field[] declaredFields = this.getClass().getDeclaredFields();
        Intrinsics.checkExpressionValueIsNotNull(declaredFields, "javaClass.declaredFields");
        Collection settingFields = (Collection) (new ArrayList());

        for (Field it : declaredFields) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (Setting.class.isAssignableFrom(it.getType())) {
                settingFields.add(it);
            }
        }

        Collection fieldValues = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) settingFields, 10)));

        for (Object element : (Iterable) settingFields) {
            Field it = (Field) element;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // Lets private fields be read; an IllegalAccessException is rethrown unchecked.
            it.setAccessible(true);
            try {
                fieldValues.add(it.get(this));
            } catch (IllegalAccessException e) {
                throw sneakyThrow(e);
            }
        }

        Collection settings = (Collection) (new ArrayList());

        // The instanceof test also drops fields that hold null.
        for (Object item : (Iterable) fieldValues) {
            if (item instanceof Setting) {
                settings.add(item);
            }
        }

        List ownSettings = (List) settings;
        Collection subGroupSettings = (Collection) (new ArrayList());

        // Uses each sub group's cached getAllSettings, so settings of groups nested at any depth
        // are included.
        for (ConfigBase subGroup : this.getSubGroups()) {
            CollectionsKt.addAll(subGroupSettings, (Iterable) subGroup.getAllSettings());
        }

        // sortedWith is stable, so settings with equal names keep their relative order, own
        // settings before those from sub groups.
        return CollectionsKt.sortedWith((Iterable) CollectionsKt.plus((Collection) ownSettings, (Iterable) ((List) subGroupSettings)), (Comparator) (new SettingComparator()));
    }

    /**
     * Same field scan as collectSettings but for fields typed as ConfigBase or a subtype; null
     * fields are dropped, and the order follows getDeclaredFields, which specifies none.
     */
    private final List<ConfigBase> collectSubGroups() {
        Field[] declaredFields = this.getClass().getDeclaredFields();
        Intrinsics.checkExpressionValueIsNotNull(declaredFields, "javaClass.declaredFields");
        Collection groupFields = (Collection) (new ArrayList());

        for (Field it : declaredFields) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (ConfigBase.class.isAssignableFrom(it.getType())) {
                groupFields.add(it);
            }
        }

        Collection fieldValues = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) groupFields, 10)));

        for (Object element : (Iterable) groupFields) {
            Field it = (Field) element;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            it.setAccessible(true);
            try {
                fieldValues.add(it.get(this));
            } catch (IllegalAccessException e) {
                throw sneakyThrow(e);
            }
        }

        Collection groups = (Collection) (new ArrayList());

        for (Object item : (Iterable) fieldValues) {
            if (item instanceof ConfigBase) {
                groups.add(item);
            }
        }

        return (List) groups;
    }

    /**
     * Computes nothing yet: this constructor runs before a subclass's field initializers, so a
     * field scan here would find those fields still null.
     */
    public ConfigBase() {
        final class SubGroupsProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.compute();
            }

            public final List<ConfigBase> compute() {
                return ConfigBase.subGroupsOf(ConfigBase.this);
            }

            SubGroupsProvider() {
                super(0);
            }
        }

        // Each provider is an inner class bound to this instance and calls back through the static
        // bridges below.
        this.subGroups$delegate = LazyKt.lazy((Function0)(new SubGroupsProvider()));
        final class SettingsListProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.compute();
            }

            public final List<Setting<Object>> compute() {
                return ConfigBase.settingsOf(ConfigBase.this);
            }

            SettingsListProvider() {
                super(0);
            }
        }

        this.allSettings$delegate = LazyKt.lazy((Function0)(new SettingsListProvider()));
        final class SettingsMapProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.compute();
            }

            public final Map<String, Setting<Object>> compute() {
                Iterable settings = (Iterable)ConfigBase.this.getAllSettings();
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(settings, 10)), 16);
                Map settingsByName = (Map)(new LinkedHashMap(capacity));

                for (Object element : settings) {
                    settingsByName.put(((Setting)element).getName(), element);
                }

                return settingsByName;
            }

            SettingsMapProvider() {
                super(0);
            }
        }

        this.allSettingsMap$delegate = LazyKt.lazy((Function0)(new SettingsMapProvider()));
    }

	/**
	 * Static bridges letting the provider classes reach the private collectors.
	 */
	public static final List subGroupsOf(ConfigBase configBase) {
		return configBase.collectSubGroups();
	}

	public static final List settingsOf(ConfigBase configBase) {
		return configBase.collectSettings();
	}

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are unchecked at run time, so the original exception propagates unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
