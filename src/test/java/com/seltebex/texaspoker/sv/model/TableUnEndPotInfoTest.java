package com.seltebex.texaspoker.sv.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The pots of a hand won without a showdown, as the table pays them out from the last one down. */
public class TableUnEndPotInfoTest {

	@Test
	public void potValueAddsThePotsUpToItsIndex() {
		TableUnEndPotInfo pots = new TableUnEndPotInfo();
		pots.setPotMoney(new ArrayList<Long>(Arrays.asList(300L, 200L, 100L)));
		assertEquals(300, pots.getAllPotValue((byte) 0));
		assertEquals(500, pots.getAllPotValue((byte) 1));
		// past the last pot: all of them; below the main pot: none
		assertEquals(600, pots.getAllPotValue((byte) 5));
		assertEquals(0, pots.getAllPotValue((byte) -1));
	}
}
