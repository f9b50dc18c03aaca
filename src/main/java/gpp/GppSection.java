/*
 * One GPP section, identified by id and name, with field lookup by key and encoding; both of those
 * can throw GPP errors.
 */
package gpp;

import com.usercentrics.gpp.core.errors.GppEncodingError;
import com.usercentrics.gpp.core.errors.GppFieldError;

import java.util.List;

public interface GppSection {
   List getSections();

   int getSectionId();

   String getSectionName();

   Object getField(String key) throws GppFieldError;

   String encode() throws GppEncodingError, GppFieldError;
}
