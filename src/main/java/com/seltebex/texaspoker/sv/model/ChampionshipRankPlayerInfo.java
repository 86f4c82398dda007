package com.seltebex.texaspoker.sv.model;

/**
 * One player of the championship top list: chips, Facebook id and name.
 */
public class ChampionshipRankPlayerInfo {
	private int balance_in_game;
	private String fid;
	private String name;

	public int getBalance_in_game() {
		return balance_in_game;
	}

	public void setBalance_in_game(int balance_in_game) {
		this.balance_in_game = balance_in_game;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
