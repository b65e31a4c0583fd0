/*
 * Holds one score-line record as plain fields with getters and setters, and implements
 * Serializable so a whole instance can be written as one object. No field has a default, so after
 * construction every getter returns null until its setter is called. Numbers are boxed Integers,
 * so an absent score, rank or year stays null instead of 0.
 */
package com.teldenor.gaokao.room.line;

import java.io.Serializable;

/**
 * Every field is a String or Integer, both of which are serializable, so Java serialization can
 * write the whole object.
 */
public final class ScoreLine implements Serializable {

	private String batch;
	private String course_group;
	private String course_req;
	private String enroll_type;
	private String genre;
	/**
	 * Boxed, so callers that unbox it must handle null for a record with no value.
	 */
	private Integer low_order;
	private Integer low_score;
	private Integer req_score;
	private Integer year;

	public ScoreLine() {

	}

	public final String getBatch() {
		return this.batch;
	}

	public final String getCourse_group() {
		return this.course_group;
	}

	public final String getCourse_req() {
		return this.course_req;
	}

	public final String getEnroll_type() {
		return this.enroll_type;
	}

	public final String getGenre() {
		return this.genre;
	}

	public final Integer getLow_order() {
		return this.low_order;
	}

	public final Integer getLow_score() {
		return this.low_score;
	}

	public final Integer getReq_score() {
		return this.req_score;
	}

	public final Integer getYear() {
		return this.year;
	}

	public final void setBatch(String batch) {
		this.batch = batch;
	}

	public final void setCourse_group(String course_group) {
		this.course_group = course_group;
	}

	public final void setCourse_req(String course_req) {
		this.course_req = course_req;
	}

	public final void setEnroll_type(String enroll_type) {
		this.enroll_type = enroll_type;
	}

	public final void setGenre(String genre) {
		this.genre = genre;
	}

	public final void setLow_order(Integer low_order) {
		this.low_order = low_order;
	}

	public final void setLow_score(Integer low_score) {
		this.low_score = low_score;
	}


	public final void setReq_score(Integer req_score) {
		this.req_score = req_score;
	}

	public final void setYear(Integer year) {
		this.year = year;
	}
}
