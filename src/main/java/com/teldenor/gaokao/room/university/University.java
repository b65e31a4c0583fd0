/*
 * Holds one university with its admission lines and the values derived from them. When it is
 * parsed through the no-argument constructor, as DetailTest does with Gson, keys missing from the
 * input keep the defaults set here. Most fields are read-only. Only rate, lastScore and pastScores
 * have setters, and they are filled after parsing, while scores keeps the parsed lines.
 */
package com.teldenor.gaokao.room.university;

import com.teldenor.gaokao.room.line.ScoreLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A university with its admission lines for the profile's province. is211, is985, is666 and
 * ispub are 1 for yes. rate, lastScore and pastScores are computed by GaoKaoRepository's
 * fetchScore and fetchRate; rate -1 means no probability.
 */
public final class University implements Serializable {

	private int uid;
	/**
	 * Starts as an empty string, not null, which is how the result of newUniversity is told apart
	 * from a loaded university.
	 */
	private String name = "";
	private String province;
	private String city;
	private String belong;
	private String eid;
	private String level;
	private String url;
	private int ispub;
	private int is211;
	private int is985;
	private int is666;
	private Integer doctor;
	private Integer master;
	private Integer subject;
	private Integer lab;
	/**
	 * Starts as an empty list, so a university parsed without a scores key has no lines rather
	 * than a null list.
	 */
	private List<ScoreLine> scores = new ArrayList<>();
	private int rate = -1;
	private ArrayList<ScoreLine> lastScore = new ArrayList<>();
	/**
	 * A TreeMap keeps the keys in String order, so iterating pastScores walks them sorted rather
	 * than in insertion order. setPastScores can still swap in a map of another kind.
	 */
	private Map<String, ArrayList<ScoreLine>> pastScores = new TreeMap<>();

	public University() {

	}

	/**
	 * The empty result of a failed query: its name is empty.
	 */
	public static University newUniversity() {
		return new University();
	}

	public final int getUid() {
		return this.uid;
	}

	public final String getName() {
		return this.name;
	}

	public final String getProvince() {
		return this.province;
	}

	public final String getCity() {
		return this.city;
	}

	public final String getBelong() {
		return this.belong;
	}

	public final String getEid() {
		return this.eid;
	}

	public final String getLevel() {
		return this.level;
	}

	public final String getUrl() {
		return this.url;
	}

	public final int getIspub() {
		return this.ispub;
	}

	public final int is211() {
		return this.is211;
	}

	public final int is985() {
		return this.is985;
	}

	public final int is666() {
		return this.is666;
	}

	public final Integer getDoctor() {
		return this.doctor;
	}

	public final Integer getMaster() {
		return this.master;
	}

	public final Integer getSubject() {
		return this.subject;
	}

	public final Integer getLab() {
		return this.lab;
	}

	public final List<ScoreLine> getScores() {
		return this.scores;
	}

	public final int getRate() {
		return this.rate;
	}

	public final void setRate(int rate) {
		this.rate = rate;
	}

	public final ArrayList<ScoreLine> getLastScore() {
		return this.lastScore;
	}

	public final void setLastScore(ArrayList<ScoreLine> lastScore) {
		this.lastScore = lastScore;
	}

	public final Map<String, ArrayList<ScoreLine>> getPastScores() {
		return this.pastScores;
	}

	public final void setPastScores(Map<String, ArrayList<ScoreLine>> pastScores) {
		this.pastScores = pastScores;
	}
}
