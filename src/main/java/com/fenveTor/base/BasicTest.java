/*
 * Fetches one fixed title from the imdbapi.com JSON service and prints five of its fields. main
 * builds the query URL, getJSONStringOf downloads the body as one string, and json-lib parses it
 * so fields can be read by key.
 */
package com.fenveTor.base;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

public class BasicTest {
	
	private final static String BASIC_API_URL = "http://www.imdbapi.com/?";
	private final static String TITLE_PARAM = "t="; 
	private final static String YEAR_PARAM = "&y=";
	
	public static void main(String [] args) {
		try {
			// Encoding turns spaces into '+' so the title fits into a query string.
			String titleToSearch = URLEncoder.encode("Forrest Gump", "UTF-8");
			String jsonString = getJSONStringOf(BASIC_API_URL + TITLE_PARAM + titleToSearch);
			// The cast fails if the body is a JSON array rather than a JSON object.
			JSONObject jsonObj = (JSONObject) JSONSerializer.toJSON(jsonString);
			String title = jsonObj.getString("Title");
			// getInt throws if Year or Votes is missing or non-numeric, which ends up in the catch
			// below.
			int year = jsonObj.getInt("Year");
			int votes = jsonObj.getInt("Votes");
			double rating = jsonObj.getDouble("Rating");
			String genre = jsonObj.getString("Genre");
			System.out.println("Title:"+title+"\nYear:"+year+"\n"+
						"Votes:"+votes+"\nRating:"+rating+"\nGenre:"+genre);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getJSONStringOf(String urlSpec) throws Exception {
		URL url = new URL(urlSpec);
		URLConnection connection = url.openConnection();		
		try (BufferedReader br = 
				new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
			String inputLine = "";
			StringBuilder sb = new StringBuilder();
			// readLine drops line breaks, so multi-line JSON is joined without newlines; the reader
			// decodes UTF-8.
			while((inputLine = br.readLine()) != null) {
				sb.append(inputLine);
			}
			return sb.toString();
		}
	}

}
