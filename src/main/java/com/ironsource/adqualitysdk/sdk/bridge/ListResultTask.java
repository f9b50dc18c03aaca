/*
 * Passes its stored results list, as given, to the parent ListFetchTask's callback when executed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ListResultTask extends BaseTask {
  public ListFetchTask parent;
  public List results;

  public ListResultTask(ListFetchTask parent, List results) {
    this.parent = parent;
    this.results = results;
  }

  @Override
  public final void execute() {
    parent.callback.onResult(this.results);
  }
}
