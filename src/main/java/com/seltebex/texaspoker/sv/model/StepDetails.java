package com.seltebex.texaspoker.sv.model;

/**
 * One step of the punch-in activity: its zero-based step number and the prize (type, tid).
 */
public class StepDetails {
	/**
	 * Step numbers are zero-based text, so "0" is the first step.
	 */
	private String step = "";
	private String tid = "";
	private String type = "";

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
