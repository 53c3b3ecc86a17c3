/*
 * Pairs one character with two public indices, fromIndex and moveIndex.
 */
package com.cynono.gclibrary.htextview.animatetext;

/**
 * @hide
 */

public class CharacterDiffResult {
  public int moveIndex;
  public int fromIndex;
  public char c;
}
