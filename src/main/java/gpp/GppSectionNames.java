/*
 * Holds a fixed table mapping GPP section ids to section names and builds the reverse name-to-id
 * table once in the static initializer. The ids run from 2 to 22 with 3 and 4 absent. nameToId is
 * filled by walking idToName's entries in order into a LinkedHashMap, so both maps iterate in the
 * same order. getSectionNames simply returns idToName.
 */
package gpp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class GppSectionNames {
   public static final GppSectionNames INSTANCE;
   public static final Map idToName;
   public static final Map nameToId;

   public final Map getSectionNames() {
      return idToName;
   }

   static {
      GppSectionNames sectionNames = new GppSectionNames();
      INSTANCE = sectionNames;
      idToName = MapsKt.mapOf(TuplesKt.to(2, "tcfeuv2"), TuplesKt.to(5, "tcfcav1"), TuplesKt.to(6, "uspv1"), TuplesKt.to(7, "usnat"), TuplesKt.to(8, "usca"), TuplesKt.to(9, "usva"), TuplesKt.to(10, "usco"), TuplesKt.to(11, "usut"), TuplesKt.to(12, "usct"), TuplesKt.to(13, "usfl"), TuplesKt.to(14, "usmt"), TuplesKt.to(15, "usor"), TuplesKt.to(16, "ustx"), TuplesKt.to(17, "usde"), TuplesKt.to(18, "usia"), TuplesKt.to(19, "usne"), TuplesKt.to(20, "usnh"), TuplesKt.to(21, "usnj"), TuplesKt.to(22, "ustn"));
      // Reverse lookup from section name to section id.
      Iterable entries = sectionNames.getSectionNames().entrySet();
      // With 19 entries, mapCapacity gives (19 / 0.75 + 1) truncated to 26, which is above the
      // minimum of 16, so the map is sized to hold every name without resizing.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16);
      Map nameToIdMap = (Map)(new LinkedHashMap(capacity));

      for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         int id = (Integer)entry.getKey();
         Pair pair = TuplesKt.to((String)entry.getValue(), id);
         // Every name in the table is distinct, so no id is overwritten; a repeated name would
         // keep the id seen last.
         nameToIdMap.put(pair.getFirst(), pair.getSecond());
      }

      nameToId = (Map)nameToIdMap;
   }
}
