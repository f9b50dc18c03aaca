package gpp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.a_2;

import qe.h_2;

import yd.i_2;

import zd.h0_2;
import zd.s_2;

/**
 * Both lookup maps are built once, when the class loads.
 */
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
      // Ids are not contiguous: 1, 3 and 4 have no entry, so lookups for them give null.
      idToName = a_2.k(i_2.a(2, "tcfeuv2"), i_2.a(5, "tcfcav1"), i_2.a(6, "uspv1"), i_2.a(7, "usnat"), i_2.a(8, "usca"), i_2.a(9, "usva"), i_2.a(10, "usco"), i_2.a(11, "usut"), i_2.a(12, "usct"), i_2.a(13, "usfl"), i_2.a(14, "usmt"), i_2.a(15, "usor"), i_2.a(16, "ustx"), i_2.a(17, "usde"), i_2.a(18, "usia"), i_2.a(19, "usne"), i_2.a(20, "usnh"), i_2.a(21, "usnj"), i_2.a(22, "ustn"));
      // Reverse lookup from section name to section id.
      Iterable entries = sectionNames.getSectionNames().entrySet();
      int capacity = h_2.b(h0_2.e(s_2.x(entries, 10)), 16);
      Map nameToIdMap = (Map)(new LinkedHashMap(capacity));

      // Inverts idToName. Because every name here is distinct, each map undoes the other; a
      // repeated name would keep only the later id.
      for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         int id = (Integer)entry.getKey();
         Pair pair = i_2.a((String)entry.getValue(), id);
         nameToIdMap.put(pair.e(), pair.f());
      }

      nameToId = (Map)nameToIdMap;
   }
}
