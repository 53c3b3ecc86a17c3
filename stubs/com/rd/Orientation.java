// Stand-in for the romandanylyk PageIndicatorView Orientation.
package com.rd;

public enum Orientation {
    HORIZONTAL
}
