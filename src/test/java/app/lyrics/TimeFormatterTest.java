/*
 * Checks that formatDuration puts hours first: 4354000 ms gives 1:12:34.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

	@Test
	public void hoursLeadWhenThereAreAny() {
		assertEquals("1:12:34", new TimeFormatter().formatDuration(4354000));
	}
}
