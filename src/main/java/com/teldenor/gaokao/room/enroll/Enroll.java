/*
 * Holds one enrolment record for a province and year as plain fields with getters and setters,
 * with no checks or derived values. After construction id and enroll are 0 and uid is 0, while
 * every String field and year stay null until set. Field and accessor names keep their underscored
 * form, such as course_group and getCourse_group, and nothing in the class maps them to other
 * names.
 */
package com.teldenor.gaokao.room.enroll;

public final class Enroll {

	private String province;

	private Integer id = 0;
	/**
	 * Defaults to 0, so getEnroll returns 0 rather than null for a record whose count was never
	 * set.
	 */
	private Integer enroll = 0;

	private String batch;
	private String category;
	/**
	 * A primitive int, so it reads as 0 when unset and cannot hold null, unlike id and enroll.
	 */
	private int uid;
	private Integer year;

	private String course_group;
	private String course_req;
	/**
	 * Stored as a String here, while Course keeps its duration as an Integer.
	 */
	private String duration;

	private String course;

	private String genre;

	public Enroll() {

	}

	public final String getBatch() {
		return this.batch;
	}

	public final String getCategory() {
		return this.category;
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

	public final String getDuration() {
		return this.duration;
	}

	public final Integer getEnroll() {
		return this.enroll;
	}

	public final String getGenre() {
		return this.genre;
	}

	public final Integer getId() {
		return this.id;
	}

	public final String getProvince() {
		return this.province;
	}

	public final int getUid() {
		return this.uid;
	}

	public final Integer getYear() {
		return this.year;
	}

	public final void setBatch(String batch) {
		this.batch = batch;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setCourse(String course) {
		this.course = course;
	}

	public final void setCourse_group(String course_group) {
		this.course_group = course_group;
	}

	public final void setCourse_req(String course_req) {
		this.course_req = course_req;
	}

	public final void setDuration(String duration) {
		this.duration = duration;
	}

	public final void setEnroll(Integer enroll) {
		this.enroll = enroll;
	}

	public final void setGenre(String genre) {
		this.genre = genre;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final void setUid(int uid) {
		this.uid = uid;
	}

	public final void setYear(Integer year) {
		this.year = year;
	}
}
