/*
 * Prints four Movie lookups from ImdbLookup. The titles contain commas, '&', an apostrophe and a
 * colon, which exercises the URL encoding.
 */
package com.fenveTor.base;

public class Test {
	
	public static void main(String [] args) throws Exception {
		Movie movie = ImdbLookup.getMovieInfo("Forrest Gump");
		System.out.println(movie);
		movie = ImdbLookup.getMovieInfo("Me, Myself & Irene");
		System.out.println(movie);
		movie = ImdbLookup.getMovieInfo("Schindler's List");
		System.out.println(movie);
		movie = ImdbLookup.getMovieInfo("The Lord of the Rings: The Return of the King");
		System.out.println(movie);
	}
	
}
