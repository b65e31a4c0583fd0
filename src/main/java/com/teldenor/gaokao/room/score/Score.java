/*
 * Carries one record's batch, course, course group, subject requirement, genre, year, lowest score
 * and lowest rank. Nothing in the class assigns its fields, so they are filled from outside it, as
 * by reflection, and the Integer fields stay null when a value is absent.
 */
package com.teldenor.gaokao.room.score;

/**
 * The lowest score and rank of one major in one year, batch and genre.
 */
public final class Score {

	private String batch;
	private String course;
	private String course_group;
	private String course_req;
	private String genre;
	private Integer year;
	private Integer low_score;
	private Integer low_order;

	public Score() {

	}

	public final String getBatch() {
		return this.batch;
	}

	public final String getCourse() {
		return this.course;
	}

	public final String getCourse_group() {
		return this.course_group;
	}

	public final String getCourse_req() {
		return this.course_req;
	}

	public final String getGenre() {
		return this.genre;
	}

	public final Integer getYear() {
		return this.year;
	}

	public final Integer getLow_score() {
		return this.low_score;
	}

	public final Integer getLow_order() {
		return this.low_order;
	}
}
