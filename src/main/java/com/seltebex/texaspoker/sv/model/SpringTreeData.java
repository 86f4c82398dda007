/*
 * Plain holder for one tree's five int settings: a chips value, a golds value, an award type, an
 * award id and a cycle time, each zero until set. Unlike the Spring singletons it is an ordinary
 * class, and SpringMsg keeps a list of these.
 */
package com.seltebex.texaspoker.sv.model;

public class SpringTreeData {
	
	private int treeByChips;
	private int treebyGolds;
	private int treeAwardType;
	private int treeAwardId;
	private int treeCycleTime;
	
	public int getTreeByChips(){
		return treeByChips;
	}
	
	public void setTreeByChips(int treeByChips){
		this.treeByChips = treeByChips;
	}
	
	public int getTreebyGolds(){
		return treebyGolds;
	}
	
	public void setTreebyGolds(int treebyGolds){
		this.treebyGolds = treebyGolds;
	}
	
	public int getTreeAwardType(){
		return treeAwardType;
	}
	
	public void setTreeAwardType(int treeAwardType){
		this.treeAwardType = treeAwardType;
	}
	
	public int getTreeAwardId(){
		return treeAwardId;
	}
	
	public void setTreeAwardId(int treeAwardId){
		this.treeAwardId = treeAwardId;
	}
	
	public int getTreeCycleTime(){
		return treeCycleTime;
	}
	
	public void setTreeCycleTime(int treeCycleTime){
		this.treeCycleTime = treeCycleTime;
	}
}
