// Stand-in for Create's DimensionPalette: the dimension ids saved with edge points; one world here.
package com.simibubi.create.content.trains.graph;

public class DimensionPalette {
}
