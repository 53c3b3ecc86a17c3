// Stand-in for the Baidu location SDK Poi: a place near a location fix (the stand-in's fixes list none).
package com.baidu.location;

public class Poi {
}
