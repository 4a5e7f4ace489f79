/*
 * Runs muPre.setup with standard output captured, then passes only if the printed text reports
 * decryption, re-encryption and re-decryption success and contains no "fails".
 */
package PRE;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class muPreTest {
	
	@Test
	public void setupDecryptsAndReDecryptsTheSessionKey() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			muPre.setup();
		} finally {
			// Restoring in finally keeps later output visible even when setup throws.
			System.setOut(out);
		}
		String text = printed.toString();
		// The captured text is the failure message, so a failed check shows everything setup
		// printed.
		assertTrue(text, text.contains("Decryption succeeds."));
		assertTrue(text, text.contains("Re-Encryption succeeds."));
		assertTrue(text, text.contains("Re-Decryption succeeds."));
		assertFalse(text, text.contains("fails"));
	}
	
}
