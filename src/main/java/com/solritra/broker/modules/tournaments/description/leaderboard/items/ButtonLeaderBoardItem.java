/*
 * Leaderboard row that stands for a button and carries only an int label; equality and the hash
 * code both rest on that label.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.items;

public final class ButtonLeaderBoardItem implements LeaderBoardRow {

  private final int label;

  public ButtonLeaderBoardItem(int label) {
    this.label = label;
  }

  @Override
  public long getId() {
    // Every instance reports the same id of -1, so button rows cannot be told apart by id.
    return -1;
  }

  public final int getLabel() {
    return label;
  }

  @Override
  public int getType() {
    // Fixed type code 2 for every button row.
    return 2;
  }

  @Override
  public String toString() {
    return "ButtonLeaderBoardItem(label=" + label + ")";
  }

  @Override
  public int hashCode() {
    return label;
  }

  @Override
  public boolean equals(Object o) {
    // The same reference returns true at once. Otherwise the result is true only for another
    // ButtonLeaderBoardItem with the same label; null fails the instanceof check.
    if (this != o) {
      if (o instanceof ButtonLeaderBoardItem) {
        ButtonLeaderBoardItem item = (ButtonLeaderBoardItem) o;
        if (label == item.label) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
