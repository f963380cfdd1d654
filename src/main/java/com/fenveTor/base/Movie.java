/*
 * Immutable movie record built through the nested Builder. Title and year are required by the
 * Builder constructor; the other four fields are optional and stay null or zero if their setters
 * are never called. build copies the fields into a new Movie, and toString renders one "Key:value"
 * line per field.
 */
package com.fenveTor.base;

public class Movie {
	
	private final String title;
	private final int year;
	private final String director;
	private final int votes;
	private final double rating;
	private final String genre;
	
	private Movie(Builder builder) {
		title = builder.title;
		year = builder.year;
		director = builder.director;
		votes = builder.votes;
		rating = builder.rating;
		genre = builder.genre;
	}
	
	public static class Builder {
		private final String title;
		private final int year;
		private String director;
		private int votes;
		private double rating;
		private String genre;
		
		public Builder(String title, int year) {
			this.title = title;
			this.year = year;
		}
		
		public Builder setDirector(String director) {
			this.director = director;
			return this;
		}
		
		public Builder setVotes(int votes) {
			this.votes = votes;
			return this;
		}
		
		public Builder setRating(double rating) {
			this.rating = rating;
			return this;
		}
		
		public Builder setGenre(String genre) {
			this.genre = genre;
			return this;
		}
		
		public Movie build() {
			return new Movie(this);
		}
	}
	
	@Override
	public String toString() {
		// Lines are joined with \n and there is no trailing newline; an unset director prints as
		// "Director:null".
		return "Title:"+title+"\nYear:"+year+"\nDirector:"+director+"\n"+
				"Votes:"+votes+"\nRating:"+rating+"\nGenre:"+genre;
	}

}
