package com.fenveTor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import com.sun.net.httpserver.HttpServer;

import imdbapi.ImdbApiStub;
import net.sf.json.JSONException;

public class ImdbLookupTest {
	
	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, and the actual port is read back from the
		// server's address on the next lines.
		HttpServer server = ImdbApiStub.start(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}
	
	private static String printedBy(ThrowingRunnable program) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			program.run();
		} finally {
			// Restored in finally so that a program that throws does not leave System.out
			// redirected for later tests.
			System.setOut(out);
		}
		return bytes.toString();
	}
	
	@Test
	public void basicTestPrintsForrestGump() throws Throwable {
		// Unlike Movie.toString, the expected output has no Director line and ends with a newline.
		assertEquals("Title:Forrest Gump\nYear:1994\nVotes:2210000\nRating:8.8\nGenre:Drama, Romance\n",
				printedBy(() -> BasicTest.main(new String[0])));
	}
	
	@Test
	public void testPrintsItsFourMovies() throws Throwable {
		String printed = printedBy(() -> com.fenveTor.base.Test.main(new String[0]));
		for (String title : new String[] {"Forrest Gump", "Me, Myself & Irene", "Schindler's List",
				"The Lord of the Rings: The Return of the King"}) {
			assertTrue(printed, printed.contains("Title:" + title + "\nYear:"));
		}
	}
	
	@Test
	public void getMovieInfoSendsTheAmpersandEncoded() throws Exception {
		assertEquals("Title:Me, Myself & Irene\nYear:2000\nDirector:Bobby Farrelly, Peter Farrelly\n"
				+ "Votes:255000\nRating:6.6\nGenre:Comedy", ImdbLookup.getMovieInfo("Me, Myself & Irene").toString());
	}
	
	@Test
	public void getMovieInfoReadsTheAnswerAsUtf8() throws Exception {
		assertTrue(ImdbLookup.getMovieInfo("Amélie").toString().startsWith("Title:Amélie\n"));
	}
	
	@Test
	public void getMovieInfoWithYearPicksThatYearsMovie() throws Exception {
		assertTrue(ImdbLookup.getMovieInfo("Psycho", 1998).toString().contains("Year:1998\nDirector:Gus Van Sant\n"));
	}
	
	@Test
	public void unknownTitleThrows() {
		assertThrows(JSONException.class, () -> ImdbLookup.getMovieInfo("No Such Film"));
	}

}
