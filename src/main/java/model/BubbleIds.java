/*
 * Fixed value holding the tapped bubble's centre coordinates, its group key and its position
 * within the group, with no checks on any of them.
 */
package model;

/**
 * Identifies a tapped bubble: its centre (x, y), its group key and its position in the group.
 */
public final class BubbleIds {
  public final int x;
  public final int y;
  public final int groupKey;
  public final int index;

  public BubbleIds(int x, int y, int groupKey, int index) {
    this.x = x;
    this.y = y;
    this.groupKey = groupKey;
    this.index = index;
  }
}
