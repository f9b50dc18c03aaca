/*
 * Reports a newly created empty ArrayList to the parent ListFetchTask's callback when executed,
 * giving the caller a list with no entries.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

public final class EmptyListTask extends BaseTask {
  public ListFetchTask parent;

  public EmptyListTask(ListFetchTask parent) {
    this.parent = parent;
  }

  @Override
  public final void execute() {
    parent.callback.onResult(new ArrayList<EventResponse>());
  }
}
