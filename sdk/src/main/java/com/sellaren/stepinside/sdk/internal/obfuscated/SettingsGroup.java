/*
 * Finds Setting and nested SettingsGroup objects by reflecting over the fields declared on the
 * concrete subclass, and exposes three lazily computed results. Sub-groups are found first. The
 * full setting list adds each sub-group's full list, so settings are gathered recursively down the
 * tree, then sorted by name. The name-keyed map is built from that sorted list. Subclasses may
 * override getOwnSettingPairs, and collectSettingsMap then merges string pairs from this group and
 * its direct sub-groups.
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

public abstract class SettingsGroup {
    private final Lazy subGroups;
    private final Lazy allSettings;
    private final Lazy allSettingsMap;
   /**
    * Property references for the three lazy values, in the order subGroups, allSettings,
    * allSettingsMap; each getter reads the entry at the matching index.
    */
   static final KProperty[] propertyDescriptors = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsGroup.class), "subGroups", "getSubGroups()Ljava/util/List;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsGroup.class), "allSettings", "getAllSettings()Ljava/util/List;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsGroup.class), "allSettingsMap", "getAllSettingsMap()Ljava/util/Map;"))};

    private final List<SettingsGroup> getSubGroups() {
      Lazy lazyValue = this.subGroups;
      SettingsGroup owner = this;
      KProperty property = propertyDescriptors[0];
      return (List)lazyValue.getValue();
   }

    public final List<Setting<Object>> getAllSettings() {
      Lazy lazyValue = this.allSettings;
      SettingsGroup owner = this;
      KProperty property = propertyDescriptors[1];
      return (List)lazyValue.getValue();
   }

    public final Map<String, Setting<Object>> getAllSettingsMap() {
      Lazy lazyValue = this.allSettingsMap;
      SettingsGroup owner = this;
      KProperty property = propertyDescriptors[2];
      return (Map)lazyValue.getValue();
   }

    /**
     * Own pairs are added first and direct sub-group pairs after them, so a sub-group value
     * replaces an own value under the same key, while the key keeps its first position. Only one
     * level is merged, because sub-groups contribute getOwnSettingPairs rather than their own
     * merged maps.
     */
    protected final Map<String, String> collectSettingsMap(boolean includeDefaults) {
      Collection ownPairs = (Collection)this.getOwnSettingPairs(includeDefaults);
      Collection subGroupPairs = new ArrayList();
      for (SettingsGroup group : this.getSubGroups()) {
         CollectionsKt.addAll(subGroupPairs, (Iterable)group.getOwnSettingPairs(includeDefaults));
      }

      // Sub-group pairs without a value are skipped
      Collection presentPairs = new ArrayList();
      for (Object element : subGroupPairs) {
         if (((Pair)element).getSecond() != null) {
            presentPairs.add(element);
         }
      }

      Iterable allPairs = (Iterable)CollectionsKt.plus(ownPairs, (Iterable)(List)presentPairs);
      // Sizes the map from the pair count but never below 16; for example, five pairs still give a
      // capacity of 16.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allPairs, 10)), 16);
      Map map = new LinkedHashMap(capacity);
      for (Object element : allPairs) {
         Pair pair = (Pair)element;
         Object key = pair.getFirst();
         Object value = pair.getSecond();
         // Own pairs are not filtered, so an own pair with a null value stops the merge with a
         // NullPointerException.
         if (value == null) {
            Intrinsics.throwNpe();
         }
         Pair entry = TuplesKt.to(key, value);
         map.put(entry.getFirst(), entry.getSecond());
      }

      return map;
   }

    /**
     * The default returns no pairs, so a group that does not override this contributes nothing to
     * collectSettingsMap.
     */
    protected List<Pair<String, String>> getOwnSettingPairs(boolean includeDefaults) {
      return CollectionsKt.emptyList();
   }

   private final List<Setting<Object>> collectOwnSettings() {
      try {
         // getDeclaredFields covers only fields declared on the runtime class itself, private ones
         // included, not those inherited from superclasses, and it returns them in no specified
         // order.
         Field[] declaredFields = this.getClass().getDeclaredFields();
         Collection settingFields = new ArrayList();
         for (Field field : declaredFields) {
            if (Setting.class.isAssignableFrom(field.getType())) {
               settingFields.add(field);
            }
         }

         Collection fieldValues = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)settingFields, 10));
         for (Field field : (Iterable<Field>)settingFields) {
            // Makes private fields readable; a reflection failure here or in get propagates
            // unwrapped through rethrow.
            field.setAccessible(true);
            fieldValues.add(field.get(this));
         }

         Collection ownSettings = new ArrayList();
         for (Object value : fieldValues) {
            // The instanceof test also drops fields that still hold null.
            if (value instanceof Setting) {
               ownSettings.add(value);
            }
         }

         Collection subGroupSettings = new ArrayList();
         // getAllSettings on each sub-group recurses, so settings from every nesting level end up
         // in this list.
         for (SettingsGroup group : this.getSubGroups()) {
            CollectionsKt.addAll(subGroupSettings, (Iterable)group.getAllSettings());
         }

         // The sort is stable, so a setting of this group comes before a sub-group setting with
         // the same name.
         return CollectionsKt.sortedWith((Iterable)CollectionsKt.plus(ownSettings, (Iterable)subGroupSettings), (Comparator)(new SettingComparator()));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns only direct sub-groups; deeper ones are reached through each sub-group's own lazy
    * list.
    */
   private final List<SettingsGroup> collectSubGroups() {
      try {
         Field[] declaredFields = this.getClass().getDeclaredFields();
         Collection groupFields = new ArrayList();
         for (Field field : declaredFields) {
            if (SettingsGroup.class.isAssignableFrom(field.getType())) {
               groupFields.add(field);
            }
         }

         Collection fieldValues = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)groupFields, 10));
         for (Field field : (Iterable<Field>)groupFields) {
            field.setAccessible(true);
            fieldValues.add(field.get(this));
         }

         Collection groups = new ArrayList();
         for (Object value : fieldValues) {
            // Null field values fail this test and are left out.
            if (value instanceof SettingsGroup) {
               groups.add(value);
            }
         }

         return (List)groups;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Each Lazy runs its initializer on first access, so reflection sees the values the subclass
    * constructor has assigned. Running the collectors here, before the subclass fields are set,
    * would find them null and drop them.
    */
   public SettingsGroup() {
      SubGroupsInit subGroupsInit = new SubGroupsInit();
      this.subGroups = LazyKt.lazy((Function0)subGroupsInit);
      SettingsInit settingsInit = new SettingsInit();
      this.allSettings = LazyKt.lazy((Function0)settingsInit);
      SettingsMapInit settingsMapInit = new SettingsMapInit();
      this.allSettingsMap = LazyKt.lazy((Function0)settingsMapInit);
   }

   /**
    * Static bridges that let the inner initializer classes reach the private collectors.
    */
   public static final List subGroupsOf(SettingsGroup group) {
      return group.collectSubGroups();
   }

   public static final List ownSettingsOf(SettingsGroup group) {
      return group.collectOwnSettings();
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

    /**
     * Initializer objects handed to LazyKt.lazy; each invoke returns its computed value as Object.
     */
    final class SubGroupsInit extends Lambda implements Function0 {
      @Override
      public Object invoke() {
         return this.computeSubGroups();
      }

      public final List<SettingsGroup> computeSubGroups() {
         return subGroupsOf(SettingsGroup.this);
      }

      SubGroupsInit() {
         super(0);
      }
   }

    final class SettingsInit extends Lambda implements Function0 {
      @Override
      public Object invoke() {
         return this.computeSettings();
      }

      public final List<Setting<Object>> computeSettings() {
         return ownSettingsOf(SettingsGroup.this);
      }

      SettingsInit() {
         super(0);
      }
   }

    final class SettingsMapInit extends Lambda implements Function0 {
      @Override
      public Object invoke() {
         return this.computeSettingsMap();
      }

      public final Map<String, Setting<Object>> computeSettingsMap() {
         Iterable settings = (Iterable)SettingsGroup.this.getAllSettings();
         int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(settings, 10)), 16);
         Map map = new LinkedHashMap(capacity);

         for (Object setting : settings) {
            // put overwrites on duplicate names, so the last setting with a given name in sorted
            // order wins. Given the stable sort, a sub-group setting therefore replaces an own
            // setting of the same name.
            map.put(((Setting)setting).getName(), setting);
         }

         return map;
      }

      SettingsMapInit() {
         super(0);
      }
   }
}
