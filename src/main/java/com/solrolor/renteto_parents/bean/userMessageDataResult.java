package com.solrolor.renteto_parents.bean;

public class userMessageDataResult {
	public String nickname;
	public String avatar;

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}
}
