// Stand-in for Catnip's Iterate: true then false, to loop over both sides.
package net.createmod.catnip.data;

public class Iterate {
	public static final boolean[] trueAndFalse = {true, false};
}
