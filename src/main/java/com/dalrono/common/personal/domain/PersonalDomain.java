/*
 * Plain holder for a user's nickname, email, sex and city, all strings, with getters and setters
 * and no checks.
 */
package com.dalrono.common.personal.domain;

/**
 * 个人信息
 */
public class PersonalDomain {

	private String nickname;
	private String email;
	private String sex;
	private String city;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
