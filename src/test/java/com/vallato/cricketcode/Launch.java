/*
 * Prints the label of every row MainList shows after a launcher start, using AppTest's helpers; it
 * fails if the list never loads.
 */
package com.vallato.cricketcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher entry and prints the rows MainList shows (README: start). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		for (String row : AppTest.shownRows(AppTest.launch().get())) {
			System.out.println("MainList row: " + row);
		}
	}
}
