/*
 * Looks up a movie by title, optionally with a year, from the imdbapi.com JSON service and returns
 * it as a Movie. Each getMovieInfo overload encodes the title, builds the query URL, downloads the
 * body with getJSONStringOf, parses it with json-lib and passes the object to
 * buildMovieFromJSONObject.
 */
package com.fenveTor.base;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

public class ImdbLookup {
	
	private final static String DEFAULT_CHARACTER_SET = "UTF-8";
	private final static String BASIC_API_URL = "http://www.imdbapi.com/?";
	private final static String TITLE_PARAM = "t="; 
	private final static String YEAR_PARAM = "&y=";
	
	/**
	 * Lines are joined with no separators, and try-with-resources closes the reader even if
	 * reading fails.
	 */
	public static String getJSONStringOf(String urlSpec) throws Exception {
		URL url = new URL(urlSpec);
		URLConnection connection = url.openConnection();		
		try (BufferedReader br = new BufferedReader(
				new InputStreamReader(connection.getInputStream(), DEFAULT_CHARACTER_SET))) {
			String inputLine = "";
			StringBuilder sb = new StringBuilder();
			while((inputLine = br.readLine()) != null) {
				sb.append(inputLine);
			}
			return sb.toString();
		}
	}
	
	/**
	 * If any key is missing, or Year, Votes or Rating is non-numeric, json-lib throws before build
	 * is reached.
	 */
	public static Movie buildMovieFromJSONObject(JSONObject jsonObj) {
		Movie movie = 
			new Movie.Builder(jsonObj.getString("Title"), jsonObj.getInt("Year"))
				.setDirector(jsonObj.getString("Director"))
				.setVotes(jsonObj.getInt("Votes")).setRating(jsonObj.getDouble("Rating"))
				.setGenre(jsonObj.getString("Genre")).build();
		return movie;
	}
	
	/**
	 * Only the title is encoded, so ("Forrest Gump", 1994) yields ?t=Forrest+Gump&y=1994.
	 */
	public static Movie getMovieInfo(String title, int year) throws Exception {
		title = ImdbLookup.urlEncode(title);
		String jsonString = getJSONStringOf(
				BASIC_API_URL + TITLE_PARAM + title + YEAR_PARAM + year);
		JSONObject jsonObj = (JSONObject) JSONSerializer.toJSON(jsonString);
		return buildMovieFromJSONObject(jsonObj);
	}
	
	public static Movie getMovieInfo(String title) throws Exception {
		title = ImdbLookup.urlEncode(title);
		String jsonString = getJSONStringOf(BASIC_API_URL + TITLE_PARAM + title);
		JSONObject jsonObj = (JSONObject) JSONSerializer.toJSON(jsonString);
		return buildMovieFromJSONObject(jsonObj);
	}
	
	/**
	 * Escapes '&' and spaces so that a title like "Me, Myself & Irene" cannot split the query.
	 */
	private static String urlEncode(String title) throws UnsupportedEncodingException {
		return URLEncoder.encode(title, DEFAULT_CHARACTER_SET);
	}

}
