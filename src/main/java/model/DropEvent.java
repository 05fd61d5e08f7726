/*
 * Fixed value of a screen point with a group key and an index; an index of -1 makes the event
 * refer to the whole group.
 */
package model;

/**
 * A point on screen with the bubble it concerns: x and y (a bubble centre or the collapse point),
 * the group key and the bubble's position in that group (-1 for the group as a whole).
 */
public final class DropEvent {
  public final int x;
  public final int y;
  public final int groupKey;
  public final int index;

  public DropEvent(int x, int y, int groupKey, int index) {
    this.x = x;
    this.y = y;
    this.groupKey = groupKey;
    this.index = index;
  }
}
