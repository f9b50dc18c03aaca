/*
 * Checks the tree walker's publishing tasks by running each one inline, without a thread pool or a
 * real AsyncTask. Sessions get distinct ids, so a session whose id was handed to a task can be
 * told apart from one whose id was not. Source holds the current tree, which the task can read and
 * replace.
 */
package com.iab.omid.library.vungle.walking.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.iab.omid.library.vungle.adsession.a;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tree walker's publishing tasks: each publishes to the sessions whose ids it was given. */
@RunWith(RobolectricTestRunner.class)
public class OmidWalkingTaskTest {
  /**
   * b() returns the stored tree and a(json) replaces it.
   */
  static class Source implements b.b_2 {
    JSONObject tree;
    public JSONObject b() { return tree; }
    public void a(JSONObject json) { tree = json; }
  }

  /** As AsyncTask runs them: the background part, then its result on the main thread. */
  static void run(f task) {
    task.onPostExecute(task.doInBackground(new Object[0]));
  }

  static void run(e task) {
    task.onPostExecute(task.doInBackground(new Object[0]));
  }

  /**
   * Wrapped in a HashSet because the tasks take that type; Collections.singleton alone is an
   * immutable Set.
   */
  static HashSet<String> ids(String id) {
    return new HashSet<>(Collections.singleton(id));
  }

  @Test
  public void updateTaskPublishesAChangedTreeOnlyAndKeepsIt() throws Exception {
    a given = new a("f-given"), other = new a("f-other");
    Source source = new Source();
    source.tree = new JSONObject().put("x", 1);
    JSONObject tree = new JSONObject().put("x", 2);

    // Tree {x:2} differs from the held {x:1}, so it is published to f-given with timestamp 7 and
    // becomes the held tree.
    run(new f(source, ids("f-given"), tree, 7));
    assertEquals(tree.toString(), given.getAdSessionStatePublisher().state);
    assertEquals(7, given.getAdSessionStatePublisher().timestamp);
    assertNull(other.getAdSessionStatePublisher().state);
    assertSame(tree, source.tree);

    // A new object with the same content as the held tree: nothing is published, so the timestamp
    // stays 7 instead of becoming 8.
    run(new f(source, ids("f-given"), new JSONObject().put("x", 2), 8));
    assertEquals(7, given.getAdSessionStatePublisher().timestamp);
  }

  @Test
  public void emptyTaskPublishesToTheGivenSessionsOnly() throws Exception {
    a given = new a("e-given"), other = new a("e-other");
    JSONObject empty = new JSONObject().put("empty", true);

    // The Source here holds no tree; the empty-state JSON is still published, to e-given only.
    run(new e(new Source(), ids("e-given"), empty, 9));
    assertEquals(empty.toString(), given.getAdSessionStatePublisher().state);
    assertNull(other.getAdSessionStatePublisher().state);
  }
}
